package prophecy.omnivore.o.o01;

// Marker for what a search asks for.
public interface Spec {
	
}
