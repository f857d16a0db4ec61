package unnamed;

/**
 * Adds each visited constant of a class to the constant pool of a target class, with the
 * constants it refers to, and keeps the index it gets there.
 */
public class DepthTracker extends AbstractVisitor {
    private final ConstantPoolBuilder builder = new ConstantPoolBuilder();
    private ClassInfo2 target;
    private int index;

    public final void setTarget(ClassInfo2 target) {
        this.target = target;
    }

    /** The index of the last added constant in the target class. */
    public final int getIndex() {
        return this.index;
    }

    public final void visit(ClassEntry classEntry, IntValueNode constant) {
        this.index = this.builder.addInt(this.target, constant.value);
    }

    public final void visit(ClassEntry classEntry, KindOperand constant) {
        this.index = this.builder.addLong(this.target, constant.kind);
    }

    public final void visit(ClassEntry classEntry, FloatValue constant) {
        this.index = this.builder.addFloat(this.target, constant.value);
    }

    public final void visit(ClassEntry classEntry, DoubleConstant constant) {
        this.index = this.builder.addDouble(this.target, constant.value);
    }

    public final void visit(ClassEntry classEntry, Element2 constant) {
        this.index = this.builder.addStringRef(this.target, constant.resolveName(classEntry),
            constant.classInfo, constant.writer);
    }

    public final void visit(ClassEntry classEntry, ConstantUtf8 constant) {
        this.index = this.builder.addUtf8(this.target, constant.getText());
    }

    public final void visit(ClassEntry classEntry, FieldRefItem constant) {
        this.index = this.builder.addFieldRefByNames(this.target, constant.nameIn(classEntry),
            constant.labelIn(classEntry), constant.valueIn(classEntry), constant.owner, constant.binder);
    }

    public final void visit(ClassEntry classEntry, TypedNode constant) {
        this.index = this.builder.addInterfaceMethodRefByNames(this.target, constant.nameIn(classEntry),
            constant.labelIn(classEntry), constant.valueIn(classEntry), constant.owner, constant.binder);
    }

    public final void visit(ClassEntry classEntry, VisitableNode constant) {
        this.index = this.builder.addMethodRefByNames(this.target, constant.nameIn(classEntry),
            constant.labelIn(classEntry), constant.valueIn(classEntry), constant.owner, constant.binder);
    }

    public final void visit(ClassEntry classEntry, Reference constant) {
        this.index = this.builder.addClassRefByName(this.target, constant.resolveName(classEntry), constant.child);
    }

    public final void visit(ClassEntry classEntry, ClassNode2 constant) {
        this.index = this.builder.addNameAndType(this.target, constant.getName(classEntry),
            constant.getDescriptor(classEntry));
    }
}
