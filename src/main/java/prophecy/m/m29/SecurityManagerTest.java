/*
 * Installs TestSecurityManager, then lists the working directory so its logged read checks appear
 * before the printed entry count.
 */
package prophecy.m.m29;

import java.io.File;

public class SecurityManagerTest
{
    public static void main(String[] args)
    {
        SecurityManager securityManager = new TestSecurityManager();
        System.setSecurityManager(securityManager);
        
        System.out.println("Files: " + new File(".").list().length);
    }
}
