/*
 * Visitor decorator that fixes four flags at construction. For either a ClassInfo2 or a ClassNode,
 * it asks the visited object to accept the wrapped visitor with those flags, passed in constructor
 * order.
 */
package unnamed;

public class FlagWrapper implements Visitor4 {

	private final boolean first;
	private final boolean second;
    private final boolean third;
    private final boolean fourth;
	private final Visitor4 delegate;
    
    public FlagWrapper(boolean variant1, boolean variant2, boolean variant3, boolean variant4, Visitor4 v) {
        this.first = variant1;
        this.second = variant2;
        this.third = variant3;
        this.fourth = variant4;
        this.delegate = v;
    }
    
    public final void visit(ClassInfo2 ci) {
        ci.acceptWithFlags(this.first, this.second, this.third, this.fourth, this.delegate);
    }

	public final void visit(ClassNode cn) {
	    cn.acceptWithFlags(this.first, this.second, this.third, this.fourth, this.delegate);
	}
}
