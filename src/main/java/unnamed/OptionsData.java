package unnamed;

/**
 * A keep rule: a class rule with what it keeps. outputRule keeps the matching classes,
 * inputRule keeps them only where their listed members exist; classRule, memberRule and
 * methodRule let them be shrunk, optimised or renamed all the same.
 */
public class OptionsData extends MemberEntry2 {
	public boolean outputRule;
	public boolean inputRule;
	public boolean classRule;
	public boolean memberRule;
	public boolean methodRule;

	public OptionsData(boolean outputRule, boolean inputRule, boolean classRule, boolean memberRule,
			boolean methodRule) {
		super(null, 0, 0, null, null, null, null, null, null);
		this.outputRule = outputRule;
		this.inputRule = inputRule;
		this.classRule = classRule;
		this.memberRule = memberRule;
		this.methodRule = methodRule;
	}
}
