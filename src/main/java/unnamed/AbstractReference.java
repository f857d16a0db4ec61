/*
 * Abstract base for references with a one-character prefix and a ProjectTable: subclasses resolve
 * a class, produce an invoke result, accept a visitor and write themselves to an AnnotationWriter.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

public abstract class AbstractReference {
	public ProjectTable context;
	public char prefix;

	public AbstractReference(char prefix, ProjectTable context) {
		this.context = context;
		this.prefix = prefix;
	}

	/**
	 * Passing true for initialize makes the loaded class's static initializers run before it is
	 * returned.
	 */
	public static Class loadClassByName(ClassLoader loader, String name) throws ClassNotFoundException {
		return Class.forName(name, true, loader);
	}

	public abstract Class resolveClass(ClassLoader classloader) throws ClassNotFoundException;

	public abstract Object invoke(ClassLoader classloader, ClassPool classPool, Method method) throws ClassNotFoundException;

	public abstract void accept(NodeVisitor2 visitor);

	public abstract void write(AnnotationWriter writer) throws IOException;
}
