/*
 * An exception that gathers error locations, each a class name, method name and line number, and
 * can report how many there are or list them as text.
 */
package unnamed;

import java.util.ArrayList;

public class ParseErrorList extends Exception {

    private static final long serialVersionUID = -1932490682546150245L;

    public final void addError (String className, String methodName, int lineNumber) {
        // The list itself is passed with each location; entries keep insertion order and
        // duplicates are kept.
        errors.add(new LocationInfo(this, className, methodName, lineNumber));
    }

    public final int errorCount () {
        return errors.size();
    }

    public final String describeErrors () {
        StringBuffer buffer = new StringBuffer();
        // Each entry's text ends with a newline, so two errors give two lines and an empty list
        // gives an empty string.
        for (int i = 0; i < errors.size(); i++) {
            LocationInfo error = (LocationInfo) errors.get(i);
            buffer.append(error.toString()).append("\n");
        }
        return buffer.toString();
    }

    public static final String MSG_1;
    public static final String MSG_2;
    public static final String MSG_3;
    public static final String MSG_4;
    public static final String MSG_5;
    public static final String MSG_6;
    public static final String MSG_7;
    public static final String MSG_8;
    public static final String MSG_9;
    public static final String MSG_10;
    // decodes the message strings
    static {
        String[] strings = new String[10];
        strings[0] = "";
        strings[1] = "";
        strings[2] = "";
        strings[3] = "";
        strings[4] = "";
        strings[5] = "";
        strings[6] = "";
        strings[7] = "";
        strings[8] = "";
        strings[9] = "";
        for (int i = 0; i < strings.length; i++) {
            char[] c = strings[i].toCharArray();
            for (int j = 0; j < c.length; j++) {
                c[j] ^= j % 5 == 0 ? '=' : j % 5 == 1 ? 17 : j % 5 == 2 ? 'p' : j % 5 == 3 ? 'R' : 28;
            }
            strings[i] = new String(c).intern();
        }
        // The constants take array elements out of numeric order: MSG_3 gets element 0 and MSG_10
        // element 1, so edit both sides together.
        MSG_3 = strings[0];
        MSG_10 = strings[1];
        MSG_1 = strings[2];
        MSG_6 = strings[3];
        MSG_4 = strings[4];
        MSG_9 = strings[5];
        MSG_8 = strings[6];
        MSG_5 = strings[7];
        MSG_2 = strings[8];
        MSG_7 = strings[9];
    }

    /**
     * Raw list of LocationInfo entries, filled only by addError.
     */
    private ArrayList errors = new ArrayList();

}
