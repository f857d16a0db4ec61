/*
 * Walks a class and what it references, marking nodes through their ValueHolder; where a visit
 * checks the mark first, a node is processed once and reference cycles end there. A typical visit
 * checks isNotLeaf, sets LEAF_TAG, then follows the node's indexes through visitIndex, which hands
 * each index and this visitor to the owning ClassEntry. The same object implements many callback
 * interfaces, and explicit casts choose which view a callee receives. Element lists met before
 * their class is marked get the provisional NULL_TAG and are walked fully only if reached again
 * after the class carries LEAF_TAG.
 */
package unnamed;

public class TreeVisitor extends AbstractVisitor implements Visitor4, ReportVisitor, NodeVisitor, Visitor3, AttributeVisitor2, CodeRangeVisitor, InstructionHandler, Callback2, BlockVisitor, CodeRefArrayVisitor, ConstantVisitor2 {

    private final DelegatingFileHandler firstHelper;
    private final GuardedVisitor3 secondHelper;

    /**
     * Both helpers are built around this instance and are handed to ClassInfo2 calls in
     * visitEntityChildren.
     */
    public TreeVisitor()
    {
        firstHelper = new DelegatingFileHandler(this);
        secondHelper = new GuardedVisitor3(this);
    }

    /**
     * Tags before descending, so a class reached again through its own references returns at the
     * guard instead of recursing.
     */
    public final void visit(ClassInfo2 classinfo)
    {
        if(isNotLeaf(classinfo))
        {
            visitTagged(classinfo);
            visitEntityChildren(classinfo);
        }
    }

    /**
     * The order is: the index in first; the index field, only when nonzero since 0 marks no entry;
     * the flagged accept through firstHelper; two member passes keyed by messages3 entries;
     * writeAll through secondHelper; and attributes last.
     */
    public void visitEntityChildren(ClassInfo2 classinfo)
    {
        visitIndex(classinfo, classinfo.first);
        if(classinfo.index != 0)
            visitIndex(classinfo, classinfo.index);
        classinfo.acceptWithFlags(false, false, true, false, firstHelper);
        classinfo.writeMemberAll(messages3[2], messages3[1], this);
        classinfo.writeMemberAll(messages3[0], messages3[1], this);
        classinfo.writeAll(secondHelper);
        classinfo.addAttribute((Visitor3)this);
    }

    /**
     * Superclass and interfaces are followed as class entries; a null superclass, a null
     * interfaces array and null slots within it are skipped.
     */
    public final void visit(ClassNode classnode)
    {
        if(isNotLeaf(classnode))
        {
            visitTagged(classnode);
            ClassEntry superclass = classnode.superClass;
            if(superclass != null)
                superclass.accept((Visitor4)this);
            ClassEntry interfaceEntries[] = classnode.interfaces;
            if(interfaceEntries != null)
            {
                for(int i = 0; i < interfaceEntries.length; i++)
                {
                    if(interfaceEntries[i] == null)
                        continue;
                    interfaceEntries[i].accept((Visitor4)this);
                }

            }
            classnode.writeAll(this);
        }
    }

    public final void visit(ClassInfo2 classinfo, FieldInfo fieldinfo)
    {
        if(isNotLeaf(fieldinfo))
        {
            visitTagged(fieldinfo);
            visitIndex(classinfo, fieldinfo.nameIndex);
            visitIndex(classinfo, fieldinfo.descriptorIndex);
            fieldinfo.accept(classinfo, (Visitor3)this);
            fieldinfo.visit(this);
        }
    }

    /**
     * Handling has two stages. If the owning class is already tagged, the list is tagged and
     * walked in full. If not, a list with neither tag gets NULL_TAG and only its edge is followed,
     * while its name, descriptor and children wait. If it is reached again after the class is
     * tagged, it still passes isNotLeaf, so the full walk happens then.
     */
    public final void visit(ClassInfo2 classinfo, ElementList elementlist)
    {
        if(isNotLeaf(elementlist))
        {
            if(isLeaf(classinfo))
            {
                visitTagged(elementlist);
                visitRefChildren(classinfo, elementlist);
                visitEdge((ClassEntry)classinfo, elementlist);
            } else
            if(isOther(elementlist))
            {
                markLeaf(elementlist);
                visitEdge((ClassEntry)classinfo, elementlist);
            }
        }
    }

    public void visitRefChildren(ClassInfo2 classinfo, ElementList elementlist)
    {
        visitIndex(classinfo, elementlist.nameIndex);
        visitIndex(classinfo, elementlist.descriptorIndex);
        elementlist.visitAll(classinfo, (Visitor3)this);
        elementlist.visit(this);
    }

    /**
     * No-op: wrapper nodes are neither tagged nor followed.
     */
    public final void visit(ClassNode classnode, WrapperNode wrappernode)
    {
    }

    public final void visit(ClassNode classnode, ArrayNode2 arraynode2)
    {
        if(isNotLeaf(arraynode2))
        {
            visitTagged(arraynode2);
            visitEdge((ClassEntry)classnode, arraynode2);
        }
    }

    public void visitEdge(ClassEntry classentry, Describable describable)
    {
        classentry.writeMethod(describable, false, this);
    }

    /**
     * These constant kinds are only tagged; no index is followed from them.
     */
    public final void visit(ClassEntry classEntry, IntValueNode intvaluenode)
    {
        if(isNotLeaf(intvaluenode))
            visitTagged(intvaluenode);
    }

    public final void visit(ClassEntry classEntry, KindOperand kindoperand)
    {
        if(isNotLeaf(kindoperand))
            visitTagged(kindoperand);
    }

    public final void visit(ClassEntry classEntry, FloatValue floatvalue)
    {
        if(isNotLeaf(floatvalue))
            visitTagged(floatvalue);
    }

    public final void visit(ClassEntry classEntry, DoubleConstant doubleconstant)
    {
        if(isNotLeaf(doubleconstant))
            visitTagged(doubleconstant);
    }

    /**
     * The casts pick which interface element2 sees: Visitor4 for visit and ReportVisitor for
     * write.
     */
    public final void visit(ClassEntry classEntry, Element2 element2)
    {
        if(isNotLeaf(element2))
        {
            visitTagged(element2);
            visitIndex(classEntry, element2.constantIndex);
            element2.visit((Visitor4)this);
            element2.write((ReportVisitor)this);
        }
    }

    public final void visit(ClassEntry classEntry, ConstantUtf8 constantutf8)
    {
        if(isNotLeaf(constantutf8))
            visitTagged(constantutf8);
    }

    public final void visit(ClassEntry classEntry, FieldRefItem fieldrefitem)
    {
        visitBoundSlot(classEntry, fieldrefitem);
    }

    public final void visit(ClassEntry classEntry, TypedNode typednode)
    {
        visitBoundSlot(classEntry, typednode);
    }

    public final void visit(ClassEntry classEntry, VisitableNode visitablenode)
    {
        visitBoundSlot(classEntry, visitablenode);
    }

    /**
     * Shared by the FieldRefItem, TypedNode and VisitableNode overloads, so those types are
     * BoundSlot subtypes; index and position are both followed before the bound callbacks run.
     */
    private final void visitBoundSlot(ClassEntry classEntry, BoundSlot boundslot)
    {
        if(isNotLeaf(boundslot))
        {
            visitTagged(boundslot);
            visitIndex(classEntry, boundslot.index);
            visitIndex(classEntry, boundslot.position);
            boundslot.bindHandler((Visitor4)this);
            boundslot.bindListener((ReportVisitor)this);
        }
    }

    public final void visit(ClassEntry classEntry, Reference reference)
    {
        if(isNotLeaf(reference))
        {
            visitTagged(reference);
            visitIndex(classEntry, reference.index);
            reference.visitChild(this);
        }
    }

    public final void visit(ClassEntry classEntry, ClassNode2 classnode2)
    {
        if(isNotLeaf(classnode2))
        {
            visitTagged(classnode2);
            visitIndex(classEntry, classnode2.first);
            visitIndex(classEntry, classnode2.second);
        }
    }

    /**
     * From here down no visit checks the tag before working, so reaching such a node twice repeats
     * its index walks.
     */
    public final void visit(ClassEntry classEntry, LiteralNode literalnode)
    {
        visitTagged(literalnode);
        visitIndex(classEntry, literalnode.kind);
    }

    public final void visit(ClassEntry classEntry, LocalVariable localvariable)
    {
        visitTagged(localvariable);
        visitIndex(classEntry, localvariable.kind);
        visitIndex(classEntry, localvariable.index);
    }

    public final void visit(ClassEntry classEntry, VisitableBase visitablebase)
    {
        visitTagged(visitablebase);
        visitIndex(classEntry, visitablebase.kind);
        visitIndex(classEntry, visitablebase.index);
    }

    /**
     * Only forwards to the element with this as AttributeVisitor2; no tag is set on the element.
     */
    public final void visit(ClassEntry classEntry, ConstantElement constantelement)
    {
        constantelement.accept(classEntry, (AttributeVisitor2)this);
    }

    /**
     * secondType is optional: 0 means absent and is not walked, while kind and firstType always
     * are.
     */
    public final void visit(ClassEntry classEntry, ItemNode itemnode)
    {
        visitTagged(itemnode);
        visitIndex(classEntry, itemnode.kind);
        visitIndex(classEntry, itemnode.firstType);
        if(itemnode.secondType != 0)
            visitIndex(classEntry, itemnode.secondType);
    }

    public final void visit(ClassEntry classEntry, LocalElement localelement)
    {
        visitTagged(localelement);
        visitIndex(classEntry, localelement.kind);
    }

    public final void visit(ClassEntry classEntry, VisitableNode2 visitablenode2)
    {
        visitTagged(visitablenode2);
        visitIndex(classEntry, visitablenode2.kind);
    }

    public final void visit(ClassEntry classEntry, ClassRef classref)
    {
        visitTagged(classref);
        visitIndex(classEntry, classref.kind);
        visitIndex(classEntry, classref.index);
    }

    public final void visit(ClassEntry classEntry, ValueSource valuesource, InvokeDynamic invokedynamic)
    {
        visitTagged(invokedynamic);
        visitIndex(classEntry, invokedynamic.kind);
        visitIndex(classEntry, invokedynamic.index);
    }

    /**
     * classEntry is cast to ClassInfo2 for acceptIndices, so this overload must only be reached
     * with a ClassInfo2 entry or the cast throws ClassCastException.
     */
    public final void visit(ClassEntry classEntry, Describable describable, IndexArrayNode indexarraynode)
    {
        visitTagged(indexarraynode);
        visitIndex(classEntry, indexarraynode.kind);
        indexarraynode.acceptIndices((ClassInfo2)classEntry, (NodeVisitor)this);
    }

    /**
     * Walks the code attribute in three passes with different interface views of this: entries as
     * ConstantVisitor2, handlers as CodeRangeVisitor, then each item with the full visitor.
     */
    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2)
    {
        visitTagged(codeattribute2);
        visitIndex(classEntry, codeattribute2.kind);
        codeattribute2.acceptAll(classEntry, describable, (ConstantVisitor2)this);
        codeattribute2.acceptHandlers(classEntry, describable, (CodeRangeVisitor)this);
        codeattribute2.acceptEach(classEntry, describable, this);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, Operand operand)
    {
        visitTagged(operand);
        visitIndex(classEntry, operand.kind);
        operand.accept(classEntry, describable, codeattribute2, (InstructionHandler)this);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, ItemList itemlist)
    {
        visitTagged(itemlist);
        visitIndex(classEntry, itemlist.kind);
        itemlist.visit(classEntry, describable, codeattribute2, (InstructionHandler)this);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, FieldRefElement fieldrefelement)
    {
        visitTagged(fieldrefelement);
        visitIndex(classEntry, fieldrefelement.kind);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, ArrayNode3 arraynode3)
    {
        visitTagged(arraynode3);
        visitIndex(classEntry, arraynode3.kind);
        arraynode3.accept(classEntry, describable, codeattribute2, (BlockVisitor)this);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, Constant constant)
    {
        visitTagged(constant);
        visitIndex(classEntry, constant.kind);
        constant.accept(classEntry, describable, codeattribute2, (CodeRefArrayVisitor)this);
    }

    /**
     * No-op, like the other empty overloads below: these kinds are neither tagged nor followed.
     */
    public final void visit(ClassEntry classEntry, InstructionList2 instructionlist2)
    {
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeInfo codeinfo)
    {
    }

    public final void visit(ClassEntry classEntry, Describable describable, Annotation2 annotation2)
    {
    }

    /**
     * A high value of 0 means no index to follow; the range entry is tagged either way.
     */
    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, RangeEntry rangeentry)
    {
        visitTagged(rangeentry);
        if(rangeentry.high != 0)
            visitIndex(classEntry, rangeentry.high);
    }

    /**
     * Visited only when startX is nonzero and names this class's own label via getFieldName; each
     * of startX, startY and endX is followed only when nonzero.
     */
    public final void visit(ClassEntry classEntry, Annotation3 annotation3)
    {
        if(annotation3.startX != 0 && classEntry.getLabel().equals(classEntry.getFieldName(annotation3.startX)))
        {
            visitTagged(annotation3);
            if(annotation3.startX != 0)
                visitIndex(classEntry, annotation3.startX);
            if(annotation3.startY != 0)
                visitIndex(classEntry, annotation3.startY);
            if(annotation3.endX != 0)
                visitIndex(classEntry, annotation3.endX);
        }
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, int i, AbstractValue abstractvalue)
    {
    }

    /**
     * visitSwitch, visitStore and visitCall only forward to child nodes with this as Callback2;
     * none sets a tag.
     */
    public final void visitSwitch(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, int i, SlotNode slotnode)
    {
        slotnode.visitChild(classEntry, describable, codeattribute2, i, (Callback2)this);
    }

    public final void visitStore(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, int i, BlockNode blocknode)
    {
        blocknode.acceptChildren(classEntry, describable, codeattribute2, i, (Callback2)this);
    }

    /**
     * visitFirst gets this as Callback2, while visitSecond gets the uncast reference, so overload
     * resolution chooses its view.
     */
    public final void visitCall(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, int i, CompositeNode compositenode)
    {
        compositenode.visitFirst(classEntry, describable, codeattribute2, i, (Callback2)this);
        compositenode.visitSecond(classEntry, describable, codeattribute2, i, this);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, int i, Item item)
    {
    }

    /**
     * The index-bearing instruction callbacks follow their indexes without tagging anything.
     */
    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, int i, IndexValue indexvalue)
    {
        visitIndex(classEntry, indexvalue.index);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, Child child)
    {
        visitIndex(classEntry, child.thirdIndex);
        visitIndex(classEntry, child.fourthIndex);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, RefArrayHolder refarrayholder)
    {
        visitIndex(classEntry, refarrayholder.thirdIndex);
        visitIndex(classEntry, refarrayholder.fourthIndex);
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, int i, Instruction2 instruction2)
    {
    }

    public final void visit(ClassEntry classEntry, Describable describable, CodeAttribute2 codeattribute2, int i, BranchPattern branchpattern)
    {
        visitIndex(classEntry, branchpattern.constantIndex);
    }

    /**
     * Sets LEAF_TAG, the mark every guarded visit checks through isNotLeaf before working.
     */
    public void visitTagged(ValueHolder dependencyset)
    {
        dependencyset.setValue(LEAF_TAG);
    }

    public boolean isNotLeaf(ValueHolder dependencyset)
    {
        return dependencyset.getValue() != LEAF_TAG;
    }

    public boolean isLeaf(ValueHolder dependencyset)
    {
        return dependencyset.getValue() == LEAF_TAG;
    }

    /**
     * NULL_TAG is the provisional mark from the element-list case; isNotLeaf still treats it as
     * unvisited.
     */
    public void markLeaf(ValueHolder dependencyset)
    {
        dependencyset.setValue(NULL_TAG);
    }

    /**
     * True for null or any foreign value, which is how an untouched element list is recognised;
     * clearTag returns a holder to this state.
     */
    public boolean isOther(ValueHolder dependencyset)
    {
        return dependencyset.getValue() != LEAF_TAG && dependencyset.getValue() != NULL_TAG;
    }

    public boolean isNullTagged(ValueHolder dependencyset)
    {
        return dependencyset.getValue() == NULL_TAG;
    }

    public final void clearTag(ValueHolder dependencyset)
    {
        dependencyset.setValue(null);
    }

    /**
     * Every followed index goes to walkAt on the owning entry with this whole visitor rather than
     * a cast view.
     */
    private final void visitIndex(ClassEntry classEntry, int i)
    {
        classEntry.walkAt(i, this);
    }

    /**
     * Fresh Object sentinels compared by identity, so no value set from outside can equal either
     * tag by accident.
     */
    private static final Object NULL_TAG = new Object();
    private static final Object LEAF_TAG = new Object();

    /**
     * Used in pairs as keys for the two writeMemberAll passes in visitEntityChildren.
     */
    private static String messages3[] = {
    "".intern(), "".intern(), "".intern()
    };
}
