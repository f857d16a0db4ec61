/*
 * Holds a double constant. size returns the tag 6, which ClassFileReader2 uses to step past the
 * second pool slot that a double takes.
 */
package unnamed;

public class DoubleConstant extends ValueNode {
	public double value;

	public DoubleConstant() {
	}

	public DoubleConstant(double value) {
		this.value = value;
	}

	public final double getValue3() {
		return value;
	}

	public final void setValue(double value) {
		this.value = value;
	}

	public final int size() {
		return 6;
	}

	public final void apply(ClassEntry classEntry, NodeVisitor nodeVisitor) {
		nodeVisitor.visit(classEntry, this);
	}
}
