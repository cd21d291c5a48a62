/*
 * Holds one private field, set to a fixed string by the constructor.
 */
package prophecy.m.m29;

public class TestObj
{
    private Object field;
    
    public TestObj()
    {
        field = "secret value";
    }
}
