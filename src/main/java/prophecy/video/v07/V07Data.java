/*
 * Wraps a list of image names; the caller's list reference is kept.
 */
package prophecy.video.v07;

import java.util.ArrayList;
import java.util.List;

public class V07Data {

	private List<String> images = new ArrayList<String>();

	public V07Data(List<String> images) {
		this.images = images;
	}

}
