/*
 * Records how bytecode uses fields. Each field access or ldc instruction walks its constant-pool
 * entry with this visitor, and when the walk reaches visit(ClassInfo2, FieldInfo), read fields are
 * flagged and written fields are marked in their ElementFlags. inFlag and outFlag carry the access
 * direction from the instruction to that callback, so both must be set before walkAt runs.
 * isReleasable and isAcquirable query the result and return true for items that have no
 * ElementFlags.
 */
package unnamed;

public class FlagTracker extends AbstractVisitor implements ConstantVisitor2,
		NodeVisitor, ReportVisitor {

	private boolean inFlag;
	private boolean outFlag;

	public final void visit(ClassEntry entry, Describable method,
			CodeAttribute2 codeAttribute, int offset, Instruction2 instruction) {
	}

	public final void visit(ClassEntry entry, Describable method,
			CodeAttribute2 codeAttribute, int offset,
			BranchPattern branchInstruction) {
		// Opcodes are compared as signed bytes, so putstatic (0xB3, 179) appears as 179 - 256 =
		// -77.
		switch (branchInstruction.opcode) {
		case -77: //putstatic
		case -75: //putfield
			inFlag = false;
			outFlag = true;
			entry.walkAt(branchInstruction.constantIndex, this);
			break;
		case -78: //getstatic
		case -76: //getfield
			inFlag = true;
			outFlag = false;
			entry.walkAt(branchInstruction.constantIndex, this);
			break;
		case 18: // ldc
		case 19: // ldc_w
			// ldc and ldc_w set both flags, so a field reached through their constant is flagged
			// and also marked.
			inFlag = true;
			outFlag = true;
			entry.walkAt(branchInstruction.constantIndex, this);
			break;
		default:
		}
	}

	public final void visit(ClassEntry clce, ValueNode description) {
	}

	public final void visit(ClassEntry clce, Element2 clfd) {
		clfd.visit(this);
	}

	public final void visit(ClassEntry clce, FieldRefItem fieldRef) {
		fieldRef.bindListener(this);
	}

	public final void visit(ClassEntry clce, AttributeVisitor3 member) {
	}

	public final void visit(ClassInfo2 classInfo, FieldInfo fieldInfo) {
		if (inFlag) {
			releaseLock(fieldInfo);
		}
		if (outFlag) {
			acquireLock(fieldInfo);
		}
	}

	private static void releaseLock(ValueSource item) {
		ElementFlags flags = ElementFlags.find(item);
		if (flags != null) {
			flags.flag();
		}
	}
	
	public static boolean isReleasable(ValueSource item) {
		ElementFlags flags = ElementFlags.find(item);
		return flags == null || flags.isFlagged();
	}
	
	private static void acquireLock(ValueSource item) {
		ElementFlags flags = ElementFlags.find(item);
		if (flags != null) {
			flags.mark();
		}
	}
	
	public static boolean isAcquirable(ValueSource item) {
		ElementFlags flags = ElementFlags.find(item);
		return flags == null || flags.isMarked();
	}
}
