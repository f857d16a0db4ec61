/*
 * A JList that drops every key, mouse and mouse-motion listener passed to its add methods.
 * Listeners that the Swing UI delegate would register through these methods are discarded as well.
 */
package unnamed;

import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JList;
import javax.swing.ListModel;

  public final class NonInteractiveList extends JList {
    private final ListItem ownerRef;
    public final ListItem owner;
        public NonInteractiveList(ListItem owner, ListModel model) {
          super(model);
          this.owner=owner;
          this.ownerRef=owner;
        }
        public void addKeyListener(KeyListener l) {
            // NO-OP
        }
        public void addMouseListener(MouseListener l) {
            // NO-OP
        }
        public void addMouseMotionListener(MouseMotionListener l) {
            // NO-OP
        }        
        
        
    }
