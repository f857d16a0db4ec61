package unnamed;

import java.util.Map;

/**
 * Finds the members whose new name another member of the same descriptor already took (the map
 * NameCollector fills) and gives them another one through the mapper. A member that keeps its
 * own name can't give way: it is reported to the log, if any.
 */
public class CheckedNameMapper extends AbstractVisitor implements ReportVisitor {
	private final boolean byReturnType;
	private final Map descriptors;
	private final LogWriter log;
	private final NameMapper mapper;

	public CheckedNameMapper(boolean byReturnType, Map descriptors, LogWriter log, NameMapper mapper) {
		this.byReturnType = byReturnType;
		this.descriptors = descriptors;
		this.log = log;
		this.mapper = mapper;
	}

	public final void visit(ClassEntry owner, AttributeVisitor3 member) {
		String newName = NameMapper.getNameValue(member);
		if (newName == null) {
			return;
		}
		String name = member.getName(owner);
		Map used = NameCollector.namesOf(descriptors, byReturnType, member.getDescription(owner), false);
		String other = used == null ? null : (String) used.get(newName);
		if (other == null || other.equals(name)) {
			return;
		}
		if (newName.equals(name)) {
			if (log != null) {
				log.write(Formatter.format(owner.getLabel()) + '.' + name + ' ' + member.getDescription(owner) + ' ' + other);
			}
			return;
		}
		NameMapper.setNameValue(member, null);
		mapper.visit(owner, member);
	}
}
