package unnamed;

/**
 * The code editor that the optimisers share: it collects, per instruction offset of a method's
 * code, a replacement instruction or a deletion, and applies them all at once with the
 * ByteCodeWriter, which moves the branch offsets, handlers, line numbers, local variables and
 * frames to the new offsets.
 */
public class CodeArray {
    private int length;
    private Instruction2[] replacements = new Instruction2[1024];
    private boolean[] deleted = new boolean[1024];
    private boolean modified;
    private final ByteCodeWriter writer = new ByteCodeWriter();

    /** Clears all edits, for a code of the given length. */
    public final void reset(int codeLength) {
        this.length = codeLength;
        if (this.replacements.length <= codeLength) {
            this.replacements = new Instruction2[codeLength + 1];
            this.deleted = new boolean[codeLength + 1];
        } else {
            for (int i = 0; i <= codeLength; i++) {
                this.replacements[i] = null;
                this.deleted[i] = false;
            }
        }
        this.modified = false;
    }

    /** Replaces the instruction at the given offset. */
    public final void replace(int offset, Instruction2 instruction) {
        this.replacements[offset] = instruction;
        this.modified = true;
    }

    /** Deletes the instruction at the given offset. */
    public final void delete(int offset) {
        this.deleted[offset] = true;
        this.modified = true;
    }

    /** Tells whether the instruction at the given offset is replaced or deleted. */
    public final boolean isModified(int offset) {
        return this.deleted[offset] || this.replacements[offset] != null;
    }

    /** Applies the edits to the code of the method, if there are any. */
    public final void process(ClassEntry classEntry, Describable method, CodeAttribute2 code) {
        if (!this.modified) {
            return;
        }
        this.writer.reset();
        this.writer.openBlock(this.length);
        int offset = 0;
        while (offset < this.length) {
            Instruction2 instruction = InstructionReader.read(code.code, offset);
            if (this.deleted[offset]) {
                this.writer.markLabel(offset);
            } else if (this.replacements[offset] != null) {
                this.writer.emit(offset, this.replacements[offset].shrink());
            } else {
                this.writer.emit(offset, instruction);
            }
            offset += instruction.length(offset);
        }
        this.writer.markLabel(this.length);
        for (int i = 0; i < code.handlerCount; i++) {
            this.writer.addHandler(code.handlers[i]);
        }
        this.writer.closeBlock();
        this.writer.visit(classEntry, method, code);
    }
}
