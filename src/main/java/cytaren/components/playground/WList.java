/*
 * List widget whose shown items are replaced by a given list of strings.
 */
package cytaren.components.playground;

import java.util.List;

public interface WList extends WComponent {
    void setItems(List<String> items);
}
