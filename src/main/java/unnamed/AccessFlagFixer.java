/*
 * Visits references held by a class entry and rewrites the mode of the referenced class or member
 * when that mode has its low bit clear and the two sit in different packages. Packages are
 * compared through Formatter.packageName on both labels. A referenced class gets mode 1. A member
 * gets mode 4 when the visiting entry is a subclass of the member's owner, otherwise mode 1. Value
 * nodes are ignored.
 */
package unnamed;

public class AccessFlagFixer extends AbstractVisitor implements NodeVisitor
{
	public final void visit(ClassEntry entry, ValueNode node) {}
	
	public final void visit(ClassEntry entry, Element2 element)
	{
	    updateFlags(entry, element.classInfo, element.writer);
	}
	
	public final void visit(ClassEntry entry, BoundSlot slot)
	{
	    updateFlags(entry, slot.owner, slot.binder);
	}
	
	public final void visit(ClassEntry entry, Reference reference)
	{
	    // A reference with no child is skipped, and only a ClassInfo2 child is rewritten, because
	    // its flags field is set through that type.
	    ClassEntry child = reference.child;
	    if (child != null)
	    {
	    	 int mode = child.getIndex();
	          if (isLowBitClear(mode)) {
	            if ((child instanceof ClassInfo2)) {
	              if (hasDifferentOwner(entry, child)) {
	                ClassInfo2 info = (ClassInfo2)child;
	                info.flags = ModeCodes.withMode(mode, 1);
	              }
	            }
	          }
	        }
	      }
	  
	  private final void updateFlags(ClassEntry entry, ClassEntry other, AttributeVisitor3 member)
	  {
	    if (member != null)
	    {
	      int mode = member.getIndex();
	      if (isLowBitClear(mode)) {
	        if ((member instanceof Annotation)) {
	          if (hasDifferentOwner(entry, other)) {
	            // Example: a member whose owner the entry extends gets mode 4; a member of an
	            // unrelated class gets 1. Members that are not Annotation instances are left
	            // unchanged.
	            int newMode = entry.isSubclassOf(other) ? 4 : 1;
	            Annotation annotation = (Annotation)member;
	            annotation.flags = ModeCodes.withMode(mode, newMode);
	          }
	        }
	      }
	    }
	  }
	  
	  private final boolean hasDifferentOwner(ClassEntry entry, ClassEntry other)
	  {
	    return !Formatter.packageName(entry.getLabel())
	      .equals(Formatter.packageName(other.getLabel()));
	  }
	  
	  private final boolean isLowBitClear(int value)
	  {
	    // Example: 8 gives true and 9 gives false, so any odd mode stops both rewrite paths.
	    return (value & 0x1) == 0;
	  }
}
