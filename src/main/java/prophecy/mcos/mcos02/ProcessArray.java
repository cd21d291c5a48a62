package prophecy.mcos.mcos02;

import cytaren.util.Lizt;
import cytaren.util.Result;
import cytaren.util.Tree;
import cytaren.util.TreeUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.CodeQueue;
import prophecy.common.FrozenObject;
import prophecy.m.m13.Unfreezer;
import prophecy.mcos.mcos01.Env;
import prophecy.mcos.mcos01.Process;
import prophecy.mcos.mcos01.ProcessImpl;

// does several things! 1- it manages an array of subprocesses, 2- it manages external
// calls 'from regular threads to this'
public class ProcessArray extends ProcessImpl {

    /**
     * processes and envs stay index-aligned: entry i of envs belongs to entry i of processes, so
     * add and remove both lists together.
     */
    List<Process> processes=new ArrayList<Process>();
    List<SubprocessEnv> envs=new ArrayList<SubprocessEnv>();

    private boolean idleRequested;

    // code added from any thread is run at the start of the next step, so that changes
    // in the collection of processes happen "in between steps"
    CodeQueue codeQueue=new CodeQueue();

    // allow external code to get the list safely:
    public Lizt<Process> getProcesses() {
        // Returns a snapshot, so callers iterating it are not affected by later adds or removes.
        return new Lizt<Process>(processes);
    }

    // like 'add' but works from any thread; the process is added at the start of the next step
    public void start_threadSafe(final Process process) {
        codeQueue.add(new java.lang.Runnable() {
            public void run() {
                add(process);
            }
        });
    }

    class SubprocessEnv implements Env {

        /**
         * Index at creation, used only as a print label; it can differ from the current position
         * after earlier removals.
         */
        private int originalProcessIdx;

        SubprocessEnv(int processIdx) {
            originalProcessIdx=processIdx;
        }

        public void print(String text) {
            env.print("<p"+originalProcessIdx+"> "+text);
        }

        public void idle() {
            // The whole array idles after this step only if every subprocess asked to idle.
            idleRequested=true;
        }

        public void idleFor(double seconds) {
            idleRequested=true;
        }

        public void requestTermination() {
            // Current position is looked up rather than the stored index because earlier removals
            // shift entries down.
            int idx=envs.indexOf(this);
            Process process=processes.get(idx);
            print("terminating subprocess "+idx+": "+process);
            process.setRunning(false);
            processes.remove(idx);
            envs.remove(idx);
        }
    };

    /**
     * Not thread-safe; from other threads use start_threadSafe. The new process inherits the
     * array's running state.
     */
    public void add(Process process) {
        int idx=processes.size();
        processes.add(process);
        SubprocessEnv subenv=new SubprocessEnv(idx);
        envs.add(subenv);
        process.init(subenv);
        process.setRunning(running.get());
    }

    public void step() {
        // execute external code queue first, together with 'add' requests
        codeQueue.runAll();

        boolean anyIdle=false, busy=false;

        // a copy of the list is made and then used - to protect us from changes coming from 'requestTermination' requests
        // and also from external
        for (Process process : new Lizt<Process>(processes)) {
            // Reset before each subprocess step so only its own request counts.
            idleRequested=false;
            process.doStep();
            if (idleRequested) anyIdle=true; else busy=true;
        }
        if (anyIdle && !busy) env.idle();
    }

    public void setRunning(boolean running) {
        super.setRunning(running);
        for (Process process : processes) {
            process.setRunning(running);
        }
    }

    private Tree toTree() {
        Tree list=new Tree();
        for (Process process : processes) {
            FrozenObject frozenProcess;
            // Processes returning null from freeze are dropped from the saved state and will be
            // missing after a reload.
            if ((frozenProcess=process.freeze())==null) {
                // this one can't be frozen, skip it:
                env.print("Note - can't freeze process, skipping: "+process);
            } else {
                list.add(frozenProcess);
            }
        }
        return new Tree().add("processes", list);
    }

    protected void fromTree(Tree t) {
        Tree tProcesses=t.get("processes");
        System.out.println("Loading processes: "+tProcesses);
        // A missing "processes" entry makes tProcesses null here.
        for (Tree tProcess : tProcesses.arguments()) {
            FrozenObject frozenObject=new FrozenObject(tProcess);
            Result<Object> unfrozen=frozenObject.unfreeze();
            // Restored processes are added in saved order and get fresh indices 0, 1, 2...
            add((Process)unfrozen.get());
        }
    }

    public FrozenObject freeze() {
        return new FrozenObject(Unfreeze.class,toTree());
    }

    public static class Unfreeze implements Unfreezer {
        public Object unfreeze(String data) {
            Tree tree=TreeUtil.textToTree(data);
            ProcessArray array = new ProcessArray();
            array.fromTree(tree);
            return array;
        }
    }
}
