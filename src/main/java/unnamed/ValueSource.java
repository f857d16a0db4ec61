package unnamed;

public abstract interface ValueSource extends AttributeVisitor3
{
}
