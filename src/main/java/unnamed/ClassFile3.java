package unnamed;

/**
 * A constructor of the bytecode toolkit: a method named &lt;init&gt; that
 * returns nothing.
 */
public final class ClassFile3 extends AttributeValue {

	/** the name of every constructor */
	public static final String NAME = "<init>";

	/** Creates a public constructor of the class with these parameter types, without code. */
	public ClassFile3(ClassFile2[] parameterTypes, ClassFile2 declaringClass) {
		super(declaringClass, new MethodInfo2(declaringClass.getClassFile().getConstantPool(), NAME,
				TypeDescriptors.descriptorOf(null, parameterTypes)));
		info.setAccessFlags(1);
	}

	/** Creates a copy of a constructor in a class; class names of the map are replaced. */
	public ClassFile3(ClassFile3 source, ClassFile2 declaringClass, Options map) throws CompileException {
		super(declaringClass, null);
		copyAttributes(source, true, map);
	}

	public final String getName() {
		return info.getName();
	}
}
