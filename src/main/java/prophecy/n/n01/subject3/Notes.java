package prophecy.n.n01.subject3;

/**
 * Notes on Subject3.
 * Given a web, figure out how to design complex sequence refactorings 
 */
public class Notes<Key, Note> {
// supply AbstractRepresentation.getUniqueKey for complex sequences
// map from value to key in the abstract representation
// maybe the web is a map from key to key
// how to represent an abstract representation?
// refactoring sequences are pairs - a pair of abstract representations of the before-and-after states
// Later the rule will be dependent on the tool of the development environment, the product, and how the product is used.
// code examples <- small development tasks
}
