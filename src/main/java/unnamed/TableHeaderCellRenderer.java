/*
 * Renders table cells with the header's colours and font, centred text and no border, showing null
 * values as empty text.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class TableHeaderCellRenderer extends DefaultTableCellRenderer {

   public final CalendarView calendarView;


   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowNum, int columnNum) {
      // Styling is copied only when both the table and its header exist; otherwise the colours and
      // font from earlier calls stay in place.
      if(table != null) {
         Component component = table.getTableHeader();
         if(component != null) {
            this.setForeground(component.getForeground());
            this.setBackground(component.getBackground());
            this.setFont(component.getFont());
         }
      }

      this.setText(value != null?value.toString():"");
      this.setBorder(new EmptyBorder(0, 0, 0, 0));
      return this;
   }

   public TableHeaderCellRenderer(CalendarView calendarView) {
      this.calendarView = calendarView;
      // 0 is SwingConstants.CENTER, so the text is centred horizontally.
      this.setHorizontalAlignment(0);
   }
}
