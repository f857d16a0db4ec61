/*
 * Holds a mutable line and column within an owning MethodContext, plus a marked flag that starts
 * false and is set through the public field or setMarked.
 */
package unnamed;

public class TaggedPosition {
   public int line;
   public int column;
   public boolean marked;
   public final MethodContext owner;

   public TaggedPosition(MethodContext owner, int line, int column) {
      this.owner = owner;
      this.line = line;
      this.column = column;
   }

   public final void setMarked(boolean marked) {
      this.marked = marked;
   }

   public final boolean isMarked() {
      return this.marked;
   }
}
