/*
 * Turns an image into at most one word naming the dominant cell of a ColorCube built with the
 * given graininess, such as "cube_1_0_2". When the cube reports no dominant cell, the word list is
 * empty.
 */
package prophecy.e.e12;

import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import prophecy.common.image.RGBImage;
import prophecy.e.e09.ColorCube;
import prophecy.e.e10.ImageVerbalizer;

public class ColorCubeVerbalizer implements ImageVerbalizer, ToTree {

    private final int graininess;

    public ColorCubeVerbalizer(int graininess) {
        this.graininess = graininess;
    }
    
    @Override
    public Collection<String> imageToWords(RGBImage image) {
        List<String> words = new ArrayList<String>();
        // A fresh cube is built on every call, so pixel counts never carry over from one image to
        // the next.
        ColorCube cube = new ColorCube(graininess);
        cube.addPixels(image);
        int[] dom = cube.getDominantCell();
        // A null dominant cell yields an empty collection rather than a word.
        if (dom != null)
            words.add("cube_" + dom[0] + "_" + dom[1] + "_" + dom[2]);
        return words;
    }

    @Override
    public String toString() {
        return "ColorCube_" + graininess;
    }

    @Override
    public Tree toTree() {
        return new Tree(getClass()).add("graininess", graininess);
    }
    
}
