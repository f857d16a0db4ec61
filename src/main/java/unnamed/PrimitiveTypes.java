package unnamed;

/**
 * Constants of the old scanner: the names of the primitive types (one token
 * type each, see TokenType.VALUES) and the empty name.
 */
public interface PrimitiveTypes {

	public static final String[] names = { "boolean", "byte", "char", "short", "int", "long", "float", "double", "void" };

	public static final InternedName EMPTY = InternedName.of("");
}
