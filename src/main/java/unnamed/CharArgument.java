package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * A char value of an annotation: the index of an int constant.
 */
public class CharArgument extends AbstractReference {

	public int value;

	public CharArgument(int value, ProjectTable pool) {
		super('C', pool);
		this.value = value;
	}

	public CharArgument(ProjectTable pool) {
		super('C', pool);
		setValue('\0');
	}

	public final Object invoke(ClassLoader loader, ClassPool pool, Method method) {
		return Character.valueOf(getValue());
	}

	public final Class resolveClass(ClassLoader loader) {
		return Character.TYPE;
	}

	public final char getValue() {
		return (char) context.getIntValue(value);
	}

	public final void setValue(char c) {
		value = context.addIntValue(c);
	}

	public final String toString() {
		return String.valueOf(getValue());
	}

	public final void write(AnnotationWriter writer) throws IOException {
		writer.writeCharValue(getValue());
	}

	public final void accept(NodeVisitor2 visitor) {
		visitor.visitLabel(this);
	}
}
