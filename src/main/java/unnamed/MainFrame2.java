package unnamed;

import com.renlero.swing.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.beans.PropertyVetoException;
import java.security.AccessController;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class MainFrame2 extends JPanel
        implements WindowConstants {

    public static final String SN_EXIT = decodeString(toCharArray(""));
    public static final String MN_HELP = decodeString(toCharArray(""));
    public static final String SN_ABOUT = decodeString(toCharArray(""));
    public static final String SN_HELP = decodeString(toCharArray(""));
    public static final String SN_SPLASH = decodeString(toCharArray(""));
    public static final String SN_BACK = decodeString(toCharArray(""));
    public static final String SN_FILE = decodeString(toCharArray(""));
    public static final String SN_SAVE = decodeString(toCharArray(""));
    public static final String MN_DEBUG = decodeString(toCharArray(""));
    public static final String SN_SERVERSIDE = decodeString(toCharArray(""));
    public static final String SN_OPEN = decodeString(toCharArray(""));
    public static final String SN_SYSTEM_SETTINGS = decodeString(toCharArray(""));
    public static final String SN_LINUX = decodeString(toCharArray(""));
    public static final String SN_REDHAT = decodeString(toCharArray(""));
    public static final String SN_UINX = decodeString(toCharArray(""));
    public static final String SN_WINDOWS = decodeString(toCharArray(""));
    public static final String SN_CLOSE = decodeString(toCharArray(""));
    public static final String SN_5 = decodeString(toCharArray(""));
    public static final String MN_FILE = decodeString(toCharArray(""));
    public static final String FN_ABOUT = decodeString(toCharArray(""));
    public static final String SN_FINE = decodeString(toCharArray(""));
    public static final String SN_FEEDBACK = decodeString(toCharArray(""));
    public static final String SN_NEW = decodeString(toCharArray(""));
    public static final String SN_RAISE = decodeString(toCharArray(""));
    public static final String FN_SPLASH = decodeString(toCharArray(""));
    public static final String FN_SAVE = decodeString(toCharArray(""));
    public static final String FN_VERSION = decodeString(toCharArray(""));
    public static final String MN_VIRTUAL = decodeString(toCharArray(""));

    private static final String[] strings;

    static {
        strings = new String[17];
        strings[0] = decodeString(toCharArray(""));
        strings[1] = decodeString(toCharArray(""));
        strings[2] = decodeString(toCharArray(""));
        strings[3] = decodeString(toCharArray(""));
        strings[4] = decodeString(toCharArray(""));
        strings[5] = decodeString(toCharArray(""));
        strings[6] = decodeString(toCharArray(""));
        strings[7] = decodeString(toCharArray(""));
        strings[8] = decodeString(toCharArray(""));
        strings[9] = decodeString(toCharArray(""));
        strings[10] = decodeString(toCharArray(""));
        strings[11] = decodeString(toCharArray(""));
        strings[12] = decodeString(toCharArray(""));
        strings[13] = decodeString(toCharArray(""));
        strings[14] = decodeString(toCharArray(""));
        strings[15] = decodeString(toCharArray(""));
        strings[16] = decodeString(toCharArray(""));

        //
        // UI defaults
        //
        UIManager.put(decodeString(toCharArray("")), Boolean.FALSE);
        UIManager.put(decodeString(toCharArray("")), Boolean.TRUE);

        //
        // look and feel
        //
        String laf = null;
        try {
            laf =
                    (String) AccessController.doPrivileged(new ResourceLoaderAction());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (laf != null) {
            try {
                final String systemLaf = decodeString(toCharArray(""));
                if (systemLaf.equals(laf)) {
                    UIManager.setLookAndFeel(
                            UIManager.getSystemLookAndFeelClassName());
                } else {
                    final String crossPlatformLaf = decodeString(toCharArray(""));
                    if (crossPlatformLaf.equals(laf)) {
                        UIManager.setLookAndFeel(
                                UIManager.getCrossPlatformLookAndFeelClassName());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static final int DEFAULT_MAX_SPLASH_CLOSE = 3;
    private ResourceManager resourceManager;
    private ActionRegistry actionManager;
    private UIFactory uiFactory;
    public JFrame frame;
    private JInternalFrame internalFrame;
    private String title;
    private MainWindow statusBar;

    /**
     * close operation for Close event, default to DISPOSE_ON_CLOSE.
     */
    private int defaultCloseOperation = DISPOSE_ON_CLOSE;

    /**
     * Splash支持
     */
    private Map splashResources;
    private Frame splashFrame;

    /**
     * Constructor, makes default resourceManager
     */
    public MainFrame2() {
        super(new BorderLayout());
        resourceManager = createResourceManager();
        actionManager = createActionManager();
        uiFactory = createUIFactory();
        statusBar = this.createStatusBar();
        initialize();
    }

    public final ResourceManager createResourceManager() {
        return new ResourceManager(strings[16]);
    }

    public final ActionRegistry createActionManager() {
        return new ActionRegistry(resourceManager, this);
    }

    public final UIFactory createUIFactory() {
        return new UIFactory(resourceManager, actionManager);
    }

    /**
     * Create status bar, subclass can overide this to create an other implemetation of status bar
     * @return status bar
     */
    public MainWindow createStatusBar() {
        return new MainWindow();
    }

    /**
     * Gets ResourceManager of this main frame
     * @return ResourceManager
     */
    public final ResourceManager getResourceManager() {
        return resourceManager;
    }

    /**
     * Gets ActionRegistry of this main frame
     * @return ActionRegistry
     */
    public final ActionRegistry getActionManager() {
        return actionManager;
    }

    /**
     * Gets UI Factory of this main frame
     * @return UIFactory
     */
    public final UIFactory getUIFactory() {
        return uiFactory;
    }

    /**
     * Gets status bar
     * @return status bar
     */
    public final MainWindow getStatusBar() {
        return statusBar;
    }

    /**
     * Post-construction initialization
     */
    public void initialize() {
    }

    /**
     * Set title of main frame or internal frame
     * @param title the title
     */
    public final void setTitle(final String title) {
        this.title = title;
        if (frame != null) {
            frame.setTitle(title);
        }
        if (internalFrame != null) {
            internalFrame.setTitle(title);
        }

    }

    /**
     * Set icon of main frame
     * @param iconImg icon image
     */
    public final void setIconImage(final Image iconImg) {
        if (frame != null) {
            frame.setIconImage(iconImg);
        }
    }

    /**
     * Gets title
     * @return title
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Set the operation which occurs when the user initiates a "close" on this
     * frame.
     */
    public final void setDefaultCloseOperation(
            final int defaultCloseOperation) {
        if ((defaultCloseOperation != DISPOSE_ON_CLOSE)
                && (defaultCloseOperation != HIDE_ON_CLOSE) && (defaultCloseOperation != DO_NOTHING_ON_CLOSE) &&
                (defaultCloseOperation != DEFAULT_MAX_SPLASH_CLOSE)) {
            throw new IllegalArgumentException(strings[15]);
        }
        this.defaultCloseOperation = defaultCloseOperation;
    }

    /**
     * Gets the operation which occurs when the user initiates a "close" on this
     * frame.
     * @return the int
     */
    public final int getDefaultCloseOperation() {
        return defaultCloseOperation;
    }

    /**
     * Show this panel as main frame
     */
    public final void showFrame() {
        frame = createFrame();
        frame.setSize(640, 480);
        centerWindow(frame);
        frame.setExtendedState(Frame.MAXIMIZED_BOTH);
        frame.show();
    }

    /**
     * Create a main frame to show this panel
     * @return JFrame
     */
    public final JFrame createFrame() {
        JFrame frame = new JFrame(getTitle());
        frame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new CloseForwarder(this));
        frame.getContentPane().add(this);
        return frame;
    }

    /**
     * Gets the main frame that contains this panel.
     * @return Frame
     */
    public final JFrame getFrame() {
        return frame;
    }

    /**
     * Show this panel as internal frame
     * @param parent Component which will hold the internal frame
     */
    public final void showInternalFrame(final Component parent) {
        final JDesktopPane desktopPane = JOptionPane.
                getDesktopPaneForComponent(parent);
        if (desktopPane == null) {
            throw new RuntimeException(strings[0]);
        }
        internalFrame = createInternalFrame();
        internalFrame.pack();
        desktopPane.add(internalFrame);
        centerInternalFrame(desktopPane, internalFrame);
        internalFrame.show();
    }

    /**
     * Create an internal frame to show this panel
     * @return JInternalFrame
     */
    public final JInternalFrame createInternalFrame() {
        final JInternalFrame internalFrame =
                new JInternalFrame(getTitle(), true, true, true, true);
        internalFrame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        internalFrame.addInternalFrameListener(new InternalFrameCloseListener(this));
        internalFrame.getContentPane().add(this);
        return internalFrame;
    }

    /**
     * Gets the internal frame that contains this panel.
     * @return JInternalFrame
     */
    public final JInternalFrame getInternalFrame() {
        return internalFrame;
    }

    /**
     * Do splash
     */
    public final void doSplash() {
        synchronized (this) {
            if (splashResources == null) {
                splashFrame = new ModelFrame(this);
                final Map resources = new HashMap(3);
                resources.put(strings[5],
                        getString(strings[5]));
                resources.put(strings[4],
                        getString(strings[4]));
                resources.put(strings[6],
                        resourceManager.getResource(
                                strings[6]));
                resources.put(strings[3],
                        resourceManager.getResource(
                                strings[3]));
                splashResources = DialogHelper.showSplash(splashFrame,
                        resources);
            } else {
                Window splashDialog = (Window) splashResources.get(
                        strings[2]);
                splashDialog.setVisible(false);
                splashDialog.dispose();
                splashFrame.dispose();
                splashFrame = null;
                splashResources = null;
            }
        }
    }

    /**
     * Do a close event.
     */
    public final void doExit() {
        doClose();
    }

    /**
     * Do tip of this day
     */
    public final void doTip() {
        Map resources = new HashMap(1);
        resources.put(strings[1],
                resourceManager.getResource(strings[1]));
        DialogHelper.showTip(this, resources);
    }

    /**
     * Do about dialog
     */
    public final void doAbout() {
        Map resources = new HashMap(2);
        resources.put(strings[5],
                getString(strings[5]));
        resources.put(strings[4],
                getString(strings[4]));
        DialogHelper.showAbout(this, resources);
    }

    /**
     * Do feedback
     */
    public final void doFeedback() {
        Map resources = new HashMap(5);
        resources.put(strings[8],
                getString(strings[8]));
        resources.put(strings[11],
                getString(strings[11]));
        resources.put(strings[14],
                getString(strings[14]));

        resources.put(strings[13],
                getString(strings[13]));

        resources.put(strings[12],
                getString(strings[12]));
        resources.put(strings[9],
                getString(strings[9]));
        resources.put(strings[7],
                getString(strings[7]));
        resources.put(strings[10],
                getString(strings[10]));

        DialogHelper.showFeedback(this, resources);
    }

    /**
     * Do close
     */
    public final void doClose() {
        try {
            confirmClose();
        } catch (PatchException ex) {
            // do nothing, just end the operation since the confirm failure
            return;
        }
        switch (defaultCloseOperation) {
            case DISPOSE_ON_CLOSE: // do dispose
                if (frame != null) {
                    frame.setVisible(false);
                    frame.dispose();
                }
                if (internalFrame != null) {
                    internalFrame.dispose();
                }
                break;
            case HIDE_ON_CLOSE: // do set invisible
                if (frame != null) {
                    frame.setVisible(false);
                }
                if (internalFrame != null) {
                    internalFrame.setVisible(false);
                    if (internalFrame.isSelected()) {
                        try {
                            internalFrame.setSelected(false);
                        } catch (PropertyVetoException e) {
                            // do nothing
                        }
                    }
                }
                break;
            case DO_NOTHING_ON_CLOSE: // do nothing
                break;
            case DEFAULT_MAX_SPLASH_CLOSE: // This to force an exit of this application
                System.exit(0);
                break;
        }
    }

    /**
     * Confirm close, subclass should override this to do any reasonable comfirm
     * @throws PatchException if it is fail to confirm close, or the close is denyed! If the exception is thrown,
     * the <code>doClose()</code> will end the operation without actual close the dialog / frame
     */
    public void confirmClose() throws PatchException {
    }

    /**
     * Gets a localized string with the given identifier.
     * @param id String
     * @return String
     */
    public final String getString(final String id) {
        return resourceManager.getString(id);
    }

    /**
     * Gets a icon with the given identifier
     * @param id String
     * @return Icon
     */
    public final Icon getIcon(final String id) {
        return resourceManager.getIcon(id);
    }

    /**
     * Gets a action with the given identifier.
     * @param id String
     * @return Action
     */
    public final Action getAction(final String id) {
        return actionManager.getAction(id);
    }

    /**
     * Create a menu bar with given menu id
     * @param id String
     * @return JMenuBar
     */
    public final JMenuBar createMenuBar(final String id) {
        return uiFactory.menuBar(id);
    }

    /**
     * Create a popup menu with given menu id
     * @param id String
     * @return JPopupMenu
     */
    public final JPopupMenu createPopupMenu(final String id) {
        return uiFactory.popupMenu(id);
    }

    /**
     * Create a tool bar with given icon group id
     * @param id String
     * @return JToolBar
     */
    public final JToolBar createToolBar(final String id) {
        return uiFactory.toolBar(id);
    }

    /**
     * Create a menu with given menu id
     * @param id String
     * @return JMenu
     */
    public final JMenu createMenu(final String id) {
        return uiFactory.menu(id);
    }

    public static void main(String args[]) {
        MainFrame2 test = new MainFrame2();
        test.showFrame();
        test.setDefaultCloseOperation(DEFAULT_MAX_SPLASH_CLOSE);
    }

    private static void centerWindow(Window win) {
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (size.width - win.getWidth()) / 2;
        int y = (size.height - win.getHeight()) / 2;
        win.setLocation(x, y);
    }

    private static void centerInternalFrame(JDesktopPane desktopPane,
                                            JInternalFrame internalFrame) {
        Dimension desktopSize = desktopPane.getSize();
        int x = (desktopSize.width - internalFrame.getWidth()) / 2;
        int y = (desktopSize.height - internalFrame.getHeight()) / 2;

        internalFrame.setLocation(
                (int) java.lang.Math.max(
                        x, 00), (int) Math.max(y, 00));
    }

    private static char[] toCharArray(String s) {
        final char[] ary = s.toCharArray();

        if (ary.length == 1)
            ary[0] ^= 45;

        return ary;
    }

    private static String decodeString(final char[] ary) {
        for (int i = 0, len = ary.length; i < len; ++i) {
            char b2 = ary[i];
            char b1;

            switch (i % 5) {
                case 3:
                    b1 = 109;
                    break;
                case 0:
                    b1 = 24;
                    break;
                case 1:
                    b1 = 4;
                    break;
                case 2:
                    b1 = 73;
                    break;
                default:
                    b1 = 45;
            }


            ary[i] = (char) (b2 ^ b1);
        }

        return new String(ary).intern();
    }
}
