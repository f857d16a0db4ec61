package unnamed;

/**
 * Visitor that removes the entries the graph does not report as live and
 * compacts the arrays holding them.
 */
public class PruningVisitor extends AbstractVisitor implements Visitor4,
		ReportVisitor, Visitor3, InstructionVisitor, OperandVisitor {

	/** The graph that tells which entries are live. */
	private final TreeVisitor graph;

	/** New index of each slot after compaction. */
	private int[] marks = new int[256];

	/** Work queue fed with the marks and the visited class. */
	private final Worklist queue = new Worklist();

	/**
	 * Creates a pruning visitor.
	 * 
	 * @param graph
	 *            The graph.
	 * @see TreeVisitor
	 */
	public PruningVisitor(final TreeVisitor graph) {
		this.graph = graph;
	}

	/**
	 * Prunes the class's arrays, visits its members and queues the class.
	 * 
	 * @param cls
	 *            The source class.
	 */
	@Override
	public final void visit(final ClassInfo2 cls) {
		cls.valueCount = retainLive(cls.constantPool, cls.valueIndices, cls.valueCount);
		cls.constantPoolCount = retainLive(cls.constantPool, cls.constantPoolCount);
		cls.holderCount = retainLive(cls.holders, cls.holderCount);
		cls.memberCount = retainLive(cls.members, cls.memberCount);
		cls.count = retainLive(cls.entries, cls.count);
		cls.write(this);
		cls.writeAll(this);
		cls.addAttribute(this);
		queue.setRemap(marks);
		queue.visit(cls);
		cls.classes = retainLive(cls.classes);
	}

	/**
	 * Prunes the node's interfaces.
	 * 
	 * @param node
	 *            The source node.
	 */
	@Override
	public final void visit(final ClassNode node) {
		node.classes = retainLive(node.classes);
	}

	/**
	 * Prunes the annotation's values and visits its children.
	 * 
	 * @param cls
	 *            The host class.
	 * @param annotation
	 *            The source annotation to visit.
	 */
	@Override
	public final void visit(final ClassInfo2 cls, final Annotation annotation) {
		annotation.count = retainLive(annotation.entries, annotation.count);
		annotation.accept(cls, (Visitor3) this);
	}

	/**
	 * Does nothing.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param node
	 *            The node.
	 */
	@Override
	public final void visit(final ClassEntry entry, final AbstractNode2 node) {
	}

	/**
	 * Prunes the element's values.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param element
	 *            The element to visit.
	 */
	@Override
	public final void visit(final ClassEntry entry, final ConstantElement element) {
		element.count = retainLive(element.values, element.count);
	}

	/**
	 * Clears the item's handler if it is not live.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param item
	 *            The item to visit.
	 */
	@Override
	public final void visit(final ClassEntry entry, final ItemNode item) {
		if (item.type != null && !graph.isLeaf(item.type)) {
			item.secondType = 0;
			item.type = null;
		}
	}

	/**
	 * Prunes the code attribute's attributes.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param describable
	 *            The host member.
	 * @param attribute
	 *            The code attribute to visit.
	 */
	@Override
	public final void visit(final ClassEntry entry, final Describable describable,
			final CodeAttribute2 attribute) {
		attribute.attributeCount = retainLive(attribute.attributes,
				attribute.attributeCount);
	}

	/**
	 * Prunes the list's items and visits them.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param list
	 *            The instruction list to visit.
	 */
	@Override
	public final void visit(final ClassEntry entry, final InstructionList2 list) {
		list.count = retainLive(list.items, list.count);
		list.visitItems(entry, this);
	}

	/**
	 * Prunes the scope's values and visits its children.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param scope
	 *            The scope to prune.
	 */
	@Override
	public final void visit(final ClassEntry entry, final Scope scope) {
		scope.count = retainLive(scope.values, scope.count);
		scope.accept(entry, this);
	}

	/**
	 * Does nothing.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param scope
	 *            The host scope.
	 * @param node
	 *            The node.
	 */
	@Override
	public final void visit(final ClassEntry entry, final Scope scope,
			final AbstractNode node) {
	}

	/**
	 * Visits the unary node's children.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param scope
	 *            The host scope.
	 * @param unary
	 *            The unary node to visit.
	 */
	@Override
	public final void visit(final ClassEntry entry, final Scope scope,
			final Unary unary) {
		unary.accept(entry, this);
	}

	/**
	 * Prunes the array node's children and visits them.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param scope
	 *            The host scope.
	 * @param array
	 *            The array node to visit.
	 */
	@Override
	public final void visit(final ClassEntry entry, final Scope scope,
			final ArrayNode array) {
		array.count = retainLive(array.children, array.count);
		array.acceptChildren(entry, scope, this);
	}

	/**
	 * Prunes each value array of the code info and visits it.
	 * 
	 * @param entry
	 *            The host class entry.
	 * @param describable
	 *            The host member.
	 * @param code
	 *            The code info.
	 */
	@Override
	public final void visit(final ClassEntry entry, final Describable describable,
			final CodeInfo code) {
		for (int i = 0; i < code.count; ++i) {
			code.counts[i] = retainLive(code.valueArrays[i], code.counts[i]);
		}
		code.accept(entry, describable, this);
	}

	/**
	 * Compacts the live values starting at index 1 and records each old
	 * index's new position in <i>marks</i>. A <i>null</i> slot follows the
	 * liveness of the slot before it.
	 * 
	 * @param values
	 *            The values to compact.
	 * @param count
	 *            The number of used slots.
	 * @return The new number of used slots.
	 */
	private final int retainLive(final ValueNode[] values, final int count) {
		if (marks.length < count) {
			marks = new int[count];
		}
		int count2 = 1;
		boolean isLive = false;
		for (int i = 1; i < count; ++i) {
			marks[i] = count2;
			if (values[i] != null) {
				isLive = graph.isLeaf(values[i]);
			}
			if (isLive) {
				values[count2++] = values[i];
			}
		}
		for (int i = count2; i < count; ++i) {
			values[i] = null;
		}
		return count2;
	}

	/**
	 * Compacts the indices whose referenced values are live.
	 * 
	 * @param values
	 *            The value node array.
	 * @param indices
	 *            The indices into <i>values</i>.
	 * @param count
	 *            The number of used indices.
	 * @return The new number of used indices.
	 */
	private final int retainLive(final ValueNode[] values, final int[] indices,
			final int count) {
		int counter = 0;
		for (int i = 0; i < count; ++i) {
			if (graph.isLeaf(values[indices[i]])) {
				indices[counter++] = indices[i];
			}
		}
		for (int i = counter; i < count; ++i) {
			indices[i] = 0;
		}
		return counter;
	}

	/**
	 * Keeps the live {@link ClassEntry}s of <i>classes</i>.
	 * 
	 * @param classes
	 *            The classes.
	 * @return <i>null</i> if none are live, the same array if all are, else a
	 *         shorter copy.
	 */
	private final ClassEntry[] retainLive(final ClassEntry[] classes) {
		if (classes == null) {
			return null;
		}
		final int count = retainLive(classes, classes.length);
		if (count == 0) {
			return null;
		}
		if (count == classes.length) {
			return classes;
		}
		final ClassEntry[] array = new ClassEntry[count];
		System.arraycopy(classes, 0, array, 0, count);
		return array;
	}

	/**
	 * Compacts the live {@link ValueHolder}s of the array.
	 * 
	 * @param holders
	 *            The holder array.
	 * @param count
	 *            The number of used slots.
	 * @return The new number of used slots.
	 */
	private final int retainLive(final ValueHolder[] holders, final int count) {
		int counter = 0;
		for (int i = 0; i < count; ++i) {
			if (graph.isLeaf(holders[i])) {
				holders[counter++] = holders[i];
			}
		}
		for (int i = counter; i < count; ++i) {
			holders[i] = null;
		}
		return counter;
	}

}
