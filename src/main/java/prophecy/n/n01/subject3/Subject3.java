/*
 * Builds an S3Model by applying every operation depth-first from the empty workspace, linking each
 * value to the value that each operation produces. Each distinct value is expanded at most once.
 * At a fixed depth, exploration stops and an ExplorationCancelled event is released through
 * EventCatcher. In the instance built by getInstanceWithSequenceAnalyzer, such events reach an
 * S3SequenceFinder, whose analysis requests go on to a SequenceAnalyzer.
 */
package prophecy.n.n01.subject3;

import cytaren.util.StringUtil;

import java.util.Set;
import java.util.TreeSet;

import prophecy.common.PortUtil;
import prophecy.common.StdOutRecorder;
import prophecy.n.n01.setup.Model;
import prophecy.n.n01.setup.N01Tests;
import prophecy.n.n01.setup.Operation;
import prophecy.n.n01.setup.Workspace;
import prophecy.t.t12.Event;
import prophecy.t.t12.EventCatcher;

/**
 * Subject3 makes a web/graph for states and operations.
 */
public class Subject3 
  extends AbstractOperationModellingSubject
{
  private S3Model model;
  private Set<String> statesSeen;
  private static int maxExplorationDepth= 5;

  public Model createModel() {
    // A fresh set and model on each call, so repeated createModel calls share no state.
    statesSeen= new TreeSet();
    model= new S3Model();
    Workspace workspace= workspaceFactory.make();
    model.emptyWorkspaceValue= workspace.getValue();
    
    explore(workspace, 0);

    return model;
  }
  
  private void explore(Workspace workspace, int depth) {
    String value= workspace.getValue();
    
    // A repeated value is not expanded again, which also stops cycles; the caller has already
    // added the link into it.
    if (statesSeen.contains(value)) {
      return;
    }
    
    statesSeen.add(value);
    
    // At depth 5 the value is recorded but gets no outgoing links, and the event lets listeners
    // extend the model from there.
    if (depth >= maxExplorationDepth) {
      releaseEvent(new ExplorationCancelled(value, depth));
      return;
    }
    
    for (Operation operation : allOperations) {
      // Each operation runs on a clone, so all sibling operations start from the same value.
      Workspace workspace2= workspace.clone();
      operation.run(workspace2);
      String newValue= workspace2.getValue();
      model.web.link(value, S3Model.representOperation(operation), newValue);
      explore(workspace2, depth + 1);      
    }
    
  }
 
  public class ExplorationCancelled
    extends Event
  {
    private String node;
    private int depth;

    public ExplorationCancelled(String node, int depth) {
      this.node= node;
      this.depth= depth;
    }
    
    public String getNode() {
      return node;
    }
    
    public int getDepth() {
      return depth;
    }
    
    public String toString() {
      return "ExplorationCancelled at " + StringUtil.quote(node) + " (depth=" + depth + ")"; 
    }
    
    /**
     * Returns the enclosing Subject3's current model, which is the one built by the latest
     * createModel call.
     */
    public S3Model getModel() {
      return model;
    }
  }
  
  private void releaseEvent(Event event) {
    EventCatcher.receive(this, event);
  }
  
  public static void main(String[] args) {
    StdOutRecorder.recordAndFileUnder(Subject3.class);
     Subject3 subject3= getInstanceWithSequenceAnalyzer();
    
    N01Tests.runTests(subject3);
  }

  public static Subject3 getInstanceWithSequenceAnalyzer() {
    Subject3 subject3= new Subject3();
    S3SequenceFinder sequenceFinder= new S3SequenceFinder();
    sequenceFinder.installOn(subject3);
    EventCatcher.get(sequenceFinder).addReceiver(PortUtil.cast(new SequenceAnalyzer(), SequenceAnalysisRequest.class));
    return subject3;
  }
}
