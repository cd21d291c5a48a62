/*
 * A two-sided toy whose color is white or black, starting white. Its only action, flip, inverts
 * the side. Every change goes through setWhiteUp, which keeps the status text in step with the
 * field, so the status always names the current color.
 */
package prophecy.m.m07;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.lifeform.Lifeform;

public class Coin extends Lifeform implements ColoredToy {
    private boolean whiteUp;

    public Coin() {
        setWhiteUp(true);
    }

    private void setWhiteUp(boolean whiteUp) {
        this.whiteUp = whiteUp;
        setStatus(whiteUp ? "white" : "black");
    }

    public Color getColor() {
        return whiteUp ? Color.white : Color.black;
    }

    public List<Action> getActions() {
        List<Action> actions = new ArrayList<Action>();
        actions.add(new Action("flip") {
            @Override
            public void perform() {
                flip();
            }
        });
        return actions;
    }

    private void flip() {
        setWhiteUp(!whiteUp);
    }
}
