/*
 * Renders an HTML page listing every contest found on disk, each with its champion and highscore
 * where known, through a WebMacro template. One map per contest collects the template values. The
 * list of maps is put into the context under "contests", then contests.wm is evaluated and the
 * result is written to web/contests.html.
 */
package prophecy.web;

import cytaren.util.Errors;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.webmacro.Context;
import org.webmacro.Template;
import org.webmacro.WM;

import prophecy.common.ContestOnDisk;
import prophecy.common.ContestUtil;
import prophecy.common.HallOfFame;

/** Generate list of contests, with their champions and highscores. */
public class MakeContestsPage {
    
    public static void main(String[] args) throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        
        Properties properties = new Properties();
        properties.setProperty("TemplatePath", "webtemplates");
        WM wm = new WM(properties);
        

        Context context = new Context(wm.getBroker());
        
        List<Map> contests = new ArrayList<Map>();
        for (ContestOnDisk contestOnDisk : ContestUtil.getAllContestsOnDisk()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", contestOnDisk.getFullName());
            
            // A load failure is passed to Errors.add instead of stopping the run, so that contest
            // still gets a row carrying only its name.
            try {
                contestOnDisk.load();
                
                HallOfFame hallOfFame = contestOnDisk.getHallOfFame();
                // The champion and highscore keys are set only when a winner exists; otherwise the
                // template finds them absent.
                if (hallOfFame != null && hallOfFame.getWinner() != null) {
                    map.put("champion", hallOfFame.getWinner());
                    map.put("highscore", hallOfFame.formatScore(hallOfFame.getWinner()));
                }
            } catch (Exception e) {
            	Errors.add(e);
            }
            contests.add(map);
        }
        context.put("contests", contests);
        
        Template template = wm.getTemplate("contests.wm");
        String html = template.evaluateAsString(context);
        
        PrintStream ps = new PrintStream(new FileOutputStream("web/contests.html"));
        ps.print(html);
        ps.close();
    }    
}
