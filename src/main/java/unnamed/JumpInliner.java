/*
 * Rewrites a method's bytecode so that subroutine calls go away. A jsr whose target liveness
 * reports as terminal is replaced by a copy of the subroutine body, other jsr calls become goto,
 * and ret becomes either a goto to the subroutine end or a plain label. LiveRangeTracker supplies
 * per-offset facts from one analysis pass, and ByteCodeWriter collects emitted instructions,
 * labels and handler ranges in nested blocks. The changed flag decides whether the collected code
 * is written back, and currentHandler picks the visitor that receives exception ranges while a
 * copy is being emitted.
 */
package unnamed;

public class JumpInliner extends AbstractVisitor implements Visitor3, ConstantVisitor2, CodeRangeVisitor {

	private final LiveRangeTracker liveness = new LiveRangeTracker();
	private final ByteCodeWriter stackTracker = new ByteCodeWriter();
	private boolean changed;
	private CodeRangeVisitor currentHandler;
	
	public final void visit(ClassEntry entry, AbstractNode2 field) {
		
	}

	public final void visit(ClassEntry entry, Describable method, CodeAttribute2 codeAttribute) {
		liveness.visit(entry, method, codeAttribute);
		// If liveness defines no offset, the method is left untouched and no state is reset.
		if (!hasLiveInstruction(codeAttribute)) {
			return;
		}
		
		// Per-method state is reset here so nothing from a previously visited method carries over.
		this.changed = false;
		currentHandler = this;
		stackTracker.reset();
		visitInstructions(entry, method, codeAttribute);
		// The code is written back only if some instruction was replaced or inlined.
		if (changed) {
			stackTracker.visit(entry, method, codeAttribute);
		}
	}

	private final boolean hasLiveInstruction(CodeAttribute2 codeAttribute) {
		for (int i = 0; i < codeAttribute.lastOffset; i++) {
			if (liveness.isDefined(i)) {
				return true;
			}
		}
		return false;
	}

	private final void visitInstructions(ClassEntry entry, Describable method, CodeAttribute2 codeAttribute) {
		stackTracker.openBlock(codeAttribute.lastOffset);
		for (int offset = 0; offset < codeAttribute.lastOffset;) {
			Instruction2 instr = InstructionReader.read(codeAttribute.code, offset);
			int len = instr.length(offset);
			// Offsets that liveness reports as both linked and terminal get only a label, and
			// their instruction is not emitted in this linear pass.
			if (liveness.hasLink(offset) && liveness.isTerminal(offset)) {
				stackTracker.markLabel(offset);
			} else {
				instr.accept(entry, method, codeAttribute, offset, this);
			}
			offset += len;
		}
		// Exception ranges are visited after the instructions, and visit(RangeEntry) adds each
		// one, possibly split, to this block's handler list.
		codeAttribute.acceptHandlers(entry, method, this);

		stackTracker.markLabel(codeAttribute.lastOffset);
		stackTracker.closeBlock();
	}

	// Copies the code from target up to its end in place of the call at index.
	private final void visitSubroutine(ClassEntry entry, Describable method, CodeAttribute2 codeAttribute, int index, int target) {
		// subBase is the end offset that liveness reports for the subroutine starting at target,
		// and it also serves as the label after the copy.
		int subBase = liveness.getEnd(target);
		CodeRangeVisitor oldHandler = currentHandler;
		// While the body is copied, handler ranges go through a FlagGuardedVisitor tied to this
		// call's index. The previous handler is restored afterwards, so nested inlining unwinds in
		// order.
		currentHandler = new FlagGuardedVisitor(index, currentHandler);
		stackTracker.openBlock(codeAttribute.lastOffset);
		codeAttribute.acceptRange(entry, method, target, subBase, this);
		stackTracker.markLabel(subBase);

		codeAttribute.acceptHandlersRange(entry, method, target, subBase, currentHandler);
		currentHandler = oldHandler;
		stackTracker.closeBlock();
		changed = true;
	}

	public final void visit(ClassEntry entry, Describable method, CodeAttribute2 codeAttribute, int index, Instruction2 instruction) {
		stackTracker.emit(index, instruction.shrink());
	}

	public final void visit(ClassEntry entry, Describable method, CodeAttribute2 codeAttribute, int index, BranchInstruction2 branchInstruction) {
		// -87: ret, -89: goto
		if (branchInstruction.opcode == -87) {
			// If the subroutine ends right after this ret (for example, ret at 10 with length 2
			// and end 12), only a label is placed. Otherwise a goto spanning end minus index is
			// emitted.
			if (liveness.getEnd(index) == index + branchInstruction.length(index)) {
				stackTracker.markLabel(index);
			} else {
				Instruction2 direct = new TaggedValue((byte) -89, liveness.getEnd(index) - index).shrink();
				stackTracker.emit(index, direct);
			}
		} else if (liveness.isSelfLinked(index)) {
			stackTracker.markLabel(index);
		} else {
			stackTracker.emit(index, branchInstruction);
		}
	}

	public final void visit(ClassEntry entry, Describable method, CodeAttribute2 codeAttribute, int index, TaggedValue lookupSwitchInstruction) {
		// -88: jsr, -55: jsr_w
		byte opcode = lookupSwitchInstruction.opcode;
		if (opcode == -88 || opcode == -55) {
			int dist = lookupSwitchInstruction.value;
			int target = index + dist;
			// For a terminal target, the call site gets a label and the body is copied in its
			// place. For example, a jsr at 20 with value 15 copies from offset 35.
			if (liveness.isTerminal(target)) {
				stackTracker.markLabel(index);
				visitSubroutine(entry, method, codeAttribute, index, target);
			} else {
				// Any other call becomes a goto with the same distance, which also counts as a
				// change.
				Instruction2 direct = new TaggedValue((byte) -89, dist).shrink();
				stackTracker.emit(index, direct);
				changed = true;
			}
		} else {
			stackTracker.emit(index, lookupSwitchInstruction);
		}
	}

	public final void visit(ClassEntry entry, Describable method, CodeAttribute2 codeAttribute, RangeEntry range) {
		int from = range.start;
		int to = range.end;
		// low and high are passed through unchanged to every piece the range is split into.
		int handlerTo = range.low;
		int handlerType = range.high;

		// Splits the range at every call whose target lies outside of it.
		for (int offset = from; offset < to;) {
			Instruction2 instr = InstructionReader.read(codeAttribute.code, offset);
			int len = instr.length(offset);
			// An instruction cuts the range when liveness defines its offset and its jump target
			// lies outside the range. For example, range 10..30 with a jump at 18 to 40 yields
			// pieces 10..18 and 18+len..30, leaving the instruction itself uncovered.
			if (liveness.isDefined(offset) && !range.contains(offset + ((TaggedValue) instr).value)) {
				stackTracker.addHandler(new RangeEntry(from, offset, handlerTo, handlerType));
				from = offset + len;
			}
			offset += len;
		}
		// The tail from the last cut to the range end is always added, even when it is empty.
		stackTracker.addHandler(new RangeEntry(from, to, handlerTo, handlerType));
	}
	
}
