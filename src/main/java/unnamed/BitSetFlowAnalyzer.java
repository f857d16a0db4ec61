/*
 * Computes, for each code offset, a 64-bit set of local-variable slots whose values are still
 * needed before the instruction (inBits) and after it (outBits). It does this with a backward pass
 * that repeats until no tracked change remains. The code-attribute visit drives the analysis: it
 * clears the arrays, lets the owner FlowAnalyzer analyze the code, then walks active offsets from
 * last to first with the running set in currentMask. Along the way, code.acceptAt routes each
 * instruction to the overloads that add loads and drop stores. Handler ranges are merged after
 * each pass, and once the sets settle a last pass marks wide values as taking two slots.
 */
package unnamed;

public class BitSetFlowAnalyzer extends AbstractVisitor implements Visitor3, ConstantVisitor2, CodeRangeVisitor {
   private final FlowAnalyzer owner;
   /**
    * Indexed by code offset, with bit n standing for local slot n; resetBitSets swaps in
    * exact-length arrays when the code is longer than the current ones.
    */
   private long[] inBits = new long[1024];
   private long[] outBits = new long[1024];
   /**
    * Written only by the final pass of the code visit, for a slot holding a wide value and the
    * slot after it.
    */
   private long[] markBits = new long[1024];
   /**
    * Raised during a pass when an earlier-visited offset or a handler range needs the pass
    * repeated; a pass that leaves it false ends the loop.
    */
   private boolean changed;
   /**
    * Running slot set carried backwards from one instruction to the one before it; the instruction
    * visit overloads read and change it.
    */
   private long currentMask;

   public BitSetFlowAnalyzer() {
      this(new FlowAnalyzer());
   }

   public BitSetFlowAnalyzer(FlowAnalyzer owner) {
      this.owner = owner;
   }

   // Slots at or above 64 are not tracked and always count as set.
   public final boolean getInBit(int offset, int slot) {
      return slot >= 64 || (this.inBits[offset] & 1L << slot) != 0L;
   }

   public final void setInBit(int offset, int slot, boolean value) {
      if(slot < 64) {
         if(value) {
            this.inBits[offset] |= 1L << slot;
         } else {
            this.inBits[offset] &= ~(1L << slot);
         }
      }

   }

   public final boolean getOutBit(int offset, int slot) {
      return slot >= 64 || (this.outBits[offset] & 1L << slot) != 0L;
   }

   public final void setOutBit(int offset, int slot, boolean value) {
      if(slot < 64) {
         if(value) {
            this.outBits[offset] |= 1L << slot;
         } else {
            this.outBits[offset] &= ~(1L << slot);
         }
      }

   }

   /**
    * Unlike the in and out getters, slots at or above 64 read as unmarked here.
    */
   public final boolean getMarkBit(int offset, int slot) {
      return slot < 64 && (this.markBits[offset] & 1L << slot) != 0L;
   }

   public final void setMarkBit(int offset, int slot, boolean value) {
      if(slot < 64) {
         if(value) {
            this.markBits[offset] |= 1L << slot;
         } else {
            this.markBits[offset] &= ~(1L << slot);
         }
      }

   }

   public final void visit(ClassEntry classEntry, AbstractNode2 node) {
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code) {
      // Clearing comes first and the owner's analysis second, because isActive, getHandlers,
      // getJumpSources and the stack states used below all come from the owner.
      this.resetBitSets(code);
      this.owner.visit(classEntry, member, code);
      int length = code.lastOffset;
      int localCount = code.maxLocals;
      // The final pass looks only at slots that fit in one long.
      if(localCount > 64) {
         localCount = 64;
      }

      // Iterate backwards over the code until the bit sets no longer change.
      while(true) {
         this.changed = false;
         this.currentMask = 0L;

         for(int offset = length - 1; offset >= 0; --offset) {
            if(this.owner.isActive(offset)) {
               // When handlers are returned, the running mask is replaced, not merged, by the
               // union of inBits at those offsets; an empty set gives 0.
               IntSet handlers = this.owner.getHandlers(offset);
               if(handlers != null) {
                  this.currentMask = this.unionInBits(handlers);
               }

               // Bits already recorded after this instruction, such as store slots or bits from a
               // handler range, are folded in before the mask is saved as the out-set.
               this.currentMask |= this.outBits[offset];
               this.outBits[offset] = this.currentMask;
               code.acceptAt(classEntry, member, offset, (ConstantVisitor2)this);
               this.currentMask |= this.inBits[offset];
               // Updates only when the mask adds a bit: with inBits 0b01 and mask 0b11, ~0b01 &
               // 0b11 = 0b10, which is non-zero.
               if((~this.inBits[offset] & this.currentMask) != 0L) {
                  this.inBits[offset] = this.currentMask;
                  // Offsets above this one were visited earlier in the same pass, so a repeat is
                  // needed only if the largest entry of getJumpSources lies above it; a null
                  // result yields Integer.MIN_VALUE, which never forces a repeat.
                  this.changed |= offset < this.maxLocalIndex((Value)this.owner.getJumpSources(offset));
               }
            }
         }

         // Handler ranges may add bits and set changed, so this runs before the test below.
         code.acceptHandlers(classEntry, member, this);
         if(!this.changed) {
            // Example: if slot 3 is set in the in-set and holds a wide value, slots 3 and 4 are
            // marked and in-bit 4 is set; for slot 63 the setters ignore slot 64.
            for(int offset = 0; offset < length; ++offset) {
               if(this.owner.isActive(offset)) {
                  for(int slot = 0; slot < localCount; ++slot) {
                     Value value;
                     if(this.getInBit(offset, slot)) {
                        value = this.owner.getStackIn(offset).getSlotChecked(slot);
                        if(value != null && value.isWide()) {
                           this.setMarkBit(offset, slot, true);
                           this.setInBit(offset, slot + 1, true);
                           this.setMarkBit(offset, slot + 1, true);
                        }
                     }

                     if(this.getOutBit(offset, slot)) {
                        value = this.owner.getStackOut(offset).getSlotChecked(slot);
                        if(value != null && value.isWide()) {
                           this.setMarkBit(offset, slot, true);
                           this.setOutBit(offset, slot + 1, true);
                           this.setMarkBit(offset, slot + 1, true);
                        }
                     }
                  }
               }
            }

            return;
         }
      }
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, Instruction2 instruction) {
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, BranchInstruction2 instruction) {
      // Slots at or above 64 leave the mask unchanged.
      int bit = instruction.variableIndex;
      if(bit < 64) {
         long mask = 1L << bit;
         // A load adds the slot; any other instruction except opcode -124 clears it before this
         // point and records it in the out-set, while -124 leaves both untouched.
         if(instruction.isLoad()) {
            this.currentMask |= mask;
         } else if(instruction.opcode != -124) {
            this.currentMask &= ~mask;
            this.outBits[offset] |= mask;
         }

      }
   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, int offset, BranchPattern pattern) {
      // Adds slot 0 only at the offset equal to the owner's node count.
      if(offset == this.owner.getNodeCount()) {
         this.currentMask |= 1L;
      }

   }

   public final void visit(ClassEntry classEntry, Describable member, CodeAttribute2 code, RangeEntry range) {
      // Propagates the in-set at range.low to every active offset in [start, end) that lacks one
      // of its bits in either its in-set or its out-set.
      long mask = this.inBits[range.low];
      if(mask != 0L) {
         int offset = range.start;

         for(int end = range.end; offset < end; ++offset) {
            // Example: with mask 0b100, an offset whose in-set has bit 2 but whose out-set lacks
            // it gives ~(0b100 & 0) & 0b100 != 0, so both sets gain the bit.
            if(this.owner.isActive(offset) && (~(this.inBits[offset] & this.outBits[offset]) & mask) != 0L) {
               this.inBits[offset] |= mask;
               this.outBits[offset] |= mask;
               this.changed = true;
            }
         }

      }
   }

   private final void resetBitSets(CodeAttribute2 code) {
      int length = code.lastOffset;
      // Reused arrays are cleared only over the first lastOffset entries, since later entries are
      // never read for this code; new arrays start zeroed.
      if(this.inBits.length >= length) {
         for(int i = 0; i < length; ++i) {
            this.inBits[i] = 0L;
            this.outBits[i] = 0L;
            this.markBits[i] = 0L;
         }

      } else {
         this.inBits = new long[length];
         this.outBits = new long[length];
         this.markBits = new long[length];
      }
   }

   private final long unionInBits(IntSet offsets) {
      long result = 0L;
      int i = 0;

      for(int size = offsets.size(); i < size; ++i) {
         result |= this.inBits[offsets.valueAt(i)];
      }

      return result;
   }

   private final int maxLocalIndex(Value value) {
      return this.maxLocalIndex(value, Integer.MIN_VALUE);
   }

   /**
    * Returns the largest entry of the value's int set, or the passed start value when the value is
    * null or its set is empty.
    */
   private final int maxLocalIndex(Value value, int max) {
      if(value != null) {
         IntSet slots = value.asIntSet();
         int i = 0;

         for(int size = slots.size(); i < size; ++i) {
            int slot = slots.valueAt(i);
            if(max < slot) {
               max = slot;
            }
         }
      }

      return max;
   }
}
