/*
 * Implements a Swing layout manager with four modes fixed at construction: a letter grid, a
 * vertical stack, a left-aligned row and a centered row. Size queries and layoutContainer both
 * hold the AWT tree lock. Grid mode rebuilds its measurements from the visible lettered children
 * on every call, so nothing is cached and invalidateLayout has nothing to clear. Stack and row
 * modes ignore letters and place each visible child in container order. The border applies on all
 * four sides, except that a non-negative top border replaces it at the top.
 */
package cytaren.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays out components on a grid drawn as letters: each string is a row, each character a cell,
 * ' ' an empty cell. add("X", component) puts the component over the box of the cells marked X.
 * Every row and column is at least as big as what lies in it wants; the space left over goes to
 * the rows and columns that a component spans more than once (to all of them where none does).
 * The static makers give rows and stacks instead of a grid.
 */
public class LetterLayout implements LayoutManager2 {
    /**
     * Only the public constructor uses GRID; the static makers pass no rows and pick one of the
     * other modes.
     */
    private static final int GRID = 0, STACK = 1, LEFT_ROW = 2, CENTERED_ROW = 3;

    private final int mode;
    private final String[] rows;
    /**
     * Only one-character constraints are recorded. In grid mode, a child without a letter, or
     * whose letter is absent from the rows, gets no bounds at all.
     */
    private final Map<Component, Character> letters = new HashMap<Component, Character>();
    /**
     * topBorder -1 means unset, so top() falls back to border; spacing is the gap between adjacent
     * cells, stacked items or row items.
     */
    private int spacing, border, topBorder = -1;

    public LetterLayout(String... rows) {
        this(GRID, rows);
    }

    private LetterLayout(int mode, String... rows) {
        this.mode = mode;
        this.rows = rows;
    }

    /** Stacks components vertically, at their preferred heights and the full width. */
    public static LetterLayout stalactite() {
        return new LetterLayout(STACK);
    }

    public static LetterLayout leftAlignedRow() {
        return new LetterLayout(LEFT_ROW);
    }

    public static LetterLayout leftAlignedRow(int spacing) {
        return leftAlignedRow().setSpacing(spacing);
    }

    public static LetterLayout centeredRow() {
        return new LetterLayout(CENTERED_ROW);
    }

    public LetterLayout setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public LetterLayout setBorder(int border) {
        this.border = border;
        return this;
    }

    public LetterLayout setTopBorder(int topBorder) {
        this.topBorder = topBorder;
        return this;
    }

    public void addLayoutComponent(String name, Component comp) {
        if (name != null && name.length() == 1)
            letters.put(comp, name.charAt(0));
    }

    /**
     * Container.add(component, "X") arrives here; non-string constraints are ignored.
     */
    public void addLayoutComponent(Component comp, Object constraints) {
        if (constraints instanceof String)
            addLayoutComponent((String) constraints, comp);
    }

    public void removeLayoutComponent(Component comp) {
        letters.remove(comp);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    private int top() {
        return topBorder >= 0 ? topBorder : border;
    }

    /**
     * Sums the cells or items, adds the gaps between them, then adds the borders and the
     * container's insets.
     */
    private Dimension layoutSize(Container parent, boolean preferred) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int w = 0, h = 0;
            if (mode == GRID) {
                Grid grid = new Grid(parent, preferred);
                // Empty columns still count a gap: widths 40, 60 and 0 with spacing 5 give 100 +
                // 2*5 = 110.
                w = sum(grid.widths) + spacing * Math.max(0, grid.widths.length - 1);
                h = sum(grid.heights) + spacing * Math.max(0, grid.heights.length - 1);
            } else {
                int n = 0;
                for (Component c : parent.getComponents()) {
                    if (!c.isVisible()) continue;
                    // In preferred mode, the preferred size is raised to the minimum wherever the
                    // minimum is larger.
                    Dimension d = preferred ? wanted(c) : c.getMinimumSize();
                    if (mode == STACK) {
                        w = Math.max(w, d.width);
                        h += d.height;
                    } else {
                        w += d.width;
                        h = Math.max(h, d.height);
                    }
                    n++;
                }
                // n counts only visible children, so hidden ones add neither size nor a gap.
                if (mode == STACK) h += spacing * Math.max(0, n - 1);
                else w += spacing * Math.max(0, n - 1);
            }
            // The border counts twice across; down, top() covers the top and border covers the
            // bottom.
            return new Dimension(w + 2 * border + insets.left + insets.right,
                    h + top() + border + insets.top + insets.bottom);
        }
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            // x0, y0, width and height give the content box inside the insets and borders.
            int x0 = insets.left + border, y0 = insets.top + top();
            int width = parent.getWidth() - x0 - insets.right - border;
            int height = parent.getHeight() - y0 - insets.bottom - border;
            if (mode == GRID)
                layoutGrid(parent, x0, y0, width, height);
            else if (mode == STACK) {
                int y = y0;
                for (Component c : parent.getComponents()) {
                    if (!c.isVisible()) continue;
                    // Each stack item gets its wanted height and the full width, whatever the
                    // container's height.
                    int h = wanted(c).height;
                    c.setBounds(x0, y, width, h);
                    y += h + spacing;
                }
            } else {
                int x = x0;
                // Taking the borders and insets back off the preferred width leaves the row's own
                // width; half the spare width is the offset. A content width of 300 and a row of
                // 200 start 50 right of x0.
                if (mode == CENTERED_ROW)
                    x += (width - (preferredLayoutSize(parent).width - 2 * border - insets.left - insets.right)) / 2;
                for (Component c : parent.getComponents()) {
                    if (!c.isVisible()) continue;
                    Dimension d = wanted(c);
                    // Items are capped at the available height and centered vertically; their
                    // width is never capped. Height 30 and an item of 20 give y0 + 5.
                    int h = Math.min(d.height, height);
                    c.setBounds(x, y0 + (height - h) / 2, d.width, h);
                    x += d.width + spacing;
                }
            }
        }
    }

    /**
     * Measures with preferred sizes; positions then shares out the difference from the actual size
     * among the stretching cells, and that difference can be negative.
     */
    private void layoutGrid(Container parent, int x0, int y0, int width, int height) {
        Grid grid = new Grid(parent, true);
        int[] xs = positions(grid.widths, grid.stretchColumns, x0, width);
        int[] ys = positions(grid.heights, grid.stretchRows, y0, height);
        for (Component c : parent.getComponents()) {
            Rectangle box = grid.boxes.get(c);
            if (box == null) continue;
            int x = xs[box.x], y = ys[box.y];
            // A cell ends one gap before the next cell starts, so a box over columns 1 and 2 runs
            // from xs[1] to xs[3] - spacing and takes the inner gap into its width.
            int right = xs[box.x + box.width] - spacing, bottom = ys[box.y + box.height] - spacing;
            // Clamped at zero for cells that shrinking leaves smaller than the spacing.
            c.setBounds(x, y, Math.max(0, right - x), Math.max(0, bottom - y));
        }
    }

    /** Start of each cell (and one past the last) once the extra space is shared out. */
    private int[] positions(int[] sizes, boolean[] stretch, int start, int total) {
        int n = sizes.length, stretchCount = 0;
        for (boolean s : stretch) if (s) stretchCount++;
        // When no row or column is spanned, all of them stretch.
        boolean all = stretchCount == 0;
        if (all) stretchCount = n;
        // extra is negative when the space is smaller than the measured sizes; stretching cells
        // then shrink, but none goes below zero.
        int extra = total - sum(sizes) - spacing * Math.max(0, n - 1);
        int[] pos = new int[n + 1];
        int p = start, given = 0, k = 0;
        for (int i = 0; i < n; i++) {
            pos[i] = p;
            int size = sizes[i];
            if (all || stretch[i]) {
                k++;
                // Cumulative rounding: the k-th stretching cell gets extra*k/count minus what the
                // earlier ones got, so the shares add up to extra. Extra 10 over 3 cells gives 3,
                // 3 and 4.
                int share = extra * k / stretchCount - given;
                given += share;
                size = Math.max(0, size + share);
            }
            p += size + spacing;
        }
        // The end entry includes a trailing gap, which layoutGrid takes off again for boxes that
        // reach the last cell.
        pos[n] = p;
        return pos;
    }

    /** The preferred size, but never below the minimum size. */
    private static Dimension wanted(Component c) {
        Dimension p = c.getPreferredSize(), m = c.getMinimumSize();
        return new Dimension(Math.max(p.width, m.width), Math.max(p.height, m.height));
    }

    private static int sum(int[] a) {
        int s = 0;
        for (int x : a) s += x;
        return s;
    }

    /** The cells of the letter rows, with what the components in them want. */
    private class Grid {
        /**
         * Column widths and row heights; a row shorter than the longest simply has no cells past
         * its end.
         */
        final int[] widths, heights;
        final boolean[] stretchColumns, stretchRows;
        final Map<Component, Rectangle> boxes = new HashMap<Component, Rectangle>();

        Grid(Container parent, boolean preferred) {
            int columns = 0;
            // The column count is the length of the longest row.
            for (String row : rows) columns = Math.max(columns, row.length());
            widths = new int[columns];
            heights = new int[rows.length];
            stretchColumns = new boolean[columns];
            stretchRows = new boolean[rows.length];
            for (Component c : parent.getComponents()) {
                Character letter = letters.get(c);
                if (letter == null || !c.isVisible()) continue;
                // A box is the bounding rectangle of every cell holding the letter, so scattered
                // letters cover all cells in between.
                Rectangle box = boxOf(letter);
                if (box == null) continue;
                boxes.put(c, box);
                // Only rows and columns under a multi-cell span are marked to take extra space.
                if (box.width > 1) for (int i = 0; i < box.width; i++) stretchColumns[box.x + i] = true;
                if (box.height > 1) for (int i = 0; i < box.height; i++) stretchRows[box.y + i] = true;
            }
            // single cells first, then spans take what they still lack, spread over their cells
            for (int pass = 0; pass < 2; pass++)
                for (Map.Entry<Component, Rectangle> e : boxes.entrySet()) {
                    Rectangle box = e.getValue();
                    Dimension d = preferred ? wanted(e.getKey()) : e.getKey().getMinimumSize();
                    // Width and height are handled independently: a box 1 wide and 3 tall has its
                    // width set in pass 0 and its height in pass 1.
                    if ((box.width == 1) == (pass == 0)) widen(widths, box.x, box.width, d.width);
                    if ((box.height == 1) == (pass == 0)) widen(heights, box.y, box.height, d.height);
                }
        }

        private void widen(int[] sizes, int from, int count, int wanted) {
            // The gaps inside a span count toward what it already has, since the box covers them.
            int have = spacing * (count - 1);
            for (int i = 0; i < count; i++) have += sizes[from + i];
            int lack = wanted - have;
            // Only a positive lack is shared out, with cumulative rounding: 7 over 3 cells adds 2,
            // 2 and 3.
            for (int i = 0; i < count && lack > 0; i++)
                sizes[from + i] += lack * (i + 1) / count - lack * i / count;
        }

        private Rectangle boxOf(char letter) {
            Rectangle box = null;
            for (int y = 0; y < rows.length; y++)
                for (int x = 0; x < rows[y].length(); x++)
                    if (rows[y].charAt(x) == letter) {
                        if (box == null) box = new Rectangle(x, y, 1, 1);
                        else box.add(new Rectangle(x, y, 1, 1));
                    }
            return box;
        }
    }
}
