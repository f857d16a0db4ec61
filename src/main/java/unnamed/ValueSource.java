package unnamed;

public abstract interface ValueSource extends MemberInfo2
{
}
