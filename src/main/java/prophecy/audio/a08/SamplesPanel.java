/*
 * Builds the browser's tree: one node per sample found under the audio folder of the data
 * directory, each showing a titled SamplePanel when visualized.
 */
package prophecy.audio.a08;

import cytaren.util.GUIUtil;

import javax.swing.JComponent;

import prophecy.common.InspectionNode;
import prophecy.common.InspectionPanel;
import prophecy.common.Prophecy;
import prophecy.common.Visualizable;

/**
 * Panel for samples
 */
public class SamplesPanel {
  static JComponent makePanel() {
    SampleCollection sampleCollection = new SampleCollection(Prophecy.dataDir() + "audio");
    InspectionNode root = new InspectionNode("Samples on disk");
    for (final SampleOnDisk sample : sampleCollection.getSamples()) {
      InspectionNode node = new InspectionNode(sample.getFile().getName());
      node.setVisualizable(new Visualizable() {
        public JComponent visualize() {
          // Each call builds a fresh SamplePanel, which loads the sound from disk again.
          SamplePanel samplePanel = new SamplePanel(sample);
          return GUIUtil.withTitle(sample.getFile().getName(), samplePanel);
        }
      });
      root.add(node);
    }
    return new InspectionPanel(root).getPanel();
  }
}
