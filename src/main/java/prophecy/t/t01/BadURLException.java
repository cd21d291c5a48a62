/*
 * Unchecked exception that carries the offending URL string, also used as its message.
 */
package prophecy.t.t01;

public class BadURLException extends RuntimeException {
  private String url;

  public BadURLException(String url) {
    super(url);
    this.url = url;
  }

  public String getUrl() {
    return url;
  }
}
