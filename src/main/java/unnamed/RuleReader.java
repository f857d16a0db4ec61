/*
 * Callback interface with a two-string match test plus notifications of invocations and
 * references, each passed as plain strings and ints.
 */
package unnamed;

public interface RuleReader {
	public boolean matches(String s1, String s2);

	public void visitInvoke(String methodName, int classAccess, int implicit, String signature, String arguments,
			String returnType);

	public void visitReference(String field, String owner, String reference, String context);
}
