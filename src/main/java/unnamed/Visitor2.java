package unnamed;

import java.io.IOException;

/**
 * Visitor that is handed a {@link Stage}.
 */
public interface Visitor2 {
   public void visit(Stage item) throws IOException;
}
