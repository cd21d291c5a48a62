/*
 * Searches the generator's feature combinations for the best-scoring contestant, running until the
 * generator runs dry. The constructor restores the hall of fame from its tree file. It then
 * repeatedly draws up to one unseen contestant per core and shows each in its GUI row. It scores
 * the batch in parallel by training each contestant and running a contest, then records the scores
 * and saves the hall of fame. The hall of fame is shared: evaluation sets its score bounds and
 * generation reads it to skip repeats.
 */
package prophecy.e.e13;

import cytaren.util.FileTreePersistence;
import cytaren.util.Function;
import cytaren.util.MultiCoreUtil;
import cytaren.util.ObjectUtil;
import cytaren.util.Tree;
import cytaren.util.TreePersistence;
import cytaren.util.TreeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.Generator;
import prophecy.common.Scores;
import prophecy.e.e10.E10Contestant;
import prophecy.e.e10.SpotBallParts;
import prophecy.e.e12.Blue;
import prophecy.e.e12.Brightness;
import prophecy.e.e12.Green;
import prophecy.e.e12.HDiff;
import prophecy.e.e12.ImageFeatureSet;
import prophecy.e.e12.Red;
import prophecy.e.e12.VDiff;

public class E13 {
	Scores<E10Contestant> hallOfFame = new Scores<E10Contestant>();

	Generator<E10Contestant> generator;

	private SBPWithTraining sbp = new SBPWithTraining();

	private GUI gui = new GUI(MultiCoreUtil.getNumCores());

	public static void main(String[] args) throws IOException {
		new E13();
	}

	public E13() throws IOException {
		TreePersistence persistence = new FileTreePersistence("halloffame/e13.tree");
		Tree tree = persistence.load();
		// When load yields null, the empty hall of fame from the field initializer stays in place.
		if(tree != null) {
			hallOfFame = new Scores<E10Contestant>(tree);
		}
		gui.showHallOfFame(hallOfFame);

		generator = makeG1();
		for(;;) {
			List<E10Contestant> contestants = new ArrayList<E10Contestant>();
			for(int i = 0; i < MultiCoreUtil.getNumCores(); i++) {
				E10Contestant contestant = produceContestant();
				if(contestant == null)
					break;
				else {
					contestants.add(contestant);
					// The index i picks the GUI row for this slot; the current-contestants box
					// has a row per core.
					gui.newContestant(i, ObjectUtil.toNiceString(contestant));
				}
			}
			// An empty batch means the generator is exhausted, which ends the loop and with it the
			// constructor.
			if(contestants.isEmpty()) {
				gui.done();
				break;
			} else {
				List<Double> scores = MultiCoreUtil.parallelMap(contestants, new Function<E10Contestant, Double>() {
					public Double get(E10Contestant contestant) {
						return evaluateContestant(contestant);
					}
				});
				// Scores pair with contestants by index, so this relies on parallelMap returning
				// results in input order.
				for(int i = 0; i < contestants.size(); i++) {
					hallOfFame.add(contestants.get(i), scores.get(i));
				}
				gui.showHallOfFame(hallOfFame);
				// Saving after each batch lets a restart resume, since alreadyProduced skips
				// contestants stored earlier.
				persistence.store(hallOfFame.toTree());
			}
		}
	}

	private G1 makeG1() {
		G1 g1 = new G1();
		g1.addFeatures(new ImageFeatureSet(new Brightness(), new Red(), new Green(), new Blue(),
				new HDiff(), new VDiff()).getFeatures());
		return g1;
	}

	private void tryContestant(E10Contestant contestant) {
		double score = evaluateContestant(contestant);
		hallOfFame.add(contestant, score);
		gui.showHallOfFame(hallOfFame);
	}

	private double evaluateContestant(E10Contestant contestant) {
		SpotBallParts contest = sbp.trainAndRunContest(contestant);
		// Each evaluation, on whichever thread runs it, overwrites these bounds with its own
		// contest's.
		hallOfFame.setBestPossibleScore(contest.getScores().getBestPossibleScore());
		hallOfFame.setWorstPossibleScore(contest.getScores().getWorstPossibleScore());
		return contest.getScores().getScore(contestant);
	}

	private E10Contestant produceContestant() {
		for(;;) {
			E10Contestant contestant = produceContestant2();
			if(contestant == null)
				return null;
			if(!alreadyProduced(contestant))
				return contestant;
		}
	}

	/**
	 * Contestants match when their tree forms are equal, and every stored contestant is converted
	 * again on each check.
	 */
	private boolean alreadyProduced(E10Contestant contestant) {
		Tree tree = TreeUtil.objectToTree(contestant);
		for(E10Contestant c : hallOfFame.getContestants())
			if(TreeUtil.equal(TreeUtil.objectToTree(c), tree))
				return true;
		return false;
	}

	private E10Contestant produceContestant2() {
		if(generator == null)
			return null;
		return generator.next();
	}
}
