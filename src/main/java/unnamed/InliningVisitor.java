/*
 * Handles a class whose flags carry bit 0x200 and whose classes array has exactly one entry,
 * linking that entry, or the class it resolves to, as the class's value through setValue. The
 * target must supply a method ref for every member without bit 0x8. If the target's decoded mode
 * is lower than the class's, the link is made only when inlining is enabled, after the target's
 * mode has been raised. A delegate, when present, then visits the target.
 */
package unnamed;

public class InliningVisitor extends AbstractVisitor implements Visitor4 {
	private final boolean inlineEnabled;

	private final Visitor4 delegate;

	public InliningVisitor(boolean inlineEnabled) {
		this(inlineEnabled, null);
	}

	public InliningVisitor(boolean inlineEnabled, Visitor4 delegate) {
		this.inlineEnabled = inlineEnabled;
		this.delegate = delegate;
	}

	public final void visit(ClassInfo2 classInfo) {
		// Classes without bit 0x200 are ignored.
		if ((classInfo.getIndex() & 0x200) != 0) {
			if (TokenDispatcher.hasToken(classInfo)) {
				return;
			}
			ClassEntry[] interfaces = classInfo.classes;
			if (interfaces != null && interfaces.length == 1) {
				int i = 0;
				ClassEntry target = interfaces[0];
				int flags = target.getIndex();
				// A target that also carries the bit is visited first so its own link gets
				// resolved, then it is replaced by what it holds; a target left unlinked ends the
				// visit here.
				if ((flags & 0x200) != 0) {
					target.accept(this);
					target = unwrap((ValueHolder) target);

					if (target == null) {
						return;
					}
					flags = target.getIndex();
				}
				// every non-static member must also be found on the target
				while (i < classInfo.memberCount) {
					AttributeVisitor3 member = classInfo.members[i];
					if ((member.getIndex() & 0x8) == 0
							&& target.getMethodRef(member.getName(classInfo),
									member.getDescription(classInfo)) == null) {
						return;
					}
					i++;
				}
				// Example: a target mode of 1 against a class mode of 2 means the target must be
				// raised, which requires inlineEnabled.
				if (ModeCodes.decodeMode(flags) < ModeCodes
						.decodeMode(classInfo.getIndex())) {
					if (!inlineEnabled) {
						return;
					}
					((ClassInfo2) target).flags = ModeCodes.withMode(
							flags, classInfo.getIndex());
				}
				addChild(classInfo, target);
				if (delegate != null) {
					target.accept(delegate);
				}
				return;
			}
			return;
		}
	}

	public static void addChild(ValueHolder holder, ClassEntry child) {
		holder.setValue(child);
	}

	/**
	 * Returns null for a null holder or for a value that is not a ClassEntry.
	 */
	public static ClassEntry unwrap(ValueHolder holder) {
		return (holder != null && holder.getValue() instanceof ClassEntry ? (ClassEntry) holder
				.getValue() : null);
	}
}
