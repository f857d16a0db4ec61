package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * A bytecode buffer: appends instructions for a method's code, keeps track of
 * the operand stack's depth and its maximum, and builds the code attribute
 * (a <code>Body</code>).
 */
public final class CodeWriter {

	/**
	 * The stack change of each opcode, as the character's distance from '4';
	 * field accesses, invokes and multianewarray depend on their operands
	 * and are counted by the methods that emit them.
	 */
	private static final String STACK_DELTAS =
			"45555555566555665555656565555566665555666655553434333332323333322223333222233331010111132555666432323"
			+ "23232323232323244443333333232324545334455343444133113333332222222245433323234444444444544434433443345";

	/** as the owner of a member access or invoke: the class the code belongs to */
	public static final String THIS_CLASS = null;

	public ProjectTable pool;
	public ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	public int stackDepth;
	public int maxStack;
	public int maxLocals;
	public SuccessorList exceptionTable;

	public CodeWriter(ProjectTable pool, int maxStack, int maxLocals) {
		this.pool = pool;
		this.maxStack = maxStack;
		this.maxLocals = maxLocals;
		exceptionTable = new SuccessorList(pool);
	}

	public final ProjectTable getConstantPool() {
		return pool;
	}

	/** Returns the offset the next byte is written at. */
	public final int position() {
		return bytes.size();
	}

	public final int getMaxStack() {
		return maxStack;
	}

	public final void setMaxStack(int maxStack) {
		this.maxStack = maxStack;
	}

	public final int getMaxLocals() {
		return maxLocals;
	}

	public final void setMaxLocals(int maxLocals) {
		this.maxLocals = maxLocals;
	}

	/** Changes the tracked stack depth, raising the maximum if it grows past it. */
	public final void adjustStack(int delta) {
		stackDepth += delta;
		if (stackDepth > maxStack) {
			maxStack = stackDepth;
		}
	}

	/** Appends an opcode and counts its stack change. */
	public final void emit(int opcode) {
		bytes.write(opcode);
		if (opcode < STACK_DELTAS.length()) {
			adjustStack(STACK_DELTAS.charAt(opcode) - '4');
		}
	}

	public final void emitByte(int value) {
		bytes.write(value);
	}

	public final void emitShort(int value) {
		bytes.write(value >> 8);
		bytes.write(value);
	}

	/** Writes a short over the bytes at the offset, e.g. a branch offset known only later. */
	public final void writeShortAt(int offset, int value) {
		byte[] written = bytes.toByteArray();
		BigEndianBytes.writeShort(value, written, offset);
		bytes.reset();
		bytes.write(written, 0, written.length);
	}

	public final void emitInt(int value) {
		emitShort(value >> 16);
		emitShort(value);
	}

	/** Appends an opcode with a constant pool index. */
	private void emitIndexed(int opcode, int index) {
		emit(opcode);
		emitShort(index);
	}

	/** Appends a local-variable instruction: the short form for slots 0-3, wide past 255. */
	private void emitLocal(int opcode, int shortBase, int slot, int size) {
		if (slot < 4) {
			emit(shortBase + slot);
		} else if (slot < 256) {
			emit(opcode);
			emitByte(slot);
		} else {
			emitByte(196);
			emit(opcode);
			emitShort(slot);
		}
		if (slot + size > maxLocals) {
			maxLocals = slot + size;
		}
	}

	public final void loadInt(int slot) {
		emitLocal(21, 26, slot, 1);
	}

	public final void loadLong(int slot) {
		emitLocal(22, 30, slot, 2);
	}

	public final void loadFloat(int slot) {
		emitLocal(23, 34, slot, 1);
	}

	public final void loadDouble(int slot) {
		emitLocal(24, 38, slot, 2);
	}

	public final void loadRef(int slot) {
		emitLocal(25, 42, slot, 1);
	}

	/** Loads a local of the type; returns the slots it takes. */
	public final int load(int slot, ClassFile2 type) {
		if (type == ClassFile2.LONG) {
			loadLong(slot);
		} else if (type == ClassFile2.FLOAT) {
			loadFloat(slot);
		} else if (type == ClassFile2.DOUBLE) {
			loadDouble(slot);
		} else if (type.isPrimitive()) {
			loadInt(slot);
		} else {
			loadRef(slot);
		}
		return type.isPrimitive() ? ((SizedInstruction) type).getSize() : 1;
	}

	/** Loads the locals of these types from the slot on; returns the slots they take. */
	public final int loadArguments(ClassFile2[] types, int slot) {
		int slots = 0;
		for (int i = 0; types != null && i < types.length; i++) {
			slots += load(slot + slots, types[i]);
		}
		return slots;
	}

	/** Sets max locals to the slots of the receiver (unless static), the parameters and the extra ones. */
	public final void initLocals(boolean isStatic, ClassFile2[] parameterTypes, int extra) {
		maxLocals = (isStatic ? 0 : 1) + TypeDescriptors.argumentSlots(TypeDescriptors.fromClasses(parameterTypes)) + extra;
	}

	/** Appends the return instruction of the type; null or void returns nothing. */
	public final void emitReturn(ClassFile2 type) {
		if (type == null || type == ClassFile2.VOID) {
			emit(177);
		} else if (type == ClassFile2.LONG) {
			emit(173);
		} else if (type == ClassFile2.FLOAT) {
			emit(174);
		} else if (type == ClassFile2.DOUBLE) {
			emit(175);
		} else if (type.isPrimitive()) {
			emit(172);
		} else {
			emit(176);
		}
	}

	public final void storeInt(int slot) {
		emitLocal(54, 59, slot, 1);
	}

	public final void storeLong(int slot) {
		emitLocal(55, 63, slot, 2);
	}

	public final void storeFloat(int slot) {
		emitLocal(56, 67, slot, 1);
	}

	public final void storeDouble(int slot) {
		emitLocal(57, 71, slot, 2);
	}

	public final void storeRef(int slot) {
		emitLocal(58, 75, slot, 1);
	}

	/** Stores the stack's top into a local of the type. */
	public final void store(int slot, ClassFile2 type) {
		if (type == ClassFile2.LONG) {
			storeLong(slot);
		} else if (type == ClassFile2.FLOAT) {
			storeFloat(slot);
		} else if (type == ClassFile2.DOUBLE) {
			storeDouble(slot);
		} else if (type.isPrimitive()) {
			storeInt(slot);
		} else {
			storeRef(slot);
		}
	}

	/** Pushes the zero value of the type: 0, 0L, 0.0f, 0.0 or null. */
	public final void pushZero(ClassFile2 type) {
		if (type == ClassFile2.LONG) {
			emit(9);
		} else if (type == ClassFile2.FLOAT) {
			emit(11);
		} else if (type == ClassFile2.DOUBLE) {
			emit(14);
		} else if (type == ClassFile2.VOID) {
			return;
		} else if (type.isPrimitive()) {
			emit(3);
		} else {
			emit(1);
		}
	}

	/** Pushes an int constant in the shortest form. */
	public final void pushInt(int value) {
		if (value >= -1 && value <= 5) {
			emit(3 + value);
		} else if (value >= -128 && value <= 127) {
			emit(16);
			emitByte(value);
		} else if (value >= -32768 && value <= 32767) {
			emit(17);
			emitShort(value);
		} else {
			pushConstant(pool.addIntValue(value));
		}
	}

	public final void pushLong(long value) {
		if (value == 0 || value == 1) {
			emit(9 + (int) value);
		} else {
			emitIndexed(20, pool.addLongValue(value));
		}
	}

	public final void pushDouble(double value) {
		if (value == 0 || value == 1) {
			emit(14 + (int) value);
		} else {
			emitIndexed(20, pool.addDoubleValue(value));
		}
	}

	public final void pushString(String value) {
		pushConstant(pool.addStringRef(value));
	}

	/** Pushes a one-slot constant of the pool: ldc, or ldc_w past index 255. */
	private void pushConstant(int index) {
		if (index < 256) {
			emit(18);
			emitByte(index);
		} else {
			emitIndexed(19, index);
		}
	}

	/** Returns the slots a value of the descriptor takes. */
	private static int slots(String descriptor) {
		char c = descriptor.charAt(0);
		return c == 'V' ? 0 : c == 'J' || c == 'D' ? 2 : 1;
	}

	/** Returns the pool's class entry of the owner; THIS_CLASS is the class the pool belongs to. */
	private int classEntry(String owner) {
		return owner == THIS_CLASS ? pool.thisClassIndex : pool.addName(owner);
	}

	private int fieldRef(String owner, String name, String descriptor) {
		return pool.addTag(classEntry(owner), pool.addNamePair(name, descriptor));
	}

	public final void getField(String owner, String name, String descriptor) {
		emitIndexed(180, fieldRef(owner, name, descriptor));
		adjustStack(slots(descriptor) - 1);
	}

	public final void putField(String owner, String name, String descriptor) {
		emitIndexed(181, fieldRef(owner, name, descriptor));
		adjustStack(-slots(descriptor) - 1);
	}

	public final void getStatic(String owner, String name, String descriptor) {
		emitIndexed(178, fieldRef(owner, name, descriptor));
		adjustStack(slots(descriptor));
	}

	public final void putStatic(String owner, String name, String descriptor) {
		emitIndexed(179, fieldRef(owner, name, descriptor));
		adjustStack(-slots(descriptor));
	}

	/** Counts the stack change of an invoke: arguments (and receiver) off, the result on. */
	private void invoked(String descriptor, boolean hasReceiver) {
		int close = descriptor.indexOf(')');
		adjustStack(slots(descriptor.substring(close + 1)) - TypeDescriptors.argumentSlots(descriptor)
				- (hasReceiver ? 1 : 0));
	}

	public final void invokeVirtual(ClassFile2 owner, String name, String descriptor) {
		invokeVirtual(owner.getName(), name, descriptor);
	}

	/** Appends invokespecial of a method of the class entry at the pool index. */
	public final void invokeSpecial(int classIndex, String name, String descriptor) {
		emitIndexed(183, pool.addTagNamed(classIndex, name, descriptor));
		invoked(descriptor, true);
	}

	public final void invokeSpecial(ClassFile2 owner, String name, String descriptor) {
		invokeSpecial(owner.getName(), name, descriptor);
	}

	public final void invokeStatic(ClassFile2 owner, String name, String descriptor) {
		invokeStatic(owner.getName(), name, descriptor);
	}

	public final void invokeVirtual(String owner, String name, String descriptor) {
		emitIndexed(182, pool.addTagNamed(classEntry(owner), name, descriptor));
		invoked(descriptor, true);
	}

	public final void invokeSpecial(String owner, String name, String descriptor) {
		emitIndexed(183, pool.addTagNamed(classEntry(owner), name, descriptor));
		invoked(descriptor, true);
	}

	public final void invokeStatic(String owner, String name, String descriptor) {
		emitIndexed(184, pool.addTagNamed(classEntry(owner), name, descriptor));
		invoked(descriptor, false);
	}

	/** Appends invokeinterface; count is the argument slots plus one for the receiver. */
	public final void invokeInterface(String owner, String name, String descriptor, int count) {
		emitIndexed(185, pool.addIndexed(pool.addName(owner), pool.addNamePair(name, descriptor)));
		emitByte(count);
		emitByte(0);
		invoked(descriptor, true);
	}

	public final void newObject(String className) {
		emitIndexed(187, pool.addName(className));
	}

	/** Appends anewarray of the element class. */
	public final void newArray(String className) {
		emitIndexed(189, pool.addName(className));
	}

	/** Appends multianewarray of the array type with these sizes; returns the stack it needs. */
	public final int emitIndices(ClassFile2 arrayType, int[] sizes) {
		for (int i = 0; i < sizes.length; i++) {
			pushInt(sizes[i]);
		}
		int depth = stackDepth;
		bytes.write(197);
		emitShort(pool.addName(TypeDescriptors.toDescriptor(arrayType.getName())));
		emitByte(sizes.length);
		stackDepth = depth - sizes.length + 1;
		return sizes.length;
	}

	public final void checkCast(String className) {
		emitIndexed(192, pool.addName(className));
	}

	public final byte[] toByteArray() {
		return bytes.toByteArray();
	}

	/** Builds the code attribute from what was written. */
	public final Body toCodeArray() {
		return new Body(pool, maxStack, maxLocals, bytes.toByteArray(), exceptionTable);
	}
}
