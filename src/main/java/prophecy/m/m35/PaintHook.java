package prophecy.m.m35;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

/**
	Lets others draw on top of a component: the component calls paint()
	after painting itself, and each registered painter draws in turn.
*/
public class PaintHook {
	public interface Painter {
		void paint(Graphics g);
	}

	private List<Painter> painters = new ArrayList<Painter>();

	public void addPainter(Painter painter) {
		painters.add(painter);
	}

	public void paint(Graphics g) {
		// Painters draw in the order added, each over the earlier ones.
		for (Painter painter : painters) {
			painter.paint(g);
		}
	}
}
