/*
 * Shows one CodePanel per method in a CardLayout, keyed by the method's index as a decimal string.
 * showMethod reads that index from the parent of the selected tree node, builds the card on first
 * request through loadMethodPanel and brings it to the front. Later requests reuse the cached
 * card. The provider must also be a MainController, which every CodePanel receives.
 */
package unnamed;

import java.awt.CardLayout;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.AbstractStructureWithAttributes;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;

public class MethodCodePanel extends JPanel
{

  /**
   * Maps the index string to its CodePanel; replaced by an empty map when the controller asks for
   * a reset, so panels are built again on the next request.
   */
  private HashMap panels = new HashMap();
  private MainController controller;
  private ClassFileSource2 classProvider;


  public MethodCodePanel(ClassFileSource2 classProvider)
  {
    controller = (MainController)classProvider;
    this.classProvider = classProvider;
    setLayout(new CardLayout());
  }


  private final void addCodePanel(String panelName, int maxStack, int maxLocals, int codeLength, ClassFile cf)
  {
    CodePanel newPanel = new CodePanel(controller);
    newPanel.setMaxStack(maxStack);
    newPanel.setMaxLocals(maxLocals);
    newPanel.setCodeLength(codeLength);
    add(newPanel, panelName);
    panels.put(panelName, newPanel);
  }


  public final void showMethod(TreePath treePath)
  {
    if (controller.shouldReset())
      panels = new HashMap();

    // The selected node sits below the method node, so the index comes from the parent path.
    String methodIndex = Integer.toString(((CodeTreeNode)treePath.getParentPath().
                                   getLastPathComponent()).getIndex());

    if (loadMethodPanel(methodIndex))
    {
      CardLayout cardLayout = (CardLayout)getLayout();
      cardLayout.show(this, methodIndex);
    }
  }

  /**
   * Returns false only when the method has no attributes at all. A method without a CodeAttribute
   * still gets a panel with code length, max stack and max locals of zero. A cached panel returns
   * true without being refreshed.
   */
  public final boolean loadMethodPanel(String methodIndex)
  {
    int methodID = Integer.parseInt(methodIndex);

    if (panels.get(methodIndex) == null)
    {

      AbstractStructureWithAttributes structure = classProvider.getClassFile().getMethods()[methodID];
      int codeLength = 0;
      int maxStack = 0;
      int maxLocals = 0;

      if (!(structure.getAttributes().length > 0))
        return false;
      for (int i = 0; i < structure.getAttributes().length; i++)
      {
        // Only the first CodeAttribute found is used.
        if (structure.getAttributes()[i] instanceof CodeAttribute)
        {
          CodeAttribute codeAttribute = (CodeAttribute)structure.getAttributes()[i];
          codeLength = codeAttribute.getCode().length;
          maxStack = codeAttribute.getMaxStack();
          maxLocals = codeAttribute.getMaxLocals();
          break;
        }
      }

          if (panels.get(methodIndex) == null)
            addCodePanel(methodIndex, maxStack, maxLocals, codeLength, classProvider.getClassFile());
          CodePanel activePanel = (CodePanel)panels.get(methodIndex);
          activePanel.setCodeLength(codeLength);
          activePanel.setMaxStack(maxStack);
          activePanel.setMaxLocals(maxLocals);
          return true;
    }
    else return true;
  }



  public final HashMap getPanels()
  {
    return panels;
  }
}
