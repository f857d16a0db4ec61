package unnamed;

/**
 * Ein Eintrag innerhalb einer Mitglieder-Tabelle (<code>fields</code> oder <code>methods</code> einer <code>classFile</code>).
 */
public class MemberEntry
{
	public ClassFile2 classFile;
	public MethodInfo2 memberInfo;
	public int index;
	
	public MemberEntry(ClassFile2 cf, MethodInfo2 mi, int index)
	{
		classFile = cf;
		memberInfo = mi;
		this.index = index;
	}
	
	public final boolean isStatic()
	{
		// 8 = ACC_STATIC
		if ((memberInfo.getAccessFlags() & 8) != 0)
			return true;
		else
			return false;
	}
}
