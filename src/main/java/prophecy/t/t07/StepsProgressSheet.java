/*
 * Sheet that shows a titled progress bar for a sequence of steps, optionally followed by a log
 * view. The log is optional, so logText and setLogFont do nothing when the sheet was built without
 * one.
 */
package prophecy.t.t07;

import cytaren.util.GUIUtil;

import java.awt.Dimension;
import java.awt.Font;

import prophecy.common.LogView;
import prophecy.common.gui.Sheet;
import prophecy.m.m25.Steps;
import prophecy.m.m34.StepsProgressBar;

public class StepsProgressSheet extends Sheet
  {
    /**
     * Null unless the constructor got showLog true, in which case getLogView returns null.
     */
    private LogView logView;
    
    private StepsProgressBar progressBar;
    
    public StepsProgressSheet ( String title, Steps steps, boolean showLog )
      {
        setTitle(title);
        addSpacer();
        progressBar = new StepsProgressBar(steps);
        // Sets a floor of 200 by 40; setProgressBarWidth can raise the width later.
        progressBar.setMinimumSize(new Dimension(200,40));
        addComponent(progressBar);
        addSpacer();
        if (showLog)
          {
            logView = new LogView();
            GUIUtil.setMinimumHeight(logView,200);
            addComponent(logView);
          }
      }
      
    public void setProgressBarWidth ( int width )
      { GUIUtil.setMinimumWidth(progressBar,width); }
      
    public void logText ( String text )
      { if (logView != null) logView.logText(text); }
      
    public void setLogFont ( Font font )
      { if (logView != null) logView.setTextFont(font); }  
      
    public void setProgressBarFont ( Font font )
      { progressBar.setFont(font); }

    public LogView getLogView() { return logView; }
    
  }
