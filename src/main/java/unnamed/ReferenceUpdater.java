/*
 * Walks a ClassInfo2 and repoints constant pool references. Where an entry's bound
 * AttributeVisitor3 gives a name or descriptor that differs from the one the entry resolves to, it
 * adds new constants through ConstantPoolBuilder and stores the returned index. visit(ClassInfo2)
 * is the entry point. It applies this visitor to each non-null pool slot, then walks the rest of
 * the class. Three fields carry state between calls. currentIndex tells the TypedNode and
 * VisitableNode handlers which slot they may replace. unresolved is preset by those handlers and
 * may be changed by the Reference handler during walkAt. modified records that a name-and-type was
 * re-added, which makes the code handler also run FieldAccessRewriter2.
 */
package unnamed;

/**
 * Updates the constant pool references of a class file.
 *
 */
public class ReferenceUpdater extends AbstractVisitor implements Visitor4, NodeVisitor, ReportVisitor, Visitor3, InstructionVisitor, OperandVisitor {

    private final ConstantPoolBuilder resolver = new ConstantPoolBuilder();
    private final FieldAccessRewriter2 fallbackVisitor = new FieldAccessRewriter2();
    private int currentIndex;
    private boolean unresolved;
	private boolean modified;

    public final void visit(ClassInfo2 classFile) {
		// Reset for each class, so FieldAccessRewriter2 runs only if this class's pool pass
		// changed something.
		modified = false;
        // Slot 0 is skipped, and null slots are passed over.
        for (int i = 1; i < classFile.constantPoolCount; i++) {
            ValueNode entry = classFile.constantPool[i];
            if (entry != null) {
				// Set before apply so that a nested handler replaces this exact slot.
				currentIndex = i;
				entry.apply(classFile, this);
			}
        }
        // The pool pass finishes first, so modified is final before code attributes are visited;
        // the casts choose the overload.
        classFile.write((ReportVisitor) this);
        classFile.writeAll(this);
        classFile.addAttribute((Visitor3) this);
	}
    
    public final void visit(ClassEntry attribute, ValueNode item) {

    }

    public final void visit(ClassEntry classFile, Element2 item) {
        AttributeVisitor3 attributeInfo = item.writer;
        if (attributeInfo != null) {
            String name = attributeInfo.getName(item.classInfo);
            // A new UTF8 constant is added only when the names differ, so unchanged entries keep
            // their index.
            if (!item.resolveName(classFile).equals(name)) {
                item.constantIndex = resolver.addUtf8((ClassInfo2) classFile, name);
            }
        }
    }

    public final void visit(ClassEntry classFile, FieldRefItem item) {
        AttributeVisitor3 annotation = item.binder;
        if (annotation != null) {
            ClassEntry parent = item.owner;
            String name = annotation.getName(parent);
            String description = annotation.getDescription(parent);
            if (!item.labelIn(classFile).equals(name) || !item.valueIn(classFile).equals(description)) {
                item.position = resolver.addNameAndType((ClassInfo2) classFile, name, description);
            }
        }
    }

    public final void visit(ClassEntry classFile, TypedNode item) {
        AttributeVisitor3 annotation = item.binder;
        if (annotation != null) {
			final ClassEntry parent = item.owner;
			String name = annotation.getName(parent);
            String description = annotation.getDescription(parent);
            if (!item.labelIn(classFile).equals(name) || !item.valueIn(classFile).equals(description)) {
                item.position = resolver.addNameAndType((ClassInfo2) classFile, name, description);
				modified = true;
            }
			// The preset true stands if the walk reaches no Reference, or one whose child is null
			// and whose name is not a known class; the Reference handler may clear it.
			unresolved = true;
			classFile.walkAt(item.index, this);
			// When the referenced class ends up not unresolved, the slot is replaced by a
			// VisitableNode with the same index, position, owner and binder.
			if (!unresolved) {
				((ClassInfo2) classFile).constantPool[currentIndex] = new VisitableNode(item.index, item.position, parent, annotation);
			}
		}
    }
	
	public final void visit(ClassEntry classFile, final VisitableNode item) {
        AttributeVisitor3 annotation = item.binder;
        if (annotation != null) {
			final ClassEntry parent = item.owner;
			String name = annotation.getName(parent);
            String description = annotation.getDescription(parent);
            if (!item.labelIn(classFile).equals(name) || !item.valueIn(classFile).equals(description)) {
                item.position = resolver.addNameAndType((ClassInfo2) classFile, name, description);
				modified = true;
            }
			// This mirrors the TypedNode case: preset false, and if the walk sets unresolved, the
			// slot becomes a TypedNode.
			unresolved = false;
			classFile.walkAt(item.index, this);
			if (unresolved) {
				((ClassInfo2) classFile).constantPool[currentIndex] = new TypedNode(item.index, item.position, parent, annotation);
			}
		}
	}
	
	public final void visit(ClassEntry classFile, final Reference item) {
        String name = item.resolveName(classFile);
        // Known class names always clear the flag; otherwise the child's index decides. For
        // example, index 0x201 has bit 0x200 set, giving true.
        if (Formatter.isKnownClass(name)) {
			unresolved = false;
		} else {
			final ClassEntry classEntry = item.child;
			if (classEntry != null) {
				// When child is null the flag keeps whatever value the caller preset.
				unresolved = (classEntry.getIndex() & 0x200) != 0;
			}
		}
	}

	public final void visit(ClassInfo2 classFile, Annotation item) {
        item.accept(classFile, (Visitor3) this);
    }

    public final void visit(ClassEntry attribute, AbstractNode2 item) {

    }

    public final void visit(ClassEntry classFile, ItemNode item) {
        AttributeVisitor3 annotation = item.type;
        if (annotation != null) {
            final ClassEntry parent = item.entry;
            if (!item.resolveKey(classFile).equals(parent.getLabel())) {
                // The class reference and the name-and-type are checked separately, so either can
                // change without the other.
                item.firstType = resolver.addClassRef((ClassInfo2) classFile, parent);
            }
            if (!item.resolveValue(classFile).equals(annotation.getName(parent)) || !item.resolveLabel(classFile).equals(annotation.getDescription(parent))) {
                item.secondType = resolver.addNameAndType((ClassInfo2) classFile, annotation.getName(parent), annotation.getDescription(parent));
            }
        }
    }

    public final void visit(ClassEntry classFile, final Describable parent, CodeAttribute2 codeAttribute) {
		// Runs only after the pool pass re-added a name-and-type; the own instruction walk follows
		// in both cases.
		if (modified) fallbackVisitor.visit(classFile, parent, codeAttribute);
        codeAttribute.acceptEach(classFile, parent, this);
    }

    public final void visit(ClassEntry classFile, InstructionList2 instructionList) {
        instructionList.visitItems(classFile, (InstructionVisitor) this);
    }

    public final void visit(ClassEntry classFile, final Describable describable, final CodeInfo item) {
       item.accept(classFile, describable, (InstructionVisitor) this);
    }

    public final void visit(ClassEntry classFile, final Describable describable, final Annotation2 item) {
        item.accept(classFile, (OperandVisitor) this);
    } 
	
	public final void visit(ClassEntry classFile, final Scope scope, final Unary item) {
		// The node's index is updated before its children are visited.
		updateNode(classFile, scope, item);
        item.accept(classFile, this);
    }
	
	public final void visit(ClassEntry classFile, final Scope scope) {
        scope.accept(classFile, this);
    }
	
	public final void visit(ClassEntry classFile, final Scope scope, final ConstantRef item) {
        updateNode(classFile, scope, item);
    }
	
	public final void visit(ClassEntry classFile, final Scope scope, final ArrayNode item) {
		updateNode(classFile, scope, item);
        // Children are visited after this node's index is updated.
        item.acceptChildren(classFile, scope, this);
    }
	
	public final void visit(ClassEntry classFile, final Scope scope, final ParentNode item) {
		updateNode(classFile, scope, item);
    }
	
	public final void visit(ClassEntry classFile, final Scope scope, final SimpleOperand item) {
		updateNode(classFile, scope, item);
    }
	
	/**
	 * Compares the name the item resolves to now with the name the binder reports for
	 * item.context, and only when they differ adds a UTF8 constant and stores its index.
	 */
	private final void updateNode(final ClassEntry classFile, final Scope scope, final AbstractNode item) {
		AttributeVisitor3 annotation = item.listener;
        if (annotation != null) {
			String name = item.getName(classFile);
            String description = annotation.getName(item.context);
			if (!name.equals(description)) {
                item.index = resolver.addUtf8((ClassInfo2) classFile, description);
			}
		}
	}
}
