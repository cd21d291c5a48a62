/*
 * Maps one input string to one output string.
 */
package prophecy.n.n04;

public interface TextMapper {
  String get(String input);
}
