/*
 * AbstractReference of kind 'J' whose long value lives in the shared context pool; the object
 * stores only the index that the pool returned. getValue looks the value up by that index,
 * setValue adds a value and keeps the new index, and invoke, toString and write all go through
 * getValue.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public class LongField extends AbstractReference {
	public int encoded;

	/**
	 * Takes an index that is already in the pool, not a value. An int literal selects this
	 * overload, so new LongField(5, pool) points at entry 5 rather than holding 5.
	 */
	public LongField(int encoded, ProjectTable pool) {
		super('J', pool);
		this.encoded = encoded;
	}

	public LongField(long value, ProjectTable pool) {
		super('J', pool);
		setValue(value);
	}

	public LongField(ProjectTable pool) {
		super('J', pool);
		setValue(0L);
	}

	@Override
	public final Object invoke(ClassLoader loader, ClassPool project, Method method) {
		// The loader, project and method are ignored; the result is the boxed pool value.
		return new Long(getValue());
	}

	@Override
	public final Class resolveClass(ClassLoader loader) {
		// The primitive long class, not Long.class.
		return Long.TYPE;
	}

	public final long getValue() {
		return super.context.getLongValue(encoded);
	}

	public final void setValue(long value) {
		// Replaces the index; the earlier pool entry is left where it is.
		encoded = super.context.addLongValue(value);
	}

	public final String toString() {
		return Long.toString(getValue());
	}

	@Override
	public final void write(AnnotationWriter writer) throws IOException {
		writer.writeLongValue(getValue());
	}

	@Override
	public final void accept(NodeVisitor2 visitor) {
		visitor.visitLocalSlot(this);
	}
}
