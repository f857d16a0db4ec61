package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
   Keeps a line-number view in step with its text component: an edit marks the
   lines from the changed one on, a new font or a resize measures all lines again.
*/
public final class LineNumberSyncListener extends ComponentAdapter implements DocumentListener, PropertyChangeListener {
    public final LineNumberView view;

    public LineNumberSyncListener(LineNumberView view) {
        this.view = view;
    }

    private void changed(DocumentEvent e) {
        int line = e.getDocument().getDefaultRootElement().getElementIndex(e.getOffset());
        LineNumberView.setDirtyFrom(view, line, e.getChange(e.getDocument().getDefaultRootElement()) != null);
    }

    public final void insertUpdate(DocumentEvent e) {
        changed(e);
    }

    public final void removeUpdate(DocumentEvent e) {
        changed(e);
    }

    public final void changedUpdate(DocumentEvent e) {
        changed(e);
    }

    public final void propertyChange(PropertyChangeEvent e) {
        if ("font".equals(e.getPropertyName())) {
            LineNumberView.refreshMetrics(view);
        }
        LineNumberView.setDirtyFrom(view, 0, true);
    }

    public final void componentResized(ComponentEvent e) {
        LineNumberView.setDirtyFrom(view, 0, true);
    }
}
