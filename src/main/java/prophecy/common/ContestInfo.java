/*
 * Holds a contest's short description, long description and author as plain strings, and turns
 * them into a Tree and back; the Tree constructor reads the same three keys that toTree writes.
 */
package prophecy.common;

import cytaren.util.ToTree;
import cytaren.util.Tree;

/**
 * What a contest's author tells about it; kept beside the contest (contests/<name>.info.tree).
 */
public class ContestInfo implements ToTree {
    /**
     * All three start empty, so an info that is saved without being set writes empty strings to
     * its tree rather than nulls.
     */
    private String shortDescription = "";
    private String longDescription = "";
    private String author = "";

    public ContestInfo() {
    }

    /**
     * A key missing from the tree reads as an empty string, so a tree holding only some of the
     * fields still loads without leaving any of the three null.
     */
    public ContestInfo(Tree tree) {
        shortDescription = tree.getString("shortDescription", "");
        longDescription = tree.getString("longDescription", "");
        author = tree.getString("author", "");
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Tree toTree() {
        return new Tree(getClass()).
                add("shortDescription", shortDescription).
                add("longDescription", longDescription).
                add("author", author);
    }
}
