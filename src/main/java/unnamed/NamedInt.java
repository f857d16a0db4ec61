/*
 * Gives AbstractStyle a public constructor taking a name and an int level, and adds nothing else.
 */
package unnamed;

public class NamedInt extends AbstractStyle {

	public NamedInt(String p_name, int p_level) {
			super(p_name, p_level);
	}
}
