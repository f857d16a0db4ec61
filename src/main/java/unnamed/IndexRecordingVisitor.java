/*
 * Writes index values from visited code nodes to the context's output as 16-bit shorts. It passes
 * itself as the callback, so nested children are written in the same stream order. Branch and
 * switch nodes write their index only for one particular kind each. Load, store and call nodes
 * always write theirs. The generic visit writes the item's kind as one byte, then hands the item
 * to the context's separate type writer.
 */
package unnamed;

public class IndexRecordingVisitor extends AbstractVisitor implements InstructionHandler, Callback2 {
   public final WriterContext context;

   public IndexRecordingVisitor(WriterContext context) {
      this.context = context;
   }

   public final void visitBranch(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, IntElementValue value) {
      // Only kind 251 writes an index; every other kind writes nothing and is not descended into.
      if(value.getKind() == 251) {
         WriterContext.getOutput(this.context).writeShort(value.index);
      }

   }

   public final void visitSwitch(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, SlotNode node) {
      // The index is written only for kind 247, but the child is visited for every kind.
      if(node.getKind() == 247) {
         WriterContext.getOutput(this.context).writeShort(node.index);
      }

      node.visitChild(classEntry, member, codeAttribute, offset, (Callback2)this);
   }

   public final void visitLoad(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, LoadInstruction instruction) {
      WriterContext.getOutput(this.context).writeShort(instruction.index);
   }

   public final void visitStore(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, BlockNode node) {
      WriterContext.getOutput(this.context).writeShort(node.index);
      node.acceptChildren(classEntry, member, codeAttribute, offset, (Callback2)this);
   }

   /**
    * The output order is index, firstCount, the first group, secondCount, then the second group. A
    * reader must consume the values in exactly this order, with each count read before its group.
    */
   public final void visitCall(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, CompositeNode node) {
      WriterContext.getOutput(this.context).writeShort(node.index);
      WriterContext.getOutput(this.context).writeShort(node.firstCount);
      node.visitFirst(classEntry, member, codeAttribute, offset, (Callback2)this);
      WriterContext.getOutput(this.context).writeShort(node.secondCount);
      node.visitSecond(classEntry, member, codeAttribute, offset, this);
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, Item item) {
      int kind = item.getKind();
      WriterContext.getOutput(this.context).writeByte(kind);
      Callback2 typeWriter = WriterContext.getTypeWriter(this.context);
      item.accept(classEntry, member, codeAttribute, offset, typeWriter);
   }
}
