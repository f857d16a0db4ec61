package unnamed;

/**
 * Walks a ClassInfo and lets a visitor visit each of its constants, its
 * attributes and those of its fields and methods, and the entries inside the
 * attributes (code exception entries and nested attributes, local variables,
 * stack map frames).
 */
public final class Analyzer {

	private final ClassInfo classInfo;

	private final ConstantVisitor3 visitor;

	public Analyzer(ClassInfo classInfo, ConstantVisitor3 visitor) {
		this.classInfo = classInfo;
		this.visitor = visitor;
	}

	public final void visitAll() {
		ConstantPool pool = classInfo.getConstantPool();
		for (int i = 1; i < pool.getLength(); i++) {
			Packet entry = pool.getEntry(i);
			if (entry != null)
				entry.accept(visitor);
		}
		visitAttributes(classInfo.getAttributes());
		for (int i = 0; i < classInfo.getFields().length; i++)
			visitAttributes(classInfo.getFields()[i].getAttributes());
		for (int i = 0; i < classInfo.getMethods().length; i++)
			visitAttributes(classInfo.getMethods()[i].getAttributes());
	}

	private void visitAttributes(ConstantPoolEntry3[] attributes) {
		for (int i = 0; i < attributes.length; i++) {
			attributes[i].accept(visitor);
			if (attributes[i] instanceof CodeAttribute3) {
				CodeAttribute3 code = (CodeAttribute3) attributes[i];
				for (int j = 0; j < code.getExceptionTable().length; j++)
					code.getExceptionTable()[j].accept(visitor);
				visitAttributes(code.getAttributes());
			} else if (attributes[i] instanceof ConstantLongEntry) {
				LocalVariableEntry[] variables = ((ConstantLongEntry) attributes[i]).getVariables();
				for (int j = 0; j < variables.length; j++)
					variables[j].accept(visitor);
			} else if (attributes[i] instanceof StackMapAttribute) {
				StackMapFrame2[] frames = ((StackMapAttribute) attributes[i]).getFrames();
				for (int j = 0; j < frames.length; j++)
					frames[j].accept(visitor);
			}
		}
	}
}
