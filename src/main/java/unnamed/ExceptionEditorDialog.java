package unnamed;

import com.renlero.halo.unit.CodeUnit;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Lists the exception ranges of the edited method (try start and end row,
 * handler row, caught type; rows 1-based) and adds or removes ranges.
 */
public class ExceptionEditorDialog extends OperandDialog {
	private final CodeEditorPanel panel;
	private final DefaultListModel spans = new DefaultListModel();
	private final JList list = new JList(spans);
	private final DualSliderPanel range;
	private final SliderPanel handler;
	private final JTextField type = new JTextField(20);
	private final JButton add = new JButton("Add");
	private final JButton remove = new JButton("Remove");

	public ExceptionEditorDialog(CodeEditorPanel panel) {
		super(panel, "Exceptions");
		this.panel = panel;
		for (int i = 0; i < panel.getTextSpans().size(); i++)
			spans.addElement(panel.getTextSpans().get(i));
		range = new DualSliderPanel(panel);
		handler = new SliderPanel(panel);
		if (panel.getModel().size() > 0) {
			range.getLeftSlider().setStep(1, "Start");
			range.getRightSlider().setStep(1, "End");
			handler.setStep(1, "Handler");
		}
		list.setCellRenderer(new javax.swing.DefaultListCellRenderer() {
			public java.awt.Component getListCellRendererComponent(JList l, Object value, int index,
					boolean selected, boolean focus) {
				StyledText t = (StyledText) value;
				return super.getListCellRendererComponent(l,
						t.getFirst() + "-" + t.getSecond() + " > " + t.getThird() + " " + t.getText(), index,
						selected, focus);
			}
		});
		JPanel editor = new JPanel(new BorderLayout());
		editor.add(new JScrollPane(list), BorderLayout.NORTH);
		editor.add(range, BorderLayout.CENTER);
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bottom.add(handler);
		bottom.add(type);
		bottom.add(add);
		bottom.add(remove);
		editor.add(bottom, BorderLayout.SOUTH);
		addRow("", editor);
		ActionListener buttons = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == add)
					addSpan();
				else
					removeSpan();
			}
		};
		add.addActionListener(buttons);
		remove.addActionListener(buttons);
	}

	private void addSpan() {
		int start = range.getLeftValue() + 1;
		int end = range.getRightValue() + 1;
		if (panel.getModel().size() == 0 || end < start) {
			InstructionFormatter.toolkit.beep();
			return;
		}
		StyledText span = new StyledText(start, end, handler.getSliderValue() + 1, type.getText().trim());
		panel.addSpan(span);
		spans.addElement(span);
		panel.refreshExceptions();
		panel.getTable().repaint();
	}

	private void removeSpan() {
		Object selected = list.getSelectedValue();
		if (selected == null)
			return;
		panel.getTextSpans().remove(selected);
		spans.removeElement(selected);
		for (int i = 0; i < panel.getModel().size(); i++)
			((CodeUnit) panel.getModel().get(i)).setException(false);
		panel.refreshExceptions();
		panel.getTable().repaint();
	}

	protected boolean apply() {
		return true;
	}
}
