package unnamed;

import java.awt.Graphics;

public interface Painter {
	void paint(Graphics g, long frameTime);
}
