/*
 * Enumerates every non-empty subset of the added features, one FeatureContestant per call, by
 * treating a counter as a bit mask over the feature list.
 */
package prophecy.e.e13;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import prophecy.common.Generator;
import prophecy.e.e10.E10Contestant;
import prophecy.e.e12.FeatureContestant;
import prophecy.e.e12.ImageFeature;
import prophecy.e.e12.ImageFeatureSet;

/**
 * Combines a set of ImageFeatures in all possible ways. Each combination produces a contestant. 
 */
public class G1 implements Generator<E10Contestant> {
	private List<ImageFeature> features = new ArrayList<ImageFeature>();

	private int counter;

	public void addFeatures(Collection<ImageFeature> features) {
		this.features.addAll(features);
		// The cap keeps 1L << size below bit 64, where the shift would wrap.
		if(this.features.size() > 63)
			throw new RuntimeException("Too many features");
	}

	public long getTotal() {
		return (1l << features.size()) - 1l;
	}

	@Override
	public E10Contestant next() {
		if(counter >= getTotal())
			return null;
		// Incrementing before use skips mask 0; with 3 features, counter 5 (binary 101) picks
		// features 0 and 2.
		counter++;
		List<ImageFeature> selectedFeatures = new ArrayList<ImageFeature>();
		for(int i = 0; i < features.size(); i++) {
			if((counter & (1l << i)) != 0) {
				selectedFeatures.add(features.get(i));
			}
		}
		return new FeatureContestant(new ImageFeatureSet(selectedFeatures));
	}
}
