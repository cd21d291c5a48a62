/*
 * Builds a Swing sheet that loads one fixed Java source file, draws an outline around each
 * whitespace-separated word, and shows facts about the word under the mouse in a second pane.
 * Facts are subject/predicate/object triplets kept in a TripletBase, which is registered with the
 * environment. An "isA" triplet whose subject is quoted text is also copied, unquoted, into the
 * associator, and analyze() reads that mapping. The "Describe selection" button is enabled only
 * while the selection is bordered by whitespace or the ends of the text. Its dialog adds a new isA
 * triplet for the selected text.
 */
package prophecy.m.m15;

import cytaren.util.Errors;
import cytaren.util.FileUtil;
import cytaren.util.GUIUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import prophecy.common.ProphecyGUIUtil;
import prophecy.common.gui.Sheet;
import prophecy.common.gui.SheetApp;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.LiveEnvironment;

public class M15FileAnalyzer extends SheetApp {

    private JButton btnName;
    private SourcePane sourcePane;
    /**
     * Maps raw snippet text to a class name; addTriplet is the only code that fills it, which
     * keeps it in step with tripletBase.
     */
    private Associator associator = new Associator();
    private TripletBase tripletBase = new TripletBase();
    /**
     * Outline offsets index into this string; it stays "" if loading fails, and then the splitter
     * yields no outlines.
     */
    private String sourceText;
    private SourcePane analysisPane;
    private Environment environment = new LiveEnvironment();

    public M15FileAnalyzer() {
        super("M15: File Analyzer");

        ProphecyGUIUtil.registerF10(getPanel(), environment);

        environment.add(tripletBase);

        // Runs before any pane exists, which works because addTriplet touches only the two stores.
        prefillDatabase();

        sourceText = "";
        // The path is relative to the working directory; on failure the error is recorded and the
        // app still opens with an empty pane.
        try {
            sourceText = FileUtil.loadTextFile("src/main/java/prophecy/m/m13/StringUnfreezer.java");
        }
        catch (Throwable e) {
            Errors.add(e);
        }

        sourcePane = new SourcePane();
        sourcePane.setText(sourceText);
        sourcePane.setMinimumSize(new Dimension(500, 250));
        // Must come after sourceText is set, since outlines are cut from it.
        addOutlines();
        addComponent(sourcePane);

        addLabel("Snippet info");

        analysisPane = new SourcePane();
        analysisPane.setMinimumSize(new Dimension(300, 150));
        addComponent(analysisPane);

        // The trigger fires whenever the highlighted or selected outline changes, so the info pane
        // follows hover and clicks.
        sourcePane.getChangeTrigger().addListener(new Runnable() {
            public void run() {
                analyze();
            }});

        btnName = new JButton("Describe selection...");
        btnName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                describeSelection();
            }});
        addComponent(btnName);

        // Each caret move, including a selection change, rechecks whether the button may be used.
        sourcePane.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent e) {
                update();
            }});

        // Sets the initial button state before any caret event has arrived.
        update();

        showFrame();
    }

    /**
     * Shows the hovered word in quotes, plus its class if the associator knows it; with no outline
     * under the mouse the pane is cleared. For example, hovering "public" shows the word and
     * "Class: keyword" from the prefilled facts.
     */
    private void analyze() {
        String analysis = "";
        SourcePane.Outline outline = sourcePane.getHighlightedOutline();
        if (outline != null) {

            String text = sourceText.substring(outline.getStart(), outline.getEnd());
            analysis = "\"" + text + "\"\n\n";
            String className = associator.get(text);
            if (className != null) {
                analysis = analysis + "Class: " + className + "\n";
            }
        }
        analysisPane.setText(analysis);
    }

    private void addOutlines() {
        WhitespaceSplitter splitter = new WhitespaceSplitter(sourceText);
        for (Range range : splitter.getRanges()) {
            sourcePane.addOutline(sourcePane.new Outline(sourceText, range.getStart(), range.getEnd()));
        }
    }

    /**
     * Seeds two keyword facts through addTriplet, so they reach the associator as well as the
     * triplet list.
     */
    private void prefillDatabase() {
        addTriplet(new Triplet(M15Util.quote("package"), "isA", "keyword"));
        addTriplet(new Triplet(M15Util.quote("public"), "isA", "keyword"));
    }

    /**
     * Every triplet is stored, and repeats are kept. For example, quote("public") isA keyword also
     * maps "public" to "keyword".
     */
    private void addTriplet(Triplet triplet) {
        tripletBase.add(triplet);
        if (triplet.getPredicate().equals("isA") && M15Util.isQuoted(triplet.getSubject())) {
            associator.put(M15Util.unquote(triplet.getSubject()), triplet.getObject());
        }
    }

    private void describeSelection() {

        // Only reachable while the button is enabled, which requires a selection, so the snippet
        // is not null here.
        final Snippet snippet = makeSnippet();
        final Sheet sheet = new Sheet("Describe selection");

        sheet.addLabel("Text:");
        JEditorPane editorPane = new SourcePane();
        editorPane.setText(snippet.getText());
        editorPane.setMinimumSize(new Dimension(300, 200));
        sheet.addComponent(editorPane);

        final JTextField tfClass = new JTextField();
        sheet.addComponent(GUIUtil.withLabel("This is a", tfClass));

        final JButton btnOK = new JButton("OK");
        sheet.addComponent(btnOK);

        final JFrame frame = sheet.asFrame();
        tfClass.requestFocus();
        GUIUtil.showFrame(frame);

        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A blank class name adds nothing, but the dialog still closes.
                String className = tfClass.getText().trim();
                if (className.length() != 0) {
                    addTriplet(
                        new Triplet(M15Util.quote(snippet.getText()), "isA", className));
                    // Rechecks the button against the current selection after the new fact is
                    // stored.
                    update();
                }
                frame.dispose();
            }});
    }

    private void update() {
        Snippet snippet = makeSnippet();
        // A null snippet means nothing is selected.
        btnName.setEnabled(snippet != null && isAcceptableSnippet(snippet));
    }

    /**
     * Selecting "ack" inside "package" gives front separator "p", so it is rejected. Selecting
     * "package" at offset 0 gives "" and " ", so it is accepted.
     */
    private boolean isAcceptableSnippet(Snippet snippet) {
        return
            isAcceptableSeparator(snippet.getFrontSeparator())
            && isAcceptableSeparator(snippet.getBackSeparator());
    }

    private boolean isAcceptableSeparator(String separator) {
        // An empty separator means the selection touches the start or end of the text.
        return separator.length() == 0 || Character.isWhitespace(separator.charAt(0));
    }

    private Snippet makeSnippet() {
        // Swing returns null for getSelectedText when the selection is empty.
        if (sourcePane.getSelectedText() == null) {
            return null;
        }
        return new Snippet(sourcePane.getText(), sourcePane.getSelectionStart(), sourcePane.getSelectionEnd());
    }

    public static void main(String[] args) {
        new M15FileAnalyzer().asMainApplication();
    }

}
