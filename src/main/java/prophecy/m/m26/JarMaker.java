/*
 * Writes a jar by copying entries from folders and other jars into one JarOutputStream. Calls must
 * run begin, then any mix of dirToJar and jarToJar, then end, and addEntry refuses work before
 * begin. Each entry name passes through addEntry, which records written names so that only the
 * first occurrence is copied. Service files from source jars are collected in memory while copying
 * and written out in end.
 */
package prophecy.m.m26;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

/**
 * Builds a jar from directories and other jars; first copy of an entry name wins and later
 * duplicates are skipped, except the jars' service lists (META-INF/services), which are joined.
 */
public class JarMaker {

  private JarOutputStream destJar;
  private String fileName;
  private Manifest manifest;
  /**
   * Names already written; null until begin, which is how addEntry detects a missing begin.
   */
  private Set<String> entries;
  // Service lists of all the jars, joined and written at the end, so every jar's services stay found.
  private Map<String, ByteArrayOutputStream> services = new LinkedHashMap<String, ByteArrayOutputStream>();

  // -----------------------------------------------------------------------------------------------------------------------

  public JarMaker(String fileName, String mainClass) {
    // A null mainClass gives a manifest with only the version attribute.
    this(fileName, makeManifest(mainClass));
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public JarMaker(String fileName, Manifest manifest) {
    this.fileName = fileName;
    this.manifest = manifest;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public static void main(String[] args) throws IOException {
    String fileName = "temp/hello.jar";
    String mainClass = Hello.class.getName();
    new JarMaker(fileName, mainClass).run();
  }

  // -----------------------------------------------------------------------------------------------------------------------

  private static Manifest makeManifest(String mainClass) {
    Manifest manifest = new Manifest();
    Attributes mainAttributes = manifest.getMainAttributes();
    mainAttributes.put(Attributes.Name.MANIFEST_VERSION, "1.0");
    if (mainClass != null) {
      mainAttributes.put(Attributes.Name.MAIN_CLASS, mainClass);
    }
    return manifest;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void run() throws IOException {
    // begin must precede the copy and end must follow it, since end writes the collected service
    // lists and closes the file.
    begin();
    // The build's classes: Prophecy and its libraries in one folder.
    dirToJar("target/classes");
    end();
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void begin() throws IOException {
    System.out.println("Writing " + fileName);
    // Parent folders are created first; a bare file name has no parent and is written in the
    // working directory.
    File parentFile = new File(fileName).getParentFile();
    if (parentFile != null) {
      parentFile.mkdirs();
    }
    // The stream constructor writes the manifest, and a fresh name set starts each jar.
    destJar = new JarOutputStream(new FileOutputStream(fileName), manifest);
    entries = new HashSet<String>();
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void end() throws IOException {
    for (Map.Entry<String, ByteArrayOutputStream> service : services.entrySet()) {
      // A service list is skipped if a plain entry of that name was already written, for example
      // from a folder copied by dirToJar, which bypasses the services map.
      if (addEntry(service.getKey())) {
        service.getValue().writeTo(destJar);
      }
    }
    destJar.close();
    // Size is in whole kilobytes by integer division: 5000 bytes prints 4 K.
    System.out.println(fileName + " written (" + new File(fileName).length() / 1024 + " K)");
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void dirToJar(String srcDir) throws IOException {
    dirToJar(srcDir, "");
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void dirToJar(String srcDir, String prefix) throws IOException {
    // A missing source folder is skipped without error.
    if (!new File(srcDir).exists()) {
      return;
    }
    System.out.println("Copying " + srcDir);
    // The prefix is normalized to end in a slash: "img" and "img/" both give "img/", while an
    // empty prefix stays empty so names start at the folder root.
    dirToJarImpl(srcDir, prefix.length() == 0 ? "" : (prefix.endsWith("/") ? prefix : prefix + "/"));
  }

  // -----------------------------------------------------------------------------------------------------------------------

  private void dirToJarImpl(String srcDir, String prefix) throws IOException {
    // Only files get entries; folders just extend the prefix, so sub/a.txt under prefix "img/"
    // becomes "img/sub/a.txt".
    for (File file : new File(srcDir).listFiles()) {
      if (file.isFile()) {
        String dstName = prefix + file.getName();
        if (addEntry(dstName)) {
          // The content goes into the entry that addEntry has just opened.
          copy(new FileInputStream(file), destJar);
        }
      }
      if (file.isDirectory()) {
        dirToJarImpl(file.getPath(), prefix + file.getName() + "/");
      }
    }
  }

  // -----------------------------------------------------------------------------------------------------------------------

  private boolean addEntry(String name) throws IOException {
    if (entries == null) {
      throw new IOException("Call begin() first!");
    }
    // A duplicate name returns false so the caller drops the content and the first copy stays.
    if (entries.contains(name)) {
      return false;
    }
    entries.add(name);
    // Opening a new entry also closes the previous one in the stream.
    destJar.putNextEntry(new ZipEntry(name));
    return true;
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void jarToJar(String srcJar) throws IOException {
    System.out.println("Copying " + srcJar);
    JarFile jar = new JarFile(srcJar);
    Enumeration e = jar.entries();
    while (e.hasMoreElements()) {
      JarEntry entry = (JarEntry) e.nextElement();
      // The destination already holds its own manifest from begin, so each source manifest is left
      // out.
      if (entry.getName().equals("META-INF/MANIFEST.MF")) {
        continue;
      }
      copyJarEntry(jar, entry);
    }
  }

  // -----------------------------------------------------------------------------------------------------------------------

  public void copyJarEntry(JarFile jar, JarEntry entry) throws IOException {
    // Service files are buffered instead of written, so lists for the same interface from several
    // jars end up in one entry; folder entries under the services path take the normal route.
    if (entry.getName().startsWith("META-INF/services/") && !entry.isDirectory()) {
      ByteArrayOutputStream list = services.get(entry.getName());
      if (list == null) {
        services.put(entry.getName(), list = new ByteArrayOutputStream());
      }
      copy(jar.getInputStream(entry), list);
      // The newline keeps the last line of one jar's list from running into the first line of the
      // next, so lists "x.A" and "y.B" without trailing newlines join as two lines.
      list.write('\n');
    } else if (addEntry(entry.getName())) {
      copy(jar.getInputStream(entry), destJar);
    }
  }

  // -----------------------------------------------------------------------------------------------------------------------

  private static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
    // Closes only the input, because the output is the shared jar stream or a service buffer,
    // which must stay open for later entries.
    byte[] buf = new byte[1024];
    int len;
    while ((len = inputStream.read(buf)) > 0) {
      outputStream.write(buf, 0, len);
    }
    inputStream.close();
  }

  // -----------------------------------------------------------------------------------------------------------------------

}
