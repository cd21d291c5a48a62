package prophecy.p.p04;

import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;

import javax.swing.JComponent;

import prophecy.common.ClassData;
import prophecy.common.PersistentTree;
import prophecy.common.gui.Form;
import prophecy.common.gui.Sheet;

/**
 * A sheet displaying information about an object in a friendly format.
 *
 * The sheet contains one row for each item of the ObjectInfo. Values are
 * rendered into components by a converter created with a PersistentTree
 * taken from ClassData.get(this).
 */
public class ObjectInfoSheet extends Sheet {
  //=============================================================================================
  // FIELDS

  private Converter<JComponent> valueRenderer;

  //=============================================================================================
  // CONSTRUCTION

  public ObjectInfoSheet(ObjectInfo objectInfo) {

    // Must run before the loop below, which renders every value through valueRenderer.
    createValueRenderer();

    setTitle(ObjectUtil.nice(objectInfo.getObject()) + " - Object Info");

    Form form = new Form();
    // Each value is converted by AutoConverter, which blocks and asks the user; an empty
    // ObjectInfo yields an empty form with no prompts.
    for (ObjectInfo.Item item : objectInfo.getItems()) {
      form.addRow(item.getKey(), valueRenderer.get(item.getValue()));
    }
    // Keeps the sheet at least 400 pixels wide even when there are few or short rows.
    GUIUtil.setMinimumWidth(form, 400);

    addComponent(form);
  }

  private void createValueRenderer() {
    // The renderer's settings live under this sheet's class data, in the "valueRenderer" subtree.
    PersistentTree tree = ClassData.get(this).subTree("valueRenderer");
    valueRenderer = new AutoConverter(tree, JComponent.class);
  }
}
