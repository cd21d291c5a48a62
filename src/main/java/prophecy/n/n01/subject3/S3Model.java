/*
 * Predicts a workspace value by walking a state web from the empty-workspace value, following one
 * link per operation, with links keyed by operation class.
 */
package prophecy.n.n01.subject3;

import cytaren.util.Lizt;

import java.util.HashMap;
import java.util.Map;

import prophecy.n.n01.setup.Model;
import prophecy.n.n01.setup.Operation;

public class S3Model
  implements Model
{
  String emptyWorkspaceValue;
  DuplexWeb<String, Class> web= new DuplexWeb();
  Map<String, DynamicState> dynamicStates= new HashMap();
  
public String predictValue(Lizt<Operation> operationSequence) {
    String state= emptyWorkspaceValue;
     
    for (Operation operation : operationSequence) {
      String newState= web.followLink(state, representOperation(operation));
      
      // With no static link, fall back to a dynamic state registered for this value, which can
      // supply a predicted successor.
      if (newState == null) {
        DynamicState dynamicState= dynamicStates.get(state);
        
        if (dynamicState != null) {
          newState= dynamicState.getLinkMap().get(representOperation(operation));
        }
      }
     
      // Any step without a known successor makes the whole prediction null rather than a partial
      // result.
      if (newState == null) {
        return null;
      }

      state= newState;        
    }
    
    return state;
  }
  
  static Class representOperation(Operation operation) {
    return operation.getClass();
  }

  public DuplexWeb<String, Class> getWeb() {
    return web;
  }  
}
