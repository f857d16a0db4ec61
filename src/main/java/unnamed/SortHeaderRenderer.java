/*
 * Renders table column headers that show the header text, an optional filter suffix and a
 * sort-state icon, all read from a SearchableTableModel. The strings it needs for the border
 * lookup and the filter prefix are built once in a static initializer, before any instance exists.
 * Each call restyles the one renderer instance from the table header and returns it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SortHeaderRenderer extends DefaultTableCellRenderer {
  private Icon ascendingIcon = new ArrowIcon( this );
  private Icon descendingIcon = new DescendingSortIcon( this );
  private Icon unsortedIcon = new IconBase( this );
  /**
   * Filled by the static initializer: index 0 is the UIManager border key, index 1 is put before
   * the filter text.
   */
  private static String[] lookupStrings;

  public SortHeaderRenderer() {
    setBorder( UIManager.getBorder( lookupStrings[0] ) );
    // 2 is SwingConstants.LEFT and 0 is CENTER, so the text sits left of the icon and the pair is
    // centered.
    setHorizontalTextPosition( 2 );
    setHorizontalAlignment( 0 );
    // The added left padding equals the unsorted icon's width, matching the space the icon takes
    // beside the text.
    setBorder( new CompoundBorder( getBorder(), new EmptyBorder( 0, this.unsortedIcon.getIconWidth(), 0, 0 ) ) );
  }

  public final Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
    TableColumnModel columnModel = table.getColumnModel();
    TableColumn tableColumn = columnModel.getColumn( column );
    // The view column is mapped to its model index because sort and filter state are kept per
    // model column, which stays correct when columns are reordered.
    int modelIndex = tableColumn.getModelIndex();
    // The cast throws ClassCastException for a table whose model is not a SearchableTableModel.
    SearchableTableModel model = ( SearchableTableModel ) table.getModel();
    String filterText = model.getRowFilterText( modelIndex );

    if ( table != null ) {
      JTableHeader header = table.getTableHeader();

      if ( header != null ) {
        setForeground( header.getForeground() );
        setBackground( header.getBackground() );
        // Style 1 is Font.BOLD, so headers use a bold copy of the header font.
        setFont( new Font( header.getFont().getFontName(), 1, header.getFont().getSize() ) );
      }
    }

    // A null filter adds nothing; otherwise the prefix and the filter text follow the value.
    setText( value + ( filterText == null ? "" : new StringBuffer( lookupStrings[1] + filterText + "" ).toString() ) );

    // Only the sorted column gets a direction arrow; every other column gets the unsorted icon.
    if ( modelIndex != model.getSortColumnIndex() )
      setIcon( this.unsortedIcon );
    else if ( model.isSortAscending() )
      setIcon( this.ascendingIcon );
    else
      setIcon( this.descendingIcon );

    return this;
  }

  /**
   * Mirrors a fraction in the 0 to 1 range when reversed, so 0.25 becomes 0.75; unreversed it
   * comes back unchanged.
   */
  private final float flip( float fraction, boolean reversed ) {
    return reversed ? 1.0F - fraction : fraction;
  }

  /**
   * Static bridge that lets other classes call the private flip on a given renderer.
   */
  public static float flipFor( SortHeaderRenderer renderer, float fraction, boolean reversed )
  {
    return renderer.flip( fraction, reversed );
  }

  // decodes the XOR-masked lookup strings
  static
  {
    String[] strings = new String[2];

    char[] chars = "".toCharArray();
    // Each char is XORed with a key chosen by its position modulo 5, so the five keys repeat in a
    // cycle.
    for ( int index = 0; index < chars.length; index++ ) {
      int key;
      switch ( index % 5 ) {
        case 0:
          key = 90;
          break;
        case 1:
          key = 61;
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 63;
          break;
        default:
          key = 64;
          break;
      }
      chars[index] = ( char ) ( chars[index] ^ key );
    }
    // Interning makes equal strings share a single instance.
    strings[0] = ( new String( chars ) ).intern();

    chars = "".toCharArray();
    for ( int index = 0; index < chars.length; index++ ) {
      int key;
      switch ( index % 5 ) {
        case 0:
          key = 90;
          break;
        case 1:
          key = 61;
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 63;
          break;
        default:
          key = 64;
          break;
      }
      chars[index] = ( char ) ( chars[index] ^ key );
    }
    strings[1] = ( new String( chars ) ).intern();

    lookupStrings = strings;
  }
}
