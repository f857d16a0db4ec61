package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * A float value of an annotation: the index of a float constant.
 */
public class Block extends AbstractReference {

	public int value;

	public Block(int value, ProjectTable pool) {
		super('F', pool);
		this.value = value;
	}

	public Block(ProjectTable pool) {
		super('F', pool);
		setValue(0.0f);
	}

	public final Object invoke(ClassLoader loader, ClassPool pool, Method method) {
		return Float.valueOf(getValue());
	}

	public final Class resolveClass(ClassLoader loader) {
		return Float.TYPE;
	}

	public final float getValue() {
		return context.getFloatValue(value);
	}

	public final void setValue(float f) {
		value = context.addFloatValue(f);
	}

	public final String toString() {
		return Float.toString(getValue());
	}

	public final void write(AnnotationWriter writer) throws IOException {
		writer.writeFloatValue(getValue());
	}

	public final void accept(NodeVisitor2 visitor) {
		visitor.visitBlock(this);
	}
}
