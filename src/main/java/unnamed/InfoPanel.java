package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Class <code>InfoPanel</code> Abstract panel that takes content, texts, images and an icon.
 */
public abstract class InfoPanel extends JPanel {
	public abstract void addContent( Component c );

	public abstract void setTitle( String s );

	public abstract void setSubtitle( String s );

	public abstract void setImage( ImageIcon ii );

	public abstract void setSecondaryImage( ImageIcon ii );

	public abstract void setIcon( Icon i );

	public abstract void setFooter( String s );
}
