/*
 * Detail view for a float entry in the constant pool. setupLabels builds two rows, one for the raw
 * bytes and one for the value plus an error slot. show reads the entry at the selected tree index
 * and fills those labels, then hands over to the base view. setupLabels must run before show,
 * because show writes into the labels it creates.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.constants.ConstantFloatInfo;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class ConstantFloatPanel extends AbstractNodeView {

	private ExtendedJLabel bytesLabel;
	private ExtendedJLabel valueLabel;
	private ExtendedJLabel errorLabel;

	public ConstantFloatPanel(ClassFileSource2 frame) {
		super(frame);
	}

	public final void setupLabels() {
		addRow(createLabel(messages[0]), bytesLabel = createValueLabel());
		addRow(createLabel(messages[1]), valueLabel = createValueLabel(), errorLabel = createValueLabel());
	}

	public final void show(TreePath treePath) {
		// The index taken from the selected tree path picks the constant pool entry shown.
		int index = getIndex(treePath);

		try {
			ClassFile classFile = classFileSource.getClassFile();
			// lazily resolved and cached class object for the constant pool lookup
			Class floatInfoClass = ConstantFloatPanel.floatInfoClass;
			// The first call resolves the class by the name held in messages[2] and keeps it in
			// the static field, so later calls skip the lookup; a missing class is rethrown as
			// NoClassDefFoundError.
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

		// Reached on both the success and the error path, so the base view always finishes the
		// display.
		super.show(treePath);
	}

	private static String[] messages = { "".intern(), "".intern(),
			"".intern(), "".intern()
	};

	public static Class floatInfoClass = null;
}
