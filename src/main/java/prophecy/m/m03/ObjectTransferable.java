/*
 * Lets an arbitrary object go on the clipboard, offered both as a JVM-local object reference and
 * as a ready-made string.
 */
package prophecy.m.m03;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;

public class ObjectTransferable implements Transferable {

private Object object;
private String stringRepresentation;

public ObjectTransferable(Object object, String stringRepresentation) {
  this.object = object;
  this.stringRepresentation = stringRepresentation;
  }

public DataFlavor[] getTransferDataFlavors() {
  // A new array is built on each call, with the local-object flavor listed first.
  return new DataFlavor[] { localObjectDataFlavor(), DataFlavor.stringFlavor };
  }

/**
 * This MIME type carries a reference to the object itself, so it only resolves inside the same
 * JVM; the checked ClassNotFoundException is rethrown unchecked.
 */
public static DataFlavor localObjectDataFlavor() {
  try {
    return new DataFlavor("application/x-java-jvm-local-objectref");
    }
  catch (ClassNotFoundException e) {
    throw new RuntimeException(e);
    }
  }

public boolean isDataFlavorSupported(DataFlavor flavor) {
  return Arrays.asList(getTransferDataFlavors()).contains(flavor);
  }

/**
 * Returns the stored text for stringFlavor and the object for every other flavor.
 */
public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
  if (flavor.equals(DataFlavor.stringFlavor)) {
    return stringRepresentation;
    }
  else return object;
  }
}
