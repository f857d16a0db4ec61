package unnamed;

import java.io.PrintStream;

/**
 * Prints the new names of the program classes and their members in the format ConfigFileParser
 * reads (its separator and indent): a line per class (old name, new name) and an indented line per
 * renamed member (type, old name with its parameters, new name).
 */
public class PrintingReportVisitor extends AbstractVisitor implements Visitor4, ReportVisitor {
	private final PrintStream out;

	public PrintingReportVisitor(PrintStream out) {
		this.out = out;
	}

	public final void visit(ClassInfo2 programClass) {
		String name = FrameUtil.getMappedName(programClass);
		out.println(Formatter.format(programClass.getLabel()) + ' ' + ConfigFileParser.token(0) + ' '
				+ Formatter.format(name != null ? name : programClass.getLabel()) + ':');
		programClass.write(this);
		programClass.writeAll(this);
	}

	public final void visit(ClassNode libraryClass) {
	}

	public final void visit(ClassInfo2 programClass, Annotation member) {
		String newName = NameMapper.getNameValue(member);
		String name = member.getName(programClass);
		if (newName != null && !newName.equals(name)) {
			String descriptor = member.getDescription(programClass);
			out.println(ConfigFileParser.token(2) + Formatter.formatType(valueType(descriptor)) + ' '
					+ memberText(name, descriptor) + ' ' + ConfigFileParser.token(0) + ' ' + newName);
		}
	}

	/** The type of a field descriptor, the return type of a method descriptor. */
	static String valueType(String descriptor) {
		return descriptor.charAt(0) == '(' ? new MethodDescriptorParser(descriptor).getReturnType() : descriptor;
	}

	/** The name of a field, the name and external parameter types of a method. */
	static String memberText(String name, String descriptor) {
		if (descriptor.charAt(0) != '(') {
			return name;
		}
		StringBuffer text = new StringBuffer(name).append('(');
		MethodDescriptorParser parser = new MethodDescriptorParser(descriptor);
		for (boolean first = true; parser.hasMoreParameters(); first = false) {
			if (!first) {
				text.append(',');
			}
			text.append(Formatter.formatType(parser.nextParameterType()));
		}
		return text.append(')').toString();
	}
}
