/*
 * Main menu window for experiment V07, working on the images in the data directory's v07 folder.
 * The constructor counts images and subcontests once for the help text, then adds buttons. These
 * prepare images in an image browser, define a subcontest through NewContestPanel, inspect the V07
 * contest group, and show or inspect the contest that V06 keeps on disk. Each click opens a new
 * window.
 */
package prophecy.video.v07;

import cytaren.util.GUIUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import prophecy.common.InspectionUtil;
import prophecy.common.Prophecy;
import prophecy.common.SurfaceUtil;
import prophecy.common.gui.Sheet;
import prophecy.common.image.AllImages;
import prophecy.video.v01.ImageBrowser;
import prophecy.video.v03.Help;
import prophecy.video.v06.ContestPanel;
import prophecy.video.v06.V06;

public class V07Menu extends Sheet {

	private final String imageDir = Prophecy.dataDir() + "v07"; 
	private AllImages allImages;
	
	public static void main(String[] args) {
		GUIUtil.showMainFrame(new V07Menu().asFrame());
	}
	
	public V07Menu() {
		super("V07: Squares [Project Prophecy]");
		setSize(300, 500);
		
		allImages = new AllImages(imageDir);
		
		// The counts are read only here, so subcontests defined later do not show until a new menu
		// is built.
		addComponent(Help.makeHelpComponent(
				"Experiment V07 contains " + allImages.size() + " image(s) and " + 
				V07.contestGroup.getContests().size() + " subcontest(s).", 0));

		addHeading("[management]");
		
        addButton("Prepare images", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
	    		GUIUtil.showMainFrame(new ImageBrowser(imageDir, "square"));
			}
        });
        
        addButton("Define new subcontest", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GUIUtil.showMainFrame(NewContestPanel.makeFrame(allImages));
			}
        });
        
        addHeading("[nerd stuff]");

        addButton("Inspect contest group", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
        		SurfaceUtil.show("V07 Contest Group", ContestGroupPanel.makePanel(V07.contestGroup));
			}
        });
        
        addButton("Show contest", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
	   		  	// Both contest buttons use V06's contest on disk rather than a member of the V07
	   		  	// group, and Inspect loads it anew on each click.
	   		  	SurfaceUtil.show("V07", new ContestPanel(V06.contestOnDisk, false));
			}
        });
        
        addButton("Inspect contest", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				InspectionUtil.inspect("V07", V06.contestOnDisk.load());
			}
        });
        
	}
	
}
