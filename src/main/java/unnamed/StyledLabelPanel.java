/*
 * Supplies the header and body label components for AbstractLabelPanel and silences most change
 * traffic from the panel itself. Both labels are centred, use the default border, and have null
 * colours and font; the header is transparent and the body opaque. revalidate, every repaint
 * variant and the primitive firePropertyChange overloads do nothing. The Object overload forwards
 * only events whose name equals propertyFilter.
 */
package unnamed;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class StyledLabelPanel extends AbstractLabelPanel {
    /**
     * Decoded once at class initialisation; it is the only property name the Object
     * firePropertyChange passes on.
     */
    private static String propertyFilter = decode("");

    public final JComponent createHeaderLabel() {
        FilteredLabel headerLabel = new FilteredLabel();
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setVerticalAlignment(SwingConstants.CENTER);
        headerLabel.setBorder(AbstractLabelPanel.createDefaultBorder());
        // Null colours and font make Swing take them from the parent container.
        headerLabel.setBackground(null);
        headerLabel.setForeground(null);
        // Not opaque, so the parent's background shows through the header; the body label below is
        // opaque and paints its own background.
        headerLabel.setOpaque(false);
        headerLabel.setFont(null);
        return headerLabel;
    }

    public final JComponent createBodyLabel() {
        HyperlinkLabel bodyLabel = new HyperlinkLabel();
        bodyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        bodyLabel.setVerticalAlignment(SwingConstants.CENTER);
        bodyLabel.setBorder(AbstractLabelPanel.createDefaultBorder());
        bodyLabel.setBackground(null);
        bodyLabel.setForeground(null);
        bodyLabel.setOpaque(true);
        bodyLabel.setFont(null);
        return bodyLabel;
    }

    /**
     * These empty overrides mean layout and paint requests made on this panel are dropped rather
     * than queued.
     */
    public final void revalidate() {
    }

    public final void repaint() {
    }

    public final void repaint(long tm, int x, int y, int width, int height) {
    }

    public final void repaint(Rectangle r) {
    }

    public final void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        // Calling equals on the filter also rejects a null property name.
        if(propertyFilter.equals(propertyName))
            super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Every primitive-typed change event is dropped, whatever its name.
     */
    public final void firePropertyChange(String propertyName, byte oldValue, byte newValue) {
    }

    public final void firePropertyChange(String propertyName, char oldValue, char newValue) {
    }

    public final void firePropertyChange(String propertyName, short oldValue, short newValue) {
    }

    public final void firePropertyChange(String propertyName, int oldValue, int newValue) {
    }

    public final void firePropertyChange(String propertyName, long oldValue, long newValue) {
    }

    public final void firePropertyChange(String propertyName, float oldValue, float newValue) {
    }

    public final void firePropertyChange(String propertyName, double oldValue, double newValue) {
    }

    public final void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for(int i = 0; i < chars.length; ++i) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
