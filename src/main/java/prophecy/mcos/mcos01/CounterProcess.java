package prophecy.mcos.mcos01;

// counts up by one on each step
public class CounterProcess extends ProcessImpl {

    private long counterValue;

    public void step() {
        // Called only while running, through ProcessImpl.doStep.
        counterValue++;
    }

    public long getCounterValue() {
        return counterValue;
    }
}
