package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * A string value of an annotation: the index of a UTF-8 entry.
 */
public class FieldRef extends AbstractReference {

	public int value;

	public FieldRef(int value, ProjectTable pool) {
		super('s', pool);
		this.value = value;
	}

	public FieldRef(ProjectTable pool) {
		super('s', pool);
		setValue("");
	}

	public final Object invoke(ClassLoader loader, ClassPool pool, Method method) {
		return getValue();
	}

	public final Class resolveClass(ClassLoader loader) {
		return String.class;
	}

	public final String getValue() {
		return context.getUtf8(value);
	}

	public final void setValue(String s) {
		value = context.addUtf8(s);
	}

	public final String toString() {
		return getValue();
	}

	public final void write(AnnotationWriter writer) throws IOException {
		writer.writeStringValue(getValue());
	}

	public final void accept(NodeVisitor2 visitor) {
		visitor.visitFieldRef(this);
	}
}
