package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JLabel;
import javax.swing.tree.TreePath;

import org.apache.bcel.generic.GOTO;
import org.apache.bcel.generic.InstructionConstants;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;
import org.gjt.jclasslib.io.ClassFileReader;
import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.attributes.SourceFileAttribute;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrowserPaneTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sourceFilePaneLinksTheConstantPoolEntryOfAClassFile() throws Exception {
        final ClassFile classFile = ClassFileReader.readFromFile(new File("target/classes/unnamed/First.class"));
        SourceFileAttribute sourceFile = null;
        for (AttributeInfo attribute : classFile.getAttributes()) {
            if (attribute instanceof SourceFileAttribute) {
                sourceFile = (SourceFileAttribute) attribute;
            }
        }
        SourceFileAttributeView pane = new SourceFileAttributeView(new ClassFileSource2() {
            public ClassFile getClassFile() { return classFile; }
            public void refresh() { }
            public boolean isLoaded() { return true; }
        });

        pane.show(new TreePath(new Object[] {new CodeTreeNode("class"), new CodeTreeNode("SourceFile", 0, sourceFile)}));

        List<String> texts = new ArrayList<String>();
        for (Component c : pane.getComponents()) {
            if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            }
        }
        assertTrue(texts.toString(), texts.contains("#" + sourceFile.getSourcefileIndex()));
        assertTrue(texts.toString(), texts.contains("First.java"));
    }

    @Test
    public void editorPaneUndoesAndRedoesTypedText() throws Exception {
        UndoEditorPane pane = new UndoEditorPane();
        pane.getDocument().insertString(0, "iload_1", null);
        pane.undo();
        assertEquals("", pane.getText());
        pane.redo();
        assertEquals("iload_1", pane.getText());
    }

    @Test
    public void classPathEntriesFindClassFilesInAFolderAndInAnArchive() throws Exception {
        byte[] bytes = Files.readAllBytes(new File("target/classes/unnamed/First.class").toPath());
        DirectoryClassPath folderEntry = new DirectoryClassPath("target/classes");
        InputStream in = folderEntry.lookupClassFile("unnamed.First", ".class").getInputStream();
        assertEquals(bytes.length, in.readAllBytes().length);
        in.close();
        assertNull(folderEntry.lookupClassFile("unnamed.Missing", ".class"));

        File jar = folder.newFile("classes.jar");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new ZipEntry("unnamed/First.class"));
        out.write(bytes);
        out.close();
        ZipFile zip = new ZipFile(jar);
        ZipArchive archive = new ZipArchive(zip);
        assertEquals(bytes.length, archive.lookupClassFile("unnamed.First", ".class").getSize());
        assertNull(archive.lookupClassFile("unnamed.Missing", ".class"));
        zip.close();
    }

    @Test
    public void instructionMatcherComparesOpcodesAndBranchTargets() {
        InstructionList list = new InstructionList();
        InstructionHandle first = list.append(InstructionConstants.NOP);
        InstructionHandle second = list.append(InstructionConstants.RETURN);
        InstructionMatcher matcher = new InstructionMatcher();

        assertTrue(matcher.equals(new GOTO(first), new GOTO(first)));
        assertFalse(matcher.equals(new GOTO(first), new GOTO(second)));
        assertFalse(matcher.equals(InstructionConstants.NOP, InstructionConstants.RETURN));
    }

    @Test
    public void memberSearchFindsMembersByNameTypeAndAccessFlags() {
        String path = "target/classes/unnamed/First.class";
        ProgressTask found = new ProgressTask(ProgressTask.MEMBER_SEARCH, path, "value", "int", org.apache.bcel.Constants.ACC_PRIVATE, -1);
        found.run();
        assertTrue(found.isSuccessful());
        assertTrue(found.getOutput(), found.getOutput().contains("value"));

        ProgressTask otherType = new ProgressTask(ProgressTask.MEMBER_SEARCH, path, "value", "long", 0, -1);
        otherType.run();
        assertFalse(otherType.isSuccessful());
        ProgressTask otherFlags = new ProgressTask(ProgressTask.MEMBER_SEARCH, path, "value", "int", org.apache.bcel.Constants.ACC_PUBLIC, -1);
        otherFlags.run();
        assertFalse(otherFlags.isSuccessful());
    }

    @Test
    public void searchFlagsEditorShowsTheFlagsOfAFieldAMethodAndAClass() {
        int privateStatic = org.apache.bcel.Constants.ACC_PRIVATE | org.apache.bcel.Constants.ACC_STATIC;
        AccessFlagsEditor field = new AccessFlagsEditor(privateStatic, AccessFlagsEditor.FIELD);
        assertTrue(field.getRadioButtons()[AccessFlagsEditor.PRIVATE].isSelected());
        assertEquals(privateStatic, field.buildAccessFlags());
        // a varargs method: its flag has the bit of a field's transient
        AccessFlagsEditor method = new AccessFlagsEditor(org.apache.bcel.Constants.ACC_PUBLIC | org.apache.bcel.Constants.ACC_VARARGS, AccessFlagsEditor.METHOD);
        assertTrue(method.getRadioButtons()[AccessFlagsEditor.PUBLIC].isSelected());
        method.getRadioButtons()[AccessFlagsEditor.PUBLIC].doClick();
        assertEquals(org.apache.bcel.Constants.ACC_PUBLIC | org.apache.bcel.Constants.ACC_VARARGS, method.buildAccessFlags());
        // a class has two access levels
        AccessFlagsEditor type = new AccessFlagsEditor(0, 2);
        assertTrue(type.getRadioButtons()[AccessFlagsEditor.PACKAGE].isSelected());
        assertNull(type.getRadioButtons()[AccessFlagsEditor.PRIVATE]);
    }

    @Test
    public void aReusedFlagsEditorShowsTheButtonsOfItsNewKind() {
        AccessFlagsEditor editor = new AccessFlagsEditor();
        editor.reset(org.apache.bcel.Constants.ACC_PUBLIC | org.apache.bcel.Constants.ACC_SYNCHRONIZED, AccessFlagsEditor.METHOD);
        assertTrue(editor.getCheckBoxes()[AccessFlagsEditor.SYNCHRONIZED].isSelected());
        assertNull(editor.getCheckBoxes()[AccessFlagsEditor.VOLATILE]);
        editor.reset(0, 2);
        assertTrue(editor.getRadioButtons()[AccessFlagsEditor.PACKAGE].isSelected());
        assertNull(editor.getRadioButtons()[AccessFlagsEditor.PRIVATE]);
    }

    @Test
    public void runToolRunsAClassFileAndReportsErrorOutput() {
        ProgressTask run = new ProgressTask(ProgressTask.RUN, "target/classes/unnamed/LetterNames.class", 0, 2, 30, 64, "");
        run.run();
        assertFalse(run.getOutput(), run.hasErrorOutput());
        assertTrue(run.getOutput().contains("aa"));

        ProgressTask noMain = new ProgressTask(ProgressTask.RUN, "target/classes/unnamed/First.class", 0, 1, 30, 64, "");
        noMain.run();
        assertTrue(noMain.hasErrorOutput());
    }
}
