package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * A class value of an annotation: the index of the UTF-8 entry holding the
 * class's descriptor.
 */
public class Jump extends AbstractReference {

	public int value;

	public Jump(int value, ProjectTable pool) {
		super('c', pool);
		this.value = value;
	}

	public Jump(ProjectTable pool) {
		super('c', pool);
		setValue(Class.class.getName());
	}

	public final Object invoke(ClassLoader loader, ClassPool pool, Method method)
			throws ClassNotFoundException {
		return loadClassByName(loader, getValue());
	}

	public final Class resolveClass(ClassLoader loader) {
		return Class.class;
	}

	/** Returns the class name. */
	public final String getValue() {
		return TypeDescriptors.toClassName(context.getUtf8(value));
	}

	public final void setValue(String className) {
		value = context.addUtf8(TypeDescriptors.toDescriptor(className));
	}

	public final String toString() {
		return getValue();
	}

	public final void write(AnnotationWriter writer) throws IOException {
		writer.writeClassDescriptor(context.getUtf8(value));
	}

	public final void accept(NodeVisitor2 visitor) {
		visitor.visitJump(this);
	}
}
