package unnamed;

public abstract class ChainLink {
   public ChainLink next;

   public abstract void emit(CodeWriter writer, int offset);

   // pushes this link onto the front of the reader's chain
   public ChainLink(Parser reader) {
      this.next = reader.chainHead;
      reader.chainHead = this;
   }

   public final void unlink(Parser reader) {
      reader.chainHead = this.next;
   }
}
