package cytaren.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        if (!file.exists())
            return null;
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return text.trim().isEmpty() ? null : Tree.parse(text);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Creates missing parent folders. */
    public void store(Tree tree) {
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null)
                parent.mkdirs();
            Files.write(file.toPath(), (tree.toMultiLineString() + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void store(Object object) {
        store(object instanceof Tree ? (Tree) object : TreeUtil.objectToTree(object));
    }

    /** Null if nothing is stored. */
    public Object loadObject() {
        return TreeUtil.treeToObject(load());
    }

    public Object loadObject(Object defaultValue) {
        Tree tree = load();
        return tree == null ? defaultValue : TreeUtil.treeToObject(tree);
    }

    public String toString() {
        return file.getPath();
    }
}
