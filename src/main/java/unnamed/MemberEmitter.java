/*
 * Emits a member reference built from a stored name and descriptor. Both emit overloads build the
 * same node with code 35 from a TextNode and a ClassRefItem, wrap it with TypedMemberNode.create
 * and the given TypeList, let the target visit it, then call finish on that target.
 */
package unnamed;

public final class MemberEmitter implements CodeElement {

	public final Parser owner;
	private final String methodName;
	private final String descriptor;

	public MemberEmitter(
		Parser owner, final String methodName,
		final String descriptor) {
		this.owner = owner;
		this.methodName = methodName;
		this.descriptor = descriptor;
	}
	
	public final void emit(CodeBuilder t, CodeWriter w, TypeList p) throws BytecodeException {
		BinaryNode m = BinaryNode.make(35,
			new TextNode(methodName), new ClassRefItem(descriptor));
		
		TypedMemberNode b = TypedMemberNode.create(m, p);
		b.accept(t);
		t.finish();
	}
	
	public final void emit(PoolWriter s, TypeList p) throws BytecodeException {
		final BinaryNode 
			k = BinaryNode.make(35, new TextNode(methodName), 
					new ClassRefItem(descriptor));
		TypedMemberNode.create(k, p)
			.accept(s);
		s.finish();
	}
}
