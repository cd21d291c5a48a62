/*
 * Keeps an object as a string of data plus the name of an Unfreezer class, so it can be written as
 * a Tree and rebuilt later. toTree and the Tree constructor round-trip the unfreezer name, the
 * data and any notes, and the text constructor parses toTree's text first. unfreeze loads the
 * named class by reflection and hands it the data, returning any failure as a NoResult instead of
 * throwing.
 */
package prophecy.common;

import cytaren.util.NoResult;
import cytaren.util.Result;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.m.m13.Unfreezer;

/**
 * An object kept as text together with the Unfreezer class (public, no-argument constructor) that
 * makes it again. Notes can be attached; equality is by unfreezer and data.
 */
public class FrozenObject implements ToTree {
    private String unfreezer;
    private String data;
    private List<Tree> notes = new ArrayList<Tree>();

    public FrozenObject(String unfreezerClassName, String data) {
        this.unfreezer = unfreezerClassName;
        this.data = data;
    }

    public FrozenObject(Class<? extends Unfreezer> unfreezer, String data) {
        this(unfreezer.getName(), data);
    }

    /**
     * The tree is frozen as its text, so data holds the output of Tree.toString().
     */
    public FrozenObject(Class<? extends Unfreezer> unfreezer, Tree data) {
        this(unfreezer.getName(), data.toString());
    }

    /** From the tree made by toTree. */
    public FrozenObject(Tree tree) {
        this(tree.getString("unfreezer"), tree.getString("data"));
        Tree notesTree = tree.get("notes");
        // Notes are optional: toTree leaves the notes child out when there are none, so an absent
        // child means an empty list.
        if (notesTree != null)
            notes.addAll(notesTree.arguments());
    }

    /** From the text of toTree(). */
    public FrozenObject(String text) {
        this(Tree.parse(text));
    }

    public Result<Object> unfreeze() {
        try {
            // The class is looked up by name only here, so a missing class, a missing public
            // no-argument constructor and a failing unfreeze all end up in the catch below.
            Unfreezer u = (Unfreezer) Class.forName(unfreezer).getConstructor().newInstance();
            return new Result<Object>(u.unfreeze(data));
        } catch (Throwable e) {
            // Catching Throwable turns every failure, errors included, into a result carrying its
            // cause.
            return new NoResult<Object>(e);
        }
    }

    public Tree toTree() {
        Tree tree = new Tree(getClass()).add("unfreezer", unfreezer).add("data", data);
        if (!notes.isEmpty()) {
            Tree notesTree = new Tree();
            for (Tree note : notes)
                notesTree.add(note);
            tree.add("notes", notesTree);
        }
        return tree;
    }

    public void addNote(Tree note) {
        notes.add(note);
    }

    public List<Tree> getNotes() {
        return notes;
    }

    /**
     * Notes take no part in equality or in hashCode, so two objects that differ only in their
     * notes are equal and hash alike.
     */
    public boolean equals(Object o) {
        return o instanceof FrozenObject && unfreezer.equals(((FrozenObject) o).unfreezer)
            && data.equals(((FrozenObject) o).data);
    }

    public int hashCode() {
        return unfreezer.hashCode() * 31 + data.hashCode();
    }

    public String toString() {
        return toTree().toString();
    }
}
