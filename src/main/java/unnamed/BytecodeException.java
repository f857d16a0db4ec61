package unnamed;

public class BytecodeException 
    extends Exception {

    private Descriptor context;
    private String message;
    private static String[] strings;
    static {
        String[] strings2 = new String[2];

        char[] chars = "".toCharArray();
        char[] chars2 = chars;
        for (int i = 0; i < chars2.length; i++) {
            chars2[i] = (char) (chars2[i] ^ ((i % 5) == 0 ? '<' : ((i % 5) == 1 ? '\u0004' : ((i % 5) == 2 ? ':' : ((i % 5) == 3 ? 'R' : 'x')))));
        }
        String s = new String(chars2);
        s = s.intern();
        strings2[0] = s;

        char[] chars3 = "".toCharArray();
        char[] chars4 = chars3;
        for (int j = 0; j < chars4.length; j++) {
            chars4[j] = (char) (chars4[j] ^ ((j % 5) == 0 ? '<' : ((j % 5) == 1 ? '\u0004' : ((j % 5) == 2 ? ':' : ((j % 5) == 3 ? 'R' : 'x')))));
        }
        String s4 = new String(chars4);
        s4 = s4.intern();
        strings2[1] = s4;

        strings = strings2;
    }

    public BytecodeException(String message, Descriptor context) {

        this.message = message;
        this.context = context;
    }
    public BytecodeException(String message) {
        this.message = message;
        this.context = null;
    }

    public BytecodeException(CompileException ex) {
        this(ex.getMessage());
    }

    public BytecodeException(BuildException ex) {
        this(new StringBuffer(strings[0])
             .append(ex.getMessage())
             .toString());
    }

    public final Descriptor getContext() { return context; }

    public final String getMessage() {  return message; }

    public final String toString() {
        return new StringBuffer(strings[1])
            .append(message)
            .toString();
    }
}
