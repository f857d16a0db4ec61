package unnamed;

import java.awt.Font;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

import org.gjt.jclasslib.bytecode.AbstractInstruction;
import org.gjt.jclasslib.io.ByteCodeReader;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;

/**
   The text of a code attribute's instructions, one line each: offset and mnemonic.
*/
public class CodeView extends JTextArea {
    public final BytecodeViewPanel owner;
    private CodeAttribute codeAttribute;

    public CodeView(BytecodeViewPanel owner) {
        this.owner = owner;
        setEditable(false);
        setFont(new Font(Font.MONOSPACED, Font.PLAIN, getFont().getSize()));
    }

    public final CodeAttribute getCodeAttribute() {
        return codeAttribute;
    }

    public final void setCodeAttribute(CodeAttribute codeAttribute, ClassFile classFile) {
        this.codeAttribute = codeAttribute;
        StringBuffer text = new StringBuffer();
        try {
            ArrayList instructions = ByteCodeReader.readByteCode(codeAttribute.getCode());
            for (int i = 0; i < instructions.size(); i++) {
                AbstractInstruction instruction = (AbstractInstruction) instructions.get(i);
                if (i > 0) {
                    text.append('\n');
                }
                text.append(instruction.getOffset()).append(' ').append(instruction.getOpcodeVerbose());
            }
        } catch (IOException e) {
            text.append(e.getMessage());
        }
        setText(text.toString());
    }

    /**
       Select the line and scroll it into view.
    */
    public final void setSelectedLine(int line) {
        Element element = getDocument().getDefaultRootElement().getElement(line);
        if (element == null) {
            return;
        }
        select(element.getStartOffset(), element.getEndOffset() - 1);
        try {
            Rectangle r = modelToView(element.getStartOffset());
            if (r != null) {
                scrollRectToVisible(r);
            }
        } catch (BadLocationException e) {
        }
    }

    /**
       The line at a point of the view.
    */
    public final int getLineAt(java.awt.Point p) {
        return getDocument().getDefaultRootElement().getElementIndex(viewToModel(p));
    }
}
