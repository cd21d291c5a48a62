package prophecy.common;

import cytaren.util.FileTreePersistence;
import cytaren.util.Tree;

import java.io.File;

import junit.framework.TestCase;

import prophecy.m.m13.StringUnfreezer;
import prophecy.t.t02.ArgsUtil;

/** Trees kept in files: FileTreePersistence, ClassData, FrozenObject; and ArgsUtil. */
public class PersistenceTest extends TestCase {
    private File dir = new File("target/persistence-test");

    public void testFile() {
        new File(dir, "sub/x.tree").delete();
        FileTreePersistence p = new FileTreePersistence(new File(dir, "sub/x.tree"));
        assertNull(p.load());
        assertEquals("none", p.loadObject("none"));
        p.store((Object) "héllo");
        assertEquals("héllo", new FileTreePersistence(new File(dir, "sub/x.tree")).loadObject());
    }

    public void testClassData() {
        ClassData data = ClassData.get(PersistenceTest.class);
        assertSame(data, ClassData.get(this));
        assertTrue(data.getBool("flag", true));
        data.setBool("flag", false);
        data.set("system state", "a \"text\"");
        data.subTree("sub").set(new Tree("inner").add("k", 1));
        data.save();
        File file = new File(Prophecy.memoryDir() + "classdata/" + PersistenceTest.class.getName() + ".tree");
        Tree loaded = new FileTreePersistence(file).load();
        file.delete();
        file.getParentFile().delete(); // if empty
        file.getParentFile().getParentFile().delete();
        assertEquals(data, loaded);
        assertEquals("false", loaded.getString("flag"));
        assertEquals(1, loaded.get("sub").getInt("k"));
    }

    public void testFrozenObject() {
        FrozenObject frozen = new FrozenObject(StringUnfreezer.class, "it's \"cold\"");
        frozen.addNote(new Tree("note"));
        FrozenObject thawed = new FrozenObject(frozen.toTree().toString());
        assertEquals(frozen, thawed);
        assertEquals(frozen.getNotes(), thawed.getNotes());
        assertEquals("it's \"cold\"", thawed.unfreeze().get());
        assertFalse(new FrozenObject("no.Such", "x").unfreeze().isSuccess());
    }

    public void testArgs() {
        Tree args = ArgsUtil.toTree(new String[] {"host=a.b", "period=60", "-v"});
        assertEquals("a.b", args.getString("host"));
        assertEquals(60, args.getInt("period", 1));
        assertNull(args.getString("user"));
        assertEquals("-v", args.getString(0));
    }
}
