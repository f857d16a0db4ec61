package unnamed;

import java.awt.Color;

/**
   Colours of the class browser.
*/
public class UiColors {
    /** The text colour of a link to another entry. */
    public static final Color linkForeground = Color.blue;
}
