/*
 * Holds a mutable text string with accessors; log prints only the message to standard output.
 */
package unnamed;

public class TextHolder {

  public String text;

  public final void log( long time, String message ) {
    System.out.println( message );
  }

  public final void setText( String text ) {
    this.text = text;
  }

  public final String getText() {
    return text;
  }

}
