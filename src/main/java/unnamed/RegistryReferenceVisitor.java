package unnamed;

/**
 * Takes the names of a name mapping for the classes and members of a registry: a class or member
 * that the mapping names gets the new name given there. A member that already has another new
 * name keeps it and is reported to the log, if any.
 */
public class RegistryReferenceVisitor implements ReferenceVisitor {
	private final NamedRegistry registry;
	private final LogWriter log;
	private ClassEntry current;

	public RegistryReferenceVisitor(NamedRegistry registry, LogWriter log) {
		this.registry = registry;
		this.log = log;
	}

	public final boolean matches(String name, String newName) {
		current = registry.get(Formatter.normalize(name));
		if (current == null) {
			return false;
		}
		FrameUtil.process(current, Formatter.normalize(newName));
		return true;
	}

	public final void visitReference(String owner, String type, String name, String newName) {
		rename(type, name, newName);
	}

	public final void visitInvoke(String owner, int startLine, int endLine, String type, String name, String newName) {
		rename(type, name, newName);
	}

	private void rename(final String type, final String text, final String newName) {
		if (current == null) {
			return;
		}
		AbstractVisitor finder = new AbstractVisitor() {
			public void visit(ClassEntry owner, AttributeVisitor3 member) {
				String descriptor = member.getDescription(owner);
				if (!text.equals(PrintingReportVisitor.memberText(member.getName(owner), descriptor))
						|| !type.equals(Formatter.formatType(PrintingReportVisitor.valueType(descriptor)))) {
					return;
				}
				String given = NameMapper.getNameValue(member);
				if (given != null && !given.equals(newName)) {
					if (log != null) {
						log.write(Formatter.format(owner.getLabel()) + '.' + text + ' ' + given + ' ' + newName);
					}
				} else {
					NameMapper.setNameValue(member, newName);
				}
			}
		};
		current.write(finder);
		current.writeAll(finder);
	}
}
