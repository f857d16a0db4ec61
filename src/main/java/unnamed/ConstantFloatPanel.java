package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.constants.ConstantFloatInfo;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class ConstantFloatPanel extends BasePane {

	private ExtendedJLabel bytesLabel;
	private ExtendedJLabel valueLabel;
	private ExtendedJLabel errorLabel;

	public ConstantFloatPanel(ClassFileSource2 frame) {
		super(frame);
	}

	public final void initialize() {
		addLabel(createRow(messages[0]), bytesLabel = createLabel());
		addLabels(createRow(messages[1]), valueLabel = createLabel(), errorLabel = createLabel());
	}

	public final void showEntry(TreePath treePath) {
		int index = getConstantPoolIndex(treePath);

		try {
			ClassFile classFile = classFileSource.getClassFile();
			// lazily resolved and cached class object for the constant pool lookup
			Class floatInfoClass = ConstantFloatPanel.floatInfoClass;
			if (floatInfoClass == null) {
				try {
					floatInfoClass = Class.forName(messages[2]);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ConstantFloatPanel.floatInfoClass = floatInfoClass;
			}
			ConstantFloatInfo info = (ConstantFloatInfo) classFile.getConstantPoolEntry(index, floatInfoClass);
			bytesLabel.setText(info.getFormattedBytes());
			valueLabel.setText(info.getFloat());
		} catch (InvalidByteCodeException e) {
			errorLabel.setText(messages[3]);
		}

		super.showEntry(treePath);
	}

	private static String[] messages = { "".intern(), "".intern(),
			"".intern(), "".intern()
	};

	public static Class floatInfoClass = null;
}
