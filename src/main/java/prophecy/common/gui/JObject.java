/*
 * Builds a one-row display of any object: a pop-down button with the object's menu entries, then
 * either the parts a RenderToLine supplies or one text label with a right-click menu. Parts that
 * are not strings become nested JObject rows, so the display recurses through the object's parts.
 */
package prophecy.common.gui;

import cytaren.util.Errors;
import cytaren.util.Line;
import cytaren.util.Lizt;
import cytaren.util.ObjectUtil;
import cytaren.util.PopupMenuHelper;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import prophecy.m.m03.LifeformUIUtil;

public class JObject extends Line {
    public JObject(final Object object) {
        setSpacing(2);

        // add popdown menu
        if (object != null) {
            // A null object gets no button and only the standard label.
            add(new PopDownButton() {
                @Override
                protected void fillMenu(JPopupMenu menu) {
                    if (object instanceof Runnable) {
                        JMenuItem miRun = new JMenuItem("Run");
                        miRun.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent e) {
                                // Each click starts the runnable on a new thread, so repeated
                                // clicks run it concurrently.
                                new Thread((Runnable) object).start();
                            }
                        });
                        menu.add(miRun);
                    }
                    LifeformUIUtil.objectMenuEntries(menu, object);
                }
            });
        }

        if(object instanceof RenderToLine) {
        	// Falls through to the standard label when rendering the parts fails.
        	if(renderToLine(object))
        		return;
        }
        renderStandard(object);
    }

    private boolean renderToLine(Object object) {
    	try {
    		Lizt<Object> parts = ((RenderToLine)object).renderToLine();
    		for(Object part : parts) {
    			if(part instanceof String) {
    				add(new JBetterLabel((String)part));
    			} else {
    				add(new JObject(part));
    			}
    		}
    		
    		return true;
    	} catch (Throwable e) {
    		Errors.add(e);
    		// Discards the partly built line so that standard rendering does not append after half
    		// the parts.
    		removeAll();
    		return false;
		}
    }
    
	private void renderStandard(final Object object) {
        final JLabel label = new JBetterLabel(ObjectUtil.nice(object));
        new PopupMenuHelper() {
            @Override
            protected void fillMenu(JPopupMenu menu, Point at) {
                LifeformUIUtil.objectMenuEntries(menu, object);
            }
        }.install(this);
        add(label);
    }
}
