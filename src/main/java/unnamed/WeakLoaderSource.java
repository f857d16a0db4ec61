/*
 * Resource loader that holds its ClassLoader through a WeakReference, so this object does not keep
 * the loader alive. A dotted name is turned into a path by replacing dots with slashes and
 * appending strings[0]; for example, a.b.C becomes a/b/C followed by that suffix. Lookups return
 * null once the loader has been collected. close drops the reference.
 */
package unnamed;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

public class WeakLoaderSource implements ResourceLoader
{
	private WeakReference loaderRef;
	private static String[] strings;
	
	public WeakLoaderSource(ClassLoader loader)
	{
		loaderRef = new WeakReference(loader);
	}

	public final String toString()
	{
		// After close or garbage collection no loader is left, and strings[1] is returned instead
		// of the loader's own text.
		Object loaderReference = null;

		if (loaderRef != null)
			loaderReference = loaderRef.get();

		if (loaderReference == null)
			return strings[1];
		return loaderReference.toString();
	}

	public final InputStream openResource(String name)
	{
		String classPath = "" + name.replace('.', '/') + strings[0];
		ClassLoader loader = (ClassLoader)loaderRef.get();
		
		// A collected loader yields null rather than an exception.
		if (loader == null)
			return null;
		return loader.getResourceAsStream(classPath);
	}

	public final URL findResourceUrl(String name)
	{
		String classPath = "" + name.replace('.', '/') + strings[0];
		ClassLoader loader = (ClassLoader)loaderRef.get();
		
		if (loader == null)
			return null;
		return loader.getResource(classPath);
	}

	public final void close()
	{
		loaderRef = null;
	}
	
	/**
	 * Builds strings[0], the path suffix, and strings[1], the text for a missing loader, by XORing
	 * each character with a five-position repeating key and interning the results.
	 */
	static
	{
		String[] s = new String[2];
		String v = "";
		char[] worker = v.toCharArray();
		int len = worker.length;

		for (int i = 0; (len = len) > i; i++)
			worker[i] = (char) (worker[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 118 : 12) : 114) : 22) : 84));
		
		v = new String(worker);
		s[0] = v.intern();
		
		v = "";
		worker = v.toCharArray();
		len = worker.length;

		for (int i = 0; (len = len) > i; i++)
			worker[i] = (char) (worker[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 118 : 12) : 114) : 22) : 84));
		
		v = new String(worker);
		s[1] = v.intern();
		
		strings = s;
	}
}
