/*
 * Renders file tree nodes, taking each node's icon and display name from the tree UI's file view
 * when it has one, and otherwise keeping the default renderer's icons and text.
 */
package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class FileTreeCellRenderer2 extends DefaultTreeCellRenderer {

   public final FileChooserTreeUI treeUI;


   public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      // Each value must be a DefaultMutableTreeNode holding a File, or this cast throws
      // ClassCastException.
      File file = (File)((DefaultMutableTreeNode)value).getUserObject();
      // All three icons are set before calling super, because the default renderer picks the leaf,
      // open or closed icon during that call.
      if(FileChooserTreeUI.accessFileView(this.treeUI) != null) {
         Icon component = FileChooserTreeUI.accessFileView(this.treeUI).getIcon(file);
         this.setLeafIcon(component);
         this.setClosedIcon(component);
         this.setOpenIcon(component);
      }

      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      // Text is replaced after super, which would otherwise overwrite it with the node's own text;
      // the same name also becomes the tooltip.
      if(FileChooserTreeUI.accessFileView(this.treeUI) != null) {
         String name = FileChooserTreeUI.accessFileView(this.treeUI).getName(file);
         this.setText(name);
         this.setToolTipText(name);
      }

      return this;
   }

   public FileTreeCellRenderer2(FileChooserTreeUI treeUI) {
      this.treeUI = treeUI;
   }
}
