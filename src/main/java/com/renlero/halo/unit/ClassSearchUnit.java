package com.renlero.halo.unit;

/**
 * One hit of the bytecode search: the class, the 1-based instruction line
 * (empty for a method-name hit), the method's name and its descriptor.
 */
public class ClassSearchUnit {

	private String className;
	private String line;
	private String methodName;
	private String descriptor;

	public ClassSearchUnit(String className, String line, String methodName, String descriptor) {
		this.className = className;
		this.line = line;
		this.methodName = methodName;
		this.descriptor = descriptor;
	}

	public final String getClassName() {
		return className;
	}

	public final String getLine() {
		return line;
	}

	public final String getMethodName() {
		return methodName;
	}

	public final String getDescriptor() {
		return descriptor;
	}
}
