package unnamed;

/**
 * A constant argument that a wrapped body is handed besides its arguments
 * array: an int.
 */
public class IntArgument extends Datum {

	public int value;

	public IntArgument(int value) {
		this.value = value;
	}

	/** Pushes the constant; returns the stack slots it takes. */
	public int evaluate(CodeWriter writer) throws CompileException {
		writer.pushInt(value);
		return 1;
	}

	/** the descriptor of a wrapped body taking the arguments array and the constant */
	public String getName() {
		return "([Ljava/lang/Object;I)Ljava/lang/Object;";
	}

	/** the descriptor of a constructor taking the arguments array and the constant */
	public String getLabel() {
		return "([Ljava/lang/Object;I)V";
	}
}
