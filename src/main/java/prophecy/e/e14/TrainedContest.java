/*
 * Pairs a contest with training data of any type; both are fixed at construction and only read
 * afterwards.
 */
package prophecy.e.e14;

import prophecy.common.Contest;

public class TrainedContest<A, T> {
	private Contest<A> contest;

	private T trainingData;

	public TrainedContest(Contest<A> contest, T trainingData) {
		this.contest = contest;
		this.trainingData = trainingData;
	}

	public Contest<A> getContest() {
		return contest;
	}

	public T getTrainingData() {
		return trainingData;
	}
}
