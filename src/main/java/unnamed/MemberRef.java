/*
 * Holds a member reference as an index, flags, owner, name and descriptor; the three strings are
 * fixed, while flags and index stay mutable. Equality checks all five fields and treats two nulls
 * as equal, and hashCode XORs the same fields using 0 for nulls.
 */
package unnamed;

public class MemberRef
{
	public final String name;
	public final String owner;
	public final String descriptor;
	/**
	 * Changing flags or index while the object is a key in a hash-based collection changes its
	 * hash.
	 */
	public int flags;
	public int index;
	
	public MemberRef()
	{
		this(0, 0, null, null, null);
	}
	public MemberRef(int index, int flags, String owner, String name, String descriptor)
	{
	    this.index = index;
	    this.flags = flags;
	    this.owner = owner;
	    this.name = name;
	    this.descriptor = descriptor;
	}
	  
	public final boolean equals(Object obj)
	{
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		MemberRef other = (MemberRef)obj;
		return (this.index == other.index) && 
	    (this.flags == other.flags) && 
	    ((this.owner == null) ? other.owner == null : this.owner.equals(other.owner)) && 
	    ((this.name == null) ? other.name == null : this.name.equals(other.name)) && 
	    ((this.descriptor == null) ? other.descriptor == null : this.descriptor.equals(other.descriptor));
	}
	  
	public final int hashCode()
	{
	    return this.index ^ this.flags ^ (this.owner == null ? 0 : this.owner.hashCode()) ^ (this.name == null ? 0 : this.name.hashCode()) ^ (this.descriptor == null ? 0 : this.descriptor.hashCode());
	  }
}
