/*
 * Shows a calculator window with a formula field, a result label, a thank-you button and a stats
 * line. Nothing is computed on key presses. Instead, a 500 ms timer on the result label refreshes
 * the stats and recomputes only when the formula text differs from the last one. The button and
 * the stats line both use the CalculatorStats passed in, so the counts shown come from whatever
 * updates those counters.
 */
package prophecy.m.m12;

import cytaren.util.GUIUtil;
import cytaren.util.LetterLayout;
import cytaren.util.StringUtil;
import cytaren.util.SwingTimerHelper;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import prophecy.common.Prophecy;
import prophecy.common.ProphecyGUIUtil;
import prophecy.common.gui.Sheet;
import prophecy.m.m05.Calculator;

public class CalculatorGUI extends Sheet
	{
	private JTextField tfQuestion;
	private JLabel lResult;
	/**
	 * Starts as null, so the first timer tick always calculates the initial formula "1+1".
	 */
	private String lastQuestion;
	private JLabel lStats;
	private CalculatorStats stats;

	public CalculatorGUI(final Calculator calculator, final CalculatorStats stats)
		{
		super("M12: Calculator");

		this.stats = stats;
		setSize(400, 280);

		tfQuestion = new JTextField("1+1");
		// Selecting the preset formula lets the first keystroke replace it.
		tfQuestion.selectAll();
		addComponent(GUIUtil.withLabel("Enter formula here:", tfQuestion));

		addBlueHeading("Result");

		lResult = makeResultLabel();
		addComponent(lResult);

		addSpacer();
		JPanel buttonPanel = new JPanel(new LetterLayout("  B  "));
		JButton btnThanks = new JButton("Thank you");
		btnThanks.addActionListener(new ActionListener()
			{public void actionPerformed(ActionEvent e)
				{
				// Only the thanks counter changes here; this window never touches the calculation
				// counter, which a CalcStatsMaintainer raises inside CalculatorEnv.
				stats.getThanksCounter().increment();
				}});
		buttonPanel.add("B", btnThanks);
		addComponent(buttonPanel);

		addSpacer();
		addBlueHeading("Stats");
		lStats = addLabel(" ");

		// every 500 ms: refresh the stats and recalculate when the formula changed
		new SwingTimerHelper(new Runnable()
			{public void run()
				{
				lStats.setText(StringUtil.n(stats.getCalculationCounter().get(), "calculation") + " done, " + StringUtil.n(stats.getThanksCounter().get(), "thank you") + " received");
				String question = tfQuestion.getText();
				if (question.equals(lastQuestion) == false)
					{
					lastQuestion = question;
					// An exception is printed and leaves result null, which shows as "?" just like
					// a null answer.
					String result = null;
					try
						{
						result = calculator.calculate(question);
						}
					catch(Throwable e) {e.printStackTrace();}
					// The html wrapper centres the text and lets it wrap inside the label, showing
					// the formula, " = " and the result.
					lResult.setText("<html><center>" + (result == null ? "?" : question + " = " + result) + "</center></html>");
					}
				}}
			, 500)
			.installOn(lResult);

		ProphecyGUIUtil.registerF10(panel, calculator);
		}

	private JLabel makeResultLabel()
		{
		JLabel label = new JLabel(" ", JLabel.CENTER);
		label.setFont(new Font("Courier New", Font.PLAIN, 24));
		return label;
		}

	public static void main(String[] args)
		{
		Prophecy.init();
		// CalculatorEnv keeps its autofreeze.tree under the memory directory path with m12
		// appended, so the stats are restored on the next start.
		CalculatorEnv env = new CalculatorEnv(Prophecy.memoryDir()+"m12");
		CalculatorGUI gui = new CalculatorGUI(env.getCalculator(), env.getStats());
		GUIUtil.showMainFrame(gui.asFrame());
		}

	public CalculatorStats getStats() {return stats;}

	}
