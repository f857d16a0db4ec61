/*
 * A single method that produces an object with the help of a ConstantPool.
 */
package unnamed;

public interface Resolver {

    public Object resolve(ConstantPool constantPool);
    
}
