/*
 * Wraps a subset contestant and answers membership through it unchanged, but trains it on the
 * training list repeated a fixed number of times.
 */
package prophecy.audio.a02;

import cytaren.util.ObjectUtil;
import cytaren.util.ToTree;
import cytaren.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Subset;
import prophecy.common.SubsetTI;
import prophecy.common.Trainable;

/**
 * contestant that is trained repeatedly with the same training data
 */
public class RepeatedTrainingContestant<A> implements Subset<A>,
		Trainable<SubsetTI<A>>, ToTree {

	private Subset<A> contestant;

	private int trainings;

	public RepeatedTrainingContestant(Subset<A> contestant, int trainings) {
		this.contestant = contestant;
		this.trainings = trainings;
	}

	public boolean contains(A a) {
		return contestant.contains(a);
	}

	/**
	 * The wrapped contestant must also be Trainable, or the cast in train fails.
	 */
	public void train(List<SubsetTI<A>> trainingData) {
		List<SubsetTI<A>> newData = new ArrayList();
		// The list is concatenated, so 3 items with trainings 2 become 6, and with 0 the wrapped
		// contestant trains on an empty list.
		for (int i = 0; i < trainings; i++)
			newData.addAll(trainingData);

		((Trainable<SubsetTI<A>>) contestant).train(newData);
	}

	@Override
	public String toString() {
		return "train " + trainings + "x " + ObjectUtil.toNiceString(contestant);
	}

	@Override
	public Tree toTree() {
		return new Tree(getClass()).add("contestant", contestant).add("trainings", trainings);
	}

}
