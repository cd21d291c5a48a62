/*
 * Adds a per-letter comment field, saved to a tree file, to the letter app, and scores corner
 * detection against a target written in the comment as "corners=N". Switching letters saves the
 * previous letter's comment if it changed, loads the new letter's comment and restarts the success
 * meter. The success rate is appended to the report whenever the meter has entries.
 */
package prophecy.video.v11;

import cytaren.util.FileTreePersistence;

import java.awt.Dimension;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JTextField;

import prophecy.common.Prophecy;
import prophecy.common.RevolvingSuccessMeter;
import prophecy.common.image.BWImage;

public class V11 extends V10NervousAlphabet {

  private JLabel commentsHeading;
  private String commentsLetter;
  private Comments comments;
  private JTextField tfComments;
  private FileTreePersistence commentsPersistence;
  private RevolvingSuccessMeter successMeter;
  private int failures;

  public V11() {
    super("V11");
  }

  @Override
  public void init() {
    // The meter and comments must exist before super.init, because super.init already triggers
    // update and analyze.
    successMeter = new RevolvingSuccessMeter();
    commentsPersistence = new FileTreePersistence(Prophecy.memoryDir() + "v11/comments.tree");
    comments = (Comments)commentsPersistence.loadObject(new Comments());
    super.init();
  }

  @Override
  protected void addGroups() {
    super.addGroups();
    // Raises the text view's minimum height to make room for the extra report line.
    textView.setMinimumSize(new Dimension(100, 100));
    commentsHeading = addBlueHeading("");
    tfComments = new JTextField();
    addComponent(tfComments);
  }

  protected void update() {
    super.update();
    // Runs only when the letter differs from the one whose comment is shown. On the first call
    // commentsLetter is null, so nothing is saved.
    if (!getLetter().equals(commentsLetter)) {
      if (commentsLetter != null) {
        if (comments.put(commentsLetter, tfComments.getText())) {
          commentsPersistence.store(comments);
        }
      }
      commentsLetter = getLetter();
      commentsHeading.setText("Comments for " + commentsLetter);
      String text = comments.get(commentsLetter);
      tfComments.setText(text != null ? text : "");
      // Resets the meter so the rate covers only frames of the current letter.
      successMeter = new RevolvingSuccessMeter();
    }
  }

  protected void analyze(BWImage image) {
    super.analyze(image);
    Integer target = getCornersTargetFromComment();
    if (target != null) {
      // A frame counts as a success only when the number of hard corners equals the target
      // exactly.
      boolean success = corners.size() == target;
      successMeter.add(success);
    }
    if (successMeter.getTotal() != 0) {
      stringBuffer.append("Success rate: " + successMeter.getPercent() + "%<br>");
    }
  }

  private Integer getCornersTargetFromComment() {
    // Takes the first "corners=" followed by digits. For example, "round, corners=4" gives 4, and
    // a comment without the pattern gives null, so the frame is not scored.
    Matcher matcher = Pattern.compile("corners=(\\d+)").matcher(tfComments.getText());
    if (matcher.find()) {
      return new Integer(matcher.group(1));
    }
    return null;
  }

  @Override
  public void retire() {
    // Stores the whole map on exit, with the text still in the field.
    comments.put(commentsLetter, tfComments.getText());
    commentsPersistence.store(comments);
    super.retire();
  }

  /**
   * Launches the comment-enabled app.
   */
  public static void main(String[] args) {
    new V11().asMainApplication();
  }
}
