package prophecy.m.m18;

import static org.junit.Assert.*;

import org.junit.Test;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m17.UlfReport;

/** M18: the lifeform class made at run time has the ulf and ulfReport properties. */
public class M18Test {
    @Test
    public void generatedClassHasBothProperties() throws Exception {
        Lifeform lf = new UlfHandlerMaker().make();
        assertEquals("SomeLifeform", lf.getClass().getSimpleName());
        UlfReport report = new UlfReport();
        // The class only exists at run time, so its properties are reached by reflection.
        lf.getClass().getMethod("setUlfReport", UlfReport.class).invoke(lf, report);
        assertSame(report, lf.getClass().getMethod("getUlfReport").invoke(lf));
        // The ulf property is typed as Lifeform.
        assertEquals(Lifeform.class, lf.getClass().getMethod("getUlf").getReturnType());
    }
}
