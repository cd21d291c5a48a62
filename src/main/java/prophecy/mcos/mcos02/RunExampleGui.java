/*
 * Runs a single ExampleGuiProcess in its own environment, opens its window as a top-level frame,
 * and exits once the process terminates.
 */
package prophecy.mcos.mcos02;

import prophecy.mcos.mcos01.OneProcessEnv;

public class RunExampleGui {

    public static void main(String[] args) {
        OneProcessEnv env=new OneProcessEnv();
        ExampleGuiProcess process = new ExampleGuiProcess();
        env.init(process);
        process.showGui(new TopLevelGuiEnv());
        env.runUntilTerminated();
        System.exit(0);
    }
}
