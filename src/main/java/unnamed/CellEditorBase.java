/*
 * Adapts one editor component, supplied by subclasses through createEditorComponent, to the Swing
 * table, tree, list and combo-box editor contracts. Each get...EditorComponent method styles the
 * component from its container and then passes the cell value to setEditorValue, which clears the
 * cached validation result before calling applyValue. Validation runs validateEdit at most once
 * per applied value, and that result, together with the mode, decides whether stopCellEditing
 * notifies listeners. Cell-editor and action listeners share one EventListenerList, keyed by
 * classes that classSearch loads on first use.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.ComboBoxEditor;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;

/**
 * Base class implementing CellEditor, TableCellEditor, TreeCellEditor
 */
public abstract class CellEditorBase
      implements CellEditor, TableCellEditor, TreeCellEditor, ComboBoxEditor, ActionListener
  {
  /**
   * Shared by every instance: black line border put on the component when it is prepared for a
   * list, table or tree cell.
   */
  private static Border defaultBorder;
  /**
   * Put on the editor component when validateEdit throws ParseException and error highlighting was
   * requested.
   */
  private static Border errorBorder;
  
  /**
   * The only values setMode accepts. In MODE_IMMEDIATE (0), stopCellEditing refuses to stop on an
   * invalid value, while the other modes stop regardless.
   */
  public static final int MODE_IMMEDIATE = 0;
  public static final int MODE_ON_CHANGE = 1;
  public static final int MODE_ON_CLOSE = 2;
  
  /**
   * Minimum mouse click count for isCellEditable to start editing; defaults to one.
   */
  private int clickCountToStart = 1;
  /**
   * Selection colours are applied only when both this flag and the caller's selection flag are
   * true.
   */
  public boolean selected;
  
  /**
   * Holds cell-editor and action listeners together as alternating class-key and listener entries.
   */
  public EventListenerList listenerList = new EventListenerList();
  /**
   * Created on the first notification that reaches a cell-editor listener, then reused for every
   * later one, with this editor as its source.
   */
  public transient ChangeEvent changeEvent;
  
  private ColorScheme2 host;
  private int mode;
  
  /**
   * Set once validateEditing has run for the current value and cleared whenever a new value is
   * applied, so valid is meaningful only while validated is true.
   */
  private boolean validated;
  private boolean valid;
  
  /**
   * Listener class keys, loaded by classSearch on first use and then cached for all instances.
   */
  public static Class actionListenerClass;
  public static Class cellEditorListenerClass;
  
  static
    {
    // Entries serve as the listener class names (indexes 0 and 1), the setMode error message (2)
    // and the UIManager colour keys for tree selection (3 and 4).
    names = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
    defaultBorder = new LineBorder(Color.black);
    errorBorder = new LineBorder(Color.red);
    }
  
  /**
   * Declared after the static block that fills it; because it has no initializer, this declaration
   * does not reset it.
   */
  private static String[] names;
  
  /**
   * Prepares the component for any container: it copies orientation and font, removes the border
   * and loads the value, but unlike the cell variants it sets no colours.
   */
  public final Component prepareComponent(Container container, Object obj, boolean z)
    {
    Component component = createEditorComponent();
    component.setComponentOrientation(container.getComponentOrientation());
    component.setFont(container.getFont());
    
    if (component instanceof JComponent)
      {
      ((JComponent)component).setBorder(null);
      }
    
    setEditorValue(obj, z);
    
    return component;
    }
  
  public final Component getListCellEditorComponent(JList list, Object obj, int index, boolean z)
    {
    Component component = createEditorComponent();
    
    component.setComponentOrientation(list.getComponentOrientation());
    
    component.setFont(list.getFont());
    
    // For example, if the list marks the cell selected but this editor's selected flag is false,
    // the list's normal colours are used.
    if (selected && z)
      {
      component.setBackground(list.getSelectionBackground());
      component.setForeground(list.getSelectionForeground());
      }
    else
      {
      component.setBackground(list.getBackground());
      component.setForeground(list.getForeground());
      }
    
    if (component instanceof JComponent)
      {
      ((JComponent)component).setBorder(defaultBorder);
      }
    
    setEditorValue(obj, z);
    
    return component;
    }
  
  public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
    Component component = createEditorComponent();
    
    component.setComponentOrientation(table.getComponentOrientation());
    
    component.setFont(table.getFont());
    
    if (selected && isSelected)
      {
      component.setBackground(table.getSelectionBackground());
      component.setForeground(table.getSelectionForeground());
      }
    else
      {
      component.setBackground(table.getBackground());
      component.setForeground(table.getForeground());
      }
    
    if (component instanceof JComponent)
      {
      ((JComponent)component).setBorder(defaultBorder);
      }
    
    setEditorValue(value, isSelected);
    
    return component;
    }
  
  public final Component getTreeCellEditorComponent (
    JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row
    )
    {
    Component component = createEditorComponent();
    component.setComponentOrientation(tree.getComponentOrientation());
    component.setFont(tree.getFont());
    
    if (selected && isSelected)
      {
      // JTree offers no selection colour accessors, so the colours come from UIManager under the
      // keys in names[3] and names[4].
      component.setBackground(UIManager.getColor(names[3]));
      component.setForeground(UIManager.getColor(names[4]));
      }
    else
      {
      component.setBackground(tree.getBackground());
      component.setForeground(tree.getForeground());
      }
    
    if (component instanceof JComponent)
      {
      ((JComponent)component).setBorder(defaultBorder);
      }
    
    // Unwraps a DefaultMutableTreeNode so the editor receives the node's user object; any other
    // value is passed on unchanged.
    if (value instanceof DefaultMutableTreeNode)
      {
      setEditorValue(((DefaultMutableTreeNode)value).getUserObject(), isSelected);
      }
    else
      {
      setEditorValue(value, isSelected);
      }
    
    return component;
    }
  
  
  /**
   * Acts on the result of a fresh createEditorComponent call, and leaves a result that is not a
   * JComponent untouched.
   */
  public final void refreshUI()
    {
    Component component = createEditorComponent();
    
    if (component instanceof JComponent)
      {
      SwingUtilities.updateComponentTreeUI(component);
      }
    }
  
  public final void setComponentOpaque(boolean isOpaque)
    {
    Component component = createEditorComponent();
    
    if (component instanceof JComponent)
      {
      ((JComponent)component).setOpaque(isOpaque);
      }
    }
  
  
  /**
   * Reports true when the component is not a JComponent.
   */
  public final boolean isComponentOpaque()
    {
    Component component = createEditorComponent();
    
    if (component instanceof JComponent)
      {
      return ((JComponent)component).isOpaque();
      }
    
    return true;
    }
  
  public final void setHost(ColorScheme2 pane)
    {
    host = pane;
    }
  
  public final ColorScheme2 getHost()
    {
    return host;
    }
  
  public void setEditorValue(Object obj, boolean isSelected)
    {
    // Resets the validation cache before applyValue so that the next validateEditing call checks
    // the new value and not a stale result.
    validated = (this.valid = false);
    applyValue(obj);
    }
  
  public abstract Component createEditorComponent();
  
  public abstract void applyValue(Object value);
  
  public abstract Object readEditorValue();
  
  public final Object getEditorValue()
    {
    return readEditorValue();
    }
  
  public abstract void validateEdit()
    throws ParseException;
  
  public final void setMode(int modeInt)
    {
    // Any value other than 0, 1 or 2 throws, and mode keeps its previous value.
    if ((modeInt != 0) && (modeInt != 1) && (modeInt != 2))
      {
      throw new IllegalArgumentException(names[2]);
      }
    
    mode = modeInt;
    }
  
  public final int getMode()
    {
    return mode;
    }
  
  /**
   * Validates with error highlighting on, so a parse failure also gives the component the red
   * border.
   */
  public final Object getCellEditorValue()
    {
    return resolveValue(true);
    }
  
  private final Object resolveValue(boolean shouldValidate)
    {
    // Runs or reuses validation before reading the value, so a call here can fill the validation
    // cache and set the error border.
    if (!validateEditing(shouldValidate) && (mode != 1))
      {
      return getEditorValue();
      }
    
    return readEditorValue();
    }
  
  public final void setClickCountToStart(int count)
    {
    clickCountToStart = count;
    }
  
  public final int getClickCountToStart()
    {
    return clickCountToStart;
    }
  
  public boolean isCellEditable(EventObject anEvent)
    {
    // Mouse events must reach clickCountToStart clicks: with a count of 2, a single click returns
    // false and a double click returns true. Any other event, including null, starts editing.
    if ((anEvent instanceof MouseEvent))
      {
      int clickCount = ((MouseEvent)anEvent).getClickCount();
      
      if (clickCount >= clickCountToStart)
        {
        return true;
        }
      
      return false;
      }
    
    return true;
    }
  
  public final boolean shouldSelectCell(EventObject anEvent)
    {
    return true;
    }
  
  private final boolean isValidForStop()
    {
    return validateEditing(true);
    }
  
  private final boolean validateEditing(boolean highlighterError)
    {
    // Returns the cached result when the current value has already been checked, so repeated calls
    // never re-run validateEdit.
    if (validated)
      {
      return valid;
      }
    
    try
      {
      // The finally block marks the value validated even on failure. If validateEdit throws a
      // runtime exception, valid keeps false from the last reset and the exception propagates.
      validateEdit();
      valid = true;
      }
    catch (ParseException e)
      {
      // Highlighting is requested by getCellEditorValue and stopCellEditing, while getItem
      // validates without touching the border.
      if ((highlighterError) && ((createEditorComponent() instanceof JComponent)))
        {
        ((JComponent)createEditorComponent()).setBorder(errorBorder);
        }
      
      valid = false;
      }
    finally
      {
      validated = true;
      }
    
    return valid;
    }
  
  public final boolean stopCellEditing()
    {
    // Validation runs first, even in the non-immediate modes, so the error border can appear
    // although editing still stops. In MODE_IMMEDIATE an invalid value returns false and notifies
    // no listener, which keeps the edit open.
    if ((isValidForStop()) || (mode != 0))
      {
      fireEditingStopped();
      
      return true;
      }
    
    return false;
    }
  
  public final void cancelCellEditing()
    {
    fireEditingCanceled();
    }
  
  public final Component getEditorComponent()
    {
    return createEditorComponent();
    }
  
  /**
   * Combo-box path: clears the border and resets validation like setEditorValue, but receives no
   * selection flag.
   */
  public final void setItem(Object item)
    {
    Component component = createEditorComponent();
    
    if ((component instanceof JComponent))
      {
      ((JComponent)component).setBorder(null);
      }
    
    validated = (this.valid = false);
    applyValue(item);
    }
  
  public final Object getItem()
    {
    // Validates without error highlighting, so a combo-box read never changes the border.
    return resolveValue(false);
    }
  
  public final void selectAll()
    {
    Component component = createEditorComponent();
    
    if ((component instanceof JTextComponent))
      {
      ((JTextComponent)component).selectAll();
      }
    }
  
  public final void addActionListener(ActionListener listener)
    {
    // On the first call the class named by names[1] is loaded and cached in actionListenerClass,
    // and later calls reuse it.
    listenerList.add(actionListenerClass == null ? (actionListenerClass = classSearch(names[1]))
          : actionListenerClass, listener);
    }
  
  public final void removeActionListener(ActionListener listener)
    {
    listenerList.remove(actionListenerClass == null ? (actionListenerClass = classSearch(names[1]))
          : actionListenerClass, listener);
    }
  
  public final void actionPerformed(ActionEvent evt)
    {
    // The boolean result is ignored, so in MODE_IMMEDIATE an invalid value leaves the edit open
    // without any signal to the caller.
    stopCellEditing();
    }
  
  public final void addCellEditorListener(CellEditorListener listener)
    {
    listenerList.add(cellEditorListenerClass == null ? (cellEditorListenerClass = classSearch(names[0]))
          : cellEditorListenerClass, listener);
    }
  
  public final void removeCellEditorListener(CellEditorListener listener)
    {
    listenerList.remove(cellEditorListenerClass == null ? (cellEditorListenerClass = classSearch(names[0]))
          : cellEditorListenerClass, listener);
    }
  
  public final CellEditorListener[] getCellEditorListeners()
    {
    return (CellEditorListener[])listenerList.getListeners(cellEditorListenerClass == null ? (cellEditorListenerClass = classSearch(names[0]))
          : cellEditorListenerClass);
    }
  
  public final void fireEditingStopped()
    {
    Object[] listeners = listenerList.getListenerList();
    
    // Walks the pair array backwards two slots at a time: even slots hold the class key and the
    // next slot holds the listener, so the listener added last is notified first.
    for (int i = listeners.length - 2; i >= 0; i -= 2)
      {
      if (listeners[i] == (cellEditorListenerClass == null ? (cellEditorListenerClass = classSearch(names[0]))
            : cellEditorListenerClass))
        {
        // The event is built only when at least one cell-editor listener is present.
        if (changeEvent == null)
          {
          changeEvent = new ChangeEvent(this);
          }
        
        ((CellEditorListener)listeners[(i + 1)]).editingStopped(changeEvent);
        }
      }
    }
  
  public final void fireEditingCanceled()
    {
    Object[] listeners = listenerList.getListenerList();
    
    // Same backward pair walk as fireEditingStopped, but it calls editingCanceled.
    for (int i = listeners.length - 2; i >= 0; i -= 2)
      {
      if (listeners[i] == (cellEditorListenerClass == null ? (cellEditorListenerClass = classSearch(names[0]))
            : cellEditorListenerClass))
        {
        if (changeEvent == null)
          {
          changeEvent = new ChangeEvent(this);
          }
        
        ((CellEditorListener)listeners[(i + 1)]).editingCanceled(changeEvent);
        }
      }
    }
  
  // Loads a class by name, rethrowing a lookup failure as NoClassDefFoundError
  private static Class classSearch(String className)
    {
    try
      {
      return Class.forName(className);
      }
    catch (ClassNotFoundException e)
      {
      throw new NoClassDefFoundError(e.getMessage());
      }
    }
  
  // XOR-decodes an embedded string constant
  private static String decode(String encoded)
    {
    char[] chars = encoded.toCharArray();
    
    // Each character is XORed with a key chosen by its position modulo 5, so the key sequence
    // repeats every five characters and running the routine twice restores the input.
    for (int i = 0; i < chars.length; i++)
      {
      int key;
      
      switch (i % 5)
        {
        case 0:
          key = 37;
          break;
        case 1:
          key = 19;
          break;
        case 2:
          key = 122;
          break;
        case 3:
          key = 74;
          break;
        default:
          key = 85;
          break;
        }
      
      chars[i] = (char)(chars[i] ^ key);
      }
    
    // Interned so that equal decoded strings share one instance.
    return new String(chars).intern();
    }
  }
