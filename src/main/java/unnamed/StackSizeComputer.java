/*
 * Computes a method's maximum operand stack depth by walking its bytecode. Each slot of a
 * per-address array holds depth plus one: zero means not reached, a negative value means queued
 * for walking, and a positive value means already walked. computeMaxStack seeds the entry address
 * and the listed handler addresses, then repeatedly walks straight-line code from queued
 * addresses. The walk pushes depths to branch targets through mergeDepth and throws
 * ErrorCodeException on underflow, out-of-range targets or disagreeing depths.
 */
package unnamed;

public class StackSizeComputer implements Opcodes {

    private Body        graph;
    /**
     * Constant pool used to look up field and method descriptors; it is taken from the graph in
     * both the constructor and computeMaxStack.
     */
    private ProjectTable currentBlock;

    public StackSizeComputer(Body g) {
        this.graph = g;
        this.currentBlock = g.getPool();
    }

    // Compute the maximum stack size
    public final int computeMaxStack()
            throws ErrorCodeException {
        final CodeAttribute4 code = this.graph.iterator();
        final int length = code.getCodeLength();
        final int[] stackSize = new int[length];

        this.currentBlock = this.graph.getPool();
        // Seeding has to happen first, since the loop only walks from negative slots.
        this.markSubroutines(stackSize, this.graph);

        // negative entries mark addresses that still have to be propagated
        boolean changed;
        // Each pass walks every queued address. mergeDepth only queues slots that are still zero,
        // so each address is queued at most once and the loop ends.
        do {
            changed = false;
            for (int i = 0; i < length; i++) {
                if (stackSize[i] < 0) {
                    changed = true;
                    this.propagate(code, stackSize, i);
                }
            }
        } while (changed);

        // Starting at 1 makes the result at least 0. Subtracting one undoes the plus-one encoding,
        // so a largest slot of 4 returns depth 3.
        int max = 1;
        for (int i = 0; i < length; i++) {
            if (stackSize[i] > max) {
                max = stackSize[i];
            }
        }

        return max - 1;
    }

    private final void markSubroutines(final int[] stackSize, Body g) {
        // The entry address starts with an empty stack, stored as queued depth 0.
        stackSize[0] = -1;

        final SuccessorList successors = g.getExceptionTable();
        if (successors != null) {
            // mark the listed entry addresses
            final int len = successors.size();
            for (int i = 0; i < len; i++) {
                // Each address given by getMid is queued with a depth of one, stored as -2.
                stackSize[successors.getMid(i)] = -2;
            }
        }
    }

    private final void propagate(final CodeAttribute4 code, final int[] stackSize, final int start)
            throws ErrorCodeException {
        final int length = stackSize.length;

        code.seek(start);

        // Turns the queued negative slot back into the positive encoded depth for this walk.
        int typeForLoopIndex = -stackSize[start];

        while (code.hasNext()) {

            final int pc = code.next();
            // Stores the depth before the instruction runs, which also marks the address as
            // walked.
            stackSize[pc] = typeForLoopIndex;

            final int opcode = code.readUnsignedByte(pc);

            typeForLoopIndex = this.stackDelta(opcode, code, pc, typeForLoopIndex);
            // A result below 1 means the instruction popped more entries than the stack held.
            if (typeForLoopIndex < 1) {
                // note that 0 is not valid!
                throw new ErrorCodeException(messages[3] + pc);
            }
            // followJump runs first on every instruction, so targets are queued even when the walk
            // goes on. The walk stops after an unconditional transfer, a return or athrow.
            if (this.followJump(opcode, code, pc, length, stackSize, typeForLoopIndex) || isTerminator(opcode)) {
                break;
            }
            // followJump has already queued the subroutine target at the depth after this
            // instruction; the fall-through continues one entry lower.
            if (opcode == 168 || opcode == 201) {
                // jsr / jsr_w: continue with one entry less
                typeForLoopIndex--;
            }
        }
    }

    // follow jumps from the given address and return true if sequential processing should stop
    private final boolean followJump(final int opcode, final CodeAttribute4 code, final int pc, final int length,
                                     final int[] stackSize, final int newSize)
            throws ErrorCodeException {
        // conditional branches: ifeq .. if_acmpne, ifnull, ifnonnull
        if (153 <= opcode && opcode <= 166 || opcode == 198 || opcode == 199) {
            // The target is pc plus the signed 16-bit offset. The method still returns false, so
            // the walk also falls through.
            this.mergeDepth(pc, pc + code.readShort(pc + 1), length, stackSize, newSize);
        } else {
            switch (opcode) {
                case 167: // goto
                    this.mergeDepth(pc, pc + code.readShort(pc + 1), length, stackSize, newSize);
                    return true;
                case 201: // jsr_w
                case 168: // jsr
                    int jumpTarget;
                    if (opcode == 168) {
                        jumpTarget = pc + code.readShort(pc + 1);
                    } else {
                        jumpTarget = pc + code.readInt(pc + 1);
                    }
                    this.mergeDepth(pc, jumpTarget, length, stackSize, newSize);
                    // newSize 2 means depth 1 at the subroutine entry; any other depth is rejected
                    // after the target has been merged.
                    if (newSize != 2) {
                        throw new ErrorCodeException(messages[4]);
                    }
                    break;

                case 169: // ret
                    // ret has to leave an empty stack, which is encoded as 1.
                    if (newSize != 1) {
                        throw new ErrorCodeException(messages[5]);
                    }
                    return true;

                case 170: // tableswitch
                case 171: // lookupswitch
                    // Skips the 0 to 3 padding bytes after the opcode so the operands start on a
                    // 4-byte boundary. For example, pc 5 gives padding 2 and operands at 8.
                    int padding = 3 - (pc & 3);
                    int switchAddr = pc + 1 + padding;
                    // The first operand is the default offset, which is relative to pc like every
                    // case offset.
                    this.mergeDepth(pc, pc + code.readInt(switchAddr), length, stackSize, newSize);

                    if (opcode == 171) {
                        final int npairs = code.readInt(switchAddr + 4);
                        // Skips default, npairs and the first key, so switchAddr points at the
                        // first pair's offset. Each pair is a key followed by an offset, hence the
                        // steps of 8.
                        switchAddr += 12;
                        for (int i = 0; i < npairs; i++) {
                            this.mergeDepth(pc, pc + code.readInt(switchAddr), length, stackSize, newSize);
                            switchAddr += 8;
                        }
                    } else {
                        final int low = code.readInt(switchAddr + 4);
                        final int high = code.readInt(switchAddr + 8);
                        // Offsets follow default, low and high, one per value in the range. For
                        // example, low 1 and high 3 give 3 offsets.
                        final int noff = high - low + 1;
                        switchAddr += 12;
                        for (int i = 0; i < noff; i++) {
                            this.mergeDepth(pc, pc + code.readInt(switchAddr), length, stackSize, newSize);
                            switchAddr += 4;
                        }
                    }
                    return true;

                case 200: // goto_w
                    this.mergeDepth(pc, pc + code.readInt(pc + 1), length, stackSize, newSize);
                    return true;
            }
        }
        return false;
    }

    // check for consistent stack size
    private final void mergeDepth(final int pc,
                                  final int nextPC,
                                  final int length,
                                  final int[] stackSize,
                                  final int newSize)
            throws ErrorCodeException {
        // Targets outside the code array are rejected before the array is indexed.
        if (nextPC < 0 || length <= nextPC) {
            throw new ErrorCodeException(messages[2] + pc);
        }
        final int oldStackSize = stackSize[nextPC];
        // A target not yet reached is queued with the incoming depth.
        if (oldStackSize == 0) {
            stackSize[nextPC] = -newSize;
            return;
        }

        // A target already queued or walked must hold the same depth, in either sign; anything
        // else is a depth mismatch.
        if (oldStackSize != newSize && oldStackSize != -newSize) {
            throw new ErrorCodeException(messages[0] + newSize + "" + oldStackSize + messages[1] + pc);
        }
    }

    // Either return or athrow
    private static boolean isTerminator(final int opcode) {
        if (172 <= opcode && opcode <= 177 || opcode == 191) {
            return true;
        }
        return false;
    }

    private final int stackDelta(int opcode, final CodeAttribute4 code, final int pc, int currentSize)
            throws ErrorCodeException {
        switch (opcode) {
            case 180: // getfield
                // Pops the object reference and pushes the field value. The value's size comes
                // from the descriptor at the pool index in the two bytes after the opcode.
                return currentSize + this.descriptorSize(code, pc) - 1;
            case 181: // putfield
                return currentSize - this.descriptorSize(code, pc) - 1;
            case 178: // getstatic
                return currentSize + this.descriptorSize(code, pc);
            case 179: // putstatic
                return currentSize - this.descriptorSize(code, pc);
            case 182: // invokevirtual
            case 183: // invokespecial
                // Only the receiver is popped here; the descriptor's effect comes from
                // TypeDescriptors.sizeOf.
                return currentSize - 1 + TypeDescriptors.sizeOf(currentBlock.getTagSecondName(code.readUnsignedShort(pc + 1)));
            case 184: // invokestatic
                // invokestatic has no receiver, so only the descriptor's effect applies.
                return currentSize + TypeDescriptors.sizeOf(currentBlock.getTagSecondName(code.readUnsignedShort(pc + 1)));
            case 185: // invokeinterface
                return currentSize - 1 + TypeDescriptors.sizeOf(currentBlock.getTagSecondName(code.readUnsignedShort(pc + 1)));
            case 196: // wide
                // wide takes the delta of the instruction it modifies, read from the next byte,
                // through the table lookup below.
                opcode = code.readUnsignedByte(pc + 1);
                /* do not break */
            default:
                return currentSize + Opcodes.table[opcode];
            case 197: // multianewarray
                // Pops one count for each dimension, as many as the byte at pc+3 gives, then
                // pushes the new array.
                return currentSize + 1 - code.readUnsignedByte(pc + 3);

            case 191: // athrow
                // Resets to an empty stack. The walk stops after athrow, so this value only has to
                // pass the underflow check.
                return 1;
        }
    }

    /**
     * Calculates the stack size of the field referenced at the given address.
     */
    private final int descriptorSize(final CodeAttribute4 code, final int pc) {
        return TypeDescriptors.sizeOf(currentBlock.getTagSecondName(code.readUnsignedShort(pc + 1)));
    }

    /**
     * Message prefixes for the ErrorCodeException cases, indexed as noted; several are followed by
     * the offending pc.
     */
    private static String[] messages = new String[]{
            "".intern(), //0
            "".intern(), //1
            "".intern(), //2
            "".intern(), //3
            "".intern(), //4
            "".intern(), //5
    };
}
