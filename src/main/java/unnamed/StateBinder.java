/*
 * Hands each owner to the model visitor, skipping consecutive visits that repeat the owner of the
 * previous visit.
 */
package unnamed;

public class StateBinder
    extends AbstractVisitor
    implements InstructionVisitor
  {
  private final Visitor4 model;

  private ClassEntry target;

  public StateBinder(Visitor4 model)
    {
    this.model = model;
    }

  public final void visitSimple(ClassEntry owner, Scope args)
    {
    if (!owner.equals(target))
      {
      owner.accept(model);

      target = owner;
      }
    }
  }
