/*
 * Collects code rewriters into a linked chain and runs every link over each instruction of a
 * method body. Each add method builds a new link from the current chain and makes it the new head,
 * and evaluate walks the links through next(). evaluate first initializes all links, then feeds
 * each instruction offset through the links in turn. After that it raises the body's max stack by
 * the largest extra that any link reports, and finally finishes every link.
 */
package unnamed;

public class ChainBuilder {
	
	/**
	 * Head of the chain, or null while nothing has been added; evaluate returns at once in that
	 * case.
	 */
	public ClassContext chain;

	public ChainBuilder() {
		super();
		this.chain = null;
	}

	public final void addBinary(final ClassFile2 source,
			final ClassFile2 target, final String name) {
		this.chain = new NewInstanceRewriter(this.chain, source.getName(),
				target.getName(), name);
	}

	public final void addUnaryLeft(final RegistryValue registryValue,
			final ClassFile2 classFile, final String name) {
		this.chain = new FieldRefRewriter(this.chain, registryValue,
				classFile.getName(), name);
	}

	public final void addUnaryRight(final RegistryValue registryValue,
			final ClassFile2 classFile, final String name) {
		this.chain = new FieldAccessRewriter(this.chain, registryValue,
				classFile.getName(), name);
	}

	public final void addUnaryOther(final RegistryValue registryValue,
			final ClassFile2 classFile, final String name) {
		this.chain = new PutFieldRewriter(this.chain, registryValue,
				classFile.getName(), name);
	}

	public final void addTypedPair(final MethodNode original,
			final MethodNode replacement) throws CompileException {
		// A pair is accepted only when both descriptors have equal return types; otherwise no link
		// is added and the chain stays as it was.
		if (!original.getDescriptor().getReturnType().equals(replacement.getDescriptor().getReturnType())) {
			throw new CompileException(
					ChainBuilder.typeMismatchMessage);
		}
		this.chain = new ResolvedMethodRef(this.chain, original, replacement);
	}

	public final void addPair(final MethodNode original,
			final MethodNode replacement) throws CompileException {
		try {
			// If the link's constructor throws, the assignment never happens, so the chain is
			// unchanged and the BuildException is rethrown as CompileException.
			this.chain = new BaseEmitter(this.chain, original, replacement);
		} catch (BuildException ex) {
			throw new CompileException(ex);
		}
	}

	public final void addOtherPair(final MethodNode original,
			final MethodNode replacement) throws CompileException {
		try {
			this.chain = new ZeroArgCallEmitter(this.chain, original,
					replacement);
		} catch (BuildException ex) {
			throw new CompileException(ex);
		}
	}

	public final void evaluate(final ClassFile2 classFile,
			final MethodInfo2 method, final ProjectTable constantPool)
			throws CompileException {
		Body body = method.getCode();
		if (body == null || this.chain == null) {
			return;
		}
		ClassContext context = this.chain;
		// Every link is initialized with the pool and body before any instruction is transformed.
		while (context != null) {
			context.init(constantPool, body);
			context = context.next();
		}
		CodeAttribute4 codeAttribute = body.iterator();
		while (codeAttribute.hasNext()) {
			try {
				int offset = codeAttribute.next();
				for (ClassContext link = this.chain; link != null; link = link
						.next()) {
					// Each link receives the offset returned by the link before it, so a link can
					// change the position that later links work on.
					offset = link.transform(classFile, offset, codeAttribute, constantPool);
				}
			} catch (ErrorCodeException ex) {
				throw new CompileException(ex);
			}
		}
		// Only the single largest extra counts: links reporting 2 and 3 raise max stack by 3, not
		// 5.
		int maxExtra = 0;
		for (ClassContext link = this.chain; link != null; link = link
				.next()) {
			final int extra = link.getExtraStack();
			if (extra > maxExtra) {
				maxExtra = extra;
			}
		}
		// finish runs only after all instructions have been processed and the stack figure has
		// been gathered.
		ClassContext remaining = this.chain;
		while (remaining != null) {
			remaining.finish();
			remaining = remaining.next();
		}
		body.setMaxStack(body.getMaxStack() + maxExtra);
	}

	private static String typeMismatchMessage;

	// Decodes the error message.
	static {
			{
				final char[] charArray = ""
						.toCharArray();
				for (int i = 0, length; (length = charArray.length) > i; i++) {
					charArray[i] ^= ((i % 5 == 0) ? '\u001e'
							: (i % 5 == 1) ? '5' : (i % 5 == 2) ? '\\'
									: (i % 5 == 3) ? '\n' : 'q');
				}
				typeMismatchMessage = new String(charArray).intern();
			}
	}
}
