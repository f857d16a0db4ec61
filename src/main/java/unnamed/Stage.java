package unnamed;

import java.io.IOException;

/**
 * One step of resource processing: it is handed each resource in turn.
 */
public interface Stage {

    void process(ResourceNode resource) throws IOException;
}
