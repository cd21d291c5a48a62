/*
 * Builds jars with ProphecyJarMaker, MakeJar, MakeProphecyLib and JarMaker, and checks their
 * entries and manifests; one jar is also started in a separate JVM. It also checks that Mixin
 * reads a source file into a package, a class name, imports and body lines, that Merger joins two
 * mixins into one class, and that Writer saves the result. jarOf builds small input jars inside
 * the test, so JarMaker's handling of duplicate entries can be seen with known contents.
 */
package prophecy.m.m26;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;
import java.io.FileOutputStream;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Test;

import prophecy.JavaRun;
import prophecy.MakeProphecyLib;

public class JarMakersTest {
    @Test(timeout = 120000)
    public void aJarOfTheBuildStartsItsMainClass() throws Exception {
        File jar = File.createTempFile("hello", ".jar");
        ProphecyJarMaker.makeJar(jar.getPath(), Hello.class);
        // The jar is started with -jar, so its manifest's Main-Class must name Hello for the
        // output to match.
        String out = JavaRun.run(new File("."), "-jar", jar.getAbsolutePath());
        assertEquals("Hello from prophecy.m.m26.Hello", out.trim());
        jar.delete();
    }

    @Test(timeout = 120000)
    public void theProphecyJarStartsTheStartMenu() throws Exception {
        prophecy.MakeJar.main(new String[0]);
        // MakeJar wrote standalone/prophecy.jar relative to the working folder, and the test opens
        // it from there.
        try (JarFile jar = new JarFile("standalone/prophecy.jar")) {
            assertEquals("prophecy.StartMenu", jar.getManifest().getMainAttributes().getValue("Main-Class"));
            assertNotNull(jar.getEntry("prophecy/StartMenu.class"));
            // The bsh Interpreter class is in the jar, so library classes are bundled along with
            // the project's own.
            assertNotNull(jar.getEntry("bsh/Interpreter.class"));
        }
    }

    @Test(timeout = 120000)
    public void theLibraryJarHasTheClassesAndNoMainClass() throws Exception {
        MakeProphecyLib.main(new String[0]);
        try (JarFile jar = new JarFile("standalone/lib-prophecy.jar")) {
            assertNotNull(jar.getEntry("prophecy/m/m26/JarMaker.class"));
            assertNotNull(jar.getEntry("cytaren/util/Tree.class"));
            assertNotNull(jar.getEntry("org/junit/Test.class"));
            // The library jar has no Main-Class attribute in its manifest.
            assertNull(jar.getManifest().getMainAttributes().getValue("Main-Class"));
        }
    }

    /**
     * Takes entry names and texts in alternating order, so the argument count must be even; an odd
     * count makes namesAndTexts[i + 1] go out of bounds. Each text is written as UTF-8 bytes.
     */
    private static File jarOf(String... namesAndTexts) throws Exception {
        File file = File.createTempFile("part", ".jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
            }
        }
        return file;
    }

    @Test
    public void theFirstEntryWinsButServiceListsAreJoined() throws Exception {
        String service = "META-INF/services/javax.script.ScriptEngineFactory";
        // Both jars hold x/A.txt and the same service file. a's service text has no trailing
        // newline and b's has one.
        File a = jarOf("x/A.txt", "first", service, "one.Factory"), b = jarOf("x/A.txt", "second", service, "two.Factory\n");
        File dest = File.createTempFile("joined", ".jar");
        // The cast to String decides which constructor overload receives the null.
        JarMaker maker = new JarMaker(dest.getPath(), (String) null);
        maker.begin();
        maker.jarToJar(a.getPath());
        maker.jarToJar(b.getPath());
        maker.end();
        try (JarFile jar = new JarFile(dest)) {
            // When two jars have x/A.txt, the copy from the first jar copied, a, is the one kept.
            assertEquals("first", new String(jar.getInputStream(jar.getEntry("x/A.txt")).readAllBytes(), "UTF-8"));
            // The service lists are joined in the order the jars were added: "one.Factory" gets a
            // newline, then "two.Factory\n" follows, and the joined text ends with an extra empty
            // line.
            assertEquals("one.Factory\ntwo.Factory\n\n", new String(jar.getInputStream(jar.getEntry(service)).readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void mixinsMergeIntoOneClass() throws Exception {
        Mixin step = new Mixin("src/main/java/prophecy/m/m25/Step.java");
        assertEquals("prophecy.m.m25", step.getPackageName());
        assertEquals("Step", step.getClassName());
        assertEquals(List.of("import cytaren.util.ObjectUtil;"), step.getImports());
        // Body lines keep the indentation they have in the source file. The class line and the
        // constructor are left out of them.
        assertTrue(step.getLines().contains("  private boolean done;"));
        assertFalse(step.getLines().toString().contains("class Step"));
        assertFalse(step.getLines().toString().contains("public Step("));

        Mixin composite = new Mixin("src/main/java/prophecy/m/m08/CompositeLifeform.java");
        Mixin merged = Merger.merge(step, composite, "prophecy.m.m26.CompositeStep");
        assertEquals("CompositeStep", merged.getClassName());
        // The merged class imports, with a wildcard, the package that CompositeLifeform comes
        // from.
        assertTrue(merged.getImports().contains("import prophecy.m.m08.*;"));
        List<String> lines = merged.getLines();
        assertTrue(lines.indexOf("// BEGIN MIXIN Step") < lines.indexOf("// BEGIN MIXIN CompositeLifeform"));
        // The merged body holds the lines of both mixins plus 12 more that the merge adds,
        // including the two BEGIN MIXIN marker lines.
        assertEquals(step.getLines().size() + composite.getLines().size() + 12, lines.size());

        File src = java.nio.file.Files.createTempDirectory("mixed").toFile();
        // The package folders are made before saving, and the file is written at
        // prophecy/m/m26/CompositeStep.java under src.
        new File(src, "prophecy/m/m26").mkdirs();
        Writer.save(src.getPath(), merged);
        String text = cytaren.util.FileUtil.loadTextFile(new File(src, "prophecy/m/m26/CompositeStep.java"));
        assertTrue(text, text.startsWith("package prophecy.m.m26;\n\nimport cytaren.util.ObjectUtil;\n"));
        // The saved class extends Lifeform, named by its full name, and its body opens with the
        // first mixin's marker.
        assertTrue(text, text.contains("\npublic class CompositeStep extends prophecy.common.lifeform.Lifeform {\n\n// BEGIN MIXIN Step\n"));
    }
}
