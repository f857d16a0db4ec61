/*
 * Rewrites method-call instructions so that each opcode fits the member it resolves to. For each
 * code attribute it resets a CodeArray to the code's length and walks the instructions. For each
 * call pattern it resolves the constant through walkAt, which lands in visit(ClassEntry,
 * AttributeVisitor3) and records the member and its class. Static members get invokestatic,
 * private members and those named specialCallName get invokespecial, and the rest get
 * invokeinterface inside an interface class or invokevirtual otherwise. Queued replacements are
 * applied by process at the end.
 */
package unnamed;

public class FieldAccessRewriter2 extends AbstractVisitor implements Visitor3, ConstantVisitor2, NodeVisitor, Visitor4, ReportVisitor
{
    private static String specialCallName;
    private final CodeArray codeArray = new CodeArray();
    private ClassEntry currentClass;
    private ClassEntry referencedClass;
    /**
     * Cleared before each lookup, so a null after walkAt means the constant did not resolve to a
     * member.
     */
    private AttributeVisitor3 referencedMember;

    public final void visit(ClassEntry classEntry, AbstractNode2 node) {}

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code)
    {
        // Sized from lastOffset so that replacements can be queued by offset during the walk and
        // applied together by process.
        this.codeArray.reset(code.lastOffset);
        code.acceptAll(classEntry, method, (ConstantVisitor2) this);
        this.codeArray.process(classEntry, method, code);
    }

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, Instruction2 instruction) {}

    public final void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset, BranchPattern pattern)
    {
        int index = pattern.constantIndex;
        this.referencedMember = null;
        classEntry.walkAt(index, this);

        if (this.referencedMember != null)
        {
            byte opcode = pattern.opcode;

            // Access flag 8 marks a static member; its call becomes invokestatic (-72) unless it
            // already is one.
            if ((this.referencedMember.getIndex() & 8) != 0)
            {
                if (opcode != -72)
                {
                    Instruction2 replacement = (new BranchPattern((byte)-72, index)).shrink();
                    this.codeArray.replace(offset, replacement);
                }
            }
            else if ((this.referencedMember.getIndex() & 2) == 0 && !this.referencedMember.getName(this.referencedClass).equals(specialCallName))
            {
                // Reached for members that are neither static nor private (flag 2) and not named
                // specialCallName. Flag 512 on the current class marks an interface, which calls
                // through invokeinterface (-71).
                if ((this.currentClass.getIndex() & 512) != 0)
                {
                    // + binds tighter than <<, so this is (parameterSize + 1) << 8; a parameter
                    // size of 2 gives 3 << 8 = 768. The argument is compared as well as the
                    // opcode, so a call with the right opcode but the wrong count is still
                    // replaced.
                    int argument = Formatter.getParameterSize(this.referencedMember.getDescription(this.referencedClass)) + 1 << 8;

                    if (opcode != -71 || pattern.argument != argument)
                    {
                        Instruction2 replacement = (new BranchPattern((byte)-71, index, argument)).shrink();
                        this.codeArray.replace(offset, replacement);
                    }
                }
                else if (opcode != -74 && (opcode != -73 || !classEntry.isSubclassOf(this.currentClass)))
                {
                    // Becomes invokevirtual (-74) unless it already is one. An invokespecial (-73)
                    // is also kept when classEntry is a subclass of the current class.
                    Instruction2 replacement = (new BranchPattern((byte)-74, index)).shrink();
                    this.codeArray.replace(offset, replacement);
                }
            }
            else if (opcode != -73)
            {
                // Private members and the specially named one are called through invokespecial
                // (-73).
                Instruction2 replacement = (new BranchPattern((byte)-73, index)).shrink();
                this.codeArray.replace(offset, replacement);
            }
        }
    }

    public final void visit(ClassEntry classEntry, ValueNode node) {}

    public final void visit(ClassEntry classEntry, FieldRefItem fieldRef) {}

    public final void visit(ClassEntry classEntry, BoundSlot slot)
    {
        classEntry.walkAt(slot.index, this);
        // After the slot's index has been resolved, this visitor is registered as the slot's
        // report listener.
        slot.bindListener((ReportVisitor) this);
    }

    public final void visit(ClassEntry classEntry, Reference reference)
    {
        reference.visitChild(this);
    }

    public final void visit(ClassEntry classEntry)
    {
        // The interface test in the call-pattern visit reads the class recorded here.
        this.currentClass = classEntry;
    }

    public final void visit(ClassEntry classEntry, AttributeVisitor3 member)
    {
        // Called back from walkAt; the pair is read by the call-pattern visit right after the
        // walk.
        this.referencedClass = classEntry;
        this.referencedMember = member;
    }

    /**
     * XORs each char with a key chosen by its position modulo 5 and interns the result.
     */
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++)
        {
            int key;

            switch (i % 5)
            {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 68;
                    break;
            }

            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();
    }

    static
    {
        specialCallName = decode("");
    }
}
