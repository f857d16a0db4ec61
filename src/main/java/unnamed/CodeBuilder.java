package unnamed;

/**
 * The code side of a <code>$proceed(...)</code> call: what a
 * <code>CodeElement</code> asks of the snippet compiler while it emits the
 * operation onto the code.
 */
public class CodeBuilder extends PoolWriter {

	public CodeBuilder(Parser parser) {
		super(parser);
	}

	/** Tells whether the arguments are the parameter list alone ($$ or nothing). */
	public final boolean acceptsTypes(TypeList args) {
		return args == null || (args.getNextNode() == null && args.getElement() instanceof TextNode
				&& ((TextNode) args.getElement()).getText().equals("$$"));
	}

	/** Returns the number of arguments, $$ counted as the parameters. */
	public final int countTypes(TypeList args) {
		int count = 0;
		for (TypeList arg = parser.expand(args); arg != null; arg = arg.getNextNode()) {
			count++;
		}
		return count;
	}
}
