package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Gives each program class without a new name a short one. Kept class names (set beforehand
 * with process) are collected first: their names are not given again and their packages keep
 * their names. Other packages get short names too, under the package all classes are moved
 * to (targetName) or under which the package hierarchy is flattened (sourceName), if given.
 * Without mixed-case names, two names that differ only in case count as the same.
 */
public class FrameUtil implements Visitor4 {
	private final boolean mixedCase;
	private final String sourceName;
	private final String targetName;
	private final boolean exactMatch;
	private final Set entries = new HashSet();
	private final Map mappings = new HashMap();
	private final Map names = new HashMap();

	public FrameUtil(NamedRegistry classes, boolean mixedCase, String sourceName, String targetName,
			boolean exactMatch) {
		this.mixedCase = mixedCase;
		this.sourceName = sourceName;
		this.targetName = targetName;
		this.exactMatch = exactMatch;
		classes.applyToAll(new MappingCollector(this));
	}

	public final void visit(ClassInfo2 programClass) {
		if (getMappedName(programClass) != null) {
			return;
		}
		String prefix = newPackage(Formatter.packageName(programClass.getLabel()));
		String name;
		do {
			name = join(prefix, source(prefix).getLabel());
		} while (!entries.add(toEntry(this, name)));
		process(programClass, name);
	}

	public final void visit(ClassNode libraryClass) {
	}

	/** The new name of a package, made where it has none yet. */
	private String newPackage(String name) {
		if (name.length() == 0) {
			return targetName != null ? targetName : "";
		}
		String mapped = (String) mappings.get(name);
		if (mapped == null) {
			if (targetName != null) {
				return targetName;
			}
			String parent = sourceName != null ? sourceName : newPackage(Formatter.packageName(name));
			do {
				mapped = join(parent, source(parent + '/').getLabel());
			} while (mappings.containsValue(mapped));
			mappings.put(name, mapped);
		}
		return mapped;
	}

	private Labeled source(String prefix) {
		Labeled source = (Labeled) names.get(prefix);
		if (source == null) {
			source = new LetterNames(mixedCase);
			names.put(prefix, source);
		}
		return source;
	}

	private static String join(String prefix, String name) {
		return prefix.length() == 0 ? name : prefix + '/' + name;
	}

	/** Sets the new name of the class. */
	public static void process(ClassEntry entry, String name) {
		entry.setValue(name);
	}

	/** The new name of the class, or null. */
	public static String getMappedName(ClassInfo2 programClass) {
		Object value = programClass.getValue();
		return value instanceof String ? (String) value : null;
	}

	/** The names (as toEntry gives them) that are taken. */
	public static Set getEntries(FrameUtil owner) {
		return owner.entries;
	}

	public static String toEntry(FrameUtil owner, String name) {
		return owner.mixedCase ? name : name.toLowerCase();
	}

	/** The new names of the packages. */
	public static Map getMappings(FrameUtil owner) {
		return owner.mappings;
	}

	public static String getSourceName(FrameUtil owner) {
		return owner.sourceName;
	}

	public static String getTargetName(FrameUtil owner) {
		return owner.targetName;
	}

	public static boolean isExactMatch(FrameUtil owner) {
		return owner.exactMatch;
	}
}
