/*
 * Holds the one "v07" contest group the V07 classes share.
 */
package prophecy.video.v07;

import prophecy.audio.a10.ContestGroup;

public class V07 {

	public static final ContestGroup contestGroup = new ContestGroup("v07");
	

	
}
