package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the new names the members it visits already have: per descriptor (of the parameters
 * only, unless members may be overloaded by their return types) the new name and the old name it
 * stands for, in the map NameMapper fills and reads.
 */
public class NameCollector extends AbstractVisitor implements ReportVisitor {
	private final boolean byReturnType;
	private final Map descriptors;

	public NameCollector(boolean byReturnType, Map descriptors) {
		this.byReturnType = byReturnType;
		this.descriptors = descriptors;
	}

	public final void visit(ClassEntry owner, AttributeVisitor3 member) {
		String newName = NameMapper.getNameValue(member);
		if (newName == null) {
			return;
		}
		Map used = namesOf(descriptors, byReturnType, member.getDescription(owner), true);
		if (!used.containsKey(newName)) {
			used.put(newName, member.getName(owner));
		}
	}

	/** The names given under the member descriptor, made where create is set. */
	static Map namesOf(Map descriptors, boolean byReturnType, String descriptor, boolean create) {
		int end = descriptor.indexOf(')');
		if (!byReturnType && end >= 0) {
			descriptor = descriptor.substring(0, end + 1);
		}
		Map used = (Map) descriptors.get(descriptor);
		if (used == null && create) {
			used = new HashMap();
			descriptors.put(descriptor, used);
		}
		return used;
	}
}
