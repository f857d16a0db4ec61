/*
 * Hands each visited registry the wrapped counter visitor through the registry's applyToAll
 * method.
 */
package unnamed;

public class CounterVisitable implements Visitor {

  private final Visitor4 counter;

  public CounterVisitable(Visitor4 rc) {
    counter = rc;
  }

  public final void visit(NamedRegistry registry) {
    registry.applyToAll(counter);
  }
  
  

  
}
