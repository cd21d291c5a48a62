/*
 * Saves and restores Freezable peers through a TreePersistence. Its Scanning activity, wrapped in
 * a Repeat, gathers the frozen form of each Freezable peer under an "objects" node, prints the
 * tree and stores it. unfreezeAll reads the same layout back and turns each child of "objects"
 * into an object again.
 */
package prophecy.m.m12;

import cytaren.util.Result;
import cytaren.util.StringUtil;
import cytaren.util.Tree;
import cytaren.util.TreePersistence;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Freezable;
import prophecy.common.FrozenObject;
import prophecy.common.lifeform.Activity;
import prophecy.common.lifeform.Lifeform;
import prophecy.m.m09.Repeat;

public class AutoFreezer extends Lifeform
	{
	private TreePersistence persistence;
	
	public AutoFreezer(TreePersistence persistence)
		{
		this.persistence = persistence;
		setActivity(new Repeat(5., new Scanning()));
		}

	public List<Object> unfreezeAll()
		{
		List<Object> list = new ArrayList<Object>();
		Tree tree = persistence.load();
		// When nothing is stored, the result is an empty list.
		if (tree != null)
			for (Tree obj : tree.get("objects").arguments())
				{
				Result<Object> result = new FrozenObject(obj).unfreeze();
				// Entries that unfreeze to null are dropped.
				if (result.get() != null)
					list.add(result.get());
				}

		return list;
		}
	
	public class Scanning extends Activity
		{
		protected void idleImpl() throws Exception
			{
			super.idleImpl();

			int objectsFound = 0;
			int objectsFrozen = 0;
			Tree tree = new Tree("AutoFrozen");
			Tree objectsTree = new Tree();
			tree.add("objects", objectsTree);
			for (Lifeform peer : AutoFreezer.this.getPeers())
				{
				// Every peer is counted, Freezable or not, so the status shows frozen objects out
				// of all peers.
				objectsFound += 1;
				if (peer instanceof Freezable)
					try
						{
						FrozenObject frozenObject = ((Freezable) peer).freeze();
						// A null freeze result is skipped and not counted as frozen.
						if (frozenObject != null)
							{
							objectsFrozen += 1;
							objectsTree.add(frozenObject.toTree());
							}
						}
					catch(Throwable e)
						{
						// A peer that fails to freeze is reported and left out, and the scan
						// continues.
						error(e);
						}
				}

			System.out.println(tree);
			if (persistence != null) persistence.store(tree);

			// For example, three peers with one frozen give "1/", then StringUtil.n(3, "object"),
			// then " frozen" and the persistence target.
			AutoFreezer.this.setStatus(objectsFrozen + "/" + StringUtil.n(objectsFound, "object") + " frozen" + (persistence == null ? "" : " and persisted to " + persistence));
			}
		}
	}
