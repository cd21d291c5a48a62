/*
 * Records which vat each thread belongs to, keyed weakly by Thread so entries can go once a thread
 * is collected. Lookups use the calling thread, and writes also count actions for the error
 * message of currentVat.
 */
package cytaren.vats;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ThreadToVatMap {
    static final Map<Thread,Vat> currentVat = Collections.synchronizedMap(new WeakHashMap<Thread, Vat>());
    static int currentVatMapActions;

    public static boolean hasCurrentVat() {
        return currentVat.get(Thread.currentThread()) != null;
    }

    /**
     * Unlike getCurrentVat, which returns null, this throws and lists the bound threads to help
     * diagnose the missing binding.
     */
    public static Vat currentVat() {
        Vat c = currentVat.get(Thread.currentThread());
        if (c == null) throw new RuntimeException("No vat assigned to "+
                                                  Vat.threadToString(Thread.currentThread())+
                                                  " (known threads: "+knownThreads()+", actions: "+currentVatMapActions+")");
        return c;
    }
    
    private static String knownThreads() {
        StringBuffer buf = new StringBuffer();
        // Iterating a synchronizedMap's key set needs the map's own lock, or concurrent puts can
        // break the loop.
        synchronized (currentVat) {
            for (Thread t: currentVat.keySet()) {
                if (buf.length() != 0) buf.append(", ");
                buf.append(Vat.threadToString(t));
            }
        }
        return buf.toString();
    }

    /* package */ static void setCurrentVat(Vat c) {
        if (Vat.DEBUG) System.out.println("setCurrentVat "+Vat.threadToString(Thread.currentThread())+" "+c);
        // The put and the counter update share one lock, so the count matches the writes made.
        synchronized (currentVat) {
            currentVat.put(Thread.currentThread(), c);
            currentVatMapActions += 1;
        }
    }

    public static Vat getCurrentVat() {
        return currentVat.get(Thread.currentThread());
    }
}
