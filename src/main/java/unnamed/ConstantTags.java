package unnamed;

/**
 * Name tables of the class-file copy, indexed by tag. Their texts are hidden
 * strings of the program and stay empty.
 */
public interface ConstantTags {

	/** Constant kinds, indexed by constant tag (1 = Utf8 ... 12 = NameAndType). */
	public static final String[] tagNames = { "", "", "", "", "", "", "", "", "", "", "", "", "" };

	/** Attribute kinds, indexed by attribute tag (0 ... 11 as ConstantPoolEntry3.read assigns them). */
	public static final String[] names = { "", "", "", "", "", "", "", "", "", "", "", "" };
}
