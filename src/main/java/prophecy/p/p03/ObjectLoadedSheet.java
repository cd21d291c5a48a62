/*
 * Builds a titled sheet showing a loaded object, the absolute path of its database folder and its
 * name in that database, as a three-row form at least 400 wide.
 */
package prophecy.p.p03;

import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;

import java.io.File;

import prophecy.common.gui.Form;
import prophecy.common.gui.JObject;
import prophecy.common.gui.Sheet;

public class ObjectLoadedSheet
	extends Sheet
{
	public ObjectLoadedSheet(Object object, String dbPath, String objectName) {
		setTitle(ObjectUtil.nice(object) + " - Object Info");

		Form form = new Form();
		form.addRow("Object", new JObject(object));
		form.addRow("Object database", new File(dbPath).getAbsolutePath());
		form.addRow("Object name in db", objectName);
		GUIUtil.setMinimumWidth(form, 400);
		addComponent(form);

	}
}
