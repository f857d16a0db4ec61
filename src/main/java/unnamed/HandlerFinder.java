/*
 * Contract for looking up a StringFilter by its name.
 */
package unnamed;

public  abstract interface HandlerFinder {

  public abstract StringFilter find( String name );
}
