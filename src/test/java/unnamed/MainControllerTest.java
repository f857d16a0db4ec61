package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.tree.TreePath;

import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ClassGen;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionList;
import org.apache.bcel.generic.MethodGen;
import org.gjt.jclasslib.structures.AbstractStructureWithAttributes;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The bytecode-editor tab, built without the main window (Halo can't be built in tests). */
public class MainControllerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File copy(String name) throws Exception {
        File file = folder.newFile("Copy.class");
        Files.copy(new File("target/classes/unnamed/" + name + ".class").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    private static CodeTreeNode child(Object node, String prefix) {
        CodeTreeNode parent = (CodeTreeNode) node;
        for (int i = 0; i < parent.getChildCount(); i++) {
            CodeTreeNode c = (CodeTreeNode) parent.getChildAt(i);
            if (String.valueOf(c.getUserObject()).contains(prefix)) {
                return c;
            }
        }
        throw new AssertionError(prefix + " not under " + parent);
    }

    /**
     * Runs an open, reload, selection or back/forward step. Each ends in NavigationHistory.updateActions, which looks the
     * back/forward actions up on the main window by hidden names; built without a main window, that lookup
     * throws after the step is done and the visit recorded.
     */
    private static void step(Runnable action) {
        try {
            action.run();
        } catch (NullPointerException expected) {
        }
    }

    private static TreePath pathOf(CodeTreeNode node) {
        return new TreePath(node.getPath());
    }

    @Test
    public void openListsTheConstantsFieldsMethodsAndAttributesOfACompiledClass() throws Exception {
        MainController controller = new MainController(null);
        File file = copy("First");
        step(() -> controller.open(file.getPath()));

        assertEquals(file.getPath(), controller.getCurrentPath());
        Object root = controller.getTree().getModel().getRoot();
        assertEquals(5, ((CodeTreeNode) root).getChildCount());
        assertTrue(((CodeTreeNode) root).getChildAt(0).getChildCount() > 10);
        child(child(root, "Fields"), "value I");
        child(child(root, "Methods"), "copy()Lunnamed/First;");
        child(child(child(root, "Methods"), "hashCode"), "Code");
        child(child(root, "Attributes"), "SourceFile");
    }

    @Test
    public void selectingANodeShowsItsPane() throws Exception {
        MainController controller = new MainController(null);
        File first = copy("First");
        step(() -> controller.open(first.getPath()));
        Object root = controller.getTree().getModel().getRoot();
        step(() -> controller.getTree().setSelectionPath(pathOf(child(child(root, "Attributes"), "SourceFile"))));

        Container cards = (Container) ((JSplitPane) controller.getComponent(0)).getRightComponent();
        Component shown = null;
        for (Component c : cards.getComponents()) {
            if (c.isVisible()) {
                shown = c;
            }
        }
        assertTrue(String.valueOf(shown), shown instanceof SourceFileAttributeView);
        boolean named = false;
        for (Component c : ((Container) shown).getComponents()) {
            named |= c instanceof JLabel && "First.java".equals(((JLabel) c).getText());
        }
        assertTrue(named);
    }

    @Test
    public void backAndForwardReturnToTheVisitedNodes() throws Exception {
        MainController controller = new MainController(null);
        File first = copy("First");
        step(() -> controller.open(first.getPath()));
        Object root = controller.getTree().getModel().getRoot();
        TreePath fields = pathOf(child(root, "Fields"));
        TreePath methods = pathOf(child(root, "Methods"));

        step(() -> controller.getTree().setSelectionPath(fields));
        step(() -> controller.getTree().setSelectionPath(methods));
        step(() -> controller.getNavigator().goBack());
        assertEquals(fields, controller.getTree().getSelectionPath());
        step(() -> controller.getNavigator().goForward());
        assertEquals(methods, controller.getTree().getSelectionPath());
    }

    @Test
    public void backWithNoHistoryDoesNothing() {
        MainController controller = new MainController(null);
        controller.getNavigator().goBack();
        assertNull(controller.getTree().getSelectionPath());
    }

    @Test
    public void afterAReloadBackAndForwardStayInTheNewTree() throws Exception {
        MainController controller = new MainController(null);
        File first = copy("First");
        step(() -> controller.open(first.getPath()));
        Object oldRoot = controller.getTree().getModel().getRoot();
        step(() -> controller.getTree().setSelectionPath(pathOf(child(oldRoot, "Fields"))));
        step(() -> controller.getTree().setSelectionPath(pathOf(child(oldRoot, "Methods"))));

        step(() -> controller.reload());
        step(() -> controller.getNavigator().goBack());
        Object root = controller.getTree().getModel().getRoot();
        assertEquals(pathOf(child(root, "Methods")), controller.getTree().getSelectionPath());
    }

    @Test
    public void revertWithNoClassOpenedDoesNothing() {
        MainController controller = new MainController(null);
        controller.revert();
        assertNull(controller.getClassFile());
    }

    @Test
    public void aFileThatCantBeReadShowsNoPaneForItsRoot() throws Exception {
        MainController controller = new MainController(null);
        File file = folder.newFile("Broken.class");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        step(() -> controller.open(file.getPath()));
        assertNull(controller.getClassFile());
        Container cards = (Container) ((JSplitPane) controller.getComponent(0)).getRightComponent();
        assertEquals("the blank card alone", 1, cards.getComponentCount());
    }

    @Test
    public void reloadShowsTheFileAsChangedOnDiskAndKeepsTheSelection() throws Exception {
        MainController controller = new MainController(null);
        File file = copy("First");
        step(() -> controller.open(file.getPath()));
        step(() -> controller.getTree().setSelectionPath(pathOf(child(controller.getTree().getModel().getRoot(), "Methods"))));

        Files.copy(new File("target/classes/unnamed/Second.class").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        step(() -> controller.reload());

        Object root = controller.getTree().getModel().getRoot();
        child(child(root, "Methods"), "copy()Lunnamed/Second;");
        assertEquals(pathOf(child(root, "Methods")), controller.getTree().getSelectionPath());
    }

    @Test
    public void verifyPassesAWellFormedClassAndFailsOneWithABrokenMethod() throws Exception {
        MainController controller = new MainController(null);
        // an ordinary class: the verifier follows Object to JDK 17 classes with invokedynamic constants
        File file = copy("First");
        step(() -> controller.open(file.getPath()));
        assertTrue(controller.verify());

        // hashCode pops from an empty stack
        ClassGen classGen = new ClassGen(new ClassParser(file.getPath()).parse());
        Method hashCode = classGen.containsMethod("hashCode", "()I");
        MethodGen broken = new MethodGen(hashCode, classGen.getClassName(), classGen.getConstantPool());
        InstructionList code = new InstructionList();
        code.append(InstructionConstants.POP);
        code.append(InstructionConstants.ICONST_0);
        code.append(InstructionConstants.IRETURN);
        broken.setInstructionList(code);
        classGen.replaceMethod(hashCode, broken.getMethod());
        classGen.getJavaClass().dump(file);

        step(() -> controller.reload());
        assertFalse(controller.verify());
    }

    @Test
    public void codeViewSkipsMethodsWithoutCodeWhoseFirstAttributeIsAnother() throws Exception {
        MainController controller = new MainController(null);
        // AbstractReference's abstract methods have an Exceptions attribute and no Code
        File file = copy("AbstractReference");
        step(() -> controller.open(file.getPath()));
        CodeViewPanel view = new CodeViewPanel(controller);
        AbstractStructureWithAttributes[] methods = controller.getClassFile().getMethods();
        int abstractMethods = 0;
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getAttributes().length > 0 && !(methods[i].getAttributes()[0] instanceof CodeAttribute)) {
                assertFalse(view.ensurePanel(Integer.toString(i)));
                abstractMethods++;
            }
        }
        assertTrue(abstractMethods > 0);
    }
}
