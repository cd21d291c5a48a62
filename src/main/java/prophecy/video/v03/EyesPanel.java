/*
 * Shows three combo boxes above the eye crops, each offering the same processors listed by their
 * names. Any selection change runs the original crops through the three chosen processors in box
 * order and swaps in a new display. Every chain starts again from the unmodified examples passed
 * in, so repeated changes do not compound.
 */
package prophecy.video.v03;

import cytaren.util.Function;
import cytaren.util.LetterLayout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;

/**
 * Shows the eye examples after a chain of three selectable image processors.
 */
public class EyesPanel extends JPanel {
    private JComponent eyesComponent;

    public EyesPanel(final EyeExamples examples) {

        // Area C holds the combo boxes and area E the crops.
        setLayout(new LetterLayout("C", "E", "E").setSpacing(10).setBorder(10));

        double zoom = 1.5;
        eyesComponent = examples.displayAll(zoom);
        add("E", eyesComponent);

        java.util.List<ImageProcessor> processors = new ArrayList<ImageProcessor>();

        // Identity processor with an empty name. Listed first, it is every box's initial
        // selection, so the first display shows unprocessed crops.
        processors.add(new ImageProcessor("") {
            public RGBImage process(RGBImage image) {
                return image;
            }
        });

        processors.add(new ImageProcessor("b/w 50") {
            public RGBImage process(RGBImage image) {
                // Converts to grey, thresholds at half brightness, then converts back to RGB.
                return ImageProcessing.threshold(image.toBW(), .5).toRGB();
            }
        });

        // Each of these stretches the grey range between two brightness percentiles; 50-50 relies
        // on the minimum gap kept inside UpperLower.
        processors.add(new UpperLower(1, 99));
        processors.add(new UpperLower(5, 99));
        processors.add(new UpperLower(10, 90));
        processors.add(new UpperLower(20, 80));
        processors.add(new UpperLower(50, 50));
        processors.add(new UpperLower(30, 90));
        processors.add(new UpperLower(10, 70));

        // Adds the horizontal and vertical difference images of the crop.
        processors.add(new ImageProcessor("hdiff+vdiff") {
            public RGBImage process(RGBImage image) {
                return ImageProcessing.add(ImageProcessing.hdiff(image),
                        ImageProcessing.vdiff(image)).toRGB();
            }
        });

        processors.add(new ImageProcessor("square") {
            public RGBImage process(RGBImage image) {
                return ImageProcessing.apply(image.toBW(),
                        new Function<Float, Float>() {

                            public Float get(Float pixel) {
                                // Pixels lie in 0..1 here, so squaring darkens mid tones: 0.5
                                // becomes 0.25.
                                return pixel * pixel;
                            }
                        }).toRGB();
            }
        });
        
        processors.add(new ImageProcessor("squareroot") {
            public RGBImage process(RGBImage image) {
                return ImageProcessing.apply(image.toBW(),
                        new Function<Float, Float>() {

                            public Float get(Float pixel) {
                                // The square root brightens mid tones: 0.25 becomes 0.5.
                                return (float)Math.sqrt(pixel);
                            }
                        }).toRGB();
            }
        });

        // The array is final so the listener can read it. All three boxes are filled in before any
        // listener is attached.
        final JComboBox [] comboBoxes = new JComboBox[3];
        JPanel comboBoxPanel = new JPanel(LetterLayout.stalactite().setSpacing(10));

        ItemListener itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                EyeExamples images = examples;
                for (JComboBox comboBox : comboBoxes) {
                    ImageProcessor processor = (ImageProcessor)comboBox.getSelectedItem();
                    // Each stage receives the previous stage's output.
                    images = process(images, processor);
                }
                // Removing the old component first leaves only one crop display in E. Revalidate
                // then lays out the new one.
                remove(eyesComponent);
                // Uses the same 1.5 zoom as the initial display.
                eyesComponent = images.displayAll(1.5);
                add("E", eyesComponent);
                revalidate();
            }

        };
        
        for (int i = 0; i < comboBoxes.length; i++) {
            // Each box gets its own Vector copy of the list, while the processor objects are
            // shared by all boxes.
            comboBoxes[i] = new JComboBox(new Vector(processors));
            comboBoxes[i].addItemListener(itemListener);
            comboBoxPanel.add(comboBoxes[i]);
        }

        add("C", comboBoxPanel);
    }

    /**
     * Writes into a new EyeExamples, leaving the input's list untouched.
     */
    private EyeExamples process(EyeExamples examples, ImageProcessor processor) {
        EyeExamples result = new EyeExamples();
        for (RGBImage image : examples.getEyeImages()) {
            result.add(processor.process(image));
        }
        return result;
    }
}
