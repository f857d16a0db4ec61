/*
 * Refines the type resolution of DescriptorAnalyzer for field references, constants and method
 * references by asking TypeLookup first. It falls back to the inherited method, with the same
 * arguments, only when there is no binder or when the lookup returns null.
 */
package unnamed;

public class ConstantResolver extends DescriptorAnalyzer {
	public final TypeInfo resolveFieldRef(ClassEntry js, BoundSlot nt, String res) {
		AttributeVisitor3 meg = nt.binder;
		// A null binder skips the lookup entirely.
		if (meg != null) {
			TypeInfo type = TypeLookup.lookupFieldType((ValueSource) meg);
			if (type != null)
				return type;
		}
		return super.resolveFieldRef(js, nt, res);
	}

	public final TypeInfo resolveConstant(ClassEntry js, Describable mg, int offset,
			String res, ClassEntry cl) {
		TypeInfo type = TypeLookup.lookupConstantType(mg, offset);
		if (type != null)
			return type;
		return super.resolveConstant(js, mg, offset, res, cl);
	}

	public final TypeInfo resolveMethodRef(ClassEntry js, BoundSlot nt, String res) {
		AttributeVisitor3 meg = nt.binder;
		if (meg != null) {
			TypeInfo type = TypeLookup.lookupMethodType((Describable) meg);
			if (type != null)
				return type;
		}

		return super.resolveMethodRef(js, nt, res);
	}
}
