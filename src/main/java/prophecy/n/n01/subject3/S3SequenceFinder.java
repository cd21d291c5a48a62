package prophecy.n.n01.subject3;

import cytaren.util.Port;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import prophecy.t.t12.Event;
import prophecy.t.t12.EventCatcher;

/**
 * Find a sequence at the point in the web where the only in-direction is followed.
 */
public class S3SequenceFinder
  implements Port<Event>
{
public void receive(Event event) {
    if (event instanceof Subject3.ExplorationCancelled) {
      Subject3.ExplorationCancelled explorationCancelled= (Subject3.ExplorationCancelled)event;
      findSequence(explorationCancelled.getModel(), explorationCancelled.getNode());
    }
  }

  private void findSequence(S3Model model, String node) {
    Map<Class, String> links= model.getWeb().getReverseLinkMap(node);
    
    // A node with no incoming link or several gives no single direction, so nothing is searched.
    if (links.size() == 1) {
      Class direction= links.keySet().iterator().next();
      findSequence(model, node, direction);
    }    
  }

  private void findSequence(final S3Model model, String node, final Class direction) {
     final List<String> sequence= new ArrayList();
     sequence.add(node);
     
     // Walks backwards along the one direction until a node has no predecessor by it or repeats.
     while (node != null) {
       node= model.getWeb().followReverseLink(node, direction);
       if (sequence.contains(node)) break;
       if (node!= null) {
         sequence.add(node);
       }
     }

     // After reversing, the earliest state comes first, as the analyzer expects.
     Collections.reverse(sequence);

     final SequenceAnalysisRequest analysisRequest= new SequenceAnalysisRequest(sequence);

     analysisRequest.getNewModelTrigger().addListener(new Runnable() {
       public void run() {
         // Dynamic states are added only when exactly one model explains the sequence.
         if (analysisRequest.getModels().size() == 1) {
           // model can predict additions of sequence at the end of any initial part of the sequence, modulo non-deterministic additions in between
           SequenceModel sequenceModel= analysisRequest.getModels().get(0);

           for (String s : sequence) {
             addDynamicState(sequenceModel, s, model, direction);
           }
          }
       }
     });

     // The listener is attached before the release, so a model added while the request is handled
     // is not missed.
     releaseEvent(analysisRequest);
  }

  /**
   * Lazy chain: each getLinkMap call computes the successor and registers a dynamic state for it,
   * so the chain grows one step per lookup.
   */
  private void addDynamicState(final SequenceModel sequenceModel, final String s, final S3Model model, final Class direction) {
    model.dynamicStates.put(s, new DynamicState() {
      public Map<Class, String> getLinkMap() {
        String successor= sequenceModel.getSuccessor(s);
        addDynamicState(sequenceModel, successor, model, direction);
        return Collections.singletonMap(direction, successor);
      }
     });
  }

  public void installOn(Subject3 subject3) {
    EventCatcher.get(subject3).addReceiver(this);
  }
  
  private void releaseEvent(Event event) {
    EventCatcher.receive(this, event);
  }
}
