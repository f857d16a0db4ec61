package unnamed;

import java.io.IOException;

import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.util.ClassPath;
import org.apache.bcel.util.ClassPath.ClassFile;
import org.apache.bcel.util.Repository;
import org.apache.bcel.util.SyntheticRepository;

/**
 * This class wraps a BCEL repository used to find, load, store and remove <tt>JavaClass</tt> objects.<br>
 *
 */
public abstract class RepositoryUtil {

	private static Repository repository = SyntheticRepository.getInstance();
	
	/**
	 * Returns the global repository used to store <tt>JavaClass</tt> objects.
	 * @return the class repository
	 */
	public static Repository getRepository() {
		return repository;
	}

	/**
	 * Sets the global repository used to store <tt>JavaClass</tt> objects.
	 * @param newRepository a Repository object.
	 */
	public static void setRepository(Repository newRepository) {
		repository = newRepository;
	}

	/**
	 * Searches the repository for <tt>className</tt>, and tries to load it if it isn't found.<br>
	 * @param className the name of the class to search for
	 * @return the <tt>JavaClass</tt> object or <tt>null</tt> if <tt>className</tt> wasn't found
	 */
	public static JavaClass findOrLoadClass(String className) {
		JavaClass classInfo = null;
		try {
			classInfo = repository.findClass(className);
			if (classInfo == null) {
				classInfo = repository.loadClass(className);
			}
		} catch (ClassNotFoundException e) {
			return null;
		}
		return classInfo;
	}

	/**
	 * Loads the class corresponding to <tt>cl</tt> into this repository.
	 * @param cl the class to load
	 * @return the loaded <tt>JavaClass</tt> object or <tt>null</tt> if the class wasn't found
	 */
	public static JavaClass loadClass(Class cl) {
		JavaClass classInfo = null;
		try {
			classInfo = repository.loadClass(cl);
		} catch (ClassNotFoundException e) {
			return null;
		}
		return classInfo;
	}

	/**
	 * Loads the class corresponding to <tt>className</tt> from the system class path.<br>
	 * This method is a wrapper for the BCEL <tt>ClassPath.SYSTEM_CLASS_PATH</tt>.
	 * @param className the name of the class to load
	 * @return the class data or <tt>null</tt> if the class wasn't found
	 */
	public static ClassFile getSystemClassFile(String className) {
		ClassFile classFile = null;
		try {
			classFile = ClassPath.SYSTEM_CLASS_PATH.getClassFile(className);
		} catch (IOException e) {
			return null;
		}
		return classFile;
	}

	/**
	 * Clears the underlying repository.
	 */
	public static void clearRepository() {
		repository.clear();
	}

	/**
	 * Replaces a class and returns the old class.
	 * @param newClass the new <tt>JavaClass</tt> object to be stored
	 * @return the old <tt>JavaClass</tt> object
	 */
	public static JavaClass replaceClass(JavaClass newClass) {
		JavaClass oldClass = repository.findClass(newClass.getClassName());
		repository.storeClass(newClass);
		return oldClass;
	}

	/**
	 * Removes a class from the repository.<br>
	 * @param classname the name of the class to delete
	 */
	public static void removeClassByName(String classname) {
		JavaClass clazz = repository.findClass(classname);
		if (clazz != null) {
			repository.removeClass(clazz);
		}
	}

	/**
	 * Removes a class from the repository.<br>
	 * @param clazz the <tt>JavaClass</tt> object to delete
	 */
	public static void removeClass(JavaClass clazz) {
		repository.removeClass(clazz);
	}

	/**
	 * Returns the superclasses of <tt>clazz</tt>.
	 *
	 * @param clazz the class to retrieve its superclasses.
	 * @return collected superclasses
	 */
	public static JavaClass[] getSuperClasses(JavaClass clazz) {
		try {
			return clazz.getSuperClasses();
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * Return the superclasses of the class corresponding to <tt>className</tt>.
	 *
	 * @param className the name of the class to find superclasses of.
	 * @return collected superclasses, or <tt>null</tt> if the class wasn't found
	 *
	 */
	public static JavaClass[] getSuperClassesByName(String className) {
		JavaClass classInfo = findOrLoadClass(className);
		return classInfo == null? null : getSuperClasses(classInfo);
	}

	/**
	 * Returns all interfaces implemented by <tt>clazz</tt>.
	 *
	 * @param clazz the class to find the implemented interfaces of.
	 * @return array with the implemented interfaces
	 */
	public static JavaClass[] getImplementedInterfaces(JavaClass clazz) {
		try {
			return clazz.getAllInterfaces();
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * Returns the implemented interfaces of the class corresponding to <tt>className</tt>.
	 *
	 * @param className the name of the class to find the implemented interfaces of.
	 * @return array with the implemented interfaces, or <tt>null</tt> if the class wasn't found
	 *
	 * @see #getImplementedInterfaces(JavaClass)
	 */
	public static JavaClass[] getImplementedInterfacesByName(String className) {
		JavaClass classInfo = findOrLoadClass(className);
		return classInfo == null? null : getImplementedInterfaces(classInfo);
	}

	/**
	 * Checks the subclassing relationship of the two classes via <tt>JavaClass.instanceOf</tt>.
	 *
	 * @param superClass the class on which the check is made
	 * @param subClass the class passed to the check
	 * @return the result of <tt>superClass.instanceOf(subClass)</tt>
	 */
	public static boolean isSubclassOf(JavaClass superClass, JavaClass subClass) {
		try {
			return superClass != null && subClass != null && superClass.instanceOf(subClass);
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * Checks the subclassing relationship of the classes corresponding to <tt>superClassName</tt>
	 * and <tt>subClassName</tt>.
	 * @param superClassName name of the superclass
	 * @param subClassName the name of the subclass
	 * @return <tt>true</tt> if subclassing relationship
	 *
	 * @see #isSubclassOf(JavaClass, JavaClass)
	 * @see #isSubclassOf(String, JavaClass)
	 * @see #isSubclassOf(JavaClass, String)
	 */
	public static boolean isSubclassOf(String superClassName, String subClassName) {
		return isSubclassOf(findOrLoadClass(superClassName), findOrLoadClass(subClassName));
	}

	/**
	 * Checks the subclassing relationship of <tt>superClass</tt> and the class corresponding
	 * to <tt>subClassName</tt>.
	 * @param superClass the superclass
	 * @param subClassName the name of the subclass
	 * @return <tt>true</tt> if subclassing relationship
	 *
	 * @see #isSubclassOf(JavaClass, JavaClass)
	 * @see #isSubclassOf(String, JavaClass)
	 * @see #isSubclassOf(String, String)
	 */
	public static boolean isSubclassOf(JavaClass superClass, String subClassName) {
		return isSubclassOf(superClass, findOrLoadClass(subClassName));
	}

	/**
	 * Checks the subclassing relationship of the class corresponding to <tt>superClassName</tt>
	 * and <tt>subClass</tt>.
	 * @param superClassName the name of the superclass
	 * @param subClass the subclass
	 * @return <tt>true</tt> if subclassing relationship
	 *
	 * @see #isSubclassOf(JavaClass, JavaClass)
	 * @see #isSubclassOf(JavaClass, String)
	 * @see #isSubclassOf(String, String)
	 */
	public static boolean isSubclassOf(String superClassName, JavaClass subClass) {
		return isSubclassOf(findOrLoadClass(superClassName), subClass);
	}

	/**
	 * Checks if <tt>clazz</tt> implements the interface <tt>interf</tt>.
	 *
	 * @param clazz the supposed implementing class
	 * @param interf the supposed interface
	 * @return <tt>true</tt> if <tt>interf</tt> is implemented in the class
	 * @see #implementsInterface(String, String)
	 */
	public static boolean implementsInterface(JavaClass clazz, JavaClass interf) {
		try {
			return clazz != null && interf != null && clazz.implementationOf(interf);
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * Checks if the classes corresponding to <tt>className</tt> and <tt>superClassName</tt> have an implementor relationship.
	 * @param className name of the implementing class
	 * @param superClassName name of the supposed interface
	 * @return <tt>true</tt> if <tt>superClassName</tt> is implemented in the class
	 */
	public static boolean implementsInterface(String className, String superClassName) {
		return implementsInterface(findOrLoadClass(className), findOrLoadClass(superClassName));
	}

	/**
	 * Checks if <tt>clazz</tt> and the interface corresponding to <tt>interfName</tt> have an implementor relationship.
	 * @param clazz the implementing class
	 * @param interfName name of the interface to search for in the class
	 * @return <tt>true</tt> if <tt>interfName</tt> is implemented in the class
	 */
	public static boolean implementsInterface(JavaClass clazz, String interfName) {
		return implementsInterface(clazz, findOrLoadClass(interfName));
	}

	/**
	 * Checks if the class corresponding to <tt>className</tt> and <tt>interf</tt> have an implementor relationship.
	 * @param className name of the implementing class
	 * @param interf the interface to search for in the class
	 * @return <tt>true</tt> if <tt>interf</tt> is implemented in the class
	 */
	public static boolean implementsInterface(String className, JavaClass interf) {
		return implementsInterface(findOrLoadClass(className), interf);
	}
}
