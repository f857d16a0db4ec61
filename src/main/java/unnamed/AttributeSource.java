/*
 * Extends ColorScheme2 with a lookup that maps any key object to a Swing AttributeSet.
 */
package unnamed;

import javax.swing.text.AttributeSet;

public interface AttributeSource extends ColorScheme2 {
	AttributeSet getAttributes(Object key);
}
