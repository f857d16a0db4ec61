/*
 * Editable text pane with undo and redo, a right-click copy, paste and cut menu, and a fixed width
 * of 1000. The constructor builds the popup menu, attaches an UndoListener to the document and
 * binds two named actions to keystrokes. A right-button press enables each menu item from the
 * current selection and clipboard, then shows the menu. handleMenuAction maps an action command
 * that equals an item's text onto copy, paste or cut. undo and redo act on undoManager and do
 * nothing when it has no edit to take.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class UndoEditorPane extends JEditorPane implements MouseListener
{
    public UndoManager undoManager = new UndoManager();
 
    private JPopupMenu popupMenu = null; 
    private JMenuItem copyItem  = null;
    private JMenuItem pasteItem = null;
    private JMenuItem cutItem   = null;
    
    /**
     * Seven label strings set once by the static block: 0 to 2 are menu item texts, 3 and 4 are
     * action-map keys, and 5 and 6 are keystroke descriptions parsed by KeyStroke.getKeyStroke.
     */
    private static String[] labels;
    
    static {
        final String[] arr = new String[7];
        arr[0] = decode("");
        arr[1] = decode("");
        arr[2] = decode("");
        arr[3] = decode("");
        arr[4] = decode("");
        arr[5] = decode("");
        arr[6] = decode("");
        labels = arr;
    }

    /*
     * XOR-decodes an obfuscated string literal.
     */
    private static String decode(String s)
    {
        // Each character is XORed with a mask picked by its index modulo 5, and the result is
        // interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 9;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 58;
                    break;
                case 3:
                    mask = 92;
                    break;
                default:
                    mask = 86;
                    break;
            }
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    /*  
     * Builds the popup menu, registers the undo listener and binds two keyboard actions.
     */
    public UndoEditorPane()
    {  
        buildPopupMenu();
        
        setCaretPosition(0);
        
        getDocument().addUndoableEditListener( new UndoListener(this) );
        
        // Each action-map key is the same label stored as the input-map value, which is how a
        // keystroke finds its action, so each pair must keep matching.
        getActionMap().put( labels[3],new BoundAction(this,labels[3]) );
        getInputMap().put( KeyStroke.getKeyStroke(labels[5]),labels[3] );
        
        getActionMap().put( labels[4],new RunnableAction(this,labels[4]) );
        getInputMap().put( KeyStroke.getKeyStroke(labels[6]),labels[4] );
    }

    /**
     * Returning false stops an enclosing viewport from forcing the pane to the viewport's width,
     * so the width set in setSize stays in effect.
     */
    public final boolean getScrollableTracksViewportWidth() { return false; }
    
    public final void setSize(Dimension d) 
    {
        // The caller's Dimension object is changed, not a copy, and its height passes through
        // untouched.
        d.width = 1000;
        
        super.setSize(d);   
    }
    
    /* 
     * Perform an undo event.
     */
    public final void undo()
    {
        try {
            // Checking canUndo first makes an empty history a no-op, and the catch swallows a
            // failed undo so no exception reaches the caller.
            if (undoManager.canUndo()) {
                undoManager.undo();
            }
        }
        catch (CannotUndoException ignored) {}
    }
    
    /*
     *  Perform a redo event.
     */
    public final void redo()
    {
        try {
            // Same pattern as undo: an empty redo history or a failed redo leaves the document
            // unchanged and throws nothing.
            if (undoManager.canRedo()) 
                undoManager.redo();
        }
        catch (CannotRedoException ignored)
        {}
    }

    private final void buildPopupMenu()
    {
        // The pane listens to its own mouse events so that mousePressed can open the menu.
        addMouseListener(this);
 
        popupMenu = new JPopupMenu();
        
        popupMenu.add( copyItem  = new JMenuItem(labels[1]) );    
        popupMenu.add( pasteItem = new JMenuItem(labels[0]) );    
        popupMenu.add( cutItem   = new JMenuItem(labels[2]) );    
 
        copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
        pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
        cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
            
        // Each item gets its own listener class, and each listener is given this pane.
        copyItem.addActionListener( new ActionForwarder2(this) );
        pasteItem.addActionListener( new DelegatingActionListener(this) );
        cutItem.addActionListener( new CutAction(this) );
        
        this.add(popupMenu);
    }

    public final void handleMenuAction(ActionEvent event)
    {
        final String s = event.getActionCommand();
 
        // A JMenuItem without an explicit action command reports its text, so matching on getText
        // identifies the item; if two items had equal text, the earlier branch would always win.
        if ( s.equals(copyItem.getText()) )
            this.copy();
        else if ( s.equals(pasteItem.getText()) )
            this.paste();
         else if ( s.equals(cutItem.getText()) )
            this.cut();
    }
  
    public final JPopupMenu getPopupMenu() { return popupMenu; }
    public final void setPopupMenu(JPopupMenu menu) { popupMenu = menu; }

    public final boolean canPaste() 
    {
        final Clipboard sysClip = this.getToolkit().getSystemClipboard();

        final Transferable transferable 
               = sysClip.getContents(this);

        // Any failure ends in the catch and yields false, including null contents from an empty
        // clipboard and contents without a string flavor.
        boolean bRet = false;

           try  {
                bRet = (transferable.getTransferData(DataFlavor.stringFlavor) instanceof String);
           } catch ( Exception cnfe ) {
               bRet = false;
           } 

        return bRet;
   }

   public final boolean hasSelection()
   {
        boolean ret = false;
        
        // Equal start and end mean a bare caret, so an empty selection counts as none.
        if ( this.getSelectionStart()!= this.getSelectionEnd() )
            ret = true;
        
        return ret;
   }

   public final void mouseClicked(MouseEvent e) { }
   
   public final void mouseEntered(MouseEvent e) { }

   public final void mouseExited(MouseEvent e) { } 
 
   public final void mousePressed(MouseEvent e)
   {
    // Show the popup menu on a right-button press.
      if (e.getButton() == java.awt.event.MouseEvent.BUTTON3) 
      {
          // Items are enabled from the state at the moment of the press, so the menu reflects the
          // current selection and clipboard each time it opens.
          copyItem.setEnabled( this.hasSelection() );
          pasteItem.setEnabled( this.canPaste() );
          cutItem.setEnabled( this.hasSelection() );
         
          popupMenu.show(this, e.getX(), e.getY());
      }    
   }

   public final void mouseReleased(MouseEvent e) { }

   
}
