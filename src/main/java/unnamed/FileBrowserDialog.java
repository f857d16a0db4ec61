/*
 * Shows a modal dialog that lists a directory through a FileModel in a CollectionView, with a
 * toolbar, a side panel of three info labels and two action buttons. The constructor builds every
 * part, starts both initialDir and selectedFile at the model's absolute directory, then sizes,
 * centers and shows itself. Each builder method creates its own DialogActionListener, and the
 * buttons are told apart by action command. Code outside the class reaches the dialog's private
 * fields through the static accessors, which take the dialog as an argument. The starting
 * directory is read from RecentStore preferences.
 */
package unnamed;

import com.renlero.halo.gui.Halo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

/**
* <code>FileBrowserDialog</code> Modal folder/file selection dialog box.
*/

public class FileBrowserDialog extends JDialog {
    private static final Preferences prefs = RecentStore.prefs().node(decryptStrings(toXorChars("")));
    private final Icon folderIcon = ImageLoader.loadIcon(getClass(), strings[16]);
    private CollectionView fileTable;
    private JButton parentButton;
    private JButton okButton;
    private JButton cancelButton;
    private JLabel nameLabel;
    private JLabel sizeLabel;
    private JLabel modifiedLabel;
    /**
     * Static, but every constructor replaces it with a new empty map, so all dialogs see the map
     * made by the newest one.
     */
    private static Map cache;
    private File initialDir;
    private File selectedFile;

    /**
	 * Create a new <code>FileBrowserDialog</code> centered on
	 * <code>frame</code>.
	 */
    public FileBrowserDialog(Halo frame) {
        // The owner frame is found from the Halo component, and true makes the dialog modal.
        super(JOptionPane.getFrameForComponent(frame), UIManager.getString(strings[15]), true);
        cache = new HashMap();
        this.getContentPane().setLayout(new BorderLayout());
        fileTable = createFileTable();
        // If nothing else is chosen before the dialog closes, getSelectedFile returns this
        // starting directory.
        initialDir = selectedFile = ((FileModel) fileTable.getTableModel()).getDirectory().getAbsoluteFile();
        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new BorderLayout());
        tablePanel.add(createToolbar(), strings[14]);
		tablePanel.add(fileTable, strings[12]);
        this.getContentPane().add(tablePanel, strings[12]);
		this.getContentPane().add(createInfoWrapper(), strings[13]);
		this.getContentPane().add(createButtonPanel(), strings[17]);
        // Showing must come last, because for a modal dialog setVisible blocks here until the
        // dialog closes, so all fields must be built before it.
        this.setSize(640, 480);
        this.setLocationRelativeTo(frame);
        this.setVisible(true);
    }

    /**
	 * Create and populate a <code>CollectionView</code> that represents the
	 * currently selected folder.
	 */
    private final CollectionView createFileTable() {
        DialogActionListener al = new DialogActionListener(this);
        CollectionView fileTable = new CollectionView(createTableModel());
        fileTable.addActionListener(al);
        fileTable.addListSelectionListener2(al);
        fileTable.setSelectionMode2(ListSelectionModel.SINGLE_SELECTION);
        fileTable.setAutoResizeMode(3);
        fileTable.setCellRenderer(new DefaultConfig());
        fileTable.setHeaderRenderer((ValueCellEditor) null);
        return fileTable;
    }

    private final TableModel createTableModel() {
        // Preferences.get returns the second argument when the key has no stored value, so a first
        // run still has a directory.
        File cwd = new File(RecentStore.prefs().get(strings[11], strings[10]));
        return new FileModel(cwd);
    }

    private final JPanel createButtonPanel() {
        JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(6, 6, 6, 6));
		buttonPanel.setLayout(new AxisLayout(buttonPanel, 0));
		buttonPanel.add(Box.createHorizontalStrut(120));
        buttonPanel.add(Box.createGlue());
		okButton = new JButton(UIManager.getString(strings[21]));
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createHorizontalStrut(5));
		cancelButton = new JButton(UIManager.getString(strings[19]));
		buttonPanel.add(cancelButton);
        // One listener instance serves both buttons and tells them apart by the action commands
        // set below.
        DialogActionListener al = new DialogActionListener(this);
        okButton.addActionListener(al);
		okButton.setActionCommand(strings[20]);
        cancelButton.addActionListener(al);
		cancelButton.setActionCommand(strings[18]);
        return buttonPanel;
    }

    private final JPanel createToolbar() {
        DialogActionListener al = new DialogActionListener(this);
        JPanel toolbarPanel = new JPanel();
		toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.X_AXIS));
        parentButton = new JButton();
        parentButton.addActionListener(al);
		parentButton.setActionCommand(strings[7]);
		parentButton.setIcon(ImageLoader.loadIcon(getClass(), strings[3]));
        toolbarPanel.add(parentButton);
        // Starts disabled, and getParentButton lets outside code enable it later.
        parentButton.setEnabled(false);
        JButton desktopButton = new JButton();
        desktopButton.addActionListener(al);
		desktopButton.setActionCommand(strings[5]);
		desktopButton.setIcon(ImageLoader.loadIcon(getClass(), strings[8]));
        toolbarPanel.add(desktopButton);
        JLabel iconLabel = new JLabel();
		iconLabel.setText(UIManager.getString(strings[2]));
        toolbarPanel.add(iconLabel);
		String[] items = {strings[6], strings[0], strings[1], strings[9], strings[4]};
		JComboBox iconSizeCombo = new JComboBox(items);
		// Preselects the fourth of the five entries.
		iconSizeCombo.setSelectedIndex(3);
		iconSizeCombo.addActionListener(new ComboSelectionListener(this, iconSizeCombo));
		iconLabel.setLabelFor(iconSizeCombo);
		toolbarPanel.add(iconSizeCombo);
        return toolbarPanel;
    }

    private final JPanel createInfoWrapper() {
        JPanel infoWrapper = new JPanel();
        infoWrapper.setLayout(new BorderLayout());
        infoWrapper.add(createInfoPanel(), strings[14]);
        return infoWrapper;
    }

    private final JPanel createInfoPanel() {
        JPanel infoPanel = new JPanel();
        infoPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(UIManager.getString(strings[15])), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        infoPanel.setPreferredSize(new Dimension(200, 480));
        infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));
        // The labels start empty, and getNameLabel, getSizeLabel and getModifiedLabel let outside
        // code fill them.
        nameLabel = new JLabel();
        sizeLabel = new JLabel();
        modifiedLabel = new JLabel();
        infoPanel.add(nameLabel);
        infoPanel.add(sizeLabel);
        infoPanel.add(modifiedLabel);
        return infoPanel;
    }

    public static CollectionView getFileTable(FileBrowserDialog dialog) {
        return dialog.fileTable;
    }

    /**
     * The only place selectedFile changes after construction; getSelectedFile reads back whatever
     * was last set here.
     */
    public static void setSelectedFile(FileBrowserDialog dialog, File f) {
        dialog.selectedFile = f;
    }

    public static JButton getParentButton(FileBrowserDialog dialog) {
        return dialog.parentButton;
    }

    public static File getSelectedFile(FileBrowserDialog dialog) {
        return dialog.selectedFile;
    }

    /**
     * Never reassigned after construction, so it keeps the starting directory while selectedFile
     * changes.
     */
    public static File getInitialDir(FileBrowserDialog dialog) {
        return dialog.initialDir;
    }

    /**
     * Returns null until the first dialog has been constructed, since only the constructor assigns
     * the map.
     */
    public static Map getIconCache() {
        return cache;
    }

    /**
     * Loaded once per dialog when its fields are initialized.
     */
    public static Icon getFolderIcon(FileBrowserDialog dialog) {
        return dialog.folderIcon;
    }

    public static JLabel getNameLabel(FileBrowserDialog dialog) {
        return dialog.nameLabel;
    }

    public static JLabel getSizeLabel(FileBrowserDialog dialog) {
        return dialog.sizeLabel;
    }

    public static JLabel getModifiedLabel(FileBrowserDialog dialog) {
        return dialog.modifiedLabel;
    }

    // Decodes the obfuscated string constants.
    private static char[] toXorChars(String text) {
        // Only a one-character input has its char XORed with 8; empty or longer input is returned
        // unchanged.
        char[] chars = text.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 8;
        return chars;
    }

    private static String decryptStrings(char[] chars) {
        // XORs each char in place with one of five keys chosen by index mod 5, then interns the
        // result so equal strings share one instance.
        int k;
        for (int i = 0, m = chars.length; m > i; i++)
            chars[i] ^= (k = i % 5) == 0 ? 26 : k == 1 ? 24 : k == 2 ? 121 : k == 3 ? 110 : 8;
        return new String(chars).intern();
    }

    private static String[] strings = {
            decryptStrings(toXorChars("")), decryptStrings(toXorChars("")),
            decryptStrings(toXorChars("")),
            decryptStrings(toXorChars("")),
            decryptStrings(toXorChars("")), decryptStrings(toXorChars("")), decryptStrings(toXorChars("")),
            decryptStrings(toXorChars("")),
            decryptStrings(toXorChars("")),
            decryptStrings(toXorChars("")), decryptStrings(toXorChars("")), decryptStrings(toXorChars("")), decryptStrings(toXorChars("")),
            decryptStrings(toXorChars("")), decryptStrings(toXorChars("")), decryptStrings(toXorChars("")),
            decryptStrings(toXorChars("")), decryptStrings(toXorChars("")),
            decryptStrings(toXorChars("")), decryptStrings(toXorChars("")), decryptStrings(toXorChars("")),
            decryptStrings(toXorChars(""))
			};
}
