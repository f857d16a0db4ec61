/*
 * A StyledLabelCell whose owner is Constants2.DEFAULT_VALUE from construction.
 */
package unnamed;

public class DefaultConfig extends StyledLabelCell {
	public DefaultConfig() {
		setOwner(Constants2.DEFAULT_VALUE);
	}
}
