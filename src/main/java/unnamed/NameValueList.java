/*
 * Parses text into parallel arrays of names and integer values, one pair per definition, with
 * fallbacks when a definition is malformed.
 */
package unnamed;

public class NameValueList extends ValueBase {

    private String[] names;
    private int[] values;

    private static String defaultName = "".intern();

    public NameValueList(short flags, int type, String fieldText) {
        super(flags, type);
        String[] defs = fieldText.split("");
        // Both arrays have one slot per definition, so names[i] and values[i] come from the same
        // definition.
        this.names = new String[defs.length];
        this.values = new int[defs.length];
        for (int i = 0; i < defs.length; i++) {
            this.values[i] = this.parseValue(defs[i].trim());
            this.names[i] = this.parseName(defs[i].trim());
        }
    }

    public NameValueList(short flags, int type, int[] scriptBytes, int[] index) {
        super(flags, type);
    }

    /**
     * Yields 1 unless the definition splits into exactly two parts whose second part trims to an
     * integer; for example, parts "a" and " 7 " give 7.
     */
    private int parseValue(String data) {
        try {
            String s = data;
            String[] parts = s.split("");
            int result;
            if (parts.length != 2) {
                result = 1;
            } else {
                result = Integer.parseInt(parts[1].trim());
            }
            return result;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Yields an empty name for a malformed definition and defaultName when the first part matches
     * it. Otherwise it returns the first part re-rendered as an integer, so "007" becomes "7", and
     * a non-numeric part gives an empty name.
     */
    private String parseName(String data) {
        try {
            String s = data;
            String[] parts = s.split("");
            if (parts.length != 2) {
                return "";
            } else {
                if (parts[0].trim().equals(defaultName)) {
                    return defaultName;
                }
                int id = Integer.parseInt(parts[0].trim());
                return new StringBuffer().append(id).toString();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The count comes from the names array's length only.
     */
    public final int getCount() {
        return this.names.length;
    }

    public final String[] getNames() {
        return this.names;
    }

    public final int[] getValues() {
        return this.values;
    }

    public final void setNames(String[] names) {
        this.names = names;
    }

    public final void setValues(int[] values) {
        this.values = values;
    }
}
