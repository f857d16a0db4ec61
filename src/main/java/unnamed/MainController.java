package unnamed;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.apache.bcel.Repository;
import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.verifier.VerificationResult;
import org.apache.bcel.verifier.Verifier;
import org.apache.bcel.verifier.VerifierFactory;
import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.ClassMember;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.attributes.AnnotationDefaultAttribute;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;
import org.gjt.jclasslib.structures.attributes.ConstantValueAttribute;
import org.gjt.jclasslib.structures.attributes.InnerClassesAttribute;
import org.gjt.jclasslib.structures.attributes.LocalVariableTableAttribute;
import org.gjt.jclasslib.structures.attributes.LocalVariableTypeTableAttribute;
import org.gjt.jclasslib.structures.attributes.SourceFileAttribute;
import org.gjt.jclasslib.structures.constants.ConstantClassInfo;
import org.gjt.jclasslib.structures.elementvalues.AnnotationElementValue;
import org.gjt.jclasslib.structures.elementvalues.ArrayElementValue;
import org.gjt.jclasslib.structures.elementvalues.ClassElementValue;
import org.gjt.jclasslib.structures.elementvalues.ElementValue;
import org.gjt.jclasslib.structures.elementvalues.ElementValuePair;
import org.gjt.jclasslib.structures.constants.ConstantDoubleInfo;
import org.gjt.jclasslib.structures.constants.ConstantFloatInfo;
import org.gjt.jclasslib.structures.constants.ConstantLongInfo;

import com.renlero.halo.gui.Halo;

/**
   The bytecode-editor tab: shows an open class file as a tree (constant pool,
   interfaces, fields, methods, attributes) and, beside it, the pane of the
   selected node; a method's code opens in the code editor.
*/
public class MainController extends JPanel implements ClassFileSource2, TreeSelectionListener {

    private Halo mainWindow;
    private String currentPath;
    private byte[] data;
    private ClassFile classFile;
    private JTree tree = new JTree(new DefaultTreeModel(new CodeTreeNode("")));
    private CodeTreeNode interfacesNode;
    private JPanel cards = new JPanel(new CardLayout());
    private HashMap panes = new HashMap();
    private NavigationHistory navigator = new NavigationHistory(this);
    private boolean reloading;

    public MainController(Halo mainWindow) {
        super(new BorderLayout());
        this.mainWindow = mainWindow;
        cards.add(new JPanel(), "");
        tree.addTreeSelectionListener(this);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), cards), BorderLayout.CENTER);
    }

    /**
       Open the class file at path and show its tree.
    */
    public final void open(String path) {
        currentPath = path;
        tree.clearSelection();
        reload();
    }

    public final String getCurrentPath() {
        return currentPath;
    }

    /**
       Read the class file again from disk, keeping the selected node.
    */
    public final void reload() {
        if (currentPath == null) {
            return;
        }
        try {
            data = Files.readAllBytes(new File(currentPath).toPath());
        } catch (IOException e) {
            reportError(e);
            return;
        }
        revert();
    }

    /**
       Drop the unsaved edits: show the class file as it was last read, keeping the selected node.
       The history held paths of the tree replaced, so it starts anew.
    */
    public final void revert() {
        if (data == null) {
            return;
        }
        TreePath selected = tree.getSelectionPath();
        navigator.clearHistory();
        try {
            ClassFile file = new ClassFile();
            file.read(new DataInputStream(new ByteArrayInputStream(data)));
            classFile = file;
        } catch (Exception e) {
            classFile = null;
            reportError(e);
        }
        // the panes keep what they showed of the class file read before
        panes.clear();
        cards.removeAll();
        cards.add(new JPanel(), "");
        reloading = true;
        try {
            tree.setModel(new DefaultTreeModel(buildTree()));
            tree.setSelectionPath(selected == null ? new TreePath(tree.getModel().getRoot()) : findPath(selected));
        } finally {
            reloading = false;
        }
    }

    public final void refresh() {
        reload();
    }

    public final ClassFile getClassFile() {
        return classFile;
    }

    public final boolean isLoaded() {
        return classFile != null;
    }

    /**
       Whether the panes are to forget what they showed: true while the class file is read anew.
    */
    public final boolean shouldReset() {
        return reloading;
    }

    public final NavigationHistory getNavigator() {
        return navigator;
    }

    public final JTree getTree() {
        return tree;
    }

    public final Halo getMainWindow() {
        return mainWindow;
    }

    /**
       The state of the code table shown for the selected method.
    */
    public final ViewState getViewState() {
        MethodCardPanel pane = (MethodCardPanel) panes.get(MethodCardPanel.class);
        return new ViewState(pane.currentPanel().getTable());
    }

    public final ResultTable2 getResultTable() {
        return mainWindow.getSeartList();
    }

    /**
       Empty the result table for a new search.
    */
    public final void prepareSearch() {
        ListModelBase model = getResultTable().getListModel();
        model.removeAll(new ArrayList(model.getItems()));
    }

    /**
       Run BCEL's verifier on the class: its structure, then each method's code.
       @return whether the class passed.
    */
    public final boolean verify() {
        VerificationResult result;
        try {
            JavaClass javaClass = new ClassParser(new ByteArrayInputStream(data), currentPath).parse();
            Repository.addClass(javaClass);
            Verifier verifier = VerifierFactory.getVerifier(javaClass.getClassName());
            try {
                result = verifier.doPass1();
                if (result.getStatus() == VerificationResult.VERIFIED_OK) {
                    result = verifier.doPass2();
                }
                for (int i = 0; i < javaClass.getMethods().length && result.getStatus() == VerificationResult.VERIFIED_OK; i++) {
                    result = verifier.doPass3a(i);
                    if (result.getStatus() == VerificationResult.VERIFIED_OK) {
                        result = verifier.doPass3b(i);
                    }
                }
            } finally {
                verifier.flush();
                Repository.removeClass(javaClass);
            }
        } catch (Exception e) {
            reportError(e);
            return false;
        }
        report(result.toString());
        return result.getStatus() == VerificationResult.VERIFIED_OK;
    }

    public final void valueChanged(TreeSelectionEvent e) {
        TreePath path = e.getNewLeadSelectionPath();
        if (path == null) {
            return;
        }
        BasePanel3 pane = paneFor((CodeTreeNode) path.getLastPathComponent());
        if (pane == null) {
            ((CardLayout) cards.getLayout()).show(cards, "");
        } else {
            pane.show(path);
            ((CardLayout) cards.getLayout()).show(cards, pane.getClass().getName());
        }
        navigator.push(path);
    }

    private BasePanel3 paneFor(CodeTreeNode node) {
        Object element = node.getElement();
        Class type = null;
        if (interfacesNode != null && node.getParent() == interfacesNode) {
            type = TreeLabelNode.class;
        } else if (element instanceof ConstantClassInfo) {
            type = ClassRefPane.class;
        } else if (element instanceof ConstantFloatInfo) {
            type = ConstantFloatPanel.class;
        } else if (element instanceof ConstantLongInfo) {
            type = LongConstantPanel.class;
        } else if (element instanceof ConstantDoubleInfo) {
            type = DoubleConstantView.class;
        } else if (element instanceof CodeAttribute) {
            type = MethodCardPanel.class;
        } else if (element instanceof ConstantValueAttribute) {
            type = ConstantValueEditor.class;
        } else if (element instanceof SourceFileAttribute) {
            type = SourceFileAttributeView.class;
        } else if (element instanceof AnnotationDefaultAttribute) {
            type = AnnotationDefaultView.class;
        } else if (element instanceof ElementValuePair) {
            type = ElementValueInfoPanel.class;
        } else if (element instanceof ArrayElementValue) {
            type = ArrayValueNode.class;
        } else if (element instanceof ClassElementValue) {
            type = ClassElementPanel.class;
        } else if (element instanceof AnnotationElementValue) {
            type = AnnotationElementValueView.class;
        } else if (element instanceof InnerClassesAttribute) {
            type = AttributeTemplate.class;
        } else if (element instanceof LocalVariableTableAttribute) {
            type = AttributeInfoReader.class;
        } else if (element instanceof LocalVariableTypeTableAttribute) {
            type = StringAttributeView.class;
        } else if (element instanceof AttributeInfo) {
            type = AttributeInfoPanel.class;
        }
        if (type == null) {
            return null;
        }
        BasePanel3 pane = (BasePanel3) panes.get(type);
        if (pane == null) {
            pane = createPane(type);
            panes.put(type, pane);
            cards.add(pane, type.getName());
        }
        return pane;
    }

    private BasePanel3 createPane(Class type) {
        if (type == TreeLabelNode.class) return new TreeLabelNode(this);
        if (type == ClassRefPane.class) return new ClassRefPane(this);
        if (type == ConstantFloatPanel.class) return new ConstantFloatPanel(this);
        if (type == LongConstantPanel.class) return new LongConstantPanel(this);
        if (type == DoubleConstantView.class) return new DoubleConstantView(this);
        if (type == ConstantValueEditor.class) return new ConstantValueEditor(this);
        if (type == SourceFileAttributeView.class) return new SourceFileAttributeView(this);
        if (type == AnnotationDefaultView.class) return new AnnotationDefaultView(this);
        if (type == AttributeInfoPanel.class) return new AttributeInfoPanel(this);
        if (type == ElementValueInfoPanel.class) return new ElementValueInfoPanel(this);
        if (type == ArrayValueNode.class) return new ArrayValueNode(this);
        if (type == ClassElementPanel.class) return new ClassElementPanel(this);
        if (type == AnnotationElementValueView.class) return new AnnotationElementValueView(this);
        if (type == AttributeTemplate.class) return new AttributeTemplate(this);
        if (type == AttributeInfoReader.class) return new AttributeInfoReader(this);
        if (type == StringAttributeView.class) return new StringAttributeView(this);
        try {
            return new MethodCardPanel(this);
        } catch (InvalidByteCodeException e) {
            throw new IllegalStateException(e);
        }
    }

    private CodeTreeNode buildTree() {
        if (classFile == null) {
            return new CodeTreeNode(String.valueOf(currentPath));
        }
        CodeTreeNode root = new CodeTreeNode(new File(currentPath).getName());
        CodeTreeNode pool = new CodeTreeNode("Constant pool");
        CPInfo[] entries = classFile.getConstantPool();
        for (int i = 1; i < entries.length; i++) {
            if (entries[i] != null) {
                pool.add(new CodeTreeNode("[" + i + "] " + entries[i].getTagVerbose(), i, entries[i]));
            }
        }
        root.add(pool);
        interfacesNode = new CodeTreeNode("Interfaces");
        int[] interfaces = classFile.getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            interfacesNode.add(new CodeTreeNode("[" + i + "] " + entryName(interfaces[i]), i, null));
        }
        root.add(interfacesNode);
        root.add(memberNodes("Fields", classFile.getFields()));
        root.add(memberNodes("Methods", classFile.getMethods()));
        root.add(attributeNodes(new CodeTreeNode("Attributes"), classFile.getAttributes()));
        return root;
    }

    private CodeTreeNode memberNodes(String text, ClassMember[] members) {
        CodeTreeNode node = new CodeTreeNode(text);
        for (int i = 0; i < members.length; i++) {
            String name;
            try {
                String descriptor = members[i].getDescriptor();
                name = members[i].getName() + (descriptor.startsWith("(") ? "" : " ") + descriptor;
            } catch (InvalidByteCodeException e) {
                name = e.getMessage();
            }
            node.add(attributeNodes(new CodeTreeNode("[" + i + "] " + name, i, members[i]), members[i].getAttributes()));
        }
        return node;
    }

    private CodeTreeNode attributeNodes(CodeTreeNode node, AttributeInfo[] attributes) {
        for (int i = 0; i < attributes.length; i++) {
            String name = entryName(attributes[i].getAttributeNameIndex());
            CodeTreeNode child = attributeNodes(new CodeTreeNode("[" + i + "] " + name, i, attributes[i]), attributes[i].getAttributes());
            if (attributes[i] instanceof AnnotationDefaultAttribute) {
                child.add(elementValueNode(((AnnotationDefaultAttribute) attributes[i]).getDefaultValue(), 0));
            }
            node.add(child);
        }
        return node;
    }

    private CodeTreeNode elementValueNode(ElementValue value, int index) {
        CodeTreeNode node = new CodeTreeNode("[" + index + "] " + value.getEntryName(), index, value);
        if (value instanceof ArrayElementValue) {
            ElementValue[] entries = ((ArrayElementValue) value).getElementValueEntries();
            for (int i = 0; i < entries.length; i++) {
                node.add(elementValueNode(entries[i], i));
            }
        } else if (value instanceof AnnotationElementValue) {
            ElementValuePair[] pairs = ((AnnotationElementValue) value).getElementValuePairEntries();
            for (int i = 0; i < pairs.length; i++) {
                CodeTreeNode pair = new CodeTreeNode("[" + i + "] " + entryName(pairs[i].getElementNameIndex()), i, pairs[i]);
                pair.add(elementValueNode(pairs[i].getElementValue(), 0));
                node.add(pair);
            }
        }
        return node;
    }

    private String entryName(int index) {
        try {
            return classFile.getConstantPoolEntryName(index);
        } catch (InvalidByteCodeException e) {
            return e.getMessage();
        }
    }

    /**
       The path of the new tree at the same child indices as the old path, as far as it exists.
    */
    private TreePath findPath(TreePath old) {
        CodeTreeNode node = (CodeTreeNode) tree.getModel().getRoot();
        TreePath path = new TreePath(node);
        for (int i = 1; i < old.getPathCount(); i++) {
            CodeTreeNode oldNode = (CodeTreeNode) old.getPathComponent(i);
            int child = oldNode.getParent().getIndex(oldNode);
            if (child < 0 || child >= node.getChildCount()) {
                break;
            }
            node = (CodeTreeNode) node.getChildAt(child);
            path = path.pathByAddingChild(node);
        }
        return path;
    }

    private void reportError(Exception e) {
        report(String.valueOf(e));
    }

    private void report(String message) {
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(this, message);
        }
    }
}
