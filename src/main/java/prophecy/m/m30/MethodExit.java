/*
 * Event carrying a traced method's name, input and result, sent to GlobalWatcher as the method
 * returns. It pairs with the MethodEnter for the same call, and toString renders it as
 * method(input) => result.
 */
package prophecy.m.m30;

import cytaren.util.ObjectUtil;

public class MethodExit
{
    private String method;
    private Object input;
    private Object result;

    public MethodExit(String method, Object input, Object result)
    {
        this.method = method;
        this.input = input;
        this.result = result;
    }

    public String getMethod()
    {
        return method;
    }

    public Object getInput()
    {
        return input;
    }

    public Object getResult()
    {
        return result;
    }
    
    public String toString()
    {
        return "MethodExit " + method + "(" + ObjectUtil.nice(input) + ") => " + ObjectUtil.nice(result);
    }
}
