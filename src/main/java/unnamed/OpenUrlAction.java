/*
 * Opens the URL of the EditorPane that fired the action, trying the editor, then a browser, then
 * the desktop, and stops at the first that succeeds.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;

public class OpenUrlAction
    extends AbstractAction {

  public final EditorPane view;

  public final void actionPerformed(ActionEvent ev) {
    // The event source must be an EditorPane; if it has no URL, nothing happens.
    EditorPane pane = (EditorPane) ev.getSource();
    URL url = pane.getUrl();

    if (url == null)
      return;

    boolean followed = LinkOpener.openInEditor(url, this.view);
    if (!followed)
      followed = LinkOpener.openInBrowser(url);
    if (!followed)
      followed = LinkOpener.openInDesktop(url);

    // The stored view, not the event source, is marked visited, and only once some opener has
    // succeeded.
    if (followed) {
      this.view.setVisited(true);
    }
  }

  public OpenUrlAction(EditorPane pane) {
    this.view = pane;
  }
}
