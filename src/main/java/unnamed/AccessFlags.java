package unnamed;

import java.lang.reflect.Modifier;

/**
 * Constants describing access flags.
 * 
 */
public class AccessFlags {

    /**
     * Flag for a public class
     */
    public static final int PUBLIC = 0x0001;

    /**
     * Flag for a private field, method or nested class
     */
    public static final int PRIVATE = 0x0002;

    /**
     * Flag for a protected field, method or nested class
     */
    public static final int PROTECTED = 0x0004;

    /**
     * Flag for a static field, method or nested class
     */
    public static final int STATIC = 0x0008;

    /**
     * Flag for a final class, method, field, parameter or variable.
     */
    public static final int FINAL = 0x0010;

    /**
     * Flag for a synchronized method.
     */
    public static final int SYNCHRONIZED = 0x0020;

    /**
     * Flag for a volatile field.
     */
    public static final int VOLATILE = 0x0040;

    /**
     * Flag for a transient field
     */
    public static final int TRANSIENT = 0x0080;

    /**
     * Flag for a native method
     */
    public static final int NATIVE = 0x0100;

    /**
     * Flag for an interface
     */
    public static final int INTERFACE = 0x0200;

    /**
     * Flag for an abstract class or method
     */
    public static final int ABSTRACT = 0x0400;

    /**
     * Flag for an strictfp class or method
     */
    public static final int STRICT = 0x0800;

    /**
     * Flag for an annotation type
     */
    public static final int ANNOTATION = 0x2000;

    /**
     * Flag for an enum type and fields
     */
    public static final int ENUM = 0x4000;

    /**
     * Get whether this access flags indicate a public element.
     * 
     * @param flags
     *            access flags.
     * @return true if public.
     */
    public static boolean isPublic(int flags) {
        return (flags & PUBLIC) != 0;
    }

    /**
     * Get whether this access flags indicate a private element.
     * 
     * @param flags
     *            access flags.
     * @return true if private.
     */
    public static boolean isPrivate(int flags) {
        return (flags & PRIVATE) != 0;
    }

    /**
     * Get whether this access flags indicate a protected element.
     * 
     * @param flags
     *            access flags.
     * @return true if protected.
     */
    public static boolean isProtected(int flags) {
        return (flags & PROTECTED) != 0;
    }

    /**
     * Get whether this access flags indicate a package-private element.
     * 
     * @param flags
     *            access flags.
     * @return true if package private.
     */
    public static boolean isPackagePrivate(int flags) {
        return (flags & (PUBLIC | PRIVATE | PROTECTED)) == 0;
    }

    /**
     * Get whether this access flags indicate a static element.
     * 
     * @param flags
     *            access flags.
     * @return true if static.
     */
    public static boolean isStatic(int flags) {
        return (flags & STATIC) != 0;
    }

    /**
     * Get whether this access flags indicate a final element.
     * 
     * @param flags
     *            access flags.
     * @return true if final.
     */
    public static boolean isFinal(int flags) {
        return (flags & FINAL) != 0;
    }

    /**
     * Get whether this access flags indicate a synchronized method.
     * 
     * @param flags
     *            access flags.
     * @return true if synchronized.
     */
    public static boolean isSynchronized(int flags) {
        return (flags & SYNCHRONIZED) != 0;
    }

    /**
     * Get whether this access flags indicate a volatile field.
     * 
     * @param flags
     *            access flags.
     * @return true if volatile.
     */
    public static boolean isVolatile(int flags) {
        return (flags & VOLATILE) != 0;
    }

    /**
     * Get whether this access flags indicate a transient field.
     * 
     * @param flags
     *            access flags.
     * @return true if transient.
     */
    public static boolean isTransient(int flags) {
        return (flags & TRANSIENT) != 0;
    }

    public static boolean isNative(int flags) {
        return (flags & NATIVE) != 0;
    }

    /**
     * Get whether this access flags indicate an interface.
     * 
     * @param flags
     *            access flags.
     * @return true if interface.
     */
    public static boolean isInterface(int flags) {
        return (flags & INTERFACE) != 0;
    }

    /**
     * Get whether this access flags indicate an annotation type.
     * 
     * @param flags
     *            access flags.
     * @return true if annotation type.
     */
    public static boolean isAnnotation(int flags) {
        return (flags & ANNOTATION) != 0;
    }

    /**
     * Get whether this access flags indicate an enum type.
     * 
     * @param flags
     *            access flags.
     * @return true if enum type.
     */
    public static boolean isEnum(int flags) {
        return (flags & ENUM) != 0;
    }

    /**
     * Get whether this access flags indicate an abstract class.
     * 
     * @param flags
     *            access flags.
     * @return true if abstract.
     */
    public static boolean isAbstract(int flags) {
        return (flags & ABSTRACT) != 0;
    }

    /**
     * Get whether this access flags indicate an strictfp class.
     * 
     * @param flags
     *            access flags.
     * @return true if strictfp.
     */
    public static boolean isStrict(int flags) {
        return (flags & STRICT) != 0;
    }

    /**
     * Update access flags to indicate a public element.
     * @param flags access flags.
     */
    public static int withPublic(int flags) {
    	return (flags & ~(PROTECTED | PRIVATE) | PUBLIC);
    }
    
    /**
     * Update access flags to indicate a protected element.
     * @param flags access flags.
     */
    public static int withProtected(int flags) {
    	return (flags & ~(PUBLIC | PRIVATE) | PROTECTED);
    }

    /**
     * Update access flags to indicate a private element.
     * @param flags access flags.
     */
    public static int withPrivate(int flags) {
    	return (flags & ~(PUBLIC | PROTECTED) | PRIVATE);
    }

    /**
     * Update access flags to indicate a package-private element.
     * @param flags access flags.
     */
    public static int withoutAccessLevel(int flags) {
    	return (flags & ~(PUBLIC | PROTECTED | PRIVATE));
    }

    /**
     * Clear a selection of flags.
     * @param flags the access flags.
     * @param accessFlags selection of flags to clear.
     */
    public static int clearFlags(int flags, int accessFlags) {
        return (flags & ~accessFlags);
    }
    
    public static String toModifierString(int flags) {
        return Modifier.toString(flags);
    }
}
