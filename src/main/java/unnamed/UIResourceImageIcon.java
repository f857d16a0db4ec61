/*
 * An ImageIcon loaded from a URL and marked UIResource, so Swing look-and-feels treat it as a
 * replaceable default.
 */
package unnamed;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.plaf.UIResource;

public class UIResourceImageIcon extends ImageIcon implements UIResource {

	public UIResourceImageIcon(URL url) {
		super(url);
	}
}
