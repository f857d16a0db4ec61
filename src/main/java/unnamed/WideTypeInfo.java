package unnamed;

/**
 * A type that occupies two words.
 *
 */

public class WideTypeInfo extends Item {

  /**
   * Fetch an int describing the width of a stack position
   * or local cell to which this type corresponds.
   * 
   * @return the number of words which this type occupies
   */
  
  public final int getKind() {
    return 2;
  }
  
  public final void accept(
    final ClassEntry file,
    final Describable location,
    final CodeAttribute2 code,
    final int slot,
    final Callback2 action)
  {
    action.visit(
      file, location, code, slot, this);
  }

  public final void acceptIndexed(
    final ClassEntry file,
    final Describable location,
    final CodeAttribute2 code,
    final int slot,
    final int index,
    final Callback2 action)
  {
    action.visitIndexed(
      file, location, code,
      slot, index, this);
  }

  public final void acceptRange(
    final ClassEntry file,
    final Describable location,
    final CodeAttribute2 code,
    final int slot,
    final int width,
    final Callback2 action)
  {
    action.visitRange(
      file, location, code,
      slot, width, this);
  }

  public final String toString() {
    return "";
  }

}
