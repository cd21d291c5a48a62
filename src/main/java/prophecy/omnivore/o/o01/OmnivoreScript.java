/*
 * Base for scripts that hand each step to the environment's default finder. Each step wraps a Spec
 * in a Search, with the script as requestor.
 */
package prophecy.omnivore.o.o01;

public class OmnivoreScript {

	private Finder finder;

	public OmnivoreScript(ScriptEnv env) {
		this.finder = env.getDefaultFinder();
	}
	
	public Object find(Spec spec) {
		return finder.find(new Search(spec, this));
	}
	
	public Object run(Object o) {
		return find(new RunSpec(o));
	}
	
	public <C> C cast(Object o, Class<C> targetClass) {
		// The cast is unchecked, so a result of the wrong type fails only where the caller uses
		// it.
		return (C) find(new CastSpec(o, targetClass));
	}

}
