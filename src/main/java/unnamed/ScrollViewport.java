/*
 * A table whose scrollable viewport prefers zero width and a fixed height of 66 pixels, holding a
 * DefaultPanelUI reference.
 */
package unnamed;

import java.awt.Dimension;

public final class ScrollViewport extends TableBase {
   public final DefaultPanelUI model;

   public ScrollViewport(DefaultPanelUI model, int rows, int columns) {
      super(rows, columns);
      this.model = model;
   }

   public final Dimension getPreferredScrollableViewportSize() {
      return new Dimension(0, 66);
   }
}
