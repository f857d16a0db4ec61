package unnamed;

/**
 * A constant argument that a wrapped body is handed besides its arguments
 * array: a long.
 */
public class LongValueItem extends Datum {

	public long value;

	public LongValueItem(long value) {
		this.value = value;
	}

	/** Pushes the constant; returns the stack slots it takes. */
	public int evaluate(CodeWriter writer) throws CompileException {
		writer.pushLong(value);
		return 2;
	}

	/** the descriptor of a wrapped body taking the arguments array and the constant */
	public String getName() {
		return "([Ljava/lang/Object;J)Ljava/lang/Object;";
	}

	/** the descriptor of a constructor taking the arguments array and the constant */
	public String getLabel() {
		return "([Ljava/lang/Object;J)V";
	}
}
