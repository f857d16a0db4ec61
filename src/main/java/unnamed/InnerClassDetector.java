/*
 * Reports whether a class's constant pool names a class nested under it. The constructor runs an
 * Analyzer over the class with this detector as its visitor, and visitConstantClass sets a flag
 * that nothing resets.
 */
package unnamed;

public class InnerClassDetector extends ConstantVisitor {
   private boolean innerClassFound;
   private ClassInfo classFile;
   private ConstantPool constantPool;
   public final Decoder decoder;

   public InnerClassDetector(Decoder decoder, ClassInfo classFile) {
      this.decoder = decoder;
      this.innerClassFound = false;
      this.classFile = classFile;
      this.constantPool = this.classFile.getConstantPool();
      (new Analyzer(this.classFile, this)).visitAll();
   }

   public final boolean isInnerClassFound() {
      return this.innerClassFound;
   }

   public final void visitConstantClass(ClassConstant2 constant) {
      Packet entry = this.constantPool.getEntry(constant.getClassIndex());
      // A name matches when it starts with the class name in slash form plus '$', e.g. for class
      // a.b.C, a/b/C$1 matches but a/b/CD does not.
      if (entry instanceof ConstantUtf8Entry && ((ConstantUtf8Entry)entry).getValue().startsWith((new StringBuffer(String.valueOf(this.classFile.getClassName().replace('.', '/')))).append('$').toString())) {
         this.innerClassFound = true;
      }

   }
}
