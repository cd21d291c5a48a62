package prophecy;

import cytaren.tools.AddLicenseHeader;

import java.io.File;
import java.io.IOException;

/**
 * Adds standard file headers to all source files in the project (or subdirs).
 *
 * @see cytaren.tools.AddLicenseHeader
 */
public class AddLicenseHeaders {
  public static void main(String[] args) throws IOException {
    String header1 = "/*\n" +
    "(C) 2007 Jane Doe (jane.doe@maker-site.example)\n" +
    "This source file is part of Project Prophecy.\n" +
    "For up-to-date information, see http://www.maker-site.example/prophecy\n\n" +
    "This source file is free software; you can redistribute it and/or\n" +
    "modify it under the terms of the GNU Lesser General Public\n" +
    "License as published by the Free Software Foundation, version 2.1.\n";
    String headerOld = header1 + "\n*/\n\n";
    String header = header1 + "*/\n\n";
    AddLicenseHeader addLicenseHeader = new AddLicenseHeader(header);
    addLicenseHeader.addOldHeader(headerOld);
    addLicenseHeader.setExecute(true);
    // Paths are relative to the working directory, so run from the project root; the Util and
    // Matrix sources are in the same folder as Prophecy's.
    addLicenseHeader.scan(new File("src/main/java"));
  }
}
