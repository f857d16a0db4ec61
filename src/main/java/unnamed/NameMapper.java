package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each member without a new name one from the name source, unique among the members
 * of the same descriptor (of the same parameters, unless members may be overloaded by their
 * return types): the map holds, per descriptor, the new names given and the old ones they
 * stand for. Initialisers (names starting with '<') keep their names. The new name lives as the
 * visitor info of the member's root node.
 */
public class NameMapper extends AbstractVisitor implements ReportVisitor {
	private final boolean byReturnType;
	private final Labeled names;
	private final Map descriptors;

	public NameMapper(boolean byReturnType, Labeled names, Map descriptors) {
		this.byReturnType = byReturnType;
		this.names = names;
		this.descriptors = descriptors;
	}

	public final void visit(ClassEntry owner, AttributeVisitor3 member) {
		if (getNameValue(member) != null || member.getName(owner).charAt(0) == '<') {
			return;
		}
		String descriptor = member.getDescription(owner);
		int end = descriptor.indexOf(')');
		if (!byReturnType && end >= 0) {
			descriptor = descriptor.substring(0, end + 1);
		}
		Map used = (Map) descriptors.get(descriptor);
		if (used == null) {
			used = new HashMap();
			descriptors.put(descriptor, used);
		}
		names.refresh();
		String name;
		do {
			name = names.getLabel();
		} while (used.containsKey(name));
		used.put(name, member.getName(owner));
		setNameValue(member, name);
	}

	/** The new name of the member, or null. */
	public static String getNameValue(AttributeVisitor3 member) {
		Object value = NodeRegistry.findRootNode(member).getValue();
		return value instanceof String ? (String) value : null;
	}

	public static void setNameValue(AttributeVisitor3 member, String name) {
		NodeRegistry.findRootNode(member).setValue(name);
	}
}
