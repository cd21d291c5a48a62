package prophecy.common.image;

/**
 * Every picture in a folder (see ImageSet.allImages).
 */
public class AllImages extends ImageSet {

    public AllImages(String dir) {
        // pictureFiles must be static, because only static methods may be called in the argument
        // list of a super call.
        super(dir, pictureFiles(dir));
    }
}
