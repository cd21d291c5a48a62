package prophecy.m.m17;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Lifeform;

/**
 * Creates a snapshot of a ULF's status and the products that it may have
 * created in its environment. 
 * Note that the whole environment is NOT saved here.
 */
public class UlfState {

	private String status;
	/**
	 * These products are live references into the environment and are not copies.
	 */
	private List<Lifeform> products = new ArrayList();

	/**
	 * The lifeforms produced by the ULF are determined by identifying the lifeforms 
	 * that were not in the ignoreList.
	 */
	public UlfState(Lifeform ulf, Environment environment, List<Lifeform> ignoreList) {
		// The status is captured at construction time and is not updated afterwards.
		this.status = ulf.getStatus();

		// Every inhabitant that is not in the ignore list counts as a product of the ULF.
		for (Lifeform lifeform : environment.getInhabitants()) {
			// contains uses equals. Lifeforms that do not override equals are therefore matched by
			// identity.
			if (!ignoreList.contains(lifeform)) products.add(lifeform);
		}
	}

	public String getStatus() {
		return status;
	}

	public List<Lifeform> getProducts() {
		return products;
	}
}
