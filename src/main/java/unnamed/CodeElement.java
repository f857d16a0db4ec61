package unnamed;

/**
 * What <code>$proceed(...)</code> stands for in code that replaces an
 * expression (a field access, a cast, an array creation ...): emits the
 * original operation with the arguments given, and tells its type without
 * code for the typing of the snippet compiler.
 */
public interface CodeElement {

	/** Compiles the arguments and the operation onto the code; the builder records the type left. */
	void emit(CodeBuilder builder, CodeWriter code, TypeList args) throws BytecodeException;

	/** Records the type the operation leaves, for the same arguments. */
	void emit(PoolWriter types, TypeList args) throws BytecodeException;
}
