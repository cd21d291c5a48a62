/*
 * Checks one RCalcExample and prints the result: the calculator's answer to "1+1" is compared with
 * "2".
 */
package prophecy.m.m30;

import prophecy.m.m05.Calculator;

public class M30
{
    public static void main(String[] args)
    {
        EnterExitCounter counter = new EnterExitCounter();
        // The counter is registered first so that it sees toBoolean's one enter event and one exit
        // event, ending at 1/1.
        GlobalWatcher.getPipe().addReceiver(counter);
        
        Calculator calc = new Calculator();
        RCalcExample example = new RCalcExample();
        example.setQuestion("1+1");
        example.setAnswer("2");
        example.setCalculator(calc);
        System.out.println(ExUtil.toBoolean(example));
        
    }
    
}
