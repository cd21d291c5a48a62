package cytaren.util;

/**
 * A text report that is written as it is built. Every method returns the display for chaining;
 * a Displayable that is put writes itself through display(this).
 */
public abstract class Display {
    private int indentation;
    private boolean atLineStart = true;

    /** Writes text as given. */
    protected abstract void write(String text);

    public Display put(Object o) {
        // The Displayable writes through this same display, so it keeps the current indentation
        // and line state.
        if (o instanceof Displayable) {
            ((Displayable) o).display(this);
            return this;
        }
        // Limit -1 keeps trailing empty strings, so "a\n" gives ["a", ""] and the text ends its
        // line.
        String[] lines = String.valueOf(o).split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) nl();
            // Empty lines get no indentation, so blank lines hold no spaces.
            if (lines[i].length() != 0) {
                // Indentation is written only at the start of a line, so several puts on one line
                // are indented once.
                if (atLineStart)
                    for (int j = 0; j < indentation; j++) write("  ");
                write(lines[i]);
                atLineStart = false;
            }
        }
        return this;
    }

    public Display putnl(Object o) {
        return put(o).nl();
    }

    public Display nl() {
        write("\n");
        atLineStart = true;
        return this;
    }

    /** Ends the current line, if any, and leaves an empty line. */
    public Display vspace() {
        // After unfinished text "x" this writes two newlines; at a line start it writes one.
        if (!atLineStart) nl();
        return nl();
    }

    /** Indents the following lines one more level. */
    public Display indent() {
        indentation++;
        return this;
    }

    public Display unindent() {
        // More unindents than indents leave a negative level, which writes no indentation at all.
        indentation--;
        return this;
    }

    /** A headed block; its lines are indented until endSection. */
    public Display beginSection(String title) {
        vspace();
        return putnl("=== " + title + " ===").indent();
    }

    public Display endSection() {
        unindent();
        return vspace();
    }

    public Display beginSubsection(String title) {
        if (!atLineStart) nl();
        return putnl("--- " + title + " ---").indent();
    }

    public Display endSubsection() {
        if (!atLineStart) nl();
        return unindent();
    }
}
