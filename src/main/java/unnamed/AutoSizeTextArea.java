/*
 * A text area that sizes itself to its content. Its preferred, minimum and maximum sizes are all
 * the widest line's pixel width and the line count times the row height, each padded by the
 * insets, so layouts can neither stretch nor squeeze it.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public final class AutoSizeTextArea extends JTextArea {
   public AutoSizeTextArea(String text) {
      super(text);
   }

   public final Dimension getMinimumSize() {
      return this.getPreferredSize();
   }

   public final Dimension getMaximumSize() {
      return this.getPreferredSize();
   }

   public final Dimension getPreferredSize() {
      Dimension size = new Dimension();
      Insets insets = this.getInsets();
      int lineCount = this.getLineCount();
      size.width = this.maxLineWidth() + insets.left + insets.right;
      // e.g. 3 lines with row height 16 and insets of 2 at top and bottom give 3*16+2+2 = 52.
      size.height = lineCount * this.getRowHeight() + insets.top + insets.bottom;
      return size;
   }

   private final int maxLineWidth() {
      int maxWidth = 0;
      Document document = this.getDocument();
      FontMetrics metrics = this.getFontMetrics(this.getFont());
      int lineCount = this.getLineCount();

      for(int line = 0; line < lineCount; ++line) {
         // A line whose offsets fail lookup is skipped, so it adds nothing to the width.
         try {
            int start = this.getLineStartOffset(line);
            int length = this.getLineEndOffset(line) - start;
            String text = document.getText(start, length);
            int width = metrics.stringWidth(text);
            maxWidth = Math.max(maxWidth, width);
         } catch (BadLocationException e) {
         }
      }

      return maxWidth;
   }
}
