package unnamed;

/**
 * The base of a class member of the bytecode toolkit (field, method or
 * constructor): the class that declares it, and a cached text of it.
 */
public class BaseRecord {

	/** the declaring class */
	public ClassFile2 owner;
	/** a text of the member kept once made; cleared when the member changes */
	public String cache;

	public BaseRecord(ClassFile2 owner) {
		this.owner = owner;
	}

	/** Returns the declaring class. */
	public ClassFile2 getScope() {
		return owner;
	}
}
