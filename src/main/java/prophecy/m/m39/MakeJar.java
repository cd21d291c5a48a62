package prophecy.m.m39;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

/** Make a jar for the file viewer */ 
public class MakeJar {
public static void main(String[] args) throws IOException {
	// The jar is built from the viewer class as its starting point.
	ProphecyJarMaker.makeJar("standalone/M39FileViewer.jar", FileViewer.class);
}
}
