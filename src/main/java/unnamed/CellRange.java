package unnamed;

import java.io.Serializable;
import java.text.ParseException;

/**
 * Immutable class representing one or more contiguous cells on a 
 * spreadsheet. Supports intersecting and unioning with other cell ranges.
 */
public final class CellRange implements Serializable {
    private static final long serialVersionUID = 6612689682964056049L;
    
    private final int minRow, minCol, maxRow, maxCol;
    private boolean minRowOpen, minColOpen, maxRowOpen, maxColOpen;
    
    // decoded error messages
    private static String[] decodedStrings;
    
    /**
     * Create a cell range from a cell location.
     */
    public CellRange(int row, int column) {
        this(row, row, column, column);
    }
    
    /**
     * Create an open cell range from a cell location.
     */
    public CellRange(
            final int row, final int column, 
            final boolean rowOpen, final boolean columnOpen) {
        this(row, row, column, column, rowOpen, rowOpen, columnOpen, columnOpen);
    }

    /**
     * Create a cell range.
     */
    public CellRange(
            final int firstRow, final int lastRow, 
            final int firstCol, final int lastCol) {
        checkBounds(firstRow, lastRow, firstCol, lastCol);
        minRow = firstRow;
        maxRow = lastRow;
        minCol = firstCol;
        maxCol = lastCol;
    }
    
    /**
     * Create an open cell range.
     */
    public CellRange(
            final int firstRow, final int lastRow, 
            final int firstCol, final int lastCol,
            final boolean firstRowOpen, final boolean lastRowOpen, 
            final boolean firstColOpen, final boolean lastColOpen) {
        checkBounds(firstRow, lastRow, firstCol, lastCol);
        minRow = firstRow;
        maxRow = lastRow;
        minCol = firstCol;
        maxCol = lastCol;
        minRowOpen = firstRowOpen;
        maxRowOpen = lastRowOpen;
        minColOpen = firstColOpen;
        maxColOpen = lastColOpen;
    }

    /**
     * Return the index of the first row.
     */
    public final int getMinRow() {
        return this.minRow;
    }

    /**
     * Return the index of the first column.
     */
    public final int getMinCol() {
        return this.minCol;
    }

    /**
     * Return the index of the last row.
     */
    public final int getMaxRow() {
        return this.maxRow;
    }

    /**
     * Return the index of the last column.
     */
    public final int getMaxCol() {
        return this.maxCol;
    }

    /**
     * @see #getMinCol()
     */
    public final int getStartColumn() {
        return this.minCol;
    }

    /**
     * @see #getMinRow()
     */
    public final int getStartRow() {
        return this.minRow;
    }

    /**
     * Returns the number of columns.
     */
    public final int getColumnCount() {
        return this.maxCol - this.minCol + 1;
    }

    /**
     * Returns the number of rows.
     */
    public final int getRowCount() {
        return this.maxRow - this.minRow + 1;
    }

    /**
     * Returns true if the specified row overlaps this range.
     */
    public final boolean containsRow(int row) {
        return this.minRow <= row && this.maxRow >= row;
    }

    /**
     * Returns true if the specified column overlaps this range.
     */
    public final boolean containsColumn(int column) {
        return this.minCol <= column && this.maxCol >= column;
    }

    /**
     * Returns true if the specified cell is contained within
     * this range.
     */
    public final boolean containsCell(int row, int column) {
        checkNonNegative(row, column);
        return (row >= this.minRow && row <= this.maxRow
            && column >= this.minCol && column <= this.maxCol);
    }

    /**
     * Returns true if the specified range is
     * contained within the present range.
     */
    public final boolean contains(
            final int minRow, final int maxRow,
            final int minCol, final int maxCol) {
        checkBounds(minRow, maxRow, minCol, maxCol);
        return this.minRow <= minRow && this.maxRow >= maxRow
            && this.minCol <= minCol && this.maxCol >= maxCol;
    }

    /**
     * Returns true if the specified range is contained
     * within the present range.
     */
    public final boolean contains(final CellRange range) {
        return contains(
            range.getMinRow(),
            range.getMaxRow(),
            range.getMinCol(),
            range.getMaxCol());
    }

    /**
     * Returns true if the specified range overlaps 
     * the present range.
     */
    public final boolean overlaps(
            final int minRow, final int maxRow, 
            final int minCol, final int maxCol) {
        checkBounds(minRow, maxRow, minCol, maxCol);
        final int i = Math.max(this.minRow, minRow);
        final int j = Math.min(this.maxRow, maxRow);
        final int k = Math.max(this.minCol, minCol);
        final int l = Math.min(this.maxCol, maxCol);
        return j >= i && l >= k;
    }

    /**
     * Returns true if the specified range overlaps the present range.
     */
    public final boolean overlaps(final CellRange range) {
        return overlaps(
            range.getMinRow(),
            range.getMaxRow(),
            range.getMinCol(),
            range.getMaxCol());
    }

    /**
     * Returns true if range is a single cell.
     */
    public final boolean isSingleCell() {
        return this.minRow == this.maxRow
            && this.minCol == this.maxCol;
    }

    /**
     * Returns true if range is a single column.
     */
    public final boolean isSingleColumn() {
        return this.minCol == this.maxCol;
    }

    /**
     * Returns true if range is a single row.
     */
    public final boolean isSingleRow() {
        return this.minRow == this.maxRow;
    }

    public final boolean coversColumns(int minCol, int maxCol) {
        return this.minCol <= minCol && this.maxCol >= maxCol;
    }

    public final boolean containsRowInColumns(int row, int minCol, int maxCol) {
        if(this.minCol <= minCol && this.maxCol >= maxCol)
            return containsRow(row);
        return false;
    }

    public final boolean coversRows(int minRow, int maxRow) {
        return this.minRow <= minRow && this.maxRow >= maxRow;
    }

    public final boolean containsColumnInRows(int column, int minRow, int maxRow) {
        if(this.minRow <= minRow && this.maxRow >= maxRow)
            return containsColumn(column);
        return false;
    }

    /**
     * Merge attached ranges.
     */
    public final CellRange union(CellRange otherRange) {
        final int i = Math.min(this.minRow, otherRange.minRow);
        final int j = Math.max(this.maxRow, otherRange.maxRow);
        final int k = Math.min(this.minCol, otherRange.minCol);
        final int l = Math.max(this.maxCol, otherRange.maxCol);

        final boolean open0 = i != this.minRow ? otherRange.minRowOpen : this.minRowOpen;
        final boolean open1 = j != this.maxRow ? otherRange.maxRowOpen : this.maxRowOpen;
        final boolean open2 = k != this.minCol ? otherRange.minColOpen : this.minColOpen;
        final boolean open3 = l != this.maxCol ? otherRange.maxColOpen : this.maxColOpen;

        return new CellRange(i, j, k, l, open0, open1, open2, open3);
    }

    /**
     * Intersects this CellRange with another CellRange.
     * @param range CellRange to intersect with this CellRange.
     * @return CellRange containing the cells common to this CellRange and
     * range, or null if there are none.
     */
    public final CellRange intersect(CellRange range) {
        return intersection(
            range.getMinRow(), range.getMaxRow(), 
            range.getMinCol(), range.getMaxCol());
    }

    /**
     * Return intersection of the present range with the specified raw values.
     */
    public final CellRange intersection(
            final int minRow, final int maxRow, 
            final int minCol, final int maxCol) {
        final int newStartRow = Math.max(this.minRow, minRow);
        final int newEndRow = Math.min(this.maxRow, maxRow);
        final int newStartCol = Math.max(this.minCol, minCol);
        final int newEndCol = Math.min(this.maxCol, maxCol);

        if(newEndRow >= newStartRow && newEndCol >= newStartCol) {
            final boolean open0 = newStartRow != this.minRow ? this.minRowOpen : this.minRowOpen;
            final boolean open1 = newEndRow != this.maxRow ? this.maxRowOpen : this.maxRowOpen;
            final boolean open2 = newStartCol != this.minCol ? this.minColOpen : this.minColOpen;
            final boolean open3 = newEndCol != this.maxCol ? this.maxColOpen : this.maxColOpen;
            return new CellRange(
                newStartRow, newEndRow, newStartCol, newEndCol, 
                open0, open1, open2, open3);
        } else {
            return null;
        }
    }

    /**
     * Returns true if the active range has an open start row.
     */
    public final boolean hasOpenStartRow() {
        return this.minRowOpen;
    }

    /**
     * Returns true if the active range has an open start column.
     */
    public final boolean hasOpenStartColumn() {
        return this.minColOpen;
    }

    /**
     * Returns true if the active range has an open end row.
     */
    public final boolean hasOpenEndRow() {
        return this.maxRowOpen;
    }
    
    /**
     * Returns true if the active range has an open end column.
     */
    public final boolean hasOpenEndColumn() {
        return this.maxColOpen;
    }

    /**
     * Returns a hashcode for this {@link CellRange}, computed from its bounds.
     * @return Hash code for this object. 
     */
    public final int hashCode() {
        int h = 17;
        h = h * 37 + this.minRow;
        h = h * 37 + this.maxRow;
        h = h * 37 + this.minCol;
        h = h * 37 + this.maxCol;
        return h;
    }
    
    /**
     * Compares two cell ranges for equality. All values of the objects must
     * be equal; open ranges are ignored.
     * @param o Object to be compared for equality with this object.
     * @return True if <tt>o</tt> and this object have identical values; false,
     * otherwise.
     */
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        else if (!(o instanceof CellRange))
            return false;
        else {
            CellRange other = (CellRange) o;
            
            // values must be equal; open ranges ignored
            return (other.minRow == this.minRow) &&
                   (other.maxRow == this.maxRow) &&
                   (other.minCol == this.minCol) &&
                   (other.maxCol == this.maxCol);
        }
    }
    
    /**
     * Returns a string representation of this <tt>CellRange</tt>.
     */
    public final String toString() {
        return formatRange(this);
    }

    /**
     * Parse a range; two parts separated by a space are intersected.
     */
    public static CellRange parse(String s) throws ParseException {
        String cellStr = s.trim();
        int c = cellStr.indexOf(' ');
        
        try {
            if(c != -1) {
                // intersection
                CellRange c1 = parseCell(cellStr.substring(0, c));
                CellRange c2 = parseCell(cellStr.substring(c + 1));
                
                if (c1 != null && c2 != null) {
                    return c1.intersect(c2);
                } else if (c1 != null) {
                    return c1;
                } else if (c2 != null) {
                    return c2;
                } else {
                    return null;
                }
            } else {
                return parseCell(cellStr);
            }
        } catch(IndexOutOfBoundsException e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }
    
    /**
     * Parse a cell specification such as 'A1' or 'BC5'.
     */
    private static CellRange parseCell(String cellStr) throws ParseException {
        String cellRangeStr = cellStr.toUpperCase();
        
        int loc = cellRangeStr.indexOf("");
        if(loc != -1)
            return parse(cellRangeStr.substring(0, loc)).union(parse(cellRangeStr.substring(loc + 1)));
            
        int row = parseRow(cellRangeStr);
        int column = parseColumn(cellRangeStr);
        boolean openEnd = parseOpenEnd(cellRangeStr);
        boolean openStart = parseOpenStart(cellRangeStr);
        return new CellRange(
            row, column, 
            openEnd, openStart);
    }
    
    /**
     * Return formatted version of the specified cell range.
     */
    private static String formatRange(CellRange cellRange) {
        return format(cellRange.minRow, cellRange.maxRow, 
                      cellRange.minCol, cellRange.maxCol, 
                      cellRange.minRowOpen, cellRange.maxRowOpen, 
                      cellRange.minColOpen, cellRange.maxColOpen
                      );
    }

    /**
     * Format a single cell specification. eg A3.
     */
    public static String formatCell(int row, int column) {
        return format(row, column, false, false);
    }

    /**
     * Format a single cell specification, optionally with an open row or column.
     */
    public static String format(int row, int column, boolean minRowOpen, boolean minColOpen) {
        return format(
            row, row, column, column, 
            minRowOpen, minRowOpen, // row is the same
            minColOpen, minColOpen); // column is the same
    }

    /**
     * Format a cell range, marking open bounds with '$'.
     * Translates from 0..N row indexing to 1..N+1 indexing.
     */
    public static String format(
            int minRow, int maxRow, int minCol, int maxCol, 
            boolean minRowOpen, boolean maxRowOpen, 
            boolean minColOpen, boolean maxColOpen) {
        StringBuffer cr = new StringBuffer();
        
        if(minColOpen)
            cr.append('$');
            
        cr.append(toColumnLetters(minCol));
        if(minRowOpen)
            cr.append('$');
            
        cr.append(minRow + 1);
        if((minRow != maxRow) || (minCol != maxCol)) {
            // not a single cell reference
            cr.append("");
            if(maxColOpen)
                cr.append('$');
                
            cr.append(toColumnLetters(maxCol));
            if(maxRowOpen)
                cr.append('$');
                
            cr.append(maxRow + 1);
        }
        
        return cr.toString();
    }

    /**
     * Translate from col number to code such as BA etc.
     */
    public static String toColumnLetters(int column) {
        String result = "";
        int c = column;
        while (c >= 0) {
            int letterIndex = c % 26;
            char lastChar = (char) ((char) letterIndex + (char) (65));
            result = (new StringBuffer(String.valueOf(lastChar))).append(result).toString();
            c = c / 26 - 1;
        }
        
        return result;
    }

    /**
     * Parse a column denotation such as AAB.
     */
    private static int parseColumn(String s) {
        int colvalue = 0;
        int i = indexOfDigit(s);
        int col0 = 0;
        
        if(s.charAt(0) == '$')
            col0++;
            
        int col1 = i;
        if(s.charAt(i - 1) == '$')
            col1--;
            
        for(int c = col0; c < col1; c++) {
            if(c != col0)
                colvalue = (colvalue + 1) * 26;
                
            colvalue += s.charAt(c) - 65;
        }
        return colvalue;
    }

    /**
     * Parse a row designation such as B3 - report 2, or MAX_VALUE if the digits cannot be parsed.
     */
    private static int parseRow(String s) {
        int i = indexOfDigit(s);
        try {
            return Integer.parseInt(s.substring(i)) - 1;
        } catch(NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
    
    /**
     * Find index in the specified string of the first digit.
     * @param s Search string.
     * @return Index of first digit in string. -1 if no digit can be found.
     */
    private static int indexOfDigit(String s) {
        int l = s.length();
        for(int i = 0; i < l; i++) {
            if(Character.isDigit(s.charAt(i)))
                return i;
        }
        
        return -1;
    }

    private static boolean parseOpenStart(String s) {
        char c = s.charAt(0);
        return c == '$';
    }

    private static boolean parseOpenEnd(String s) {
        int i = indexOfDigit(s);
        char c = s.charAt(i - 1);
        return c == '$';
    }
    
    /**
     * Ensure that the row, column pairs specified are nonnegative.
     * @param row Row for inspection.
     * @param column Column for inspection.
     * @throws IllegalArgumentException If <tt>row</tt> or <tt>column</tt> is
     * negative.
     */
    private final void checkNonNegative(int row, int column) {
        if ((row < 0) || (column < 0)) {
            throw new IllegalArgumentException(decodedStrings[0]);
        }
    }

    /**
     * Ensure that the range parameters specified obey standard numeric bounds.
     * @throws IllegalArgumentException If range parameters are not
     * valid.
     */
    private final void checkBounds(
            int minRow, int maxRow, int minCol, int maxCol) {
        checkNonNegative(minRow, minCol);
        checkNonNegative(maxRow, maxCol);
        
        if ((minRow > maxRow) || (minCol > maxCol)) {
            throw new IllegalArgumentException(decodedStrings[1]);
        }
    }

    /**
     * Key character used to decode the character at the given position.
     */
    private static char xorKey(int i) {
        switch (i % 5) {
            case 0:
                return 122;
            case 1:
                return 123;
            case 2:
                return 112;
            case 3:
                return 123;
            default:
                return 77;
        }
    }
    
    static {
        char[] encryptedStrings = "".toCharArray();
        for (int i = 0, len = encryptedStrings.length; i < len; i++)
            encryptedStrings[i] ^= xorKey(i);
        String s0 = new String(encryptedStrings).intern();
        encryptedStrings = "".toCharArray();
        for (int i = 0, len = encryptedStrings.length; i < len; i++)
            encryptedStrings[i] ^= xorKey(i);
        String s1 = new String(encryptedStrings).intern();
        decodedStrings = new String[] {
            s0,
            s1
        };
    }
}
