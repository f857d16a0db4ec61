/*
 * A short-valued element tagged 'S' whose number lives in the pool held by context. rawValue is
 * the pool index, not the number, so reads go through getIntValue and writes through addIntValue.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public class ShortWrapper
        extends AbstractReference {
    public int rawValue;

    /**
     * value is taken as an existing pool index and stored without adding anything to the pool.
     */
    public ShortWrapper(int value, ProjectTable pool) {
        super('S', pool);
        this.rawValue = value;
    }

    public ShortWrapper(short value, ProjectTable pool) {
        super('S', pool);
        this.setShort(value);
    }

    public ShortWrapper(ProjectTable pool) {
        super('S', pool);
        this.setShort((short) 0);
    }

    public final Object invoke(ClassLoader loader,
                  ClassPool pool,
                  Method method) {
        // Boxes the value read from the pool; the loader, pool and method arguments are unused.
        return new Short(this.getShort());
    }

    public final Class resolveClass(ClassLoader loader) {
        return short.class;
    }


    public final short getShort() {
        return (short) this.context.getIntValue(this.rawValue);
    }


    public final void setShort(short value) {
        this.rawValue = this.context.addIntValue(value);
    }

    public final String toString() {
        return Short.toString(this.getShort());
    }

    public final void write(AnnotationWriter writer) throws IOException {
        writer.writeShortValue(this.getShort());
    }

    public final void accept(NodeVisitor2 visitor) {
        visitor.visitMethodRef(this);
    }
}
