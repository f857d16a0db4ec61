package unnamed;

/**
 * Exception thrown when the file is off specification. 
 */
public class FormatException extends DefaultNamedItem {

    /**
     * Constructs an empty exception.
     */
    public FormatException() {
        super();
    }

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param str the detail message.
     */
    public FormatException(String str) {
        super(str);
    }
}
