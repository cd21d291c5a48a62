/*
 * Checks the jar and object stores: JarDatabase import with JarRunner, the JarBox window's Run
 * button, and ObjectDatabase loading an object from the jar of its classes. Test jars are built
 * with JarOutputStream; the first test copies RunMe's own class file into its jar, so the jar's
 * main class reports through a system property which loader defined it. The tests touch JVM-wide
 * state: the p01.ran property and, in the second test, two jar files in the program's memory
 * directory, which it deletes afterwards.
 */
package prophecy.p;

import static org.junit.Assert.*;
import static prophecy.ComponentFinder.find;

import cytaren.superversion.filesystem.RealFileSystem;
import cytaren.util.TreeUtil;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.Test;

import prophecy.common.Prophecy;
import prophecy.m.m26.JarMaker;
import prophecy.p.p01.Jar;
import prophecy.p.p01.JarBox;
import prophecy.p.p01.JarClassLoader;
import prophecy.p.p01.JarDatabase;
import prophecy.p.p01.JarRunner;
import prophecy.p.p02.Hash;
import prophecy.p.p02.ObjectDatabase;

public class JarStoresJobTest {
    /** The main class of JarStoresJobTest's jar: tells which loader it came from. */
    public static class RunMe {
        public static void main(String[] args) {
            // The loader's class name is what the first test compares with JarClassLoader.
            System.setProperty("p01.ran", RunMe.class.getClassLoader().getClass().getName());
        }
    }

    /** p01: a jar imported into the JarBox database runs its main class with a loader of its own. */
    @Test(timeout = 30000)
    public void jarBoxRunsTheImportedJar() throws Exception {
        File dir = Files.createTempDirectory("jarbox").toFile();
        File jarFile = new File(dir, "runme.jar");
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, RunMe.class.getName());
        // The entry path comes from the binary name; for this nested class,
        // prophecy.p.JarStoresJobTest$RunMe becomes prophecy/p/JarStoresJobTest$RunMe.class.
        String entry = RunMe.class.getName().replace('.', '/') + ".class";
        // The manifest passed here is written as the jar's first entry; try-with-resources closes
        // both streams, so the jar is complete before it is imported.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jarFile), manifest);
             InputStream in = RunMe.class.getClassLoader().getResourceAsStream(entry)) {
            out.putNextEntry(new JarEntry(entry));
            in.transferTo(out);
        }
        JarDatabase database = new JarDatabase(new RealFileSystem().getDirectory(new File(dir, "JarBox")));
        // addJar returns the name the jar is stored under, and getJar needs that name.
        String name = database.addJar(jarFile);
        assertEquals("[runme.jar]", database.getJarNames().toString());
        Jar jar = database.getJar(name);
        assertTrue(jar.isRunnable());

        // Cleared first, so the wait below cannot pass on a value left by an earlier run.
        System.clearProperty("p01.ran");
        JarRunner.run(jar);
        // The loop polls until RunMe.main sets the property; the test's timeout bounds the wait.
        while (System.getProperty("p01.ran") == null)
            Thread.sleep(50);
        // Had RunMe come from the test's own class path, its loader's name would differ and this
        // would fail.
        assertEquals(JarClassLoader.class.getName(), System.getProperty("p01.ran"));
    }

    /** p01: a double-clicked jar without a main class disables JarBox's Run button. */
    @Test
    public void jarBoxRunsNoJarWithoutMainClass() throws Exception {
        File dir = new File(Prophecy.memoryDir(), "JarBox");
        // Both jars go into the JarBox folder under Prophecy.memoryDir(); the finally block
        // deletes the files but not the folder.
        File runnable = new File(dir, "p01-test-runnable.jar"), plain = new File(dir, "p01-test-plain.jar");
        dir.mkdirs();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // Closing right away leaves a jar holding only a manifest without Main-Class.
        new JarOutputStream(new FileOutputStream(plain), manifest).close();
        // The same manifest gains Main-Class before the runnable jar is written.
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, RunMe.class.getName());
        new JarOutputStream(new FileOutputStream(runnable), manifest).close();
        try {
            JarBox.main(new String[0]);
            List<JList> lists = new ArrayList<JList>();
            List<JButton> buttons = new ArrayList<JButton>();
            // Lists and buttons are gathered from every frame, including any others left open, and
            // the first list found is used.
            for (Frame frame : Frame.getFrames()) { find(frame, JList.class, lists); find(frame, JButton.class, buttons); }
            JList list = lists.get(0);
            JButton run = null;
            // The last button whose text starts with "Run" is used.
            for (JButton button : buttons) if (button.getText().startsWith("Run")) run = button;
            for (File jar : new File[] {runnable, plain}) {
                list.setSelectedValue(jar.getName(), false);
                // A synthetic double click: when 0, no modifiers, at 1/1, clickCount 2, no popup
                // trigger, delivered straight to the list's listeners.
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
                // Run is expected to be enabled exactly when the runnable jar is selected.
                assertEquals(jar == runnable, run.isEnabled());
            }
        } finally {
            runnable.delete();
            plain.delete();
        }
    }

    /**
     * p02/p03: an object stored with the jar of its classes loads from that jar, not from the
     * program's classes, and passes its self-test there.
     */
    @Test
    public void storedObjectLoadsFromItsJar() throws Exception {
        File dir = Files.createTempDirectory("objects").toFile();
        File jarFile = new File(dir, "classes.jar");
        JarMaker maker = new JarMaker(jarFile.getPath(), (String) null);
        maker.begin();
        // The jar is made from target/classes, so the test needs the compiled classes and the
        // project root as working directory.
        maker.dirToJar("target/classes");
        maker.end();

        ObjectDatabase database = new ObjectDatabase(new File(dir, "db").getPath());
        String jarName = database.addJar(jarFile);
        String fileName = database.addObject("hash", jarName, TreeUtil.objectToTree(new Hash("Hello hull")));
        // The stored file name is the object's name "hash" plus ".object".
        assertEquals("hash.object", fileName);
        Object object = database.loadObject("hash");
        assertEquals("Hash<Hello hull>", object.toString());
        // The loader check shows the class came from the stored jar, not from the class path.
        assertTrue(object.getClass().getClassLoader() instanceof JarClassLoader);
        // selfTest is called reflectively because a class defined by another loader is a different
        // runtime type, so a cast to the test's Hash would fail.
        assertTrue(object.getClass().getMethod("selfTest").invoke(object).toString().endsWith("PASSED"));
    }
}
