/*
 * Patches the interval of a method's code at the given index of a SuccessorList. patchJump
 * compiles a source statement into a block appended after the existing code. The block stores the
 * reference on the stack into a new local of the target type, runs the statement, reloads the
 * local and jumps back to the interval's mid offset. The appended block's offset then becomes the
 * new mid. writeName always throws.
 */
package unnamed;

public class GotoPatch extends MethodCodeWriter {
   private SuccessorList intervals;
   private int index;
   /**
    * Both messages are built once at class load by toChars and then decode.
    */
   private static String unsupportedMessage = decode(toChars(""));
   private static String localName = decode(toChars(""));

   public GotoPatch(SuccessorList intervals, int index, CodeAttribute4 codeAttribute, ClassFile2 classFile, MethodInfo2 method) {
      super(intervals.getMid(index), codeAttribute, classFile, method);
      this.intervals = intervals;
      this.index = index;
   }

   public final AttributeValue findMethod() {
      return super.findMethod();
   }

   public final int getLocalOffset() {
      return super.getLocalOffset();
   }

   public final String getSignature() {
      return super.getSignature();
   }

   public final ClassFile2[] getCaughtClasses() {
      return super.getCaughtClasses();
   }

   public final ClassFile2 getTargetType() throws BuildException {
      // The target type's name is read from the constant pool at the index given by getTarget, and
      // the class is loaded through the method's class pool.
      String entry = this.getConstantPool().getNameAt(this.intervals.getTarget(this.index));
      return this.method.getClassPool().loadClass(entry);
   }

   public final void writeName(String name) throws CompileException {
      throw new RuntimeException(unsupportedMessage);
   }

   public final void patchJump(String name) throws CompileException {
      // Set before any step that can throw, so it stays true even if compilation fails.
      this.modified = true;
      this.getConstantPool();
      Body body = super.codeAttribute.getBody();
      Parser assembler = new Parser(this.method);
      CodeWriter writer = assembler.build();
      // Accounts for the one value already on the stack when the block starts; storeRef below pops
      // it into the new local.
      writer.adjustStack(1);
      writer.setMaxLocals(body.getMaxLocals());

      try {
         ClassFile2 targetType = this.getTargetType();
         int label = assembler.declareVariable(targetType, localName);
         assembler.declareResult(targetType, false);
         writer.storeRef(label);
         assembler.compileStatement(name);
         writer.loadRef(label);
         int target = this.intervals.getMid(this.index);
         // 167 is the goto opcode
         writer.emit(167);
         // The operand is the target minus the goto's own offset, counted as code length plus
         // position() - 1 because emit has already advanced past the opcode; e.g. length 100,
         // position 10 and target 20 give 20 - 100 - 10 + 1 = -89.
         writer.emitShort(target - super.codeAttribute.getCodeLength() - writer.position() + 1);
         // Read after everything is emitted so that the limits cover the whole block.
         this.maxLocals = writer.getMaxLocals();
         this.maxStack = writer.getMaxStack();
         int offset = super.codeAttribute.append(writer.toByteArray());
         // The writer's handler entries are rebased onto the offset at which the block was
         // appended.
         super.codeAttribute.replaceHandlers(writer.exceptionTable, offset);
         this.intervals.setMid(this.index, offset);
      } catch(BuildException e) {
         throw new CompileException(e);
      } catch(BytecodeException e) {
         throw new CompileException(e);
      }
   }

   /**
    * A one-char string is first XORed with 102; longer strings pass through unchanged.
    */
   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ '\u0066');
      }

      return chars;
   }

   /**
    * XORs each char with a key chosen by its position mod 5; e.g. position 4 uses key 102 and
    * position 5 wraps to key 95.
    */
   private static String decode(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         byte key;
         switch(i % 5) {
         case 0:
            key = 95;
            break;
         case 1:
            key = 66;
            break;
         case 2:
            key = 54;
            break;
         case 3:
            key = 4;
            break;
         default:
            key = 102;
            break;
         }

         chars[i] = (char)(chars[i] ^ key);
      }

      return (new String(chars)).intern();
   }
}
