/*
 * Styled text pane whose width either follows JTextPane's viewport-width rule or, when that is
 * turned off, tracks the parent only while the content fits. Each constructor also swaps in a
 * WrappingCaret.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTextPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.DefaultCaret;
import javax.swing.text.StyledDocument;

public class WrappingTextPane extends JTextPane {

	private boolean tracksViewportWidth;
	private static final long serialVersionUID = -5776612823175045801L;
	
	/**
	 * Defaults to following the viewport width.
	 */
	public WrappingTextPane() {
		this(true);
	}

	public WrappingTextPane(boolean tracksViewportWidth) {
		super();
		this.tracksViewportWidth = tracksViewportWidth;
	
		// replace the standard caret, keeping its blink rate
		DefaultCaret wc = new WrappingCaret(this);
		wc.setBlinkRate(getCaret().getBlinkRate());
		setCaret(wc);
	}
	
	public WrappingTextPane(StyledDocument document) {
		this(document, true);
	}
	
	public WrappingTextPane(StyledDocument document, boolean tracksViewportWidth) {
		super(document);
		this.tracksViewportWidth = tracksViewportWidth;
		
		// replace the standard caret, keeping its blink rate
		DefaultCaret wc = new WrappingCaret(this);
		wc.setBlinkRate(getCaret().getBlinkRate());
		setCaret(wc);
	}

	public final void setTracksViewportWidth(boolean prop) {
		tracksViewportWidth = prop;
	}
	
	public final boolean getScrollableTracksViewportWidth() {
		if (tracksViewportWidth) {
			return super.getScrollableTracksViewportWidth();
		}
		// Without a parent there is nothing to measure against, so the width is not tracked.
		Component p = getParent();
		if (p == null) {
			return false;
		}
		
		ComponentUI ui = getUI();
		int pw = p.getSize().width;
		int psW = ui.getPreferredSize(this).width;
		int psH = ui.getPreferredSize(this).height;
		// For example, with a parent 400 wide, content preferring 350 tracks it, while content
		// preferring 500 gets a preferred size of 510 by its height and stays wider than the
		// parent.
		if (psW < pw) {
			return true;
		}
		else {
			setPreferredSize(new Dimension(psW + 10, psH));
			return false;
		}
	}
}
