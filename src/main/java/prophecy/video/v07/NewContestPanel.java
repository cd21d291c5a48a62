/*
 * Lets the user pick images and a name, then defines a new contest from them. The constructor lays
 * out one row per image, a checkbox beside a thumbnail, in the order AllImages returns them. The
 * Define button is meant to be usable only while the name is alphanumeric and at least one box is
 * checked. Pressing it saves a square contest over the checked images into the shared V07 contest
 * group.
 */
package prophecy.video.v07;

import cytaren.util.LetterLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import prophecy.common.Prophecy;
import prophecy.common.image.AllImages;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.ImageSet;
import prophecy.video.v06.ObjectDetectionContest;

public class NewContestPanel extends JPanel {

	/**
	 * One checkbox per image, at the same index as that image in allImages.getImages(); doIt maps
	 * checked boxes back to image names through this index.
	 */
	private List<JCheckBox> checkBoxes;
	private JTextField tfName;
	private AllImages allImages;

	public NewContestPanel(AllImages allImages) {
		this.allImages = allImages;

		JPanel imagesPanel = new JPanel(LetterLayout.stalactite().setSpacing(10));
		checkBoxes = new ArrayList<JCheckBox>();
		for (ImageSet.Image image : allImages.getImages()) {
			JPanel p = new JPanel(new LetterLayout("ci  ").setSpacing(10));
			JCheckBox checkBox = new JCheckBox(); 
			checkBoxes.add(checkBox);
			p.add("c", checkBox);
			// Thumbnails are 100 pixels high, with the width scaled in integer arithmetic to keep
			// the aspect ratio: a 640x480 image gives 640*100/480 = 133.
			int height = 100;
			int width = image.image.getWidth()*height/image.image.getHeight();
			ImageIcon imageIcon = new ImageIcon(ImageProcessing.resize(image.image, width, height).getBufferedImage());
			p.add("i", new JLabel(imageIcon));
			imagesPanel.add(p);
		}

		 JPanel buttonPanel = new JPanel(LetterLayout.leftAlignedRow().setSpacing(10));
		 buttonPanel.add(new JLabel("Contest name:"));
		tfName = new JTextField();
		// Keeps the empty field at least 75 pixels wide while leaving its own minimum height.
		tfName.setMinimumSize(new Dimension(75, tfName.getMinimumSize().height));
		 buttonPanel.add(tfName);
        JButton btnDefine = new JButton("Define contest");
        btnDefine.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doIt();
			}
        });
        buttonPanel.add(btnDefine);
		// The name must be one or more ASCII letters or digits in any case, so "Run2" passes while
		// "" or "my run" fails, and at least one image must be checked.
		Enabler enabler = new Enabler(btnDefine) {
			public boolean isEnabled() {
				return
					Pattern.compile("[a-z0-9]+", Pattern.CASE_INSENSITIVE).matcher(tfName.getText()).matches() &&
					anythingChecked();
			}
		};
		
		// The name field and every checkbox are registered as triggers; these are the only inputs
		// isEnabled reads.
		enabler.addTrigger(tfName);
		for (JCheckBox checkBox : checkBoxes) {
			enabler.addTrigger(checkBox);
		}

		setLayout(new LetterLayout("i", "I", "I", "B").setBorder(10).setSpacing(10));
		
		add("i", new JLabel("Images to include in contest:"));
		add("I", new JScrollPane(imagesPanel));
		add("B", buttonPanel);
	}
	
	/**
	 * Saves the square contest (as V06 defines it) over the checked images of data/v07, in display
	 * order, as the contest group's contest of the typed name: contests/v07_<name>.tree.
	 */
	private void doIt() {
		List<String> images = new ArrayList<String>();
		// Walks by index because checkbox i stands for image i of allImages.
		for (int i = 0; i < checkBoxes.size(); i++) {
			JCheckBox checkBox = checkBoxes.get(i);
			if (checkBox.isSelected()) {
				images.add(allImages.getImages().get(i).name);
			}
		}
		V07.contestGroup.getContest(tfName.getText()).save(new ObjectDetectionContest(
			new ImageSet(Prophecy.dataDir() + "v07", images.toArray(new String[0])), "square"));
	}

	/**
	 * Returns false when there are no images at all, so isEnabled is false for an empty image
	 * folder.
	 */
	private boolean anythingChecked() {
		for (JCheckBox checkBox : checkBoxes) {
			if (checkBox.isSelected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The frame is sized and filled but not shown; the caller makes it visible, as V07Menu does.
	 */
	public static JFrame makeFrame(AllImages allImages) {
    	JFrame frame = new JFrame("New contest");
		frame.setSize(350, 400);
		frame.getContentPane().add(new NewContestPanel(allImages));
		return frame;
	}
	
}
