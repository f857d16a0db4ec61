/*
 * Declares a refresh hook and a label getter for implementers.
 */
package unnamed;

public interface Labeled {

	public abstract void refresh();

	public abstract String getLabel();

}
