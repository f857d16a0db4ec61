/*
 * Extends a field reference with the method's argument types, passing the return type as the
 * inherited type. The second constructor uses InstructionFormatter to split one text into owner,
 * name and argument text. BCEL's Type then parses that argument text into the return type and
 * argument types.
 */
package unnamed;

import org.apache.bcel.generic.Type;

/*
 * A representation of a method entry at which is defined method's arguments type.
 */
public class MethodReference extends FieldReference {
	private Type[] argumentTypes;

	public MethodReference(String className, String methodName, Type returnType, Type[] arguments, short lc) {
		super(className, methodName, returnType, lc);
		// The array is stored as given, so later changes the caller makes to it show through.
		this.argumentTypes = arguments;
	}

	public MethodReference(String ownership, short lc) {
		this(InstructionFormatter.getMethodOwnerName(ownership), InstructionFormatter.getMethodName(ownership), Type
				.getReturnType(InstructionFormatter.getMethodArguments(ownership)), Type
				.getArgumentTypes(InstructionFormatter.getMethodArguments(ownership)), lc);
	}

	public final Type[] getArgumentTypes() {
		return argumentTypes;
	}

	public final void setArgumentTypes(Type[] argumentTypes) {
		this.argumentTypes = argumentTypes;
	}
}
