package cytaren.vats.util;

import cytaren.vats.FulfilledPromise;
import cytaren.vats.Promise;
import cytaren.vats.PromiseListener;
import cytaren.vats.PromiseMaker;
import cytaren.vats.Vat;

import java.util.List;

public class StreamUtil {
    /**
     * Creates an instant stream out of an object.
     * @param obj the stream is of length 1 containing this object
     */
    public static <A>Stream<A> instantStream(final A obj) {
        return new Stream<A>() {
            public A getHead() {
                return obj;
            }
			
            public Promise<Stream<A>> getTail() {
                // A tail that resolves to null marks the end, so this stream has exactly one
                // element.
                return new FulfilledPromise<Stream<A>>(null);
            }
        };
    }

    /**
     * Merges multiple streams.
     * Elements appear in the order in which they resolve.
     *
     * @param promises Some streams
     * @return Stream
     */
    public static <A>Promise<Stream<A>> mergeStreams(List<Promise<Stream<A>>> promises) {
        // With no inputs the merged stream is empty at once, and no vat is needed.
        if (promises.isEmpty()) {
            return new FulfilledPromise<Stream<A>>(null);
        } else {
            // Requires a current vat, as the listener also asks for one whenever an element
            // arrives.
            PromiseMaker<Stream<A>> pm =
                Vat.currentVat().newPromiseMaker();
            Listener listener = new Listener(pm);
            for (Promise promise : promises) listener.listenTo(promise);
            listener.go();
            return pm;
        }
    }

    private static class Listener<A> implements PromiseListener<Stream<A>> {
        PromiseMaker<Stream<A>> currentPromiseMaker;
        int openPromises = 1;

        /**
         * Constructs a new Listener.
         * @param promiseMaker PromiseMaker which will be fulfilled with the first element of the stream
         */
        public Listener(PromiseMaker<Stream<A>> promiseMaker) {
            this.currentPromiseMaker = promiseMaker;
        }

        public void fulfilled(final Stream<A> stream) {
            // Each resolved promise closes one open slot; a non-null stream reopens one below by
            // listening to its tail.
            openPromises--;
            if (stream == null) {
                // A null tail only ends the merged stream once every input has run out.
                if (openPromises == 0) {
                    currentPromiseMaker.fulfill(null);
                }
            } else {
                // The pending maker is fulfilled with this element, and a fresh maker takes its
                // place to carry the element after it; elements therefore follow resolution order,
                // not input order.
                PromiseMaker pm = currentPromiseMaker;
                final PromiseMaker newPromiseMaker = Vat.currentVat().newPromiseMaker();
                currentPromiseMaker = newPromiseMaker;
                pm.fulfill(
                    new Stream<A>() {
                        public A getHead() {
                            return stream.getHead();
                        }
		
                        public Promise<Stream<A>> getTail() {
                            return newPromiseMaker.getPromise();
                        }
                    });
                listenTo(stream.getTail());
            }
        }

        public void broken(Throwable e) {
            // A break in any input breaks only the currently pending element; elements already
            // delivered stay fulfilled.
            currentPromiseMaker.brEak(e);
        }

        /**
         * Adds a stream
         */
        public void listenTo(Promise<Stream<A>> stream) {
            openPromises++;
            stream.whenResolved(this);
        }

        /**
         * Call when all streams have been added.
         */
        void go() {
            // Starts at one so that no stream resolving before all are added can drive the count
            // to zero and end the merged stream early; this decrement drops that guard.
            if (--openPromises == 0) {
                currentPromiseMaker.fulfill(null);
            }
        }
    }
}
