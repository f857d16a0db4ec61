package unnamed;

import java.awt.Color;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * The view factory of a DocumentEditorKit: wrapped views that colour each
 * token by its kind (see InputReader).
 */
public class ColorScheme implements ViewFactory {

	private final Color[] colors = {
		Color.BLACK,                /* PLAIN */
		new Color(0, 0, 192),       /* NUMBER */
		new Color(0, 128, 0),       /* STRING */
		new Color(128, 128, 128),   /* COMMENT */
		new Color(128, 0, 0),       /* SYMBOL */
	};

	public ColorScheme() {
	}

	public final View create(Element element) {
		return new WrappedTextView(this, element);
	}

	/** The colour of a kind of token. */
	public final Color colorFor(int styleKey) {
		return styleKey >= 0 && styleKey < colors.length ? colors[styleKey] : colors[InputReader.PLAIN];
	}
}
