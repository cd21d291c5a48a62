/*
 * Event carrying a method name and its input, sent to GlobalWatcher when a traced method starts.
 * It has no setters.
 */
package prophecy.m.m30;

import cytaren.util.ObjectUtil;

public class MethodEnter
{
    private String method;
    private Object input;

    public MethodEnter(String method, Object input)
    {
        this.method = method;
        this.input = input;
    }

    public String getMethod()
    {
        return method;
    }

    public Object getInput()
    {
        return input;
    }
    
    public String toString()
    {
        return "MethodEnter " + method + "(" + ObjectUtil.nice(input) + ")";
    }
}
