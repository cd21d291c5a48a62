/*
 * Runs AddLicenseHeaders in a separate Java process on a temporary source tree holding one file
 * with an old comment header and one with none. Afterwards each file must begin with the new
 * header and have the license line directly before the header's close and the class. Each must
 * also contain exactly one comment close.
 */
package prophecy;

import static org.junit.Assert.*;

import cytaren.util.FileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AddLicenseHeadersTest {
    @Test(timeout = 60000)
    public void replacesTheOldHeaderAndAddsTheNewOne() throws Exception {
        File root = Files.createTempDirectory("headers").toFile();
        String top = "/*\n(C) 2007 Jane Doe (jane.doe@maker-site.example)\n";
        String end = "License as published by the Free Software Foundation, version 2.1.\n";
        File old = new File(root, "src/main/java/a/Old.java"), bare = new File(root, "src/main/java/a/b/Bare.java");
        bare.getParentFile().mkdirs();
        FileUtil.saveTextFile(old, "/*\n(C) 2007 Jane Doe (jane.doe@maker-site.example)\nThis source file is part of Project Prophecy.\n"
            + "For up-to-date information, see http://www.maker-site.example/prophecy\n\n"
            + "This source file is free software; you can redistribute it and/or\n"
            + "modify it under the terms of the GNU Lesser General Public\n" + end + "\n*/\n\nclass Old {}\n");
        FileUtil.saveTextFile(bare, "class Bare {}\n");

        // The program runs with root, where the two files were written, as its working directory.
        JavaRun.run(root, "-cp", JavaRun.classPath(), "prophecy.AddLicenseHeaders");
        for (File f : new File[] { old, bare }) {
            String text = FileUtil.loadTextFile(f);
            assertTrue(text, text.startsWith(top));
            assertTrue(text, text.contains(end + "*/\n\nclass "));
            assertEquals(text, text.indexOf("*/"), text.lastIndexOf("*/"));
        }
    }
}
