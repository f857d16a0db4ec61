package unnamed;

/**
 * An {@link ReportVisitor} that forwards a visit to the next visitor only when the
 * visited entry matches the context entry under the visited item's mode.
 */
public class FilteringVisitor2 implements ReportVisitor {

	/** The context class entry. */
	private final ClassEntry context;

	/** The underlying event visitor. */
	private final ReportVisitor next;

	/**
	 * Creates a filtering visitor for the designated class entry.
	 * 
	 * @param context
	 *            The entry visited entries are compared with.
	 * @param next
	 *            The visitor that receives accepted visits.
	 */
	public FilteringVisitor2(final ClassEntry context, final ReportVisitor next) {
		super();
		this.context = context;
		this.next = next;
	}

	/**
	 * Forwards the visit if the class is accepted under the attribute's mode.
	 * 
	 * @param cls
	 *            The visited class.
	 * @param attr
	 *            The visited item.
	 */
	@Override
	public final void visit(final ClassInfo2 cls, final FieldInfo attr) {
		if (accepts(cls, attr.getIndex())) {
			next.visit(cls, attr);
		}
	}

	/**
	 * Forwards the visit if the class is accepted under the element's mode.
	 * 
	 * @param cls
	 *            The visited class.
	 * @param element
	 *            The visited element.
	 */
	@Override
	public final void visit(final ClassInfo2 cls, final ElementList element) {
		if (accepts(cls, element.getIndex())) {
			next.visit(cls, element);
		}
	}

	/**
	 * Forwards the visit if the node is accepted under the value's mode.
	 * 
	 * @param node
	 *            The visited node.
	 * @param value
	 *            The visited value.
	 */
	@Override
	public final void visit(final ClassNode node, final WrapperNode value) {
		if (accepts(node, value.getIndex())) {
			next.visit(node, value);
		}
	}

	/**
	 * Forwards the visit if the entry is accepted under the attribute's mode.
	 * 
	 * @param entry
	 *            The visited entry.
	 * @param attribute
	 *            The visited attribute.
	 * @see ArrayNode2#getIndex()
	 */
	public final void visit(final ClassNode entry, final ArrayNode2 attribute) {
		if (accepts(entry, attribute.getIndex())) {
			next.visit(entry, attribute);
		}
	}

	/**
	 * Checks whether the entry relates to the context entry as required by
	 * the decoded mode: level 3 accepts everything, level 0 and up accept the
	 * same entry, level 1 and up entries with the same normalized label, and
	 * level 2 and up entries related by inheritance either way.
	 * 
	 * @param entry
	 *            The entry to check.
	 * @param mode
	 *            The encoded mode.
	 * @return Whether the entry is accepted.
	 * @see ModeCodes#decodeMode(int)
	 */
	private final boolean accepts(final ClassEntry entry, final int mode) {
		final int decoded = ModeCodes.decodeMode(mode);
		if (decoded < 3
				&& (decoded < 0 || !context.equals(entry))
				&& (decoded < 1 || !Formatter
						.packageName(context.getLabel()).equals(
								Formatter.packageName(entry.getLabel())))
				&& (decoded < 2 || !context
						.isSubclassOf(entry) && !context.isSuperclassOf(entry))) {
			return false;
		}
		return true;
	}

}
