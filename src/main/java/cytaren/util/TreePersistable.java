/*
 * Joins ToTree and FromTree, for objects stored as trees and rebuilt from them.
 */
package cytaren.util;

public interface TreePersistable extends ToTree, FromTree {
}
