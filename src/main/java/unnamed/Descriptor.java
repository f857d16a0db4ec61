package unnamed;

/**
 * Where the snippet compiler stands when it reports an error (its lexer):
 * BytecodeException keeps it as the error's context.
 */
public interface Descriptor {

    /**
     * The source text at the place of the error.
     */
    String getName();
}
