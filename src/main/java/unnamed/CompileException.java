package unnamed;

/**
 * Thrown when a class, a member or a snippet of code cannot be compiled or
 * built; it wraps the cause (a BuildException, BytecodeException,
 * ErrorCodeException, IOException ...) where there is one.
 */
public class CompileException extends Exception {

    public CompileException(String message) {
        super(message);
    }

    public CompileException(Throwable cause) {
        super(cause);
    }
}
