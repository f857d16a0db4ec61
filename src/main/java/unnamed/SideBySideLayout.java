package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.Renderer;

/**
 * The layout of a ComboBox: the arrow button at its trailing edge, as wide
 * as it likes, and the editor (while the box is editable) beside it in the
 * rest. The box is as large as its value shown by its renderer (or its
 * editor) beside the arrow button.
 */
public class SideBySideLayout implements LayoutManager {

	public final ComboBox comboBox;

	public SideBySideLayout(ComboBox comboBox) {
		this.comboBox = comboBox;
	}

	public final void addLayoutComponent(String name, Component component) {
	}

	public final void removeLayoutComponent(Component component) {
	}

	private final Dimension valueSize() {
		Dimension size = new Dimension();
		Renderer renderer = comboBox.getRenderer();
		if (renderer != null) {
			renderer.setValue(comboBox.getValue(), false);
			Component shown = renderer.getComponent();
			shown.setFont(comboBox.getFont());
			size = shown.getPreferredSize();
		}
		Component editor = ComboBox.getEditorComponent(comboBox);
		if (editor != null) {
			Dimension editorSize = editor.getPreferredSize();
			size = new Dimension(Math.max(size.width, editorSize.width), Math.max(size.height, editorSize.height));
		}
		return size;
	}

	public final Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Dimension value = valueSize();
		Dimension arrow = ComboBox.getArrowButton(comboBox).getPreferredSize();
		return new Dimension(insets.left + value.width + arrow.width + insets.right,
				insets.top + Math.max(value.height, arrow.height) + insets.bottom);
	}

	public final Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public final void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		int x = insets.left;
		int y = insets.top;
		int width = parent.getWidth() - insets.left - insets.right;
		int height = parent.getHeight() - insets.top - insets.bottom;

		JButton arrow = ComboBox.getArrowButton(comboBox);
		int arrowWidth = Math.min(width, arrow.getPreferredSize().width);
		boolean leftToRight = parent.getComponentOrientation().isLeftToRight();
		arrow.setBounds(leftToRight ? x + width - arrowWidth : x, y, arrowWidth, height);

		Component editor = ComboBox.getEditorComponent(comboBox);
		if (editor != null)
			editor.setBounds(leftToRight ? x : x + arrowWidth, y, width - arrowWidth, height);
	}
}
