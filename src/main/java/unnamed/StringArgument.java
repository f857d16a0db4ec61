package unnamed;

/**
 * A constant argument that a wrapped body is handed besides its arguments
 * array: a string.
 */
public class StringArgument extends Datum {

	public String value;

	public StringArgument(String value) {
		this.value = value;
	}

	/** Pushes the constant; returns the stack slots it takes. */
	public int evaluate(CodeWriter writer) throws CompileException {
		writer.pushString(value);
		return 1;
	}

	/** the descriptor of a wrapped body taking the arguments array and the constant */
	public String getName() {
		return "([Ljava/lang/Object;Ljava/lang/String;)Ljava/lang/Object;";
	}

	/** the descriptor of a constructor taking the arguments array and the constant */
	public String getLabel() {
		return "([Ljava/lang/Object;Ljava/lang/String;)V";
	}
}
