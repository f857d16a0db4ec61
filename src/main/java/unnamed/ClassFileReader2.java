/*
 * Reads a class file from a DataInput in the JVM class-file layout and fills a ClassNode with its
 * access flags, class, superclass and interface names, and filtered field and method lists.
 * visit(ClassNode) drives the read in file order: readConstant creates each constant from its tag
 * byte, and apply hands it back to this reader's visit overloads, which consume or skip its bytes.
 * Only class and UTF-8 constants are stored in constants, which stringAt and utf8At use to resolve
 * names, so the whole pool has to be read before any name is resolved.
 */
package unnamed;

import java.io.DataInput;

public class ClassFileReader2 extends AbstractVisitor
	implements Visitor4, ReportVisitor, NodeVisitor {

	private static final WrapperNode EMPTY_ENTRIES[] = new WrapperNode[0];
	private static final ArrayNode2 EMPTY_ATTRIBUTES[] = new ArrayNode2[0];

	private final DataInputReader reader;
	private final boolean strictMode;
	private final boolean extendedMode;
	/**
	 * Indexed by constant pool slot; slot 0 and the slots of unstored constants stay null, so
	 * resolving them throws NullPointerException.
	 */
	private ValueNode constants[];
	private static String strings[];

	static {
		String ac[] = new String[2];
		int j = 0;
		char séquence_de_traductions[];
		int k;
		int j1;
		int l1;
		char ac2[] = "".toCharArray();
		k = ac2.length;
		j1 = 0;
		séquence_de_traductions = ac2;
		l1 = k;
		k = j1;
		for(; k < l1; k++) {
			séquence_de_traductions[k] = (char)(séquence_de_traductions[k] ^ "\031>zF\005"
				.toCharArray()[k % 5]);
		}

		ac[j++] = new String(séquence_de_traductions).intern();
		char ac3[] = "".toCharArray();
		k = ac3.length;
		j1 = 0;
		séquence_de_traductions = ac3;
		l1 = k;
		k = j1;
		for(; k < l1; k++) {
			séquence_de_traductions[k] = (char)(séquence_de_traductions[k] ^ "\031>zF\005"
				.toCharArray()[k % 5]);
		}

		ac[j++] = new String(séquence_de_traductions).intern();
		strings = ac;
	}


	public ClassFileReader2(DataInput in, boolean strictMode, boolean extendedMode) {
		reader = new DataInputReader(in);
		this.strictMode = strictMode;
		this.extendedMode = extendedMode;
	}

	public final void visit(ClassInfo2 classInfo2) {
	}

	public final void visit(ClassNode classNode) {
		// The header is read as the 4-byte magic, then the minor and then the major version,
		// before any constant.
		Formatter.checkMagic(reader.readInt());
		int minor = reader.readUnsignedShort();
		int major = reader.readUnsignedShort();
		int version = Formatter.toVersion(major, minor);
		Formatter.checkVersion(version);

		int constantCount = reader.readUnsignedShort();
		constants = new ValueNode[constantCount];
		int i = 1;
		// Slots are numbered from 1 as in the class-file format, so a count of 10 yields slots 1
		// to 9.
		for (; i < constantCount; i++) {
			ValueNode constant = readConstant();
			constant.apply(classNode, this);
			int tag = constant.size();
			// Tag 7 (class) and tag 1 (UTF-8) entries are the only kinds that name lookups need,
			// so only they are stored.
			if (tag == 7 || tag == 1) {
				constants[i] = constant;
			} if (tag == 5 || tag == 6) {
				// long and double constants occupy two slots
				i++;
			}
		}

		classNode.accessFlags = reader.readUnsignedShort();
		// In strict mode the read stops here when the decoded mode of the class index is below 3,
		// leaving name, superName, interfaces, fields and methods unset and the rest of the stream
		// unread.
		if (strictMode && ModeCodes.decodeMode(classNode.getIndex())
			< 3) {
			return;
		}

		int nameIndex = reader.readUnsignedShort();
		int superNameIndex = reader.readUnsignedShort();
		classNode.name = stringAt(nameIndex);
		// A superclass index of 0 means there is no superclass and yields null.
		classNode.superName = (superNameIndex == 0 ? null : stringAt(superNameIndex));

		int interfaceCount = reader.readUnsignedShort();
		classNode.interfaceNames = new String[interfaceCount];
		for (i = 0; i < interfaceCount; i++) {
			int interfaceIndex = reader.readUnsignedShort();
			classNode.interfaceNames[i] = stringAt(interfaceIndex);
		}

		int fieldCount = reader.readUnsignedShort();
		WrapperNode fields[] = new WrapperNode[fieldCount];
		int fieldIndex = 0;
		for (i = 0; i < fieldCount; i++) {
			WrapperNode field = new WrapperNode();
			visit(classNode, (MemberNode) field);
			// A field is dropped when its decoded mode is below the threshold (2 in extended mode,
			// 1 otherwise). Its bytes have already been consumed by the visit above, so the stream
			// stays aligned.
			if (ModeCodes.decodeMode(field.getIndex()) < (extendedMode ? 2 : 1)) {
				continue;
			}
			fields[fieldIndex++] = field;
		}

		// Kept fields are copied into an exact-size array, or the shared empty array is used when
		// none are kept, so after a full read fields is not null.
		if (fieldIndex == 0) {
			classNode.fields = EMPTY_ENTRIES;
		} else {
			classNode.fields = new WrapperNode[fieldIndex];
			System.arraycopy(fields, 0, classNode.fields, 0, fieldIndex);
		}

		// The second member table in a class file holds methods; it is read and filtered the same
		// way and stored in classNode.methods.
		int attributeCount = reader.readUnsignedShort();
		ArrayNode2 attributes[] = new ArrayNode2[attributeCount];
		int attributeIndex = 0;
		for (i = 0; i < attributeCount; i++) {
			ArrayNode2 attribute = new ArrayNode2();
			visit(classNode, (MemberNode) attribute);
			if (ModeCodes.decodeMode(attribute.getIndex()) < (extendedMode ? 2 : 1)) {
				continue;
			}
			attributes[attributeIndex++] = attribute;
		}

		if (attributeIndex == 0) {
			classNode.methods = EMPTY_ATTRIBUTES;
		} else {
			classNode.methods = new ArrayNode2[attributeIndex];
			System.arraycopy(attributes, 0, classNode.methods, 0, attributeIndex);
		}

		// Skipping the class-level attributes consumes the end of the class file.
		skipAttributes();
	}

	public final void visit(ClassInfo2 classInfo2, Annotation report) {
	}

	/**
	 * Reads the access flags into index, then the name and the descriptor through their UTF-8
	 * constant indexes, and then skips the member's attributes.
	 */
	public final void visit(ClassNode classNode, MemberNode constantEntry) {
		constantEntry.index = reader.readUnsignedShort();
		constantEntry.name = utf8At(reader.readUnsignedShort());
		constantEntry.descriptor = utf8At(reader.readUnsignedShort());
		skipAttributes();
	}

	/**
	 * Each skip overload consumes exactly the payload of its constant kind, so that the next tag
	 * byte is read from the right offset.
	 */
	public final void visit(ClassEntry classEntry, IntValueNode intValueNode) {
		reader.skipBytes(4);
	}

	public final void visit(ClassEntry classEntry, KindOperand kindOperand) {
		reader.skipBytes(8);
	}

	public final void visit(ClassEntry classEntry, FloatValue floatValue) {
		reader.skipBytes(4);
	}

	public final void visit(ClassEntry classEntry, DoubleConstant doubleConstant) {
		reader.skipBytes(8);
	}

	public final void visit(ClassEntry classEntry, Element2 element) {
		reader.skipBytes(2);
	}

	/**
	 * A UTF-8 constant is a 2-byte length followed by that many bytes, which are handed to the
	 * node undecoded.
	 */
	public final void visit(ClassEntry classEntry, ConstantUtf8 constantUtf8) {
		int utf8Length = reader.readUnsignedShort();
		byte utf8Bytes[] = new byte[utf8Length];
		reader.readFully(utf8Bytes);
		constantUtf8.setBytes(utf8Bytes);
	}

	/**
	 * Constants made of two 2-byte indexes are skipped as 4 bytes.
	 */
	public final void visit(ClassEntry classEntry, BoundSlot memberNode) {
		reader.skipBytes(4);
	}

	/**
	 * Only the 2-byte name index of a class constant is kept; stringAt reads it later.
	 */
	public final void visit(ClassEntry classEntry, Reference nameSlotNode) {
		nameSlotNode.index = reader.readUnsignedShort();
	}

	public final void visit(ClassEntry classEntry, ClassNode2 node) {
		reader.skipBytes(4);
	}

	/**
	 * A class constant holds the slot of a UTF-8 constant; for example, a class entry whose index
	 * is 12 yields the text stored in slot 12.
	 */
	private final String stringAt(int refIndex) {
		Reference nameSlot = (Reference) constants[refIndex];
		int nameIndex = nameSlot.index;
		return utf8At(nameIndex);
	}

	private final String utf8At(int index) {
		ConstantUtf8 constantUtf8 = (ConstantUtf8) constants[index];
		return constantUtf8.getText();
	}

	/**
	 * Maps the tag byte to a new, empty constant node; any unlisted tag throws a RuntimeException
	 * whose message contains the tag.
	 */
	private final ValueNode readConstant() {
		int realType = reader.readUnsignedByte();
		switch (realType) {
			case 7:
				return new Reference();

			case 9:
				return new FieldRefItem();

			case 5:
				return new KindOperand();

			case 11:
				return new TypedNode();

			case 12:
				return new ClassNode2();

			case 3:
				return new IntValueNode();

			case 4:
				return new FloatValue();

			case 8:
				return new Element2();

			case 1:
				return new ConstantUtf8();

			case 6:
				return new DoubleConstant();

			case 10:
				return new VisitableNode();
		}
		throw new RuntimeException(strings[0] + realType + strings[1]);
	}

	/**
	 * Each attribute is a 2-byte name index and a 4-byte length followed by that many bytes, so
	 * attributes can be skipped without knowing their kind.
	 */
	private final void skipAttributes() {
		int length = reader.readUnsignedShort();
		for (int i = 0; i < length; i++) {
			skipAttribute();
		}
	}

	private final void skipAttribute() {
		reader.skipBytes(2);
		int length = reader.readInt();
		reader.skipBytes(length);
	}
}
