/*
 * Shows an annotation default attribute as one row: a header label and two value labels. show
 * looks up the attribute for the selected tree path. It puts the default value's entry name in the
 * first value label and the description of its tag in the second. Then it hands the path to the
 * base view.
 */
package unnamed;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.attributes.AnnotationDefaultAttribute;
import org.gjt.jclasslib.structures.elementvalues.ElementValue;
import org.gjt.jclasslib.util.ExtendedJLabel;

public class AnnotationDefaultView extends AbstractNodeView
{
	private static String headerText;
	private ExtendedJLabel nameLabel;
	private ExtendedJLabel descriptionLabel;

	public AnnotationDefaultView(ClassFileSource2 context)
	{
	    super(context);
	}
	    
	/**
	 * This must run before show, because show writes into nameLabel and descriptionLabel, which
	 * are created here.
	 */
	public final void setupLabels()
	{
	    addRow(createLabel(headerText), 
	      nameLabel = createValueLabel(), 
	      descriptionLabel = createValueLabel());
	}
	    
	public final void show(TreePath path)
	{
	    AnnotationDefaultAttribute attribute = (AnnotationDefaultAttribute)getAttribute(path);
	    int tag = attribute.getDefaultValue().getTag();
	    String entryName = attribute.getDefaultValue().getEntryName();
	    nameLabel.setText(entryName);
	    descriptionLabel.setText("" + ElementValue.getTagDescription(tag) + "");
	    
	    // The labels are filled before the base view handles the path.
	    super.show(path);
	}
	
	/**
	 * Builds headerText once per class load: each character is XORed with a key that repeats every
	 * five positions, and the result is interned.
	 */
	static
	{
		String s = "";
		char[] worker = s.toCharArray();
		int len = worker.length;

		for (int i = 0; (len = len) > i; i++)
			worker[i] = (char) (worker[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 94 : 50) : 75) : 109) : 120));

		s = new String(worker);

		headerText = s.intern();
	}
}
