package unnamed;

public class Constants {

    public static final String plainText1 = "";
    public static final String plainText2 = "";
    public static final String decodedText1;
    public static final String decodedText2;
    public static final String decodedText3;
    public static final String decodedText4;
    public static final String decodedText5;
    public static final String decodedText6;
    public static final String decodedText7;
    public static final String decodedText8;
    public static final String decodedText9;
    public static final String decodedText10;
    public static final String decodedText11;
    public static final String decodedText12;
    public static final String decodedText13;
    public static final String decodedText14;
    public static final String decodedText15;
    public static final String decodedText16;
    public static final String decodedText17;
    public static final String decodedText18;
    public static final String decodedText19;
    public static final String decodedText20;
    public static final String decodedText21;
    public static final String decodedText22 = xorToString(xorToChars(""));
    public static final String decodedText23 = xorToString(xorToChars(""));
    public static final String decodedText24;
    public static final String decodedText25;
    public static final String decodedText26;
    public static final String decodedText27;
    public static final String decodedText28;
    public static final String decodedText29;
    public static final String decodedText30;
    public static final String decodedText31;
    public static final String decodedText32;
    public static final String decodedText33;
    public static final String decodedText34;
    public static final String decodedText35;
    public static final String decodedText36;
    public static final String decodedText37;
    public static final String decodedText38;
    public static final String decodedText39;
    public static final String decodedText40;
    public static final String decodedText41;
    public static final String decodedText42;
    public static final String decodedText43;
    public static final String decodedText44;
    public static final String decodedText45 = xorToString(xorToChars(""));
    public static final String decodedText46;
    public static final String decodedText47;
    public static final String decodedText48;
    public static final String decodedText49;
    public static final String plainText3 = "";
    public static final String plainText4 = "";
    public static final String systemPropertyValue;
    public static final char openAngleChar = '<';
    public static final char closeAngleChar = '>';
    public static final String plainText5 = "";
    public static final String plainText6 = "";
    public static final String decodedText50 = xorToString(xorToChars(""));
    public static final String plainText7 = "";
    public static final String decodedText51;
    public static final String decodedText52;
    public static final String decodedText53;
    public static final String plainText8 = "";
    public static final String plainText9 = "";
    public static final String decodedText54;
    public static final String decodedText55;
    public static final String plainText10 = "";
    public static final String plainText11 = "";
    public static final String decodedText56;
    public static final String plainText12 = "";
    public static final String plainText13 = "";
    public static final String plainText14 = "";

    static {
        decodedText19 = xorToString(xorToChars(""));
        decodedText32 = xorToString(xorToChars(""));
        decodedText56 = xorToString(xorToChars(""));
        decodedText25 = xorToString(xorToChars(""));
        decodedText39 = xorToString(xorToChars(""));
        decodedText26 = xorToString(xorToChars(""));
        decodedText33 = xorToString(xorToChars(""));
        decodedText44 = xorToString(xorToChars(""));
        decodedText30 = xorToString(xorToChars(""));
        decodedText13 = xorToString(xorToChars(""));
        decodedText54 = xorToString(xorToChars(""));
        decodedText7 = xorToString(xorToChars(""));
        decodedText17 = xorToString(xorToChars(""));
        decodedText47 = xorToString(xorToChars(""));
        decodedText10 = xorToString(xorToChars(""));
        decodedText36 = xorToString(xorToChars(""));
        decodedText28 = xorToString(xorToChars(""));
        decodedText2 = xorToString(xorToChars(""));
        decodedText12 = xorToString(xorToChars(""));
        decodedText49 = xorToString(xorToChars(""));
        decodedText14 = xorToString(xorToChars(""));
        decodedText24 = xorToString(xorToChars(""));
        decodedText35 = xorToString(xorToChars(""));
        decodedText5 = xorToString(xorToChars(""));
        decodedText21 = xorToString(xorToChars(""));
        decodedText38 = xorToString(xorToChars(""));
        decodedText41 = xorToString(xorToChars(""));
        decodedText15 = xorToString(xorToChars(""));
        decodedText42 = xorToString(xorToChars(""));
        decodedText43 = xorToString(xorToChars(""));
        decodedText3 = xorToString(xorToChars(""));
        decodedText53 = xorToString(xorToChars(""));
        decodedText6 = xorToString(xorToChars(""));
        decodedText27 = xorToString(xorToChars(""));
        decodedText20 = xorToString(xorToChars(""));
        decodedText8 = xorToString(xorToChars(""));
        decodedText55 = xorToString(xorToChars(""));
        decodedText9 = xorToString(xorToChars(""));
        decodedText1 = xorToString(xorToChars(""));
        decodedText11 = xorToString(xorToChars(""));
        decodedText48 = xorToString(xorToChars(""));
        decodedText51 = xorToString(xorToChars(""));
        decodedText31 = xorToString(xorToChars(""));
        decodedText34 = xorToString(xorToChars(""));
        decodedText18 = xorToString(xorToChars(""));
        decodedText46 = xorToString(xorToChars(""));
        decodedText4 = xorToString(xorToChars(""));
        decodedText40 = xorToString(xorToChars(""));
        decodedText52 = xorToString(xorToChars(""));
        decodedText16 = xorToString(xorToChars(""));
        decodedText37 = xorToString(xorToChars(""));
        decodedText29 = xorToString(xorToChars(""));
        systemPropertyValue = System.getProperty(xorToString(xorToChars("")));
    }

    /**
     * First decoding step: a string shorter than two characters has its first character XOR-ed with 18.
     */
    private static char[] xorToChars(String str) {
        char[] encrypted = str.toCharArray();
        if (encrypted.length == 1) {
            encrypted[0] ^= 18;
        }
        return encrypted;
    }

    /**
     * Second decoding step: XORs each character with a repeating five-value key and interns the result.
     */
    private static String xorToString(char[] encrypted) {
        int count = encrypted.length;
        char[] d = encrypted;
        for (int i = 0; count > i; ++i) {
            d[i] ^= (char) (
                    (i % 5 == 0) ?
                            118 : ((i % 5 == 1) ?
                            24 : ((i % 5 == 2) ?
                            2 : ((i % 5 == 3) ? 123 : 18)))
            );
        }
        return (new String(d)).intern();
    }
}
