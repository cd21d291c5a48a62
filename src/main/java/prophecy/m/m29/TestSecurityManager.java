/*
 * Prints every file read, write and delete check it receives; writes and deletes then go to
 * SecurityManager's default check, while reads are only printed.
 */
package prophecy.m.m29;

public class TestSecurityManager extends SecurityManager
{
    public void checkRead(String file)
    {
        // Without a call to super, this single-argument read check never refuses a read.
        System.out.println("checkRead: " + file);
    }

    public void checkWrite(String file)
    {
        System.out.println("checkWrite: " + file);
        super.checkWrite(file);
    }

    public void checkDelete(String file)
    {
        System.out.println("checkDelete: " + file);
        super.checkDelete(file);
    }
}
