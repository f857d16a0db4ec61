package unnamed;

public class DefaultConfig extends CellRenderer {
	public DefaultConfig() {
		setConfig(Config.DEFAULT);
	}
}
