/*
 * Carries a File. On the first idleImpl call with a non-null file, it records once whether the
 * path is a regular file and its length. Later idle calls do nothing, so the stats are not
 * refreshed if the file changes.
 */
package prophecy.m.m05;

import java.io.File;

public class FileLF extends Carrier<File> {
   private boolean statsTaken;
   private Long fileSize;
   private boolean isFile;

   public FileLF() {
   }

   public FileLF(File load) {
      super(load);
   }

   public FileLF(String filename) {
      super(new File(filename));
   }

   public void idleImpl() {
      if (this.getFile() != null && !this.statsTaken) {
         this.logActivity("Taking stats");
         this.statsTaken = true;
         this.isFile = this.getFile().isFile();
         // Size stays null for directories and missing paths, so toString then shows size: null.
         this.fileSize = this.isFile ? this.getFile().length() : null;
         this.setStatus("Stats taken");
      }

   }

   public File getFile() {
      return this.load;
   }

   public Long getFileSize() {
      return this.fileSize;
   }

   public boolean isFile() {
      return this.isFile;
   }

   public String toString() {
      return this.getFile() == null ? super.toString() : "File " + this.getFile().getPath() + " (isFile: " + this.isFile + ", size: " + this.fileSize + ")";
   }
}
