/*
 * Contest entrants implement this to say whether an image shows a station.
 */
package prophecy.e.e04;

import prophecy.common.image.RGBImage;

public interface StationSpotter {
    public boolean stationSpotted(RGBImage image);
}
