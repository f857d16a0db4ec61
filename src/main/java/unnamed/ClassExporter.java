package unnamed;

import java.util.Hashtable;

/**
 * The classes whose objects a RemoteObjectServer passes by reference (their index) rather than
 * by value. A class is exported once its class file is found in the server's class pool.
 */
public class ClassExporter {
	private ClassPool pool;
	private final Hashtable exported = new Hashtable();

	/** The class pool the exported classes are looked up in. */
	public final void start(ClassPool pool) {
		this.pool = pool;
	}

	public final synchronized void exportClass(Class type) throws BuildException {
		String name = type.getName();
		if (!exported.containsKey(name)) {
			pool.loadClass(name);
			exported.put(name, type);
		}
	}

	public final synchronized boolean isExported(String className) {
		return exported.containsKey(className);
	}
}
