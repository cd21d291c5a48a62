package prophecy.m.m17;

import cytaren.util.StringUtil;

import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.Trigger;
import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Introducer;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.TestEnvironment;
import prophecy.m.m02.Report;
import prophecy.m.m16.StringLF;

/**
 * This class helps in doing ULF testing and reporting.
 */
public class LabAssistant extends Lifeform {

	private Class<? extends Lifeform> subjectClass;
	private UlfReport ulfReport;
	private Report report;
	private Trigger reportTrigger = new Trigger();

	public LabAssistant() {
	}

	/**
	 * Begins a ULF testing cycle. The behavior of the subject's instances
	 * is tested:
	 *
	 * o  Whether instances of the subject class can be created
	 * o  What the subject produces on its own, and how long it takes to settle
	 * o  Which trigger lifeforms make the subject produce something
	 *    (triggerClasses) and which don't (nonTriggerClasses)
	 */
	public void test(Class<? extends Lifeform> subjectClass) {
		this.subjectClass = subjectClass;
		// The test runs later inside the Testing activity rather than on the caller's thread.
		setActivity(new Testing());
	}

	public class Testing extends Activity {
		protected void runOnce() {
			test();
			report = writeReport();
			
			// Clearing the activity first means the test runs only once. The trigger then fires
			// after the report is already set.
			setActivity(null);
			setStatus("done, report written");
			
			// announce that report has been written
			reportTrigger.trigger();
		}
	}

	/**
	 * Tests the subject and fills the ulfReport.
	 */
	private void test() {
		ulfReport = new UlfReport();
		ulfReport.setSubjectClass(subjectClass.getName());

		// is there a constructor with no arguments?
		Lifeform ulf; 
		try {
			ulf = makeULF();
		}
		catch(Throwable e) {
			error(e);
			ulfReport.setException(e);
			return;
		}
		ulfReport.setDefaultConstructorOK(true);

		// This is set unconditionally, since makeULF can only return a Lifeform.
		ulfReport.setLifeform(true);

		// attach the ULF to a test environment, let it run,
		// and see when the population settles
		Environment testEnv = new TestEnvironment();
		Introducer introducer = new Introducer(false);
		testEnv.add(introducer);
		testEnv.add(ulf);

		// The ULF runs on its own first, so its spontaneous output is recorded before any trigger
		// is tried.
		int icycles = idle(testEnv);
		UlfState standardState = new UlfState(ulf, testEnv, Arrays.asList(introducer, ulf));
		registerProducts(ulf, standardState, icycles);

		// test if the ULF reacts to individual lifeforms
		testTrigger(new StringLF(""));
		// Each trigger gets a fresh ULF and environment, so earlier products cannot leak into
		// later results.
		testTrigger(new StringLF("hello"));
		testTrigger(new StringLF("hello\nworld"));
	}

	/**
	 * Lets the environment idle 100 times and returns the number of icycles
	 * when the number of lifeforms in the environment was last changed.
	 */
	private int idle(Environment testEnv) {
		int lastCount = testEnv.getInhabitants().size();
		int icycles = 0;
		// Always runs 100 cycles. The result is the last cycle in which the population size
		// changed, or 0 if it never changed.
		for (int i=1; i<=100; i++) {
			testEnv.idle();
			int count = testEnv.getInhabitants().size();
			if (count != lastCount) {
				icycles = i;
				lastCount = count;
			}
		}
		return icycles;
	}

	/**
	 * If something was produced, registers the classes of those products, and how long 
	 * it took to produce them.
	 */
	private void registerProducts(Lifeform ulf, UlfState state, int icycles) {
		if (!state.getProducts().isEmpty()) {
			for (Lifeform product : state.getProducts()) {
				ulfReport.addProductClass(product.getClass().getName());
			}
			// The output timing is overwritten by each test that produces something, so the last
			// producing run is the one kept.
			Timing timing = new Timing(icycles, ulf.getCpuTime());
			ulfReport.setOutputTiming(timing);
		}
	}

	/**
	 * Triggers the ULF by giving it a specific lifeform
	 * and fills the subjectClass' ULF Report. "Trigger" refers to
	 * a lifeform that, if released into the test environment,
	 * makes the ULF produce other lifeforms.
	 */
	private void testTrigger(Lifeform trigger) {
		Lifeform ulf; 
		try {
			ulf = makeULF();
		}
		catch(Throwable e) {
			error(e);
			// A construction failure here skips this trigger, so it is listed neither as a trigger
			// nor as a non-trigger.
			ulfReport.setException(e);
			return;
		}

		// attach ulf and trigger to a new test environment
		Environment testEnv = new TestEnvironment();
		Introducer introducer = new Introducer(false);
		testEnv.add(introducer);
		testEnv.add(ulf);
		testEnv.add(trigger);

		int icycles = idle(testEnv);
		// The trigger itself is ignored, so it is not counted as a product.
		UlfState state = new UlfState(ulf, testEnv, Arrays.asList(introducer, ulf, trigger));
		registerProducts(ulf, state, icycles);
		// A trigger already counts as reacting if the ULF produces output without any trigger at
		// all.
		if (!state.getProducts().isEmpty()) {
			ulfReport.addTriggerClass(trigger.getClass().getName());
		}
		else {
			ulfReport.addNonTriggerClass(trigger.getClass().getName());
		}
	}

	/**
	 * Writes the fully constructed report to a Report object.
	 */
	private Report writeReport() {
		return UlfReportRenderer.render(ulfReport);
	}

	/**
	 * Describes what the ULF has produced.
	 */
	private String describeProducts(UlfState state) {
		List<Lifeform> products = state.getProducts();
		if (products.isEmpty()) {
			return "nothing";
		}
		else {
			return StringUtil.n(products.size(), " lifeform"); 
		}
	}

	/**
	 * Instantiates the subject under test. May throw an exception in case
	 * the instantiation does not work.
	 */
	private Lifeform makeULF() throws Exception {
		// Needs an accessible no-argument constructor. Exceptions that constructor throws
		// propagate unchanged.
		return subjectClass.newInstance();
	}

	/** 
	 * Shows report.
	 */
	public JComponent visualize() {
		// This stays null until the Testing activity has finished.
		return (report == null ? null : report.asComponent());
	}

	/**
	 * This lifeform wants to lead.
	 */
	public boolean wantsToLead() {
		return true;
	}

	public Trigger getReportTrigger() { return reportTrigger; }
}
