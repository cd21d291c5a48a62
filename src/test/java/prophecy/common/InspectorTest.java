/*
 * Checks how the inspector splits objects into named child nodes. Maps give key entries, lists and
 * arrays give indexed entries, a proxy is replaced by the object it returns, and strings and null
 * give none. Bean getters become children even when they throw. An image node's detail view must
 * be an image surface, and inspecting an object must open a titled window.
 */
package prophecy.common;

import static org.junit.Assert.*;

import java.awt.Component;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import org.junit.Test;

import prophecy.common.image.ImageSurface;
import prophecy.common.image.RGBImage;

/** The inspector expands beans, lists, maps and proxies, shows pictures, and opens in a window. */
public class InspectorTest {
    /**
     * The throwing getter shows how a failing property is displayed while the other getters still
     * appear.
     */
    public static class Bean {
        public String getName() { return "bean"; }
        public List<Integer> getNumbers() { return Arrays.asList(1, 2); }
        public int getBroken() { throw new IllegalStateException("no"); }
    }

    /**
     * Ends each name with a semicolon so the expected strings can be compared whole.
     */
    private static String names(List<InspectionNode> nodes) {
        StringBuilder s = new StringBuilder();
        for (InspectionNode node : nodes) s.append(node.getName()).append(';');
        return s.toString();
    }

    @Test
    public void collectionsMapsArraysAndProxiesAreExpanded() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("a", 1);
        ObjectAnalyzer analyzer = new ObjectAnalyzer();
        assertEquals("a: 1;", names(analyzer.detectChildren(map)));
        assertEquals("[0]: x;[1]: y;", names(analyzer.detectChildren(Arrays.asList("x", "y"))));
        assertEquals("[0]: 7;", names(analyzer.detectChildren(new int[] {7})));
        InspectionProxy proxy = new InspectionProxy() {
            public Object getObject() { return Arrays.asList("inside"); }
        };
        assertEquals("[0]: inside;", names(analyzer.detectChildren(proxy)));
        // A string is a leaf, and null yields an empty list instead of an exception.
        assertTrue(analyzer.detectChildren("plain").isEmpty());
        assertTrue(analyzer.detectChildren(null).isEmpty());
    }

    @Test
    public void beansShowTheirGettersAndWhatTheyThrow() {
        String children = names(BeanInspector.makeNode(new Bean()).getChildren());
        assertTrue(children, children.contains("name: bean;"));
        assertTrue(children, children.contains("numbers: [1, 2];"));
        // The getter is called through reflection, so the child names the
        // InvocationTargetException wrapper rather than the IllegalStateException inside it.
        assertTrue(children, children.contains("broken: "));
        assertTrue(children, children.contains("broken: InvocationTargetException;"));
    }

    @Test
    public void aPictureShowsAsItself() {
        RGBImage image = new RGBImage(3, 2, new int[] {1, 2, 3, 4, 5, 6});
        Component detail = InspectionPanel.makeDetailComponent(new InspectionNode(image));
        // x 0, y 1 is the fourth value, 4, of the row-major array; the mask drops any alpha bits
        // in the returned pixel.
        assertEquals(4, ((ImageSurface) detail).getImage().getRGB(0, 1) & 0xFFFFFF);
    }

    @Test
    public void inspectOpensAWindow() {
        JFrame frame = InspectionUtil.inspect(new Bean());
        // Disposing in finally closes the window even when a check fails.
        try {
            assertTrue(frame.isVisible());
            assertTrue(frame.getTitle().startsWith("Inspector: "));
        } finally {
            frame.dispose();
        }
    }
}
