/*
 * Opens an 80 by 25 text frame and runs startup steps in a fixed order. The steps are system info,
 * directory setup, the log file, system out/err redirection, a socket server and a scan of
 * autostart jars. Each step has its own try, so a failure is shown on screen and the next step
 * still runs. discoverDirectories sets mainDir and runDir, and openLog and autostart read these
 * fields. If discovery fails, those steps fail too and are reported.
 */
package prophecy.m.m31;

import cytaren.superversion.filesystem.DirectoryContents;
import cytaren.superversion.filesystem.File;
import cytaren.superversion.filesystem.MutableDirectory;
import cytaren.superversion.filesystem.RealFileSystem;
import cytaren.util.GUIUtil;
import cytaren.util.ObjectUtil;
import cytaren.util.RealRandomizer;
import cytaren.util.StdOutLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;

import jazz.retroui.RetroUIFrame;

import prophecy.common.comments.TreeServer;
import prophecy.common.comments.Treelet;
import prophecy.common.gui.AutoVMExit;
import prophecy.m.m01.SocketUtil;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.m.m32.JBLTreelet;

public class JavaBootLoader
{
    private String id;
    private RollingScreen screen;
    private MutableDirectory runDir;
    private RandomAccessFile logOut;
    private MutableDirectory mainDir;

    public JavaBootLoader()
    {
        // The ID is printed by systemInfo.
        id = "jbl" + new RealRandomizer().random(1000);
    }

    public static void main(String[] args)
    {
        AutoVMExit.install();
        JavaBootLoader jbl = new JavaBootLoader();
        jbl.showFrame();
    }

    private void showFrame()
    {
        RetroUIFrame frame = new RetroUIFrame("Java Boot Loader", 80, 25);
        GUIUtil.showFrame(frame);
        // Must be set before any step runs, because every step and error() print to it.
        screen = new RollingScreen(frame.getScreen());
        screen.println("Java Boot Loader");
        screen.println("");

        try
        {
            systemInfo();
        }
        catch (Throwable e)
        {
            error(e);
        }

        try
        {
            discoverDirectories();
        }
        catch (Throwable e)
        {
            error(e);
        }

        try
        {
            openLog();
        }
        catch (Throwable e)
        {
            error(e);
        }

        try
        {
            redirectSystemOutAndErr();
        }
        catch (Throwable e)
        {
            error(e);
        }

        try
        {
            // The label is printed before the attempt, so a failure message from error() continues
            // on the same line.
            screen.print("Socket: ");
            int port = openSocket();
            screen.println("open at port " + port);
        }
        catch (Throwable e)
        {
            error(e);
        }

        try
        {
            autostart();
        }
        catch (Throwable e)
        {
            error(e);
        }
    }

    private void autostart()
    {
        screen.println("");
        screen.print("Autostart: ");
        // If discovery failed, mainDir is null; the NullPointerException is caught and shown by
        // showFrame.
        MutableDirectory autostartDir = mainDir.getDirectory("autostart");
        if (!autostartDir.exists())
        {
            screen.println(autostartDir.getPath() + " not found");
            return;
        }

        screen.println("Scanning " + autostartDir.getPath());
        DirectoryContents contents = autostartDir.getContents(new StdOutLogger());
        // Only names ending in .jar are handled. Each jar has its own try, so one failure doesn't
        // stop the rest.
        for (File file : contents.getFiles())
        {
            if (file.getName().endsWith(".jar"))
            {
                try
                {
                    runJar(file);
                }
                catch (Throwable e)
                {
                    error(e);
                }
            }
        }
    }

    private void redirectSystemOutAndErr()
    {
        screen.print("Redirecting system out/err: ");

        // The original stream is captured before replacement so that the new stream writes to it
        // and not to itself.
        final PrintStream realOut = System.out; // The value of real System.out
        // The stream writes one byte at a time, sending each byte to the original stream and, once
        // logOut is set, to the log file.
        PrintStream out = new PrintStream(new OutputStream()
        {
            public void write(int b) throws IOException
            {
                realOut.write(b);
                if (logOut != null)
                    logOut.write(b);
            }
        });
        System.setOut(out);

        final PrintStream realErr = System.err; // The value of real System.err
        PrintStream err = new PrintStream(new OutputStream()
        {
            public void write(int b) throws IOException
            {
                realErr.write(b);
                if (logOut != null)
                    logOut.write(b);
                // Each byte is shown as a char, so a multi-byte character appears as separate
                // symbols. Stack traces from error() reach the screen this way.
                screen.print("" + (char) b);
            }
        });
        System.setErr(err);
        screen.println("OK");
    }

    private void openLog() throws FileNotFoundException
    {
        screen.print("Logging to: ");
        java.io.File logFile = new java.io.File(runDir.getPath(), "log.txt");
        // Mode "rw" creates the file if it is absent, and writes start at offset 0.
        logOut = runDir == null ? null : new RandomAccessFile(logFile, "rw");
        screen.println(logFile.getPath());
    }

    private void discoverDirectories()
    {
        // Resolved against the working directory, so launches from different directories use
        // different main dirs.
        java.io.File mainDirPath = new java.io.File("jbl").getAbsoluteFile();
        RealFileSystem fs = new RealFileSystem();
        mainDir = fs.getDirectory(mainDirPath.getPath());
        mainDir.create();
        screen.println("Using main dir: " + mainDirPath);

        screen.print("Using run dir: ");
        MutableDirectory runs = mainDir.getDirectory("runs");
        runs.create();
        // Each launch gets a new run directory named by the current time in milliseconds.
        runDir = runs.getDirectory("" + System.currentTimeMillis());
        runDir.create();
        screen.println(runDir.getPath());
    }

    private void systemInfo()
    {
        screen.println("ID: " + id);
        screen.println("Java version: " + System.getProperty("java.version"));
        screen.println("Available processors: " + Runtime.getRuntime().availableProcessors());
        // Byte counts use integer division by 1024; for example, 2,000,000 bytes prints as 1953K.
        screen.println("Total memory: " + (Runtime.getRuntime().totalMemory() / 1024) + "K");
        screen.println("Free memory: " + (Runtime.getRuntime().freeMemory() / 1024) + "K");
    }

    private void error(Throwable e)
    {
        // After redirection, this trace goes to the console, the log and the screen.
        e.printStackTrace();
        screen.println(ObjectUtil.nice(e));
    }

    private int openSocket() throws IOException
    {
        ServerSocket serverSocket = SocketUtil.serverSocketAtPortAbove(40000);
        TreeServer server = new TreeServer(serverSocket, makeTreelet());
        server.start();
        // The actual bound port is returned for display.
        return serverSocket.getLocalPort();
    }

    /**
     * Override if you want to supply different functionality.
     *
     * @return the Treelet to use to handle socket commands
     */
    protected Treelet makeTreelet()
    {
        return new JBLTreelet();
    }

    public static class MakeJar
    {
        public static void main(String[] args) throws IOException
        {
            // Passes the output jar path and this class to ProphecyJarMaker.makeJar.
            ProphecyJarMaker.makeJar("standalone/bootloader.jar", JavaBootLoader.class);
        }
    }

    private void runJar(File file)
    {
        // Only announces the jar name on screen after a blank line.
        screen.println("");
        screen.println("*** " + file.getName());
    }
}
