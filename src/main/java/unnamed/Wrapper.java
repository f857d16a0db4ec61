/*
 * Code emitter around a single node: prepare passes the node to the parser, and pushValue emits it
 * as a constant and returns emitConstant's result.
 */
package unnamed;

public class Wrapper extends CodeEmitter {
	private Node2 content;

	public Wrapper(Node2 content) {
		this.content = content;
	}

	public final void prepare(Parser parser) throws BytecodeException {
		parser.process(content);
	}

	public final int pushValue(ProjectTable constantPool, ClassFile2 classFile) {
		return emitConstant(constantPool, classFile, content);
	}
}
