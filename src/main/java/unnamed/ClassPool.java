package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Finds and reads the classes of the bytecode toolkit: each class is read
 * once from the pool's class path (a <code>ResourceChain</code>), or asked
 * of the parent pool first, and kept by its name.
 */
public class ClassPool {

	private static ClassPool defaultPool;

	public ClassPool parent;

	/** the class path this pool reads classes from */
	public ResourceChain path = new ResourceChain();

	private Hashtable classes = new Hashtable();

	public ClassPool(ClassPool parent) {
		this.parent = parent;
	}

	/** Returns the shared pool over the default class path. */
	public static synchronized ClassPool getDefault() {
		if (defaultPool == null) {
			ClassPool pool = new ClassPool(null);
			pool.path.appendDefault();
			defaultPool = pool;
		}
		return defaultPool;
	}

	public final void appendPath(String location) throws BuildException {
		path.appendPath(location);
	}

	/**
	 * Reads a class from the stream and keeps it in this pool, in place of
	 * one of the same name.
	 */
	public final ClassFile2 readClass(InputStream in) throws IOException {
		ClassFile2 type = new ClassFile2(new ClassFile4(new DataInputStream(in)), this);
		classes.put(type.getName(), type);
		return type;
	}

	/** Forgets the class of that name (with dots). */
	public final void remove(String name) {
		classes.remove(name);
	}

	/**
	 * Returns the class of that name (with dots), from the parent pool or
	 * else from this pool's class path.
	 */
	public final ClassFile2 loadClass(String name) throws BuildException {
		ClassFile2 type = (ClassFile2) classes.get(name);
		if (type != null) {
			return type;
		}
		if (parent != null) {
			try {
				return parent.loadClass(name);
			} catch (BuildException notThere) {
			}
		}
		InputStream in = path.openResource(name);
		if (in == null) {
			throw new BuildException(name);
		}
		try {
			try {
				return readClass(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new BuildException(name);
		}
	}
}
