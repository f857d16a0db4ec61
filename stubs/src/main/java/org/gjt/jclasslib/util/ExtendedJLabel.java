/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: a label that also takes numbers as its text.
 */
package org.gjt.jclasslib.util;

import javax.swing.JLabel;

public class ExtendedJLabel extends JLabel {

    public ExtendedJLabel() {
    }

    public ExtendedJLabel(String text) {
        super(text);
    }

    public void setText(int number) {
        setText(String.valueOf(number));
    }

    public void setText(long number) {
        setText(String.valueOf(number));
    }

    public void setText(float number) {
        setText(String.valueOf(number));
    }

    public void setText(double number) {
        setText(String.valueOf(number));
    }
}
