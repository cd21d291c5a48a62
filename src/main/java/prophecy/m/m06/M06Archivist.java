/*
 * Starts the application with one FileArchivist that appends to m06/archive.txt under the memory
 * directory, places it in a live environment and shows it in a main frame titled M06.
 */
package prophecy.m.m06;

import java.io.File;

import prophecy.common.Prophecy;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.LiveEnvironment;
import prophecy.m.m03.HousePanel;

public class M06Archivist {
    public static void main(String[] args) {
        Prophecy.init();
        Environment environment = new LiveEnvironment();

        FileArchivist archivist = new FileArchivist();
        archivist.setFile(new File(Prophecy.memoryDir() + "m06/archive.txt"));
        environment.addInhabitant(archivist);

        new HousePanel(environment).showAsMainFrame("M06");
    }
}
