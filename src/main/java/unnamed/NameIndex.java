package unnamed;

/**
 * $proceed(...) in code that replaces an instanceof test (LoadFieldSite):
 * tests its one argument against the class entry at the index.
 */
public class NameIndex implements CodeElement {

	public int index;

	public NameIndex(int index) {
		this.index = index;
	}

	public final void emit(CodeBuilder builder, CodeWriter code, TypeList args) throws BytecodeException {
		if (builder.countTypes(args) != 1) {
			throw new BytecodeException("$proceed() takes one value");
		}
		builder.collectTypes(args, new int[1], new int[1], new String[1]);
		code.emit(193);
		code.emitShort(index);
		builder.pushType(ClassFile2.BOOLEAN);
	}

	public final void emit(PoolWriter types, TypeList args) throws BytecodeException {
		types.collectTypes(args, new int[1], new int[1], new String[1]);
		types.pushType(ClassFile2.BOOLEAN);
	}
}
