package unnamed;

import java.awt.Font;

public interface FontProvider {
	Font getFont(long fontId);
}
