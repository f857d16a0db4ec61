/*
 * Holds literal text that is handed to a parser when prepared and emitted as a constant when its
 * value is pushed.
 */
package unnamed;

public class LiteralFilter extends CodeEmitter {

    private String text;

    public LiteralFilter(String text) {
        this.text = text;
    }

    public final void prepare(Parser parser) throws BytecodeException {
        parser.process(text);
    }

    public final int pushValue(ProjectTable pool, ClassFile2 classFile) {

        try {
            // Parses with a fresh ScopedMap each call. A BytecodeException yields 0, so callers
            // cannot tell failure from an emitted 0.
            return emitConstant(pool, classFile, Parser.parse(text, new ScopedMap()));
        } catch (BytecodeException ex) {}

        return 0;
    }
}
