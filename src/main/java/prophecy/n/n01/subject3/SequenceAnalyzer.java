/*
 * Detects append sequences, in which each value begins with the previous one and every step adds
 * the same suffix.
 */
package prophecy.n.n01.subject3;

import cytaren.util.Lizt;
import cytaren.util.Port;

import java.util.Set;
import java.util.TreeSet;

public class SequenceAnalyzer
  implements Port<SequenceAnalysisRequest>
{
   public void receive(SequenceAnalysisRequest sequenceAnalysisRequest) {
     Lizt<String> sequence= sequenceAnalysisRequest.getSequence();
     
     // Sequences of fewer than three values are skipped.
     if (sequence.size() < 3) {
       return;
     }
     
     System.out.println("Analyzing sequence");
     
     Set<String> suffixSet= new TreeSet();

     for (int i= 0; i < sequence.size() - 1; i++) {
        String a= sequence.get(i);
        String b= sequence.get(i + 1);
        
        // A single step that is not an extension ends the analysis with no model.
        if (!b.startsWith(a)) {
          return;
        }
        
        suffixSet.add(b.substring(a.length()));
     }
     
     // For example, "", "ab", "abab" gives the suffix set {"ab"} and matches, while "a", "ab",
     // "abc" gives {"b", "c"} and adds no model.
     if (suffixSet.size() == 1) {
       String suffix= suffixSet.iterator().next();
       System.out.println("Append sequence found (suffix=" + suffix + ")");
       sequenceAnalysisRequest.addModel(new AppendSequence(sequence.get(0), suffix));
     }
   }
}
