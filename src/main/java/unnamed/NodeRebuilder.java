/*
 * Rebuilds one stored instruction with its operands translated through the resolver's dispatcher.
 * The evaluateChild method picks the instruction at an index, gets its offset from the dispatcher
 * and calls accept with this visitor. The matching visit overload builds a fresh instruction of
 * the same type with the same opcode and stores it in result. That result is then shrunk and
 * returned. The result field is shared across calls and overwritten each time.
 */
package unnamed;

public class NodeRebuilder implements ConstantVisitor2 {
   private Instruction2 result;
   public final BlockProcessor resolver;

   public NodeRebuilder(BlockProcessor resolver) {
      this.resolver = resolver;
   }

   /**
    * The index must be valid for the fallback handler array. The same index also selects the
    * offset that later drives the offset-relative mappings.
    */
   public final Instruction2 evaluateChild(int index) {
      Instruction2[] instructions = BlockProcessor.getFallbackHandlers(this.resolver);
      int offset = BlockProcessor.getDispatcher(this.resolver).getIndex(index);
      // The class entry, member and code attribute are passed as null, so the visit overloads here
      // rely only on the offset and the instruction.
      instructions[index].accept((ClassEntry)null, (Describable)null, (CodeAttribute2)null, offset, this);
      return this.result.shrink();
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, ConstantTag instruction) {
      this.result = new ConstantTag(instruction.opcode,
            BlockProcessor.getDispatcher(this.resolver).get(instruction.extra));
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, BranchInstruction2 instruction) {
      this.result = new BranchInstruction2(instruction.opcode,
            BlockProcessor.getDispatcher(this.resolver).get(instruction.variableIndex),
            BlockProcessor.getDispatcher(this.resolver).get(instruction.constant));
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, BranchPattern instruction) {
      this.result = new BranchPattern(instruction.opcode,
            BlockProcessor.getDispatcher(this.resolver).getVal(instruction.constantIndex),
            BlockProcessor.getDispatcher(this.resolver).get(instruction.argument));
   }

   /**
    * Values relative to the offset go through current with the offset. Plain operands elsewhere go
    * through get, getVal or getRange.
    */
   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, TaggedValue instruction) {
      this.result = new TaggedValue(instruction.opcode,
            BlockProcessor.getDispatcher(this.resolver).current(offset, instruction.value));
   }

   /**
    * The count and the values array are mapped relative to the offset, while low and high are
    * mapped with get and do not depend on it.
    */
   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, TableSwitchInstruction2 instruction) {
      this.result = new TableSwitchInstruction2(instruction.opcode,
            BlockProcessor.getDispatcher(this.resolver).current(offset, instruction.count),
            BlockProcessor.getDispatcher(this.resolver).get(instruction.low),
            BlockProcessor.getDispatcher(this.resolver).get(instruction.high),
            BlockProcessor.getDispatcher(this.resolver).currentRange(offset, ((ArrayDescriptor)instruction).values));
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, LookupSwitch instruction) {
      // The targets array is mapped as a whole with getRange. The values array is mapped relative
      // to the offset.
      this.result = new LookupSwitch(instruction.opcode,
            BlockProcessor.getDispatcher(this.resolver).current(offset, instruction.count),
            BlockProcessor.getDispatcher(this.resolver).getRange(instruction.targets),
            BlockProcessor.getDispatcher(this.resolver).currentRange(offset, instruction.values));
   }
}
