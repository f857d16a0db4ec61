package unnamed;

import javax.swing.JTextArea;

/**
   The row header of the code view: the number of each line.
*/
public class CodeRowHeader extends JTextArea {

    public CodeRowHeader() {
        setEditable(false);
        setEnabled(false);
    }

    public final void setCodeView(CodeView codeView) {
        setFont(codeView.getFont());
        StringBuffer text = new StringBuffer();
        for (int i = 1; i <= codeView.getLineCount(); i++) {
            text.append(i > 1 ? "\n" : "").append(i);
        }
        setText(text.toString());
    }
}
