/*
 * Keeps a map from father to child for each mother object, stored as an attachment of the mother
 * and created on the first addChild. Adding again for the same father replaces the earlier child.
 * getAllChildren returns an empty list when nothing was ever added for that mother.
 */
package prophecy.n.n03;

import cytaren.util.Attachments;
import cytaren.util.Lizt;

import java.util.HashMap;
import java.util.Map;

public class Offspring {
  /**
   * Fathers are HashMap keys, so duplicates are judged by their equals and hashCode.
   */
  private Map<Object, Object> children = new HashMap<Object, Object>();

  public static boolean childExists(Object mother, Object father) {
    Offspring offspring = Attachments.get(mother, Offspring.class);
    return offspring != null && offspring.children.containsKey(father);
  }

  public static void addChild(Object mother, Object father, Object child) {
    Offspring offspring = Attachments.get(mother, Offspring.class);
    if (offspring == null) Attachments.add(mother, offspring = new Offspring());
    offspring.children.put(father, child);
  }

  public static Lizt<Object> getAllChildren(Object mother) {
    Offspring offspring = Attachments.get(mother, Offspring.class);
    return offspring == null ? Lizt.empty() : new Lizt<Object>(offspring.children.values());
  }
}
