/*
 * Watches a colored toy and builds a model of its color over time. Each idle step feeds the toy's
 * current color to a BaseWatcher and shows the model's one-line description as the status. The
 * first time the model reports that it is mature, it is kept as initialModel and described once
 * into the report typewriter, whose HTML getReport returns. main pairs it with a Coin in a live
 * environment.
 */
package prophecy.m.m07;

import prophecy.common.Prophecy;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.LiveEnvironment;
import prophecy.m.m02.BaseWatcher;
import prophecy.m.m02.Model;
import prophecy.m.m02.Typewriter;
import prophecy.m.m03.HousePanel;

public class PlayAround extends Lifeform {
    private ColoredToy toy;

    /** Observes the color of the toy. */
    private BaseWatcher<Color> colorWatcher;

    /** A report on observation of the toy. */
    private Typewriter reportTypewriter;

    /** First mature observation model on toy color. */
    private Model<Color> initialModel;

    public PlayAround(ColoredToy toy) {
        this.toy = toy;

        colorWatcher = new BaseWatcher<Color>();

        reportTypewriter = new Typewriter();
        reportTypewriter.setTimestamps(true, System.currentTimeMillis());
        reportTypewriter.addSentence("Got a new toy!");
    }

    @Override
    public void idleImpl() {
        colorWatcher.feed(toy.getColor());

        Typewriter typewriter = new Typewriter();
        getColorModel().describeYourself(typewriter, "toy color");
        setStatus(typewriter.getOneLiner());

        // The null check lets this run only once, so later idle steps never add to the report
        // again, even if the model changes.
        if (initialModel == null && getColorModel().isMature()) {
            initialModel = getColorModel();
            initialModel.describeYourself(reportTypewriter, "toy color");
        }
    }

    public Model<Color> getColorModel() {
        return colorWatcher.getModel();
    }

    public String getReport() {
        return reportTypewriter.getHtml();
    }

    public static void main(String[] args) {
        Prophecy.init();
        Environment environment = new LiveEnvironment();

        Coin coin = new Coin();
        environment.addInhabitant(coin);

        environment.addInhabitant(new PlayAround(coin));

        new HousePanel(environment).showAsMainFrame("M07");
    }
}
