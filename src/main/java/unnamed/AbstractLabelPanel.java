package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A panel of two labels, a header above a body, that its subclasses make
 * (see StyledLabelPanel).
 */
public abstract class AbstractLabelPanel extends JPanel {

	public AbstractLabelPanel() {
		super(new BorderLayout());
		add(createHeaderLabel(), BorderLayout.NORTH);
		add(createBodyLabel(), BorderLayout.CENTER);
	}

	public abstract JComponent createHeaderLabel();

	public abstract JComponent createBodyLabel();

	/** The border of the labels: a pixel of room on each side, as a cell without focus has. */
	public static Border createDefaultBorder() {
		return new EmptyBorder(1, 1, 1, 1);
	}
}
