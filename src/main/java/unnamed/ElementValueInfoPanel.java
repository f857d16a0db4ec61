/*
 * Fills two label rows for one annotation element: the element name, linked to its constant pool
 * entry, and the value's tag character with its description. setupLabels creates the labels that
 * show later fills, so it must run first.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.elementvalues.ElementValue;
import org.gjt.jclasslib.structures.elementvalues.ElementValuePair;
import org.gjt.jclasslib.util.ExtendedJLabel;

/**
 * View of an element value pair of an annotation.
 */
public class ElementValueInfoPanel extends AbstractNodeView
{

	private ExtendedJLabel nameLabel;
	private ExtendedJLabel tagLabel;
	private ExtendedJLabel tagDescriptionLabel;
	private ExtendedJLabel nameValueLabel;

	public ElementValueInfoPanel(ClassFileSource2 classFileSource)
	{
		super(classFileSource);
	}

	public final void setupLabels()
	{
		addRow(createLabel(strings[0]), nameLabel = createValueLabel(), nameValueLabel = createValueLabel());
		addRow(createLabel(strings[1]), tagLabel = createValueLabel(),
			tagDescriptionLabel = createValueLabel());
	}

	public final void show(TreePath path)
	{
		// Assumes the selected tree node is a CodeTreeNode holding an ElementValuePair; any other
		// element throws ClassCastException.
		CodeTreeNode node = (CodeTreeNode) path.getLastPathComponent();
		ElementValuePair elementInfo = ((ElementValuePair) node.getElement());

		linkConstant(nameLabel, nameValueLabel, elementInfo.getElementNameIndex());

		// The tag is stored as a number and shown as its character.
		tagLabel.setText(String.valueOf((char) elementInfo.getElementValue().getTag()));
		tagDescriptionLabel.setText(""
			+ ElementValue.getTagDescription(elementInfo.getElementValue().getTag()) + "");

		// The superclass show runs only after these labels are filled.
		super.show(path);
	}

	private static String[] strings =
		new String[] { "".intern(), "".intern() };
}
