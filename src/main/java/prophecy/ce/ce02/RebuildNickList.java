package prophecy.ce.ce02;

import prophecy.ce.ce01.ActiveIngredient;

/**
 * Drop this ingredient into the soup to force the NickList to rebuild from scratch when it encounters it.
 */
public class RebuildNickList extends ActiveIngredient {
}
