package unnamed;

/**
 * A part of a class file (constant, attribute or table entry) that a
 * ConstantVisitor3 can visit.
 */
public interface AttributeHolder {

	public void accept(ConstantVisitor3 visitor);
}
