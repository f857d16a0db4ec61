package unnamed;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
   The sizes of a method's code: maximum stack size, maximum local variables, code length.
*/
public class CodePanel extends JPanel {
    public final ClassFileSource2 classFileSource;
    private JLabel maxStackLabel = new JLabel();
    private JLabel maxLocalsLabel = new JLabel();
    private JLabel codeLengthLabel = new JLabel();

    public CodePanel(ClassFileSource2 classFileSource) {
        super(new GridLayout(3, 2));
        this.classFileSource = classFileSource;
        add(new JLabel("Maximum stack size:"));
        add(maxStackLabel);
        add(new JLabel("Maximum local variables:"));
        add(maxLocalsLabel);
        add(new JLabel("Code length:"));
        add(codeLengthLabel);
    }

    public final void setMaxStack(int maxStack) {
        maxStackLabel.setText(String.valueOf(maxStack));
    }

    public final void setMaxLocals(int maxLocals) {
        maxLocalsLabel.setText(String.valueOf(maxLocals));
    }

    public final void setCodeLength(int codeLength) {
        codeLengthLabel.setText(String.valueOf(codeLength));
    }
}
