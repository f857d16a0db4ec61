/*
 * Represents a double constant that is held in the pool passed to the superclass together with the
 * type tag 'D'. Each instance keeps only the index the pool returned, and every read of the value
 * goes back through that pool. The value is offered as a boxed Double, as the primitive double
 * class, as text, and in the form written to an AnnotationWriter.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public class DoubleValue2
    extends AbstractReference {

    /**
     * Index into the pool, not the double itself; this constructor takes it as given without
     * adding anything to the pool.
     */
    public int encodedValue;

    public DoubleValue2(int encodedValue, ProjectTable pool) {
        super('D', pool);
        this.encodedValue = encodedValue;
    }

    public DoubleValue2(double value, ProjectTable pool) {
        super('D', pool);
        setDoubleValue(value);
    }

    public DoubleValue2(ProjectTable pool) {
        super('D', pool);
        setDoubleValue(0.0D);
    }

    public final Object invoke(ClassLoader parent, ClassPool resolvedClasses,
                               Method method) {
        // Boxes whatever the pool currently holds at encodedValue.
        return new Double(getDoubleValue());
    }

    public final Class resolveClass(ClassLoader parent) {
        return (double.class);
    }

    public final double getDoubleValue() {
        // Reads through the pool on every call, so the value shown always matches the current pool
        // entry at this index.
        return (super.context.getDoubleValue(encodedValue));
    }

    public final void setDoubleValue(double value) {
        // Points this instance at the index the pool hands back for value; the entry it used
        // before is left in the pool.
        this.encodedValue = super.context.addDoubleValue(value);
    }

    public final String toString() {
        return (Double.toString(getDoubleValue()));
    }

    public final void write(AnnotationWriter out) throws IOException {
        out.writeDoubleValue(getDoubleValue());
    }

    public final void accept(NodeVisitor2 visitor) {
        visitor.visitInstruction(this);
    }

}
