/*
 * Runs a counter process and a counter window inside one ProcessArray, with a third, step-only
 * process copying the counter's value into the window on each step. It then opens the window and
 * runs until termination.
 */
package prophecy.mcos.mcos02;

import prophecy.mcos.mcos01.CounterProcess;
import prophecy.mcos.mcos01.OneProcessEnv;
import prophecy.mcos.mcos01.ProcessImpl;

public class RunCounterGui {

    public static void main(String[] args) {
        final CounterProcess counterProcess=new CounterProcess();
        final CounterGui counterGui=new CounterGui();

        ProcessArray array=new ProcessArray();
        array.add(counterProcess);
        array.add(counterGui);

        array.add(new ProcessImpl() {
            public void step() {
                counterGui.setCounterValue(counterProcess.getCounterValue());
            }
        });

        // a OneProcessEnv with the ProcessArray inside
        OneProcessEnv env=new OneProcessEnv(array);

        counterGui.showGui(new TopLevelGuiEnv());
        env.runUntilTerminated();

        System.exit(0);

    }
}
