/*
 * Empty type that only declares itself cloneable and serializable.
 */
package unnamed;

import java.io.Serializable;

public class CloneableRecord implements Cloneable, Serializable {
}
