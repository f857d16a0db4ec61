package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import org.gjt.jclasslib.structures.attributes.CodeAttribute;

/**
	A view for the bytecode instructions of a code attribute.
 */
public class BytecodeViewPanel extends BasePanel3  {

	private static final Rectangle ZERO_RECT = new Rectangle(0,0,0,0);
	private CodeView codeView;
	private CodeRowHeader rowHeader;
	private JScrollPane scrollPane;
	private JButton actionButton;
	private static String[] decodedStrings;

	static {
		String[] encoded = { "", "", "" };
		decodedStrings = new String[encoded.length];

		for(int i = 0; encoded.length > i; i++) {
			char[] cs = encoded[i].toCharArray();
			for(int j = 0; cs.length > j; j++) {
				int k;
				switch (j % 5) {
					case 0: k = 58; break;
					case 1: k = 15; break;
					case 2: k = 9; break;
					case 3: k = 102; break;
					default: k = 24; break;
				}
				cs[j] = (char) (cs[j] ^ k);
			}

			decodedStrings[i] = new String(cs)
				.intern();
		}
	}

	/**
		Construct the bytecode view for a class file
	 */
	public BytecodeViewPanel(ClassFileSource2 f) {
		super (f);
	}

	/**
		Build the GUI of the panel.
	 */
	public final void setupComponent() {
		setLayout(new BorderLayout());

		actionButton = new JButton(decodedStrings[1]);
		actionButton.addActionListener(new ButtonActionListener(this));

		Container container = Box.createHorizontalBox();
		container.add(Box.createHorizontalGlue());
		container.add(actionButton);

		add(container, decodedStrings[0]);
		add(createCodeScroll(), decodedStrings[2]);

		CodeMouseListener cml = new CodeMouseListener(this, codeView);
		codeView.addMouseListener(cml);
		codeView.addMouseMotionListener(cml);
	}

	/**
		Select a new code attribute
	 */
	public final void show(javax.swing.tree.TreePath path) {
		CodeAttribute codeAttribute = (CodeAttribute)getAttribute(path);
		if (codeView.getCodeAttribute() != codeAttribute) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			codeView.setCodeAttribute(codeAttribute, classFileSource.getClassFile());
			rowHeader.setCodeView(codeView);
			codeView.scrollRectToVisible(ZERO_RECT);
			scrollPane.validate();
			scrollPane.repaint();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
		Set the selected line.

		@param line the line to be set as selected.
	*/
	public final void setSelectedLine(int line) {
		codeView.setSelectedLine(line);
	}

	/**
		Create the scroll pane that contains the code view.
	 */
	private final JScrollPane createCodeScroll() {

		codeView = new CodeView(this);
		scrollPane = new JScrollPane(codeView);
		scrollPane.getViewport().setBackground(Color.white);

		rowHeader = new CodeRowHeader ();
		scrollPane.setRowHeaderView(rowHeader);

		FocusOnClickListener slml = new FocusOnClickListener (this);
		codeView.addMouseListener(slml);
		scrollPane.getHorizontalScrollBar().addMouseListener(slml);
		scrollPane.getVerticalScrollBar().addMouseListener(slml);

		scrollPane.addMouseWheelListener(new CodeMouseWheelListener (this));

		return scrollPane;
	}

	/**
		Access method for the codeView property.

		@return the current value of the property
	 */
	public static CodeView getCodeView(BytecodeViewPanel panel) {
		return panel.codeView;
	}

	/**
		Access method for the scrollPane property.

		@return the current value of the property
	 */
	public static JScrollPane getScrollPane(BytecodeViewPanel panel) {
		return panel.scrollPane;
	}
}
