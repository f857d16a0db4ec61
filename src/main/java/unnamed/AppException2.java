/*
 * Checked exception that adds no members of its own to those of Exception.
 */
package unnamed;

public class AppException2 
    extends Exception 
{ }
