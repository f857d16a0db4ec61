/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: window placement.
 */
package org.gjt.jclasslib.util;

import java.awt.Window;

public class GUIHelper {

    /** Places the window at the centre of its parent window. */
    public static void centerOnParentWindow(Window window, Window parent) {
        window.setLocation(parent.getX() + (parent.getWidth() - window.getWidth()) / 2,
                parent.getY() + (parent.getHeight() - window.getHeight()) / 2);
    }
}
