/*
 * Sets up a LifeformMaker with two fields, ulf and ulfReport, each given a getter and a setter.
 */
package prophecy.m.m18;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m17.UlfReport;

public class UlfHandlerMaker extends LifeformMaker {

  public UlfHandlerMaker() {
    addField("ulf", Lifeform.class);
    addField("ulfReport", UlfReport.class);
    
    
  }
}
