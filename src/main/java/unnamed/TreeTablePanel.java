/*
 * A base panel that shows one class-file attribute as a table. setupComponent must run first,
 * because it builds the JTable, scales its row height and attaches a mouse handler. show then
 * takes a tree path, records the parent index and gets a model from the subclass's createModel. It
 * installs that model, then sets up the columns and cell renderers. Subclasses supply createModel
 * and may override getRowScale and configureColumns, and the static accessors expose the private
 * table, controller and row index.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.InvalidByteCodeException;

public abstract class TreeTablePanel extends BasePanel3 {
   private JTable table;
   private MainController treeModel;
   /**
    * Set by show from the given path and read through getRowIndex.
    */
   private int rowIndex;
   /**
    * Shared by all panels and filled in by the first show call that finds it null.
    */
   public static Class rendererClass1;
   public static Class rendererClass2;
   public static Class rendererClass3;
   private static String[] strings = new String[]{decode(""), decode(""), decode(""), decode(""), decode("")};

   public TreeTablePanel(ClassFileSource2 context) {
      super(context);
      this.treeModel = (MainController)context;
   }

   public final void setupComponent() {
      this.setLayout(new BorderLayout());
      this.table = new JTable();
      // Resize mode 0 turns automatic column resizing off, and selection mode 0 on the next line
      // allows one row at a time.
      this.table.setAutoResizeMode(0);
      this.table.getSelectionModel().setSelectionMode(0);
      float scale = this.getRowScale();
      // e.g. a row height of 16 with scale 1.5 becomes 24; the int cast drops any fraction.
      if (scale != 1.0F) {
         this.table.setRowHeight((int)((float)this.table.getRowHeight() * scale));
      }

      TableCellMouseHandler handler = new TableCellMouseHandler(this);
      this.table.addMouseListener(handler);
      this.table.addMouseMotionListener(handler);
      this.add(new JScrollPane(this.table), strings[3]);
   }

   public final void show(TreePath path) {
      this.rowIndex = (new BytecodeFormatter2()).getParentIndex(path);
      TableModel model = this.createModel(this.getAttribute(path));
      this.table.setModel(model);
      this.configureColumns(this.table, model);
      // The default renderers for the first two types are cast to JLabel and set to vertical
      // alignment 1, top, and the third type gets a ReferenceCellRenderer.
      JTable target;
      Class type;
      // Renderer classes are looked up by name once and cached.
      if (rendererClass1 == null) {
         try {
            type = Class.forName(strings[0]);
         } catch (ClassNotFoundException e) {
            // A missing class is turned into an unchecked error instead of a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
         }

         rendererClass1 = type;
         target = this.table;
      } else {
         target = this.table;
         type = rendererClass1;
      }

      ((JLabel)target.getDefaultRenderer(type)).setVerticalAlignment(1);
      if (rendererClass2 == null) {
         try {
            type = Class.forName(strings[1]);
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         rendererClass2 = type;
         target = this.table;
      } else {
         target = this.table;
         type = rendererClass2;
      }

      ((JLabel)target.getDefaultRenderer(type)).setVerticalAlignment(1);
      if (rendererClass3 == null) {
         try {
            type = Class.forName(strings[2]);
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         rendererClass3 = type;
         target = this.table;
      } else {
         target = this.table;
         type = rendererClass3;
      }

      target.setDefaultRenderer(type, new ReferenceCellRenderer());
      // Column index 6, the seventh, gets a button editor only when the model has more than six
      // columns.
      if (model.getColumnCount() > 6) {
         new ButtonColumnEditor(this, this.table, 6);
      }

   }

   public float getRowScale() {
      return 1.0F;
   }

   public void configureColumns(JTable table, TableModel model) {
      table.createDefaultColumnsFromModel();
   }

   public abstract AttributeTableModel createModel(AttributeInfo attribute);

   /**
    * The text of the constant-pool entry at index.
    */
   public final String getRowValue(int index) {
      try {
         return this.classFileSource.getClassFile().getConstantPoolEntryName(index);
      } catch (InvalidByteCodeException e) {
         // On a lookup failure the exception message becomes the cell text instead of propagating.
         return e.getMessage();
      }
   }

   public final Object createCell(int index) {
      // Pairs a label made of a prefix and the index with the entry text from getRowValue.
      return new NamedValue((new StringBuffer(strings[4])).append(String.valueOf(index)).toString(), this.getRowValue(index));
   }

   /**
    * The cast holds for models installed by show, since those come from createModel.
    */
   public void onRowSelected(int row, int column) {
      ((AttributeTableModel)this.table.getModel()).valueChanged(row, column);
   }

   /**
    * These static accessors give other classes read access to private state.
    */
   public static JTable getTable(TreeTablePanel panel) {
      return panel.table;
   }

   public static MainController getTreeModel(TreeTablePanel panel) {
      return panel.treeModel;
   }

   public static int getRowIndex(TreeTablePanel panel) {
      return panel.rowIndex;
   }

   // Strings are stored XOR-masked with a five-character key.
   private static String decode(String text) {
      char[] chars = text.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 5) {
         case 0:
            key = 120;
            break;
         case 1:
            key = 49;
            break;
         case 2:
            key = 77;
            break;
         case 3:
            key = 15;
            break;
         default:
            key = 64;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      // Keys cycle by position modulo 5, and the result is interned.
      return new String(chars).intern();
   }
}
