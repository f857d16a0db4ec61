/*
 * StringFilter whose accepts is true only for a zero-length signature; a null signature throws.
 */
package unnamed;

public class NonEmptyFilter implements StringFilter {
	@Override
	public final boolean accepts(String signature) {
		if (signature.length() == 0)
			return true;

		return false;
	}
}
