/*
 * Plain holder for a member's name, descriptor and owner strings.
 */
package unnamed;

public class MemberKey {

	public String name;
	public String descriptor;
	public String owner;
}
