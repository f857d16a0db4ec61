/*
 * Abstract Swing panel whose subclasses must accept a document URL.
 */
package unnamed;

import java.net.URL;

import javax.swing.JPanel;

public abstract class UrlPanel extends JPanel {
    
    public abstract void setDocumentUrl(URL url);
}
