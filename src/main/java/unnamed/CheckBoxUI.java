/*
 * Metal check-box look that hands one shared instance to every component and uses a CheckBoxIcon
 * as the default icon while installed.
 */
package unnamed;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;

public class CheckBoxUI extends MetalCheckBoxUI {
	private static final CheckBoxUI INSTANCE = new CheckBoxUI();
	
	/**
	 * Static, so every button using this UI sees the icon set by the latest installDefaults or
	 * cleared to null by the latest uninstallDefaults.
	 */
	private static CheckBoxIcon defaultIcon;
	
	public static ComponentUI createUI (JComponent c) {
		
		return INSTANCE;
	}
	
	public final void installDefaults(AbstractButton b){ 
		
		super.installDefaults(b);
		defaultIcon = new CheckBoxIcon();
    }
    
    public final void uninstallDefaults(AbstractButton b) {
    	
    	super.uninstallDefaults(b);
    	defaultIcon = null;
    }
    
    public final Icon getDefaultIcon() {
    	
    	return defaultIcon;
    }
}
