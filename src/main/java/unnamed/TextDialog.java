/*
 * Dialog owned by the given frame that shows the text in a line-wrapping text area inside a scroll
 * pane with a preferred size of 600 by 300.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextDialog extends JDialog {
	
	public TextDialog(JFrame parent, String text, String title) {
		super(parent);

		setTitle(title);
		
		JTextArea textArea = new JTextArea();
		textArea.setText(text);
		textArea.setLineWrap(true);
		
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setPreferredSize(new Dimension(600, 300));
		
		add(scrollPane);
	}
}
