/*
 * Shows one constant-pool class entry in a tree view: setupLabels adds a row with a caption and
 * two value labels, measure creates the listener and lays out its row, and show fills the labels
 * for the selected node. show uses both the labels and the listener, so setupLabels and measure
 * must run before it. A bad entry puts an error text in the second label instead, and the parent's
 * show runs in either case.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.constants.ConstantClassInfo;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class ClassRefPane extends AbstractNodeView {

   private ExtendedJLabel pathLabel;
   private ExtendedJLabel textLabel;

   private CPInfoButtonListener resolver;
   
   public ClassRefPane(ClassFileSource2 classFileSource) {
      super(classFileSource);
   }

   public final void setupLabels() {
      addRow(createLabel(strings[2]), pathLabel = createValueLabel(), textLabel = createValueLabel());
   }

   /**
    * A new listener replaces the old one on every call; a disabled pane takes no layout space and
    * returns 0.
    */
   public final int measure(int layoutState) {
      resolver = new CPInfoButtonListener(this);
      return isEnabled() ? resolver.layoutRow(this, layoutState) : 0;
   }

   public final void show(TreePath treePath) {

      int index = getIndex(treePath);
      try {
         ClassFile classFile = classFileSource.getClassFile();
         // The expected entry type is loaded once from strings[0] and then reused through the
         // shared static field.
         Class class1 = cachedClass;
         if (class1 == null) {
            try {
               class1 = Class.forName(strings[0]);
            } catch (ClassNotFoundException classnotfoundexception) {
               throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            cachedClass = class1;
         }
         // The loaded class is passed as the expected entry type, and the cast assumes the
         // returned entry is a ConstantClassInfo.
         ConstantClassInfo constantClassInfo = (ConstantClassInfo) classFile.getConstantPoolEntry(index, class1);
         resolver.setInfo(constantClassInfo);
         
         // The entry's name index is resolved into the path and text labels.
         linkConstant(pathLabel, textLabel, constantClassInfo.getNameIndex());
      } catch (InvalidByteCodeException e) {
         textLabel.setText(strings[1]);
      }
      
      super.show(treePath);
   }

   public static Class cachedClass;

   private static String[] strings;

   // decodes the obfuscated string table
   static {
      // Each character is XORed with a key picked by its position modulo 5, cycling 4, 18, 98, 5,
      // 99.
      String[] encoded = {"", "", ""};
      String[] decoded = new String[3];
      for (int n = 0; n < encoded.length; n++) {
         char[] cs = encoded[n].toCharArray();
         for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
               case 0:
                  key = 4;
                  break;
               case 1:
                  key = 18;
                  break;
               case 2:
                  key = 98;
                  break;
               case 3:
                  key = 5;
                  break;
               default:
                  key = 99;
                  break;
            }
            cs[i] = (char) (cs[i] ^ key);
         }
         decoded[n] = new String(cs).intern();
      }
      strings = decoded;
   }

}
