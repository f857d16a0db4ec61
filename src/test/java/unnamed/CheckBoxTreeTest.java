package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import org.junit.Test;

public class CheckBoxTreeTest {

    @Test
    public void clickingANodesBoxChoosesAnUnchosenOrPartlyChosenNodeAndDropsAChosenOne() {
        ButtonState box = new ButtonState();
        assertEquals(2, box.getState());

        box.doClick(0);
        assertEquals(1, box.getState());
        assertTrue(box.isSelected());

        box.doClick(0);
        assertEquals(2, box.getState());
        assertFalse(box.isSelected());

        box.setState(3);
        box.doClick(0);
        assertEquals(1, box.getState());

        box.setEnabled(false);
        box.doClick(0);
        assertEquals(1, box.getState());
    }

    @Test
    public void choosingAChildMarksItsParentPartlyChosenUntilAllChildrenAreChosen() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
        DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
        root.add(a);
        root.add(b);
        CheckingTreeSelectionModel choice = new CheckingTreeSelectionModel(new JTree(root));
        TreePath rootPath = new TreePath(root);

        choice.addSelectionPath(rootPath.pathByAddingChild(a));
        assertTrue(choice.isPathSelectable(rootPath));
        assertFalse(choice.isPathSelected(rootPath));

        choice.addSelectionPath(rootPath.pathByAddingChild(b));
        assertTrue(choice.isPathSelected(rootPath));
        assertFalse(choice.isPathSelectable(rootPath));

        choice.removeSelectionPath(rootPath.pathByAddingChild(a));
        assertTrue(choice.isPathSelectable(rootPath));
        assertTrue(choice.isPathSelected(rootPath.pathByAddingChild(b)));
    }
}
