package unnamed;

/**
 * A constructor of the bytecode toolkit: a method named &lt;init&gt; that
 * returns nothing.
 */
public final class ClassFile3 extends AttributeValue {

	/** Creates a public constructor of the class with these parameter types, without code. */
	public ClassFile3(ClassFile2[] parameterTypes, ClassFile2 declaringClass) {
		super(declaringClass, new MethodInfo2(declaringClass.getClassFile().getConstantPool(), "<init>",
				TypeDescriptors.descriptorOf(null, parameterTypes)));
		info.setAccessFlags(1);
	}

	public final String getName() {
		return info.getName();
	}
}
