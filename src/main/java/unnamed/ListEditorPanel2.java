/*
 * A titled panel for editing a list of strings. A text field sits on the top row, a scrolled list
 * below it spans three rows, and the Add and Remove buttons are stacked to the list's right. Each
 * child component is made lazily by its getter on first call and cached in a field. buildLayout,
 * run by both constructors, places the components on a grid and attaches the shared ActionRouter2
 * to both buttons. Add rejects empty, duplicate or subclass-rejected text with a beep, Remove
 * tells the subclass before dropping the selection, and errors are printed to standard output
 * instead of being thrown.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class ListEditorPanel2 extends JPanel {

  /**
   * These component fields stay null until their getters first run and then hold the cached
   * instance.
   */
  private JButton addButton = null;
  private JScrollPane listScroll = null;
  private JButton removeButton = null;
  /**
   * Static initialization is complete before any instance exists, so stringTable is filled when
   * this default title is read. The titled constructor overwrites it before buildLayout uses it.
   */
  private String borderTitle = stringTable[1];
  /**
   * Built during field initialization with this panel passed in, then attached to both buttons by
   * initListeners.
   */
  public ActionRouter2 listener = new ActionRouter2(this);
  private InputTextField inputField = null;
  private DefaultListModel model = null;
  private JList list = null;

  public ListEditorPanel2() {
    buildLayout();
  }

  /**
   * The title must be set before buildLayout, because buildLayout reads it to make the border.
   */
  public ListEditorPanel2(String borderTitle) {
    this.borderTitle = borderTitle;
    buildLayout();
  }

  /**
   * Contract as used by onAdd: null means the text is acceptable, and any non-null result rejects
   * it.
   */
  public abstract String validate(String val);

  /**
   * Checks run in order: missing or empty text, text already in the model, then validate. The
   * first failure beeps and returns with the model unchanged. Example: with the model holding "a",
   * input "a" fails the second check.
   */
  private final void onAdd(ActionEvent e) {
    try {
      String txt = getInputField().getInputText();
      // The null test comes first so equals is never called on null.
      if (txt == null || txt.equals("")) {
        InstructionFormatter.toolkit.beep();
        return;
      }
      // DefaultListModel.contains compares with equals, so only an exact, case-sensitive match
      // counts as a duplicate.
      if (getModel().contains(txt)){
        InstructionFormatter.toolkit.beep();
        return;
      }
      if (validate(txt) != null) {
        InstructionFormatter.toolkit.beep();
        return;
      }
      // The field's text is read a second time here for the element that is stored.
      getModel().addElement(getInputField().getInputText());
    } catch (Throwable t) {
      // Any failure, including one thrown by a subclass's validate, is printed and not propagated.
      printError(t);
    }
  }

  /**
   * Returns true only when an element was actually removed. With no selection it beeps and returns
   * false, and after a printed error it also returns false.
   */
  private final boolean onRemove(ActionEvent e) {
    boolean ret = false;
    try {
      if (getList().getSelectedValue() == null) {
        InstructionFormatter.toolkit.beep();
        return false;
      } else {
        // The subclass is told before removal, so the item is still in the model during the
        // callback. A non-String selection throws at this cast, gets printed, and nothing is
        // removed.
        onItemRemoved((String)getList().getSelectedValue());
        // removeElement drops the first equal element. Since onAdd refuses duplicates, that is the
        // selected one when items arrive only through onAdd.
        ret = getModel().removeElement(getList().getSelectedValue());
      }
    } catch (Throwable t) {
      printError(t);
    }
    return ret;
  }

  /**
   * Attaches the lazily created model to the list, so elements added to the model show up in it.
   */
  private final void refreshModel() {
    try {
      getList().setModel(getModel());
    } catch (Throwable t) {
      printError(t);
    }
  }

  /**
   * On first call it creates and names the list. The bounds are only a starting size, because the
   * grid layout sizes it once it is added.
   */
  public final JList getList() {
    if (this.list == null) {
      try {
        list = new JList();
        list.setName(stringTable[8]);
        list.setBounds(0, 0, 160, 120);
      } catch (Throwable t) {
        printError(t);
      }
    }
    return list;
  }

  /**
   * Lazily creates the Add button. A constructor failure is printed and leaves the field null.
   */
  private final JButton getAddButton() {
    if (this.addButton == null) {
      try {
        addButton = new JButton();
        addButton.setName(stringTable[4]);
        addButton.setText(stringTable[5]);
      } catch (Throwable t) {
        printError(t);
      }
    }
    return addButton;
  }

  /**
   * The action command is set to the same table entry as the button text.
   */
  private final JButton getRemoveButton() {
    if (this.removeButton == null) {
      try {
        removeButton = new JButton();
        removeButton.setName(stringTable[2]);
        removeButton.setText(stringTable[3]);
        removeButton.setActionCommand(stringTable[3]);
      } catch (Throwable t) {
        printError(t);
      }
    }
    return removeButton;
  }

  /**
   * The field is assigned before the nested getListScroll() call, so that call returns the new
   * instance instead of recursing again. Swapping these two steps would recurse without end.
   */
  private final JScrollPane getListScroll() {
    if (this.listScroll == null) {
      try {
        listScroll = new JScrollPane();
        listScroll.setName(stringTable[7]);
        getListScroll().setViewportView(getList());
      } catch (Throwable t) {
        printError(t);
      }
    }
    return listScroll;
  }

  /**
   * Lazily creates and names the text field that onAdd reads.
   */
  public final InputTextField getInputField() {
    if (this.inputField == null) {
      try {
        inputField = new InputTextField();
        inputField.setName(stringTable[0]);
      } catch (Throwable t) {
        printError(t);
      }
    }
    return inputField;
  }

  /**
   * Creates the model once. This method and getListModel return the same instance to every caller.
   */
  public final DefaultListModel getModel(){
    if (this.model == null) {
      try {
        this.model = new DefaultListModel();
      } catch (Throwable t) {
        printError(t);
      }
    }
    return model;
  }

  public final DefaultListModel getListModel(){
    return getModel();
  }
  
  /**
   * Copies the elements into a new array in model order, sized from the model when the call
   * starts. For example, a model holding "x" and "y" yields a two-element array. A non-String
   * element throws ClassCastException out of this method, since nothing here catches it.
   */
  public final String[] getItems() {
    String[] ret = new String[getModel().size()];
    int count = 0;
    for (Enumeration e = getModel().elements(); e.hasMoreElements(); count++) {
      ret[count] = (String)e.nextElement();
    }
    return ret;
  }


  /**
   * Prints a header line from the table, then the stack trace, both to standard output.
   */
  private final void printError(Throwable t) {
    System.out.println(stringTable[6]);
    t.printStackTrace(System.out);
  }

  /**
   * Both buttons share one listener. The model is attached last so the list shows it from the
   * start.
   */
  private final void initListeners() throws Exception {
    getAddButton().addActionListener(listener);
    getRemoveButton().addActionListener(listener);
    refreshModel();
  }

  /**
   * Sets sizes, adds the four components, then wires listeners. Any exception jumps to the catch,
   * which skips the remaining steps, including wiring.
   */
  private final void buildLayout() {
    try {
      this.setName(stringTable[9]);
      this.setBorder(InstructionFormatter.createTitledBorder(borderTitle));
      this.setLayout(new GridBagLayout());
      this.setMaximumSize(new java.awt.Dimension(2147,2147));
      this.setPreferredSize(new java.awt.Dimension(350,150));
      this.setSize(350,150);
      this.setMinimumSize(new java.awt.Dimension(350,150));
      
      // The list scroll takes column 0, rows 1 to 3, fills in both directions and receives all
      // extra space because its weights are 1.
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = 1;
      c.gridheight = 3;
      c.fill = GridBagConstraints.BOTH;
      c.weightx = 1;
      c.weighty = 1;
      c.insets = new Insets(4,4,4,4);
      this.add(getListScroll(),c);
      
      // The input field sits on row 0 above the list and fills its cell, but has zero weight.
      c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = 0;
      c.fill = GridBagConstraints.BOTH;
      c.insets = new Insets(4,4,4,4);
      this.add(getInputField(),c);
      
      // Remove sits at column 1, row 2, at its natural size.
      c = new GridBagConstraints();
      c.gridx = 1;
      c.gridy = 2;
      c.insets = new Insets(4,4,4,4);
      this.add(getRemoveButton(),c);
      
      // Add sits at column 1, row 1, directly above Remove, and stretches horizontally.
      c = new GridBagConstraints();
      c.gridx = 1;
      c.gridy = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(4,4,4,4);
      this.add(getAddButton(),c);
      // Listeners are attached only after every component has been added to the panel.
      initListeners();
    } catch (Throwable t) {
      printError(t);
    }
    // This runs outside the try, so these 400 by 150 sizes apply even after a failure and replace
    // the 350 by 150 set above.
    Dimension size = new Dimension(400,150);
    setSize(size.width, size.height);
    setPreferredSize(size);
    setMinimumSize(size);
  }

  
  
  /**
   * Called with the selected item just before onRemove takes it out of the model.
   */
  public abstract void onItemRemoved(String item);
  


  
  static {
    
        // Slot use: 0 input field name, 1 default title, 2 and 3 Remove name and text, 4 and 5 Add
        // name and text, 6 error header, 7 scroll name, 8 list name, 9 panel name.
        String[] STRINGS = new String[10];
        
        {
            // Each block decodes one slot by XORing each char with one of five keys chosen by its
            // position modulo 5, then interns the result. The nine blocks that follow repeat this
            // with the same keys.
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[0] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[1] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[2] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[3] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[4] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[5] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[6] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[7] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[8] = new String(c).intern();
        }
        {
            char[] c = "".toCharArray();
            int len = c.length;
            for (int i = 0; i < (len = c.length); ++i) {
                char ch;
                switch (i % 5) {
                    case 0:
                        ch = (char)123;
                        break;
                    case 1:
                        ch = (char)52;
                        break;
                    case 2:
                        ch = (char)112;
                        break;
                    case 3:
                        ch = (char)27;
                        break;
                    default:
                        ch = (char)63;
                }
                c[i] = (char)((int)c[i] ^ ch);
            }
            STRINGS[9] = new String(c).intern();
        }
        // Published only after all ten slots are filled.
        stringTable = STRINGS;
    }

  /**
   * Declared after the static block but without an initializer, so the array assigned above is
   * kept.
   */
  private static String[] stringTable;

    /**
     * These static op$ helpers take the panel as an argument and expose its private button getters
     * and handlers to other classes in the package.
     */
    public static JButton op$addButtonOf(ListEditorPanel2 thiz) {
        return thiz.getAddButton();
    }

    public static void op$handleAdd(ListEditorPanel2 thiz, ActionEvent e) {
        thiz.onAdd(e);
    }

    public static JButton op$removeButtonOf(ListEditorPanel2 thiz) {
        return thiz.getRemoveButton();
    }

    /**
     * Passes back onRemove's result: true only when an element was removed.
     */
    public static boolean op$handleRemove(ListEditorPanel2 thiz, ActionEvent e) {
        return thiz.onRemove(e);
    }
}
