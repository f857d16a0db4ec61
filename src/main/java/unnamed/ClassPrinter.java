package unnamed;

import java.io.PrintWriter;
import java.util.List;

/**
 * Prints a class file of the bytecode toolkit: its header, fields, and each
 * method with its code, one instruction a line (offset, opcode and operand
 * bytes).
 */
public final class ClassPrinter {

	private ClassPrinter() {
	}

	public static void print(ClassFile4 classFile, PrintWriter out) {
		out.println(Integer.toHexString(classFile.getAccessFlags()) + ' ' + classFile.getClassName()
				+ ' ' + classFile.getSuperclassName());
		String[] interfaces = classFile.getInterfaceNames();
		for (int i = 0; i < interfaces.length; i++) {
			out.println(' ' + interfaces[i]);
		}
		List fields = classFile.getFields();
		for (int i = 0; i < fields.size(); i++) {
			FieldInfo2 field = (FieldInfo2) fields.get(i);
			out.println(Integer.toHexString(field.getAccessFlags()) + ' ' + field.getName() + ' '
					+ field.getDescriptor());
		}
		List methods = classFile.getMethods();
		for (int i = 0; i < methods.size(); i++) {
			MethodInfo2 method = (MethodInfo2) methods.get(i);
			out.println(Integer.toHexString(method.getAccessFlags()) + ' ' + method.getName() + ' '
					+ method.getDescriptor());
			Body code = method.getCode();
			if (code != null) {
				printCode(code, out);
			}
		}
		out.flush();
	}

	private static void printCode(Body code, PrintWriter out) {
		out.println(" " + code.getMaxStack() + ' ' + code.getMaxLocals());
		CodeAttribute4 iterator = code.iterator();
		byte[] bytes = code.getBytes();
		try {
			while (iterator.hasNext()) {
				int at = iterator.next();
				int end = iterator.getPosition();
				StringBuffer line = new StringBuffer().append(' ').append(at).append(": ").append(bytes[at] & 0xff);
				for (int i = at + 1; i < end; i++) {
					line.append(' ').append(bytes[i] & 0xff);
				}
				out.println(line);
			}
		} catch (ErrorCodeException e) {
			out.println(e.getMessage());
		}
	}
}
