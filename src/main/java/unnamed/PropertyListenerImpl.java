package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFileChooser;

/**
 * Hands each property change of the file tree (FileChooserPanel2) to the
 * UI's handler for that property. The property names are JFileChooser's;
 * the tree's directory is the folder it shows (its root).
 */
public final class PropertyListenerImpl implements PropertyChangeListener {

    public final FileChooserTreeUI owner;

    public PropertyListenerImpl(FileChooserTreeUI owner) {
        this.owner = owner;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnTreeRebuild(owner, event);
        } else if (JFileChooser.FILE_VIEW_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnViewChanged(owner, event);
        } else if (JFileChooser.FILE_FILTER_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnFileFilterChanged(owner, event);
        } else if (JFileChooser.MULTI_SELECTION_ENABLED_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnSelectionCleared(owner, event);
        } else if (JFileChooser.FILE_SYSTEM_VIEW_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnFileSystemViewChanged(owner, event);
        } else if (JFileChooser.FILE_HIDING_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnShowHiddenChanged(owner, event);
        } else if (JFileChooser.ACCESSORY_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnLayoutChanged(owner, event);
        } else if (JFileChooser.FILE_SELECTION_MODE_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnRefreshRequested(owner, event);
        } else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnDirectoryChange(owner, event);
        } else if (JFileChooser.SELECTED_FILES_CHANGED_PROPERTY.equals(name)) {
            FileChooserTreeUI.accessOnDirectoryRefresh(owner, event);
        }
    }
}
