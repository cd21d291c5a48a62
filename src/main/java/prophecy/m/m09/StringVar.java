package prophecy.m.m09;

import prophecy.common.Var;

/**
 * A string variable that reads as "" while unset.
 */
public class StringVar extends Var<String> {
    public String get() {
        String s = super.get();
        // An unset value reads as "", so callers never see null.
        return s == null ? "" : s;
    }

    public boolean isEmpty() {
        return get().length() == 0;
    }

    public String toString() {
        return get();
    }
}
