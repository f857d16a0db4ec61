/*
 * Holds two Swing components and a label together; the constructor sets the three references once,
 * and callers read them through public final fields.
 */
package unnamed;

import javax.swing.JComponent;

import org.gjt.jclasslib.util.ExtendedJLabel;

public class ComponentLabelPair {
	public final JComponent first, second;
	public final ExtendedJLabel label;
	
	public ComponentLabelPair(JComponent first, JComponent second, ExtendedJLabel label) {
		this.first = first;
		this.second = second;
		this.label = label;
	}
}
