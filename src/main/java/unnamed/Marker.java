/*
 * Defines four shared Marker constants, each built once in the static initializer from a decoded
 * label string. Because the constructor is private, instances can only be created inside this
 * class. toString joins the class name, a fixed literal and the label.
 */
package unnamed;

/**
 * This class represents a typesafe constant with a descriptive label.
 */
public class Marker {

    public static final Marker KIND_FIRST;
    public static final Marker KIND_SECOND;
    public static final Marker KIND_THIRD;
    public static final Marker KIND_FOURTH;
    private static String[] names;

    static {
        String[] encoded = { "", "", "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Each character is XORed with a key chosen by its position modulo 5, so the key
                // pattern repeats every five characters. Applying the same XOR twice gives back
                // the original character.
                switch (i % 5) {
                    case 0:
                        key = 114;
                        break;
                    case 1:
                        key = 81;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 116;
                        break;
                    default:
                        key = 18;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            // intern() makes equal decoded labels share one String instance.
            decoded[n] = new String(chars).intern();
        }
        names = decoded;
        // The constants take labels out of array order: indexes 2, 0, 3 and 1 for the first
        // through fourth constant.
        KIND_FIRST = new Marker(names[2]);
        KIND_SECOND = new Marker(names[0]);
        KIND_THIRD = new Marker(names[3]);
        KIND_FOURTH = new Marker(names[1]);
    }

    private String label;

    /**
     * Creates a new marker.
     *
     * @param label a label that describes the nature of this marker.
     */
    private Marker(String label) {
        this.label = label;
    }

    public final String toString() {
        return getClass().getName() + "" + label;
    }
}
