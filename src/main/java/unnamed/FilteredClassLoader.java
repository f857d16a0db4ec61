/*
 * Class loader that defines classes itself, from a ClassPool or, when no pool is set, from
 * class-file resources, while names that match built-in prefixes or registered entries go to the
 * parent. loadClass tries, in order, an already loaded class, parent delegation for matched names,
 * this loader's own findClass, and finally the parent or system loader. An optional Processor set
 * through setSourceAndListener processes the whole pool once and is then told each name before its
 * bytes are read. launch and execute take a class name plus arguments and reflectively invoke a
 * static entry method on the class loaded this way.
 */
package unnamed;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

public class FilteredClassLoader extends ClassLoader {

    /**
     * Names matched exactly
     */
    private Hashtable exactClasses;
    
    /**
     * Names matched as prefixes
     */
    private Vector prefixes;
    
    /**
     * Whether names matching the built-in prefixes or the entries
     * are loaded from the parent first
     */
    public boolean delegateToParent = true;
    
    /**
     * Source 
     */
    private ClassPool source;
    
    /**
     * Source listener to be notified immediately
     * before a class is read from the source
     */
    private Processor sourceListener;


    /**
     * Passes a null pool, so findClass reads class files as resources; the parent is the one
     * chosen by the no-argument ClassLoader constructor.
     */
    public FilteredClassLoader() {
        this(null);
    }
    
    /**
     * The no-argument ClassLoader constructor makes the system class loader the parent.
     */
    public FilteredClassLoader(ClassPool source) {
        initialize(source);
    }
    
    /**
     * With a null parent, getParent returns null and loadFromParent falls back to findSystemClass.
     */
    public FilteredClassLoader(ClassLoader parent, ClassPool source) {
        super(parent);
        initialize(source);
    }
    
    /**
     * Shared by all constructors: starts with empty match tables and no listener, then registers
     * one built-in entry taken from the lookup table.
     */
    private void initialize(ClassPool pool) {
        exactClasses = new Hashtable();
        prefixes = new Vector();
        this.source = pool;
        sourceListener = null;
        addEntry(lookupStrings[10]);
    }
    
    /**
     * Adds an entry naming classes to be loaded from the parent;
     * entries with the suffix are matched as prefixes, others exactly
     */
    public final void addEntry(String spec) {
        if(spec.endsWith("")) {
            prefixes.addElement(spec);
        }
        else {
            exactClasses.put(spec, this);
        }
    }
    
    /**
     * Sets a new source for locating classes for subsequent 
     * <code>findClass</code> calls; null if should be default 
     * source.
     * 
     * @param pool the new source
     */
    public final void setSource(ClassPool pool) {
        // Leaves any listener set earlier in place, so findClass will call it with this new pool
        // as well.
        this.source = pool;
    }
    
    /**
     * Sets a new source for locating classes for subsequent 
     * <code>findClass</code> calls; null if should be default 
     * source. Also, notifies <code>listener</code>, which
     * should typically do preprocessing on source.
     * 
     * @param pool the new source
     */
    public final void setSourceAndListener(ClassPool pool, Processor listener) 
    		throws BuildException, CompileException {
        // Both fields are assigned before process runs, so they stay installed even if process
        // throws; listener must not be null since process is called on it directly.
        this.source = pool;
        this.sourceListener = listener;
        listener.process(pool);
    }

    /**
     * Runs execute on a fresh loader that has the default parent and no pool.
     */
    public static void launch(String[] args) throws Throwable {
        FilteredClassLoader l = new FilteredClassLoader();
        l.execute(args);
    }

    /**
     * Uses the first argument as class name and passes the rest on
     */
    public final void execute(String[] args) throws Throwable {
        // length counts the arguments after the class name; with an empty array it is -1 and
        // nothing is invoked. Example: args {A, x, y} gives length 2 and newArgs {x, y}, and class
        // A is invoked.
        int length = args.length - 1;
        if (length >= 0) {
            String[] newArgs = new String[length];
            for (int i = 0; i < length; ++i) {
                newArgs[i] = args[i + 1];
            }
            invokeEntryPoint(args[0], newArgs);
        }
    }

    /**
     * Loading goes through loadClass, so names matched for delegation still come from the parent
     * rather than from the pool.
     */
    public final void invokeEntryPoint(String className, String[] args) 
    		throws Throwable {
        Class c = loadClass(className);
        try {
            // getDeclaredMethod finds only a method declared on the class itself, not an inherited
            // one; invoking with a null receiver needs that method to be static, and the argument
            // array is wrapped so it arrives as the single parameter.
            Method m = c.getDeclaredMethod(lookupStrings[8], parameterClass());
            m.invoke(null, new Object[]{args});
        } catch (InvocationTargetException ite) {
            // Rethrows what the invoked method itself threw instead of the reflection wrapper.
            throw ite.getTargetException();
        }
    }
    
    public final Class loadClass(String name, 
    		boolean resolve) throws ClassFormatError, ClassNotFoundException {
        name = name.intern(); // interned so equal names share one lock
        // Holding this monitor keeps two threads from defining the same class at once, which
        // defineClass would reject with a LinkageError.
        synchronized (name) {
            Class c = findLoadedClass(name);
            // Names matched by loadIfDelegated never reach findClass while delegation is on; a
            // null from findClass, meaning missing resource or a BuildException from the pool,
            // falls through to the parent.
            if (c == null)          c = loadIfDelegated(name);
            if (c == null)            c = findClass(name);
            if (c == null)        c = loadFromParent(name);
            if (resolve)         resolveClass(c);
            return c;
        }
    }

    /**
     * Returns null rather than throwing when the class is simply absent, which loadClass takes as
     * the cue to ask the parent; other read failures become ClassNotFoundException.
     */
    public final Class findClass(String name) throws ClassNotFoundException {
    	byte[] data;
    	try {
    		if (source != null) {
    			if (sourceListener != null) {
    				// Lets the listener prepare the named class in the pool before its bytes are
    				// taken.
    				sourceListener.processNamed(source, name);
    			}
    			try {
					data = source.loadClass(name).toBytes();
				} catch (BuildException e) {
					// A BuildException from the pool counts as not found here, not as an error.
					return null;
				}
    		}
    		else {
    			// Turns the binary name into a resource path, e.g. a.b.C becomes a/b/C followed by
    			// the suffix held in the lookup table.
    			String fileName = new StringBuffer().
					append(name.replace('.', '/')).append(lookupStrings[7]).toString();
    			// Class.getResourceAsStream resolves a path without a leading slash relative to
    			// this class's own package directory.
    			InputStream is = getClass().getResourceAsStream(fileName);
    			if (is == null) {
    				return null;
    			}
    			data = ResourceChain.readAllBytes(is);
    		}
    		
    	} catch (Exception e) {
    		// Any failure from the listener, the pool or reading the stream is wrapped, with a
    		// message prefix from the lookup table followed by the class name.
    		throw new ClassNotFoundException(lookupStrings[6] + name, e);
    	}
		// The package is defined before the class so getPackage finds it; a name without a dot is
		// in the default package and skips this. Example: a.b.C gives package a.b.
		int packageEnds = name.lastIndexOf('.');
		if (packageEnds != -1) {
			String packageName = name.substring(0, packageEnds);
			if (getPackage(packageName) == null) {
				try {
					// The lock is per class name, not per package, so another thread may define
					// the same package between the check and this call.
					definePackage(packageName, null, null, null, null, null, null, null);
				} catch(IllegalArgumentException e) {
					// package already defined
				}
			}
		}
        // The whole array is one class file, starting at offset 0.
        return defineClass(name, data, 0, data.length);
    }

    /**
     * Returns null when delegation is off or the name matches nothing, so loadClass moves on to
     * findClass.
     */
    public final Class loadIfDelegated(String name) throws ClassNotFoundException {
        Class result = null;
        
        // Six built-in prefixes from the lookup table are tested before the registered entries.
        if (delegateToParent
            && (name.startsWith(lookupStrings[3]) || 
            		name.startsWith(lookupStrings[0]) 
            || name.startsWith(lookupStrings[5]) 
            || name.startsWith(lookupStrings[4]) 
            || name.startsWith(lookupStrings[1]) 
            || name.startsWith(lookupStrings[2]) 
            || isKnown(name))) {

            result = loadFromParent(name);
        }
        return result;
    }

    /**
     * Exact names are checked by hash lookup first, then each registered prefix in insertion order
     * until one matches.
     */
    private final boolean isKnown(String name) {
        if (exactClasses.get(name) != null) {
            return true;
        }
        int n = prefixes.size();
        for (int i = 0; i < n; i++) {
        	String prefix = (String) prefixes.elementAt(i);
        	if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both routes throw ClassNotFoundException for an unknown name rather than returning null.
     */
    public final Class loadFromParent(String name) throws ClassNotFoundException {
        ClassLoader loader = getParent();
        if (loader != null) {        	
        	return loader.loadClass(name);
        } 
        else {
        	return findSystemClass(name);
        }
    }
    
    /**
     * Widens the inherited protected getPackage to public; findClass uses it to avoid defining a
     * package twice.
     */
    public final Package getPackage(String packageName) {
    	// Cheat here to allow protected access
    	return super.getPackage(packageName); 
    }
    
    // cached parameter class and decoded strings
    
    public static Class cachedClass;
    
    /**
     * Indices as used in this class: 0 to 5 delegation prefixes, 6 error message prefix, 7
     * resource suffix, 8 entry method name, 9 parameter class name, 10 built-in entry.
     */
    private static String[] lookupStrings;
    
    static {
        // Builds the eleven strings, each by XOR-ing a literal's characters with a five-value key
        // that repeats by position, then interning the result.
        String[] strings = new String[11];
        
        int i, l, low; char[] a; char ch;
        { a=("").toCharArray(); for(i=0, l=a.length; l > i; i++) { 
            ch=a[i]; low=i%5;   ch=(char)(ch^(low == 0?29:(low == 1?27:
            (low == 2?108:(low == 3?113:64)))));   a[i]=ch; } strings[0]=new String
            (a).intern(); } { a=("").toCharArray();
            for(i=0, l=a.length; l > i; i++) {   ch=a[i];   low=i%5;   ch=(char)
            (ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }
                        strings[1]=new
            String(a).intern(); }   { a=("").toCharArray();
            for(i=0, l=a.length; l > i; i++) {   ch=a[i];   low=i%5;   ch=(char)
            (ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }
                        strings[2]=new
            String(a).intern(); }   { a=("").toCharArray();
            for(i=0, l=a.length; l > i; i++) {   ch=a[i];   low=i%5;   ch=(char)
            (ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }
                        strings[3]=new
            String(a).intern(); }   { a=("").toCharArray();
            for(i=0, l=a.length; l > i; i++) {   ch=a[i];   low=i%5;   ch=(char)
            (ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }
                        strings[4]=new
            String(a).intern(); }   { a=("").toCharArray();
            for(i=0, l=a.length; l > i; i++) {   ch=a[i];   low=i%5;   ch=(char)
            (ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }
                        strings[5]=new
            String(a).intern(); }   { a=("").toCharArray();
            for(i=0, l=a.length; l > i; i++) {   ch=a[i];   low=i%5;   ch=(char)
            (ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }
                        strings[6]=new
            String(a).intern(); }   { a=("").toCharArray();
            for(i=0, l=a.length; l > i; i++) {   ch=a[i];   low=i%5;   ch=(char)
            (ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }
                        strings[7]=new
            String(a).intern(); }   { a=("").toCharArray();
            for(i=0, l=a.length; l > i; i++) {   ch=a[i];   low=i%5;   ch=(char)
            (ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }
                        strings[8]=new
            String(a).intern(); }   { a=("").toCharArray();
            for(i=0, l=a.length; l > i; i++) {   ch=a[i];   low=i%5;   ch=(char)
            (ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }
                        strings[9]=new
            String(a).intern(); }   { a=("" +
            "").toCharArray();   for(i=0, l=a.length; l > i; i++) {   ch=a[i];
            low=i%5;   ch=(char)(ch^(low == 0?29:(low == 1?27:(low == 2?108:
            (low == 3?113:64)))));   a[i]=ch; }   strings[10]=new
            String(a).intern(); }
                        // The field is assigned only after every entry has been built.
                        lookupStrings = strings;
    }

    /**
     * Resolves the parameter class by name on first use and caches it in the public static field;
     * a missing class becomes NoClassDefFoundError because callers do not declare
     * ClassNotFoundException.
     */
    private static final Class parameterClass() {
        Class c = FilteredClassLoader.cachedClass;
        if (c == null) {
            try {
                c = Class.forName(lookupStrings[9]);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Stores and returns in one step; later calls take the cached value.
            return FilteredClassLoader.cachedClass = c;
        }
        return c;
    }
}
