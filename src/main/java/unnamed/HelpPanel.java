/*
 * Builds a Wizard with an info page, two titled cards and a second info page, and places it at the
 * centre of this panel. Images and the icon are loaded in the constructor before createContent, so
 * the wizard receives them. title is assigned only after that first createContent, so the embedded
 * wizard gets a null title, while wizards built later get defaultTitle. show builds a new wizard
 * each time, copies one client property from the embedded wizard and opens it as a dialog titled
 * aboutTitle. All text comes from lookupStrings, decoded in two steps by decodeChars and then
 * decryptString.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * A panel that holds a wizard with an info page and cards.
 */
public class HelpPanel extends JPanel {
    
    private static final String[] lookupStrings = {
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars("")),
            decryptString(decodeChars(""))};
    
    
    /**
     * Instance initializers run before the constructor body and can use lookupStrings, because
     * static fields are already set; sessionPrefs is a child node of userPrefs.
     */
    private final Preferences userPrefs = RecentStore.prefs().node(lookupStrings[6]);

    private final Preferences sessionPrefs = userPrefs.node(lookupStrings[5]);

    /** Default title. */
    private static final String defaultTitle = decryptString(decodeChars(""));

    private static final String versionSuffix = decryptString(decodeChars(""));

    private static final String productName = decryptString(decodeChars(""));

    /**
     * productName and versionSuffix are declared above, so both are already set when this
     * concatenation runs.
     */
    private static final String aboutTitle = productName + decryptString(decodeChars("")) + versionSuffix;

    /** The top-level panel. */
    private Wizard content;

    /** The title. */
    private String title;

    private Image logoImage;
    private Image bannerImage;
    private Icon icon;

    /**
     * Show the content in a dialog.
     */
    public final void show() {
        // A new wizard is built on each call, so pages and listeners are not shared with the
        // embedded one; only the client property under lookupStrings[8] is carried over.
        Wizard content = createContent();
        content.putClientProperty(lookupStrings[8], this.content.getClientProperty(lookupStrings[8]));
        // With a null owner the dialog has no parent window.
        content.showDialogWithTitle(null, aboutTitle);
    }

    public HelpPanel() {

        // This must run before createContent, or the wizard would get null images and a null icon.
        loadImages();
        content = createContent();

        setLayout(new BorderLayout());
        // lookupStrings[7] is the BorderLayout constraint for the wizard.
        add(content, lookupStrings[7]);

        title = defaultTitle;
    }
    
    private final void loadImages() {
        logoImage = loadImage(lookupStrings[9]);
        bannerImage = loadImage(lookupStrings[11]);
        icon = loadIcon(lookupStrings[10]);
    }

    private final Wizard createContent() {
        Wizard wizard = new Wizard();

        wizard.setHeaderImage(logoImage);
        wizard.setBannerImage(bannerImage);
        wizard.setIcon(icon);
        wizard.setTitle(title);

        wizard.getButton(3).setVisible(false);
        wizard.getButton(4).setVisible(false);
        
        InfoPage main = new InfoPage(this);
        main.setLabel(productName);

        // ListOwner gets both this panel and the wizard it belongs to.
        ListOwner io = new ListOwner(this, wizard);
        
        InfoPage sub = new InfoPage(this);
        sub.setDescription(lookupStrings[3]);
        sub.setLabel(productName);
        
        // Pages are added in this order: main page, the two titled cards, then the sub page.
        wizard.addComponent(main);
        wizard.addCard(lookupStrings[0], lookupStrings[1], io);
        wizard.addCard(lookupStrings[2], lookupStrings[4], new BlankCard());
        wizard.addComponent(sub);

        // Both listeners receive this panel rather than the wizard.
        wizard.addWizardListener(new HelpPanelListener(this));
        wizard.addChangeListener(new MnemonicSwapListener(this));

        return wizard;
    }

    private final Icon loadIcon(String name) {
        return new ImageIcon(findResource(name));
    }

    private final Image loadImage(String name) {
        URL url = findResource(name);
        // getResource returns null for a missing resource, and in that case this method returns
        // null instead of an image.
        if (url != null) {
            return Toolkit.getDefaultToolkit().getImage(url);
        } else {
            return null;
        }
    }

    private final URL findResource(String name) {
        // A name without a leading slash is resolved relative to this class's package.
        return getClass().getResource(name);
    }

    /**
     * Only a one-char input is altered, by XOR with 12; any other length is returned as is.
     */
    private static char[] decodeChars(String string) {
        char[] res = string.toCharArray();
        if (res.length == 1) {
            res[0] = (char) (res[0] ^ 12);
        }
        return res;
    }

    /**
     * Decodes in place and mutates the array passed in, using a key chosen by position mod 5; the
     * result is interned.
     */
    private static String decryptString(char[] chars) {
        int i = 0, len = chars.length;
        while (i < len) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 75 : (i % 5 == 3 ? 114 : (i % 5 == 2 ? 104 : (i % 5 == 1 ? 2 : 12)))));
            i++;
        }
        return (new String(chars)).intern();
    }

}
