package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A method of a class file (method_info): access flags, name, descriptor and
 * attributes, among them its code (a <code>Body</code>) and its thrown
 * exceptions.
 */
public final class MethodInfo2 extends ClassMember {

	public MethodInfo2(ProjectTable pool, String name, String descriptor) {
		super(pool, name, descriptor);
	}

	public MethodInfo2(ProjectTable pool, DataInputStream in) throws IOException {
		super(pool, in);
	}

	/** Returns the method's code, or null if it is abstract or native. */
	public final Body getCode() {
		return (Body) getAttribute(Body.NAME);
	}

	public final void setCode(Body code) {
		addAttribute(code);
	}

	/** Returns the table of thrown exceptions, or null. */
	public final ShortIndexTable getExceptions() {
		Attribute exceptions = getAttribute(ShortIndexTable.name);
		return exceptions instanceof ShortIndexTable ? (ShortIndexTable) exceptions : null;
	}

	public final void setExceptions(ShortIndexTable exceptions) {
		addAttribute(exceptions);
	}

	/** Returns the source line of the code offset, or -1 if the code holds no line table. */
	public final int getLineNumberFor(int offset) {
		Body code = getCode();
		if (code == null) {
			return -1;
		}
		Attribute lines = code.getAttribute(RangeTable.attributeName);
		return lines instanceof RangeTable ? ((RangeTable) lines).lookup(offset) : -1;
	}

	/**
	 * Returns a copy of this method in another pool, with its code and
	 * attributes; class names found in the map are replaced.
	 */
	public final MethodInfo2 copyTo(ProjectTable target, Map map) {
		MethodInfo2 copy = new MethodInfo2(target, getName(), TypeDescriptors.mapDescriptor(getDescriptor(), map));
		copy.accessFlags = accessFlags;
		for (int i = 0; i < attributes.size(); i++) {
			copy.attributes.add(((Attribute) attributes.get(i)).remap(target, map));
		}
		return copy;
	}
}
