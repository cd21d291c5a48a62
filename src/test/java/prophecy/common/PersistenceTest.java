/*
 * Checks round trips through tree files. A FileTreePersistence writes to a file deleted first,
 * per-class data with a nested subtree is saved as one file, and a frozen object is rebuilt from
 * its printed tree and thawed. The last test covers the name=value argument parser with defaults
 * and a mandatory key.
 */
package prophecy.common;

import cytaren.util.FileTreePersistence;
import cytaren.util.Tree;

import java.io.File;

import junit.framework.TestCase;

import prophecy.m.m13.StringUnfreezer;
import prophecy.t.t02.Arguments;

/** Trees kept in files: FileTreePersistence, ClassData, FrozenObject; and the named arguments of t02. */
public class PersistenceTest extends TestCase {
    private File dir = new File("target/persistence-test");

    public void testFile() {
        // Removes output of an earlier run, so load meets an absent file, returns null, and
        // loadObject gives back its default.
        new File(dir, "sub/x.tree").delete();
        FileTreePersistence p = new FileTreePersistence(new File(dir, "sub/x.tree"));
        assertNull(p.load());
        assertEquals("none", p.loadObject("none"));
        // The accented character checks that non-ASCII text survives writing and a fresh reader.
        p.store((Object) "héllo");
        assertEquals("héllo", new FileTreePersistence(new File(dir, "sub/x.tree")).loadObject());
    }

    public void testClassData() {
        File file = new File(Prophecy.memoryDir() + "classdata/" + PersistenceTest.class.getName() + ".tree");
        file.delete();
        ClassData data = ClassData.get(PersistenceTest.class);
        // Lookup by the class and by an instance of it yields the same object.
        assertSame(data, ClassData.get(this));
        assertTrue(data.getBool("flag", true));
        data.setBool("flag", false);
        data.set("system state", "a \"text\"");
        PersistentTree sub = data.subTree("sub");
        sub.set(new Tree("inner").add("k", 1));
        sub.save(); // saves the whole
        // A second ClassData reading the file directly shows what save wrote.
        ClassData loaded = new ClassData(PersistenceTest.class, new FileTreePersistence(file));
        // Cleanup comes before the asserts, so a failure leaves no file behind; each folder delete
        // succeeds only when nothing else is in it.
        file.delete();
        file.getParentFile().delete(); // if empty
        file.getParentFile().getParentFile().delete();
        assertEquals(data, loaded);
        assertFalse(loaded.getBool("flag", true));
        assertEquals("a \"text\"", loaded.getString("system state"));
        assertEquals(1, loaded.subTree("sub").getInt("k"));
    }

    public void testFrozenObject() {
        FrozenObject frozen = new FrozenObject(StringUnfreezer.class, "it's \"cold\"");
        frozen.addNote(new Tree("note"));
        // Rebuilds from the printed tree text, so the quotes and apostrophe in the value must
        // survive printing and parsing.
        FrozenObject thawed = new FrozenObject(frozen.toTree().toString());
        assertEquals(frozen, thawed);
        assertEquals(frozen.getNotes(), thawed.getNotes());
        assertEquals("it's \"cold\"", thawed.unfreeze().get());
        // An unloadable class name gives a failed unfreeze result, not an exception.
        assertFalse(new FrozenObject("no.Such", "x").unfreeze().isSuccess());
    }

    public void testArguments() {
        // "-v" has no equals sign; the checks below read only keyed values.
        Arguments args = new Arguments(new String[] {"host=a.b", "period=60", "-v"});
        assertEquals("a.b", args.getMandatory("host"));
        assertEquals(60, args.getInt("period", 1));
        // An absent key returns the default, 7, while getMandatory on an absent key must throw.
        assertEquals(7, args.getInt("retries", 7));
        try {
            args.getMandatory("user");
            fail();
        } catch (RuntimeException expected) {
        }
    }
}
