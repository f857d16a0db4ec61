package unnamed;

public class DefaultConfig extends StyledLabelCell {
	public DefaultConfig() {
		setOwner(Config.DEFAULT);
	}
}
