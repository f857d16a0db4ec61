package unnamed;

public class MethodNameRemapper extends AbstractVisitor implements ReportVisitor, Visitor3 {
	public MethodNameRemapper() {
		this(null);
	}

	public MethodNameRemapper(final ReportVisitor dest) {
		super();

		this.delegate = dest;
	}

	public final void visit(final ClassInfo2 file, final ElementList method) {
		final String orig = method.getDescription(file);
		final String traditional = MethodNameRemapper.trimParameters(file, method);
		if (!orig.equals(traditional)) {
			// at least one parameter is dropped
			method.visitAll(file, (Visitor3) this);

			// first, correct the method name
			// the element is renamed to <name>$<hex hash of the old descriptor>
			final String oldName = method.getName(file);

			String newName;
			if (oldName.equals(MethodNameRemapper.reservedName)) {
				// see if a method with the trimmed descriptor already exists in the class file
				if (file.getMethodRef(oldName, traditional) != null) {
					AccessUtil.setMarker(method, -1L);
					return;
				} else {
					newName = oldName;
				}
			} else {
				final long directMutator = Math.abs(orig.hashCode());
				newName = oldName + '$' + Long.toHexString(directMutator);
			}
			if (!newName.equals(oldName)) {
				method.nameIndex = this.nameTable.addUtf8(file, newName);
			}

			// drop the entries of the removed parameters
			MethodNameRemapper.compactParameters(file, method);

			// fix the descriptor
			method.descriptorIndex = this.nameTable.addUtf8(file, traditional);

			if (this.delegate != null) {
				this.delegate.visit(file, method);
			}
		}
	}

	public final void visit(final ClassEntry parentClass, final AbstractNode2 field) {
	}

	public final void visit(final ClassEntry file, final Describable method, final CodeInfo code) {
		final int[] localVarNames = code.counts;

		final Scope[][] localVarScopes = code.valueArrays;

		int num = (method.getIndex() & 8) != 0 ? 0 : 1;

		int i = 0;
		int j = 0;
		final String origDesc = method.getDescription(file);
		final MethodDescriptorParser descParser = new MethodDescriptorParser(origDesc);

		while (descParser.hasMoreParameters()) {
			final String arg = descParser.nextParameterType();

			if (AccessUtil.isKept(method, num)) {
				// save this register
				localVarNames[j] = localVarNames[i];
				localVarScopes[j++] = localVarScopes[i];
			}
			// discard this register

			i++;
			num += Formatter.isWide(arg) ? 2 : 1;
		}

		code.count = j;

		while (j < i) {
			localVarNames[j] = 0;
			localVarScopes[j++] = null;
		}
	}

	/**
	 * This creates a method descriptor from the given one that contains only the kept parameters.
	 *
	 * @return A (new) method descriptor with all parameters removed that are not kept.
	 */
	public static String trimParameters(final ClassInfo2 file, final ElementList method) {
		int i = (method.getIndex() & 8) != 0 ? 0 : 1;

		final MethodDescriptorParser descParser = new MethodDescriptorParser(method.getDescription(file));
		final StringBuffer result = new StringBuffer();

		result.append('(');
		// keep only the accepted parameters
		while (descParser.hasMoreParameters()) {
			final String arg = descParser.nextParameterType();

			if (AccessUtil.isKept(method, i)) {
				result.append(arg);
			}

			i += Formatter.isWide(arg) ? 2 : 1;
		}
		result.append(')');

		result.append(descParser.getReturnType());

		return result.toString();
	}

	/**
	 * Compacts the type references of all dropped parameters out of the given method.
	 */
	private static void compactParameters(final ClassInfo2 file, final ElementList method) {
		final ClassEntry[] registers = method.children;
		if (registers != null) {
			int i = 0, k = 0;
			// what # register we're on
			int num = (method.getIndex() & 8) != 0 ? 0 : 1;

			final String origDesc = method.getDescription(file);
			final MethodDescriptorParser descParser = new MethodDescriptorParser(origDesc);

			// drop the entries of parameters that are not kept
			while (descParser.hasMoreParameters()) {
				String arg = descParser.nextParameterType();
				final boolean wide = Formatter.isWide(arg);

				// reduce to the underlying type
				if (Formatter.isWrapped(arg)) {
					arg = Formatter.unwrap(arg);
				}

				// don't bother with primitives
				if (Formatter.isClassType(arg)) {
					if (AccessUtil.isKept(method, num)) {
						registers[k++] = registers[i];
					}
					i++;
				}

				// if it's a long or a double, it's two registers wide
				num += wide ? 2 : 1;
			}

			String retn = descParser.getReturnType();

			if (Formatter.isWrapped(retn)) {
				retn = Formatter.unwrap(retn);
			}

			if (Formatter.isClassType(retn)) {
				registers[k++] = registers[i];
				i++;
			}

			while (k < i) {
				registers[k++] = null;
			}
		}
	}

	private final ReportVisitor delegate;
	private final ConstantPoolBuilder nameTable = new ConstantPoolBuilder();
	private static String reservedName;
	static {
		char[] chars;
		String tmp = "".intern();
		chars = tmp.toCharArray();
		for (int i = 0, len = chars.length; i < len; i++) {
			chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 26 : i % 5 == 1 ? 61 : i % 5 == 2 ? 33 : i % 5 == 3 ? 63 : 30));
		}
		tmp = new String(chars).intern();
		MethodNameRemapper.reservedName = tmp;
	}

}
