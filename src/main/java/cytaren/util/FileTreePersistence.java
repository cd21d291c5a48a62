package cytaren.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Keeps a tree as text (UTF-8) in a file. */
public class FileTreePersistence implements TreePersistence {
    private File file;

    public FileTreePersistence(String fileName) {
        this(new File(fileName));
    }

    public FileTreePersistence(File file) {
        this.file = file;
    }

    /** Null if the file doesn't exist or is empty. */
    public Tree load() {
        // A missing file means nothing stored yet, not an error.
        if (!file.exists())
            return null;
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // Text that is only whitespace also counts as nothing stored.
            return text.trim().isEmpty() ? null : Tree.parse(text);
        } catch (IOException e) {
            // Read failures come out unchecked; only a missing or blank file gives null.
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates missing parent folders. Writes a temporary file first and moves it over the old one, so
     * a program stopped while storing (an open contest run stores after every contestant) leaves the
     * old tree rather than an empty file.
     */
    public void store(Tree tree) {
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            // The absolute file gives a bare file name a parent. If the folders can't be made, the
            // write below fails instead.
            if (parent != null)
                parent.mkdirs();
            // The temporary file sits next to the target, keeping the move on one file store as
            // ATOMIC_MOVE requires.
            File temp = new File(file.getPath() + ".tmp");
            Files.write(temp.toPath(), (tree.toMultiLineString() + "\n").getBytes(StandardCharsets.UTF_8));
            // The old file is replaced in one step, so a reader sees either the old tree or the
            // new one.
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void store(Object object) {
        // A Tree is stored as it is; anything else is turned into a tree first.
        store(object instanceof Tree ? (Tree) object : TreeUtil.objectToTree(object));
    }

    /** Null if nothing is stored. */
    public Object loadObject() {
        return TreeUtil.treeToObject(load());
    }

    public Object loadObject(Object defaultValue) {
        Tree tree = load();
        // The default is used only when nothing is stored.
        return tree == null ? defaultValue : TreeUtil.treeToObject(tree);
    }

    public String toString() {
        return file.getPath();
    }
}
