package unnamed;

/**
 * Hands the attributes a class file can't do without (constant value, exceptions, code, stack
 * maps) to one attribute visitor and the others to an optional second one.
 */
public class CombinedVisitor implements Visitor3 {
	private final Visitor3 required;
	private final Visitor3 optional;

	public CombinedVisitor(Visitor3 required, Visitor3 optional) {
		this.required = required;
		this.optional = optional;
	}

	public final void visit(ClassEntry c, ValueSource f, InvokeDynamic a) { required.visit(c, f, a); }
	public final void visit(ClassEntry c, Describable m, IndexArrayNode a) { required.visit(c, m, a); }
	public final void visit(ClassEntry c, Describable m, CodeAttribute2 a) { required.visit(c, m, a); }
	public final void visit(ClassEntry c, Describable m, CodeAttribute2 k, Operand a) { required.visit(c, m, k, a); }
	public final void visit(ClassEntry c, Describable m, CodeAttribute2 k, ItemList a) { required.visit(c, m, k, a); }

	public final void visit(ClassEntry c, LiteralNode a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, LocalVariable a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, VisitableBase a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, ConstantElement a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, ItemNode a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, LocalElement a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, VisitableNode2 a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, ClassRef a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, ValueSource f, LocalElement a) { if (optional != null) optional.visit(c, f, a); }
	public final void visit(ClassEntry c, ValueSource f, VisitableNode2 a) { if (optional != null) optional.visit(c, f, a); }
	public final void visit(ClassEntry c, ValueSource f, ClassRef a) { if (optional != null) optional.visit(c, f, a); }
	public final void visit(ClassEntry c, Describable m, LocalElement a) { if (optional != null) optional.visit(c, m, a); }
	public final void visit(ClassEntry c, Describable m, VisitableNode2 a) { if (optional != null) optional.visit(c, m, a); }
	public final void visit(ClassEntry c, Describable m, ClassRef a) { if (optional != null) optional.visit(c, m, a); }
	public final void visit(ClassEntry c, Describable m, CodeAttribute2 k, FieldRefElement a) { if (optional != null) optional.visit(c, m, k, a); }
	public final void visit(ClassEntry c, Describable m, CodeAttribute2 k, ArrayNode3 a) { if (optional != null) optional.visit(c, m, k, a); }
	public final void visit(ClassEntry c, Describable m, CodeAttribute2 k, Constant a) { if (optional != null) optional.visit(c, m, k, a); }
	public final void visit(ClassEntry c, DispatchingNode a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, InvisibleAnnotations a) { if (optional != null) optional.visit(c, a); }
	public final void visit(ClassEntry c, ValueSource f, DispatchingNode a) { if (optional != null) optional.visit(c, f, a); }
	public final void visit(ClassEntry c, ValueSource f, InvisibleAnnotations a) { if (optional != null) optional.visit(c, f, a); }
	public final void visit(ClassEntry c, Describable m, DispatchingNode a) { if (optional != null) optional.visit(c, m, a); }
	public final void visit(ClassEntry c, Describable m, InvisibleAnnotations a) { if (optional != null) optional.visit(c, m, a); }
	public final void visit(ClassEntry c, Describable m, LineElement a) { if (optional != null) optional.visit(c, m, a); }
	public final void visit(ClassEntry c, Describable m, ExceptionTable a) { if (optional != null) optional.visit(c, m, a); }
	public final void visit(ClassEntry c, Describable m, Annotation2 a) { if (optional != null) optional.visit(c, m, a); }
}
