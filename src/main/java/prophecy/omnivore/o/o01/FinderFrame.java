/*
 * Window that asks the user to answer a Search. It shows the requestor and the spec, holds the
 * user's answer in a JReplaceableObject, and lists suggestions from StandardAdvisor. Submit passes
 * the held object to Search.submitAnswer, and Cancel calls Search.cancel. Both buttons dispose the
 * frame, and both raise the done flag that AskUserFinder waits on.
 */
package prophecy.omnivore.o.o01;

import cytaren.util.Errors;
import cytaren.util.GUIUtil;
import cytaren.util.Line;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import prophecy.common.gui.Form;
import prophecy.common.gui.JObject;
import prophecy.common.gui.Sheet;
import prophecy.m.m37.JBag;
import prophecy.t.t08.Bag;

public class FinderFrame extends JFrame {

	private JButton btnAccept;
	private JReplaceableObject impl;
	private Search search;

	public FinderFrame(final Search search) {
		this.search = search;
		setTitle("Help!");
		Sheet sheet = new Sheet();

		Form form = new Form();

		form.addRow("Asker:", new JObject(search.getRequestor()));
		form.addRow("Question:", new JObject(search.getSpec()));
		impl = new JReplaceableObject();
		form.addSpacer();
		form.addRow("Your answer:", impl);
		
		form.addSpacer();
		btnAccept = new JButton("Submit answer");
		// Every change of the answer, including paste and clear, fires this trigger and reaches
		// update.
		impl.getNewObjectTrigger().addListener(new Runnable() { public void run() { update(); } } );
		btnAccept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The held object may be null if nothing was pasted; AskUserFinder then treats the
				// search as cancelled.
				search.submitAnswer(impl.getObject());
				dispose();
			}
		});
		JButton btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			search.cancel();
			dispose();
		} });
		form.addRow(null, new Line(btnAccept, btnCancel));

		sheet.addComponent(form);

		// Suggestions are fetched once, when the frame is built, and are not refreshed afterwards.
		JBag suggestions = new JBag(getSuggestions());
		sheet.addComponent(GUIUtil.withTitle("Suggestions", GUIUtil.setMinimumHeight(new JScrollPane(suggestions), 100)));

		JComponent sheetComponent = sheet.asComponent();
		GUIUtil.setMinimumWidth(sheetComponent, 300);
		getContentPane().add(sheetComponent);
		// update is called once by hand because the JReplaceableObject constructor fired its
		// trigger before the listener above was attached.
		update();
		pack();
	}

	/**
	 * Any failure while gathering suggestions is logged to Errors and yields an empty Bag, so the
	 * frame still opens.
	 */
	private Bag<Object> getSuggestions() {
		try {
			return StandardAdvisor.getInstance().getSuggestions(search);
		} catch (Throwable x) {
			Errors.add(x);
			return new Bag<Object>();
		}
	}

	// Called when the answer changes; nothing to refresh yet.
	private void update() {
		
	}

}
