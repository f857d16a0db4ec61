package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The snippet compiler of the bytecode toolkit: compiles the Java source of a
 * member of a class (a field, method or constructor declaration), of a method
 * body, or of an expression, into the class's constant pool and a
 * <code>CodeWriter</code>. Expressions are read into the compiler's nodes
 * (<code>Node2</code>) and then compiled; statements are compiled as they are
 * read. In a body, <code>$0</code> is <code>this</code> and <code>$1</code>,
 * <code>$2</code> ... are the parameters.
 */
public class Parser implements Descriptor {

	// the kinds of tokens
	private static final int END = 0, NAME = 1, INT = 2, LONG = 3, FLOAT = 4, DOUBLE = 5, CHAR = 6, STRING = 7,
			OPERATOR = 8;

	// keyword nodes (IntConstant values) and operators of more than one character
	static final int THIS = 339, SUPER = 336, TRUE = 410, FALSE = 411, NULL = 412;
	static final int EQ = 358, NEQ = 350, LE = 357, GE = 359, ANDAND = 369, OROR = 368, LSHIFT = 364,
			RSHIFT = 366, ARSHIFT = 370, INSTANCEOF = 323, INC = 362, DEC = 363, POST_INC = 462, POST_DEC = 463,
			MEMBER = '.', INDEX = '[';

	private static final String OPERATORS = ">>>= <<= >>= >>> ++ -- && || == != <= >= << >> += -= *= /= %= &= |= ^=";

	private static final String[] MODIFIERS = {"public", "private", "protected", "static", "final", "synchronized",
			"abstract", "native", "transient", "volatile", "strictfp"};

	private static final int[] MODIFIER_FLAGS = {1, 2, 4, 8, 16, 32, 1024, 256, 128, 64, 2048};

	/** the class the code belongs to */
	public ClassFile2 owner;
	public ClassPool pool;
	public CodeWriter code;

	// the source being read
	private String source;
	private List tokens;
	private int next;

	// the method being compiled: its locals, the next free slot, the return type
	private HashMap locals = new HashMap();
	private int nextSlot;
	private boolean isStatic;
	private ClassFile2 returnType = ClassFile2.VOID;

	public Parser(ClassFile2 owner) {
		this.owner = owner;
		this.pool = owner.getClassPool();
		this.code = new CodeWriter(owner.getClassFile().getConstantPool(), 0, 0);
	}

	// what $proceed(...) calls: a method of a target expression (this if null)
	private String proceedTarget;
	private String proceedMethod;

	/** Makes $proceed(...) in the source call the method on the target expression (this if null). */
	public final void setOwner(String target, String method) {
		proceedTarget = target;
		proceedMethod = method;
	}

	// what $proceed(...) emits in code replacing an expression, the parameters $$ stands for,
	// the type of the value the expression handles, and whether an expression is being typed
	private CodeElement proceedHandler;
	private int paramCount;
	private ClassFile2 valueType;
	private boolean typing;

	/** Makes $proceed(...) in the source emit the operation of the handler. */
	public final void add(CodeElement handler) {
		proceedHandler = handler;
	}

	/** Records the type of the value the replaced expression handles (a field written, a class tested). */
	public final void add(ClassFile2 type) {
		valueType = type;
	}

	/**
	 * Binds the parameters of code that replaces an expression: $0 (with
	 * use0) is the local at the slot, of the target class, and $1, $2 ...
	 * the ones after it; $$ stands for them all. isStatic tells whether the
	 * method the code goes into is static.
	 */
	public final void beginCall(String target, ClassFile2[] params, boolean use0, int slot, boolean isStatic)
			throws BytecodeException {
		this.isStatic = isStatic;
		int at = slot;
		if (use0) {
			locals.put("$0", new Local(classNamed(target), at++));
		}
		for (int i = 0; i < params.length; i++) {
			locals.put("$" + (i + 1), new Local(params[i], at));
			at += size(params[i]);
		}
		paramCount = params.length;
		nextSlot = at;
		code.setMaxLocals(Math.max(code.getMaxLocals(), at));
	}

	/** Binds the names of the method's local variables in scope at the offset of its code. */
	public final void bind(Body body, int offset) throws BytecodeException {
		Attribute table = body.getAttribute(LocalVariableTableAttr.NAME);
		if (table == null) {
			return;
		}
		byte[] data = table.getData();
		ProjectTable constants = body.getPool();
		for (int i = 0, count = BigEndianBytes.readUnsignedShort(data, 0); i < count; i++) {
			int at = 2 + i * 10;
			int start = BigEndianBytes.readUnsignedShort(data, at);
			String name = constants.getUtf8(BigEndianBytes.readUnsignedShort(data, at + 4));
			if (start <= offset && offset < start + BigEndianBytes.readUnsignedShort(data, at + 2)
					&& !locals.containsKey(name)) {
				ClassFile2 type = toType(constants.getUtf8(BigEndianBytes.readUnsignedShort(data, at + 6)));
				locals.put(name, new Local(type, BigEndianBytes.readUnsignedShort(data, at + 8)));
			}
		}
	}

	/** The arguments with $$ replaced by the parameters $1, $2 ... */
	final TypeList expand(TypeList args) {
		TypeList result = null;
		for (TypeList arg = args; arg != null; arg = arg.getNextNode()) {
			Node2 element = arg.getElement();
			if (element instanceof TextNode && ((TextNode) element).getText().equals("$$")) {
				for (int i = 1; i <= paramCount; i++) {
					result = TypeList.appendValue(result, new TextNode("$" + i));
				}
			} else {
				result = TypeList.appendValue(result, element);
			}
		}
		return result;
	}

	/** Returns the buffer the code is compiled into. */
	public final CodeWriter build() {
		return code;
	}

	/** The source text at the place reached, for error reports. */
	public final String getName() {
		if (tokens == null || next >= tokens.size()) {
			return source;
		}
		return source.substring(((Token) tokens.get(next)).start);
	}

	private BytecodeException error(String what) {
		return new BytecodeException(what, this);
	}

	// ---------------------------------------------------------------- members

	/**
	 * Compiles a member declaration of the class: returns a RegistryValue for
	 * a field, a MethodNode for a method and a ClassFile3 for a constructor.
	 * The member is not added to the class.
	 */
	public final BaseRecord parse(String src) throws BytecodeException {
		read(src);
		int flags = 0;
		for (int i; (i = modifier()) >= 0; next++) {
			flags |= MODIFIER_FLAGS[i];
		}
		String simpleName = owner.getName().substring(owner.getName().lastIndexOf('.') + 1);
		if (peekIs(simpleName) && peekAt(1, "(")) {
			next++;
			ClassFile3 constructor = new ClassFile3(parameters(), owner);
			constructor.getMethodInfo().setAccessFlags(flags);
			declareExceptions(constructor);
			constructor.getMethodInfo().setCode(compileMethod(constructor, true));
			return constructor;
		}
		ClassFile2 type = type();
		String name = name();
		if (peekIs("(")) {
			ClassFile2[] params = parameters();
			MethodNode method = new MethodNode(type, name, params, owner);
			declareExceptions(method);
			if (accept(";")) {
				// no body: abstract unless native
				method.getMethodInfo().setAccessFlags((flags & 256) != 0 ? flags : flags | 1024);
				return method;
			}
			method.getMethodInfo().setAccessFlags(flags);
			method.getMethodInfo().setCode(compileMethod(method, false));
			return method;
		}
		final Node2 init = accept("=") ? expression() : null;
		expect(";");
		RegistryValue field;
		try {
			field = new RegistryValue(type, name, owner) {
				public Node2 getRawData() {
					return init;
				}
			};
		} catch (CompileException e) {
			throw error(e.getMessage());
		}
		field.getData().setAccessFlags(flags);
		return field;
	}

	private int modifier() {
		Token token = peek();
		for (int i = 0; token.kind == NAME && i < MODIFIERS.length; i++) {
			if (MODIFIERS[i].equals(token.text)) {
				return i;
			}
		}
		return -1;
	}

	/** Reads a parameter list and binds its names to the slots after the receiver. */
	private ClassFile2[] parameters() throws BytecodeException {
		expect("(");
		ArrayList types = new ArrayList();
		ArrayList names = new ArrayList();
		if (!accept(")")) {
			do {
				accept("final");
				types.add(type());
				names.add(name());
			} while (accept(","));
			expect(")");
		}
		declaredNames = (String[]) names.toArray(new String[names.size()]);
		return (ClassFile2[]) types.toArray(new ClassFile2[types.size()]);
	}

	private void declareExceptions(AttributeValue member) throws BytecodeException {
		if (!accept("throws")) {
			return;
		}
		ArrayList types = new ArrayList();
		do {
			types.add(type());
		} while (accept(","));
		try {
			member.setExceptions((ClassFile2[]) types.toArray(new ClassFile2[types.size()]));
		} catch (BuildException e) {
			throw new BytecodeException(e);
		}
	}

	/** Compiles the body of the member being read, its parameters named as declared. */
	private Body compileMethod(AttributeValue member, boolean isConstructor) throws BytecodeException {
		begin(member, parameterTypes(member));
		return body(isConstructor);
	}

	/**
	 * Compiles the source of a method or constructor body of the member (a
	 * block or a single statement): the parameters are $1, $2 ..., the receiver
	 * $0. Returns the code attribute.
	 */
	public final Body compileBody(AttributeValue member, String src) throws BytecodeException {
		read(src);
		declaredNames = new String[0];
		begin(member, parameterTypes(member));
		return body(member instanceof ClassFile3);
	}

	private ClassFile2[] parameterTypes(AttributeValue member) throws BytecodeException {
		try {
			return member.getParameterTypes();
		} catch (BuildException e) {
			throw new BytecodeException(e);
		}
	}

	/** Binds the receiver and the parameters of the member as $0, $1 ... */
	private void begin(AttributeValue member, ClassFile2[] params) throws BytecodeException {
		locals = new HashMap();
		code = new CodeWriter(owner.getClassFile().getConstantPool(), 0, 0);
		isStatic = AccessFlags.isStatic(member.getAccessFlags());
		try {
			returnType = member instanceof ClassFile3 ? ClassFile2.VOID : member.getDescriptorClass();
		} catch (BuildException e) {
			throw new BytecodeException(e);
		}
		nextSlot = 0;
		if (!isStatic) {
			locals.put("$0", new Local(owner, nextSlot++));
		}
		for (int i = 0; i < params.length; i++) {
			Local param = new Local(params[i], nextSlot);
			locals.put("$" + (i + 1), param);
			if (i < declaredNames.length) {
				locals.put(declaredNames[i], param);
			}
			nextSlot += size(params[i]);
		}
		code.setMaxLocals(nextSlot);
	}

	/** the parameter names of the declaration being read, in order */
	private String[] declaredNames = new String[0];

	private Body body(boolean isConstructor) throws BytecodeException {
		boolean ends;
		if (peekIs("{")) {
			next++;
			if (isConstructor && !startsWithConstructorCall()) {
				superConstructor();
			}
			ends = false;
			while (!accept("}")) {
				ends = statement();
			}
		} else {
			if (isConstructor && !startsWithConstructorCall()) {
				superConstructor();
			}
			ends = statement();
		}
		if (peek().kind != END) {
			throw error("end");
		}
		if (!ends) {
			if (returnType != ClassFile2.VOID) {
				throw error("return");
			}
			code.emit(177);
		}
		return code.toCodeArray();
	}

	private boolean startsWithConstructorCall() {
		return (peekIs("super") || peekIs("this")) && peekAt(1, "(");
	}

	/** Calls the superclass's constructor without arguments. */
	private void superConstructor() throws BytecodeException {
		code.loadRef(0);
		code.invokeSpecial(superclass(owner).getName(), ClassFile3.NAME, "()V");
	}

	/**
	 * Declares a local variable of the type under the name, in the slot after
	 * the locals in use; returns the slot.
	 */
	public final int declareVariable(ClassFile2 type, String name) {
		int slot = Math.max(nextSlot, code.getMaxLocals());
		locals.put(name, new Local(type, slot));
		nextSlot = slot + size(type);
		code.setMaxLocals(nextSlot);
		return slot;
	}

	/**
	 * Sets the type the statements compiled next return; with the result
	 * variable asked, $_ is declared a local of that type (an Object for
	 * void). Returns the slot of $_, or -1.
	 */
	public final int declareResult(ClassFile2 type, boolean useResultVar) {
		returnType = type;
		if (!useResultVar) {
			return -1;
		}
		return declareVariable(type == ClassFile2.VOID ? ClassFile2.OBJECT_TYPE : type, "$_");
	}

	/** the first of the links of the return-hook chain (see ChainLink) */
	public ChainLink chainHead;

	/** The first local slot not in use. */
	public final int getLocalCount() {
		return Math.max(nextSlot, code.getMaxLocals());
	}

	/** Takes the next local slots out of use. */
	public final void reserveLocals(int count) {
		nextSlot = getLocalCount() + count;
		code.setMaxLocals(nextSlot);
	}

	/** Compiles the statements of the source onto the code, with the variables declared so far. */
	public final void compileStatement(String src) throws BytecodeException {
		read(src);
		nextSlot = Math.max(nextSlot, code.getMaxLocals());
		while (peek().kind != END) {
			statement();
		}
	}

	// ---------------------------------------------------------------- statements

	/** Compiles one statement; tells whether it ends the flow (return or throw). */
	private boolean statement() throws BytecodeException {
		if (accept(";")) {
			return false;
		}
		if (accept("{")) {
			HashMap outer = new HashMap(locals);
			boolean ends = false;
			while (!accept("}")) {
				ends = statement();
			}
			locals = outer;
			return ends;
		}
		if (accept("return")) {
			if (accept(";")) {
				code.emit(177);
				return true;
			}
			ClassFile2 type = compile(expression());
			convert(type, returnType);
			code.emitReturn(returnType);
			expect(";");
			return true;
		}
		if (accept("throw")) {
			compile(expression());
			code.emit(191);
			expect(";");
			return true;
		}
		if (accept("if")) {
			condition();
			int skip = branch(153);
			boolean thenEnds = statement();
			if (accept("else")) {
				int over = thenEnds ? -1 : branch(167);
				land(skip);
				boolean elseEnds = statement();
				if (over >= 0) {
					land(over);
				}
				return thenEnds && elseEnds;
			}
			land(skip);
			return false;
		}
		if (accept("while")) {
			int top = code.position();
			expect("(");
			Node2 cond = expression();
			expect(")");
			boolean forever = isTrue(cond);
			int exit = -1;
			if (!forever) {
				compileCondition(cond);
				exit = branch(153);
			}
			Loop loop = enterLoop(top);
			statement();
			jumpBack(167, top);
			if (exit >= 0) {
				land(exit);
			}
			return leaveLoop(loop) && forever;
		}
		if (accept("break")) {
			expect(";");
			innermostLoop().breaks.add(Integer.valueOf(branch(167)));
			return true;
		}
		if (accept("continue")) {
			expect(";");
			Loop loop = innermostLoop();
			if (loop.top >= 0) {
				jumpBack(167, loop.top);
			} else {
				loop.continues.add(Integer.valueOf(branch(167)));
			}
			return true;
		}
		if (accept("for")) {
			HashMap outer = new HashMap(locals);
			expect("(");
			if (!accept(";")) {
				if (!declaration()) {
					expressionStatement();
				}
			}
			int top = code.position();
			int exit = -1;
			if (!peekIs(";")) {
				compileCondition(expression());
				exit = branch(153);
			}
			expect(";");
			ArrayList updates = new ArrayList();
			while (!peekIs(")")) {
				updates.add(expression());
				accept(",");
			}
			expect(")");
			// continue goes to the updates, found once the body is compiled
			Loop loop = enterLoop(-1);
			statement();
			for (int i = 0; i < loop.continues.size(); i++) {
				land(((Integer) loop.continues.get(i)).intValue());
			}
			for (int i = 0; i < updates.size(); i++) {
				discard((Node2) updates.get(i));
			}
			jumpBack(167, top);
			if (exit >= 0) {
				land(exit);
			}
			locals = outer;
			return leaveLoop(loop) && exit < 0;
		}
		if (!declaration()) {
			expressionStatement();
		}
		return false;
	}

	/** A loop being compiled: where continue jumps (-1: to patches landed later), and its breaks. */
	private static final class Loop {
		int top;
		ArrayList breaks = new ArrayList();
		ArrayList continues = new ArrayList();
	}

	private ArrayList loops = new ArrayList();

	private Loop enterLoop(int top) {
		Loop loop = new Loop();
		loop.top = top;
		loops.add(loop);
		return loop;
	}

	/** Lands the loop's breaks after it; tells whether none left it. */
	private boolean leaveLoop(Loop loop) {
		loops.remove(loops.size() - 1);
		for (int i = 0; i < loop.breaks.size(); i++) {
			land(((Integer) loop.breaks.get(i)).intValue());
		}
		return loop.breaks.isEmpty();
	}

	private Loop innermostLoop() throws BytecodeException {
		if (loops.isEmpty()) {
			throw error("loop");
		}
		return (Loop) loops.get(loops.size() - 1);
	}

	private static boolean isTrue(Node2 node) {
		return node instanceof IntConstant && ((IntConstant) node).getValue() == TRUE;
	}

	private void expressionStatement() throws BytecodeException {
		discard(expression());
		expect(";");
	}

	private void condition() throws BytecodeException {
		expect("(");
		compileCondition(expression());
		expect(")");
	}

	private void compileCondition(Node2 node) throws BytecodeException {
		if (compile(node) != ClassFile2.BOOLEAN) {
			throw error("boolean");
		}
	}

	/** Reads a local variable declaration if one stands here; tells whether one did. */
	private boolean declaration() throws BytecodeException {
		int start = next;
		accept("final");
		ClassFile2 type;
		try {
			if (peek().kind != NAME || peekAt(1, "(") || peekAt(1, "=")) {
				next = start;
				return false;
			}
			type = type();
		} catch (BytecodeException notAType) {
			next = start;
			return false;
		}
		if (peek().kind != NAME) {
			next = start;
			return false;
		}
		do {
			String name = name();
			Local local = new Local(type, nextSlot);
			nextSlot += size(type);
			if (accept("=")) {
				convert(compile(expression()), type);
				store(local.slot, type);
			}
			locals.put(name, local);
			if (nextSlot > code.getMaxLocals()) {
				code.setMaxLocals(nextSlot);
			}
		} while (accept(","));
		expect(";");
		return true;
	}

	/** Compiles an expression whose value is not used. */
	private void discard(Node2 node) throws BytecodeException {
		if (node instanceof SequenceNode) {
			assign((SequenceNode) node, false);
		} else if (node instanceof Statement && !(node instanceof BinaryNode)
				&& isIncrement(((Statement) node).operator)) {
			increment((Statement) node, false);
		} else {
			pop(compile(node));
		}
	}

	private void pop(ClassFile2 type) {
		if (type != ClassFile2.VOID) {
			code.emit(size(type) == 2 ? 88 : 87);
		}
	}

	// ---------------------------------------------------------------- branches

	/** Appends a branch whose target is set later by land; returns its offset. */
	private int branch(int opcode) {
		int at = code.position();
		code.emit(opcode);
		code.emitShort(0);
		return at;
	}

	/** Makes the branch at the offset jump to the current position. */
	private void land(int at) {
		code.writeShortAt(at + 1, code.position() - at);
	}

	private void jumpBack(int opcode, int target) {
		int at = code.position();
		code.emit(opcode);
		code.emitShort(target - at);
	}

	/** After a branch on the stack's top: pushes 1 if it jumped, else 0. */
	private void booleanOf(int opcode) {
		int yes = branch(opcode);
		code.emit(3);
		int over = branch(167);
		land(yes);
		code.emit(4);
		land(over);
		// one of the two pushes runs
		code.adjustStack(-1);
	}

	// ---------------------------------------------------------------- expressions

	/**
	 * Reads the source of an expression into the compiler's nodes. The table
	 * of the locals in scope is not needed to read it: names are looked up
	 * when the nodes are compiled.
	 */
	public static Node2 parse(String src, ScopedMap symbols) throws BytecodeException {
		Parser parser = new Parser();
		parser.read(src);
		Node2 node = parser.expression();
		if (parser.peek().kind != END) {
			throw parser.error("end");
		}
		return node;
	}

	private Parser() {
	}

	/** Compiles an expression of source text; its value is left on the stack. */
	public final ClassFile2 process(String src) throws BytecodeException {
		read(src);
		Node2 node = expression();
		if (peek().kind != END) {
			throw error("end");
		}
		return compile(node);
	}

	/** Compiles an expression; its value is left on the stack. */
	public final ClassFile2 process(Node2 node) throws BytecodeException {
		return compile(node);
	}

	private Node2 expression() throws BytecodeException {
		Node2 left = conditional();
		String[] assigns = {"=", "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "<<=", ">>=", ">>>="};
		int[] ops = {'=', '+', '-', '*', '/', '%', '&', '|', '^', LSHIFT, RSHIFT, ARSHIFT};
		for (int i = 0; i < assigns.length; i++) {
			if (accept(assigns[i])) {
				return SequenceNode.create(ops[i], left, expression());
			}
		}
		return left;
	}

	private Node2 conditional() throws BytecodeException {
		Node2 cond = binary(0);
		if (accept("?")) {
			Node2 yes = expression();
			expect(":");
			return new ThreeChildNode(cond, yes, conditional());
		}
		return cond;
	}

	private static final String[][] LEVELS = {{"||"}, {"&&"}, {"|"}, {"^"}, {"&"}, {"==", "!="},
			{"<", ">", "<=", ">=", "instanceof"}, {"<<", ">>", ">>>"}, {"+", "-"}, {"*", "/", "%"}};

	private static int operatorCode(String op) {
		String[] names = {"||", "&&", "==", "!=", "<=", ">=", "<<", ">>", ">>>", "instanceof"};
		int[] codes = {OROR, ANDAND, EQ, NEQ, LE, GE, LSHIFT, RSHIFT, ARSHIFT, INSTANCEOF};
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(op)) {
				return codes[i];
			}
		}
		return op.charAt(0);
	}

	private Node2 binary(int level) throws BytecodeException {
		if (level == LEVELS.length) {
			return unary();
		}
		Node2 left = binary(level + 1);
		for (;;) {
			String op = null;
			for (int i = 0; i < LEVELS[level].length; i++) {
				if (peekIs(LEVELS[level][i]) && peek().kind != STRING) {
					op = LEVELS[level][i];
				}
			}
			if (op == null) {
				return left;
			}
			next++;
			if (op.equals("instanceof")) {
				left = BinaryNode.make(INSTANCEOF, left, new TextNode(typeName()));
			} else {
				left = BinaryNode.make(operatorCode(op), left, binary(level + 1));
			}
		}
	}

	private Node2 unary() throws BytecodeException {
		if (accept("-")) {
			Node2 operand = unary();
			if (operand instanceof ConstantPoolIndex) {
				return new ConstantPoolIndex(-((ConstantPoolIndex) operand).longValue());
			}
			return new Statement('-', operand, null);
		}
		if (accept("+")) {
			return unary();
		}
		if (accept("!")) {
			return new Statement('!', unary(), null);
		}
		if (accept("~")) {
			return new Statement('~', unary(), null);
		}
		if (accept("++")) {
			return new Statement(INC, unary(), null);
		}
		if (accept("--")) {
			return new Statement(DEC, unary(), null);
		}
		if (peekIs("(") && isCast()) {
			next++;
			String type = typeName();
			expect(")");
			return new ItemBase(new TypeList(new TextNode(type)), 0, unary());
		}
		Node2 node = postfix(primary());
		if (accept("++")) {
			return new Statement(POST_INC, node, null);
		}
		if (accept("--")) {
			return new Statement(POST_DEC, node, null);
		}
		return node;
	}

	/** Tells whether the parenthesis here opens a cast: a type, then what starts an operand. */
	private boolean isCast() {
		int start = next;
		try {
			next++;
			String name = typeName();
			if (!accept(")")) {
				return false;
			}
			if (ClassFile2.primitiveType(name) != null) {
				return true;
			}
			Token token = peek();
			return token.kind != END && token.kind != OPERATOR || peekIs("(");
		} catch (BytecodeException e) {
			return false;
		} finally {
			next = start;
		}
	}

	private Node2 primary() throws BytecodeException {
		Token token = peek();
		next++;
		switch (token.kind) {
		case INT:
			return new ConstantPoolIndex(token.number);
		case LONG:
			return new ItemBase(new TypeList(new TextNode("long")), 0, new ConstantPoolIndex(token.number));
		case CHAR:
			return new ItemBase(new TypeList(new TextNode("char")), 0, new ConstantPoolIndex(token.number));
		case FLOAT:
			return new NumberValue(token.real, 404);
		case DOUBLE:
			return new NumberValue(token.real, 405);
		case STRING:
			return new StringLiteralNode(token.text);
		case NAME:
			if (token.text.equals("true")) {
				return new IntConstant(TRUE);
			} else if (token.text.equals("false")) {
				return new IntConstant(FALSE);
			} else if (token.text.equals("null")) {
				return new IntConstant(NULL);
			} else if (token.text.equals("this")) {
				return call(new IntConstant(THIS));
			} else if (token.text.equals("super")) {
				return call(new IntConstant(SUPER));
			} else if (token.text.equals("new")) {
				String type = typeName();
				if (!peekIs("[")) {
					return new ReferenceNode(new TypeList(new TextNode(type)), arguments());
				}
				// new T[a][b]...[]: the sizes given, the array type with all dimensions
				TypeList sizes = null;
				while (accept("[")) {
					if (accept("]")) {
						type += "[]";
						continue;
					}
					sizes = TypeList.appendValue(sizes, expression());
					expect("]");
					type += "[]";
				}
				ReferenceNode array = new ReferenceNode(new TypeList(new TextNode(type)), sizes);
				array.flagged = true;
				return array;
			}
			return call(new TextNode(token.text));
		default:
			if (token.text.equals("(")) {
				Node2 inner = expression();
				expect(")");
				return inner;
			}
			throw error("expression");
		}
	}

	/** A call of the name or receiver if an argument list follows. */
	private Node2 call(Node2 function) throws BytecodeException {
		return peekIs("(") ? TypedMemberNode.create(function, arguments()) : function;
	}

	private TypeList arguments() throws BytecodeException {
		expect("(");
		TypeList args = null;
		if (!accept(")")) {
			do {
				args = TypeList.appendValue(args, expression());
			} while (accept(","));
			expect(")");
		}
		return args;
	}

	private Node2 postfix(Node2 node) throws BytecodeException {
		for (;;) {
			if (accept(".")) {
				node = call(BinaryNode.make(MEMBER, node, new ClassRefItem(name())));
			} else if (accept("[")) {
				node = BinaryNode.make(INDEX, node, expression());
				expect("]");
			} else {
				return node;
			}
		}
	}

	// ---------------------------------------------------------------- types

	private String typeName() throws BytecodeException {
		StringBuffer name = new StringBuffer(name());
		while (peekIs(".") && peekKind(1) == NAME) {
			next++;
			name.append('.').append(name());
		}
		while (peekIs("[") && peekAt(1, "]")) {
			next += 2;
			name.append("[]");
		}
		return name.toString();
	}

	private ClassFile2 type() throws BytecodeException {
		return resolve(typeName());
	}

	/** The type of a name in the source: a primitive, this class, java.lang, the package, or full. */
	private ClassFile2 resolve(String name) throws BytecodeException {
		ClassFile2 primitive = ClassFile2.primitiveType(name);
		if (primitive != null) {
			return primitive;
		}
		ClassFile2 found = findClass(name);
		if (found == null) {
			throw error(name);
		}
		return found;
	}

	private ClassFile2 findClass(String name) {
		String element = name;
		String dims = "";
		while (element.endsWith("[]")) {
			element = element.substring(0, element.length() - 2);
			dims += "[]";
		}
		String simple = owner.getName().substring(owner.getName().lastIndexOf('.') + 1);
		String pkg = owner.getName().substring(0, owner.getName().lastIndexOf('.') + 1);
		String[] candidates = element.indexOf('.') >= 0 ? new String[] {element}
				: element.equals(simple) ? new String[] {owner.getName()}
						: new String[] {"java.lang." + element, pkg + element};
		for (int i = 0; i < candidates.length; i++) {
			try {
				ClassFile2 type = ClassFile2.primitiveType(candidates[i]) == null ? pool.loadClass(candidates[i])
						: ClassFile2.primitiveType(candidates[i]);
				if (dims.length() == 0) {
					return type;
				}
				return TypeDescriptors.toType(TypeDescriptors.toDescriptor(type.getName() + dims), pool);
			} catch (BuildException notThere) {
			}
		}
		return ClassFile2.primitiveType(element) != null && dims.length() > 0 ? arrayOf(element + dims) : null;
	}

	private ClassFile2 arrayOf(String name) {
		try {
			return TypeDescriptors.toType(TypeDescriptors.toDescriptor(name), pool);
		} catch (BuildException e) {
			return null;
		}
	}

	private static int size(ClassFile2 type) {
		return type == ClassFile2.VOID ? 0 : type == ClassFile2.LONG || type == ClassFile2.DOUBLE ? 2 : 1;
	}

	private static boolean isIntLike(ClassFile2 type) {
		return type == ClassFile2.INT || type == ClassFile2.SHORT || type == ClassFile2.BYTE
				|| type == ClassFile2.CHAR || type == ClassFile2.BOOLEAN;
	}

	private static boolean isNumber(ClassFile2 type) {
		return type.isPrimitive() && type != ClassFile2.BOOLEAN && type != ClassFile2.VOID;
	}

	/** 0 int, 1 long, 2 float, 3 double: the order of the typed opcodes. */
	private static int rank(ClassFile2 type) {
		return type == ClassFile2.LONG ? 1 : type == ClassFile2.FLOAT ? 2 : type == ClassFile2.DOUBLE ? 3 : 0;
	}

	private static ClassFile2 promote(ClassFile2 a, ClassFile2 b) {
		int rank = Math.max(rank(a), rank(b));
		return rank == 1 ? ClassFile2.LONG : rank == 2 ? ClassFile2.FLOAT : rank == 3 ? ClassFile2.DOUBLE
				: ClassFile2.INT;
	}

	private boolean isString(ClassFile2 type) {
		return type.getName().equals("java.lang.String");
	}

	/** Converts the value on the stack from one type to another, primitive or by a cast. */
	private void convert(ClassFile2 from, ClassFile2 to) throws BytecodeException {
		if (from == to || to == ClassFile2.VOID) {
			return;
		}
		if (to.isPrimitive() != from.isPrimitive() && from != ClassFile2.NULL_CLASS) {
			throw error(from.getName() + " " + to.getName());
		}
		if (!to.isPrimitive()) {
			return;
		}
		int source = rank(from);
		int target = rank(to);
		if (source != target) {
			// i2l 133 ... d2f 144: three conversions from each kind
			code.emit(133 + source * 3 + (target > source ? target - 1 : target));
		}
		if (target == 0 && from != to && !(isIntLike(from) && to == ClassFile2.INT) && to != ClassFile2.BOOLEAN) {
			if (to == ClassFile2.BYTE) {
				code.emit(145);
			} else if (to == ClassFile2.CHAR) {
				code.emit(146);
			} else if (to == ClassFile2.SHORT) {
				code.emit(147);
			}
		}
	}

	// ---------------------------------------------------------------- compiling nodes

	private ClassFile2 compile(Node2 node) throws BytecodeException {
		if (node instanceof ConstantPoolIndex) {
			long value = ((ConstantPoolIndex) node).longValue();
			if (value != (int) value) {
				code.pushLong(value);
				return ClassFile2.LONG;
			}
			code.pushInt((int) value);
			return ClassFile2.INT;
		}
		if (node instanceof NumberValue) {
			NumberValue number = (NumberValue) node;
			if (number.getMode() == 404) {
				pushFloat((float) number.getValue());
				return ClassFile2.FLOAT;
			}
			code.pushDouble(number.getValue());
			return ClassFile2.DOUBLE;
		}
		if (node instanceof StringLiteralNode) {
			code.pushString(((StringLiteralNode) node).value);
			return classNamed("java.lang.String");
		}
		if (node instanceof IntConstant) {
			return keyword(((IntConstant) node).getValue());
		}
		if (node instanceof TypedMemberNode) {
			return invoke((TypedMemberNode) node);
		}
		if (node instanceof SequenceNode) {
			return assign((SequenceNode) node, true);
		}
		if (node instanceof BinaryNode) {
			return binary((BinaryNode) node);
		}
		if (node instanceof ThreeChildNode) {
			ThreeChildNode choice = (ThreeChildNode) node;
			compileCondition(choice.getFirst());
			int no = branch(153);
			ClassFile2 type = compile(choice.getSecond());
			int over = branch(167);
			land(no);
			code.adjustStack(-size(type));
			compile(choice.getThird());
			land(over);
			return type;
		}
		if (node instanceof ItemBase) {
			ItemBase cast = (ItemBase) node;
			ClassFile2 type = resolve(((TextNode) cast.getOwner().getElement()).getText());
			ClassFile2 from = compile(((TypeList) cast.getRight()).getElement());
			if (type.isPrimitive()) {
				convert(from, type);
			} else {
				code.checkCast(type.getName());
			}
			return type;
		}
		if (node instanceof ReferenceNode) {
			return construct((ReferenceNode) node);
		}
		if (node instanceof Statement) {
			return unary((Statement) node);
		}
		if (node instanceof TextNode) {
			String name = ((TextNode) node).getText();
			Local local = (Local) locals.get(name);
			if (local != null) {
				code.load(local.slot, local.type);
				return local.type;
			}
			Object[] field = field(owner, name);
			if (field == null) {
				throw error(name);
			}
			FieldInfo2 info = (FieldInfo2) field[0];
			if (!AccessFlags.isStatic(info.getAccessFlags())) {
				loadThis();
			}
			return getField((ClassFile2) field[1], info);
		}
		throw error(node.toString());
	}

	private ClassFile2 keyword(int value) throws BytecodeException {
		switch (value) {
		case TRUE:
			code.emit(4);
			return ClassFile2.BOOLEAN;
		case FALSE:
			code.emit(3);
			return ClassFile2.BOOLEAN;
		case NULL:
			code.emit(1);
			return ClassFile2.NULL_CLASS;
		case THIS:
			loadThis();
			return owner;
		default:
			throw error("super");
		}
	}

	private void loadThis() throws BytecodeException {
		if (isStatic) {
			throw error("this");
		}
		code.loadRef(0);
	}

	private void pushFloat(float value) {
		if (value == 0 || value == 1 || value == 2) {
			code.emit(11 + (int) value);
		} else {
			int index = code.getConstantPool().addFloatValue(value);
			if (index < 256) {
				code.emit(18);
				code.emitByte(index);
			} else {
				code.emit(19);
				code.emitShort(index);
			}
		}
	}

	private ClassFile2 classNamed(String name) throws BytecodeException {
		try {
			return pool.loadClass(name);
		} catch (BuildException e) {
			throw new BytecodeException(e);
		}
	}

	private ClassFile2 superclass(ClassFile2 type) throws BytecodeException {
		try {
			ClassFile2 superclass = type.getSuperclass();
			return superclass == null ? classNamed("java.lang.Object") : superclass;
		} catch (BuildException e) {
			throw new BytecodeException(e);
		}
	}

	private ClassFile2 unary(Statement node) throws BytecodeException {
		if (isIncrement(node.operator)) {
			return increment(node, true);
		}
		ClassFile2 type = compile(node.getLeft());
		if (node.operator == '!') {
			code.emit(4);
			code.emit(130);
			return ClassFile2.BOOLEAN;
		}
		if (!isNumber(type)) {
			throw error(String.valueOf((char) node.operator));
		}
		ClassFile2 result = promote(type, ClassFile2.INT);
		if (node.operator == '-') {
			code.emit(116 + rank(result));
		} else {
			// ~x is x ^ -1
			if (result == ClassFile2.LONG) {
				code.pushLong(-1);
			} else {
				code.pushInt(-1);
			}
			code.emit(130 + rank(result));
		}
		return result;
	}

	private static boolean isIncrement(int operator) {
		return operator == INC || operator == DEC || operator == POST_INC || operator == POST_DEC;
	}

	/** ++ and -- of a variable, field or element, as x = x + 1; the value is kept if asked. */
	private ClassFile2 increment(Statement node, boolean keep) throws BytecodeException {
		int op = node.operator == INC || node.operator == POST_INC ? '+' : '-';
		Node2 target = node.getLeft();
		if (node.operator == POST_INC || node.operator == POST_DEC) {
			if (keep) {
				ClassFile2 type = compile(target);
				assign(SequenceNode.create(op, target, new ConstantPoolIndex(1)), false);
				return type;
			}
		}
		return assign(SequenceNode.create(op, target, new ConstantPoolIndex(1)), keep);
	}

	private ClassFile2 binary(BinaryNode node) throws BytecodeException {
		int op = node.operator;
		Node2 left = node.getLeft();
		Node2 right = ((TypeList) node.getRight()).getElement();
		if (op == MEMBER) {
			return member(left, ((TextNode) right).getText());
		}
		if (op == INDEX) {
			ClassFile2 array = compile(left);
			convert(compile(right), ClassFile2.INT);
			ClassFile2 element = elementOf(array);
			code.emit(46 + arrayOpcode(element));
			return element;
		}
		if (op == INSTANCEOF) {
			compile(left);
			code.emit(193);
			code.emitShort(code.getConstantPool().addName(resolve(((TextNode) right).getText()).getName()));
			return ClassFile2.BOOLEAN;
		}
		if (op == ANDAND || op == OROR) {
			compileCondition(left);
			int shortcut = branch(op == ANDAND ? 153 : 154);
			compileCondition(right);
			int over = branch(167);
			land(shortcut);
			code.emit(op == ANDAND ? 3 : 4);
			land(over);
			code.adjustStack(-1);
			return ClassFile2.BOOLEAN;
		}
		int mark = code.position();
		ClassFile2 a = compile(left);
		if (op == '+' && (isString(a) || isStringSum(right))) {
			return concatenate(mark, a, right);
		}
		if (op == EQ || op == NEQ || op == '<' || op == '>' || op == LE || op == GE) {
			return compare(op, a, right);
		}
		ClassFile2 type = op == LSHIFT || op == RSHIFT || op == ARSHIFT ? promote(a, ClassFile2.INT)
				: a == ClassFile2.BOOLEAN ? a : null;
		if (type == null) {
			// promote both operands: the right's type is known only once compiled
			ClassFile2 b = typeOf(right);
			type = promote(a, b);
		}
		convert(a, type);
		ClassFile2 b = compile(right);
		convert(b, op == LSHIFT || op == RSHIFT || op == ARSHIFT ? ClassFile2.INT : type);
		int base = arithmeticBase(op);
		if (base < 0) {
			throw error(String.valueOf((char) op));
		}
		code.emit(base + rank(type == ClassFile2.BOOLEAN ? ClassFile2.INT : type));
		return type;
	}

	/** The int opcode of an arithmetic operator (the others follow it by type), or -1. */
	private static int arithmeticBase(int op) {
		switch (op) {
		case '+':
			return 96;
		case '-':
			return 100;
		case '*':
			return 104;
		case '/':
			return 108;
		case '%':
			return 112;
		case LSHIFT:
			return 120;
		case RSHIFT:
			return 122;
		case ARSHIFT:
			return 124;
		case '&':
			return 126;
		case '|':
			return 128;
		case '^':
			return 130;
		default:
			return -1;
		}
	}

	/** The type of an expression, found by compiling it into a scratch buffer. */
	private ClassFile2 typeOf(Node2 node) throws BytecodeException {
		CodeWriter real = code;
		boolean wasTyping = typing;
		code = new CodeWriter(new ProjectTable(), 0, 0);
		typing = true;
		try {
			return compile(node);
		} finally {
			code = real;
			typing = wasTyping;
		}
	}

	private boolean isStringSum(Node2 right) throws BytecodeException {
		return isString(typeOf(right));
	}

	/** a + b with a string: a StringBuffer the parts are appended to. */
	private ClassFile2 concatenate(int mark, ClassFile2 first, Node2 right) throws BytecodeException {
		// the first part was compiled already: compile it again after the buffer
		byte[] written = code.toByteArray();
		code.bytes.reset();
		code.bytes.write(written, 0, mark);
		code.adjustStack(-size(first));
		code.newObject("java.lang.StringBuffer");
		code.emit(89);
		code.invokeSpecial("java.lang.StringBuffer", ClassFile3.NAME, "()V");
		code.bytes.write(written, mark, written.length - mark);
		code.adjustStack(size(first));
		// the first part now runs above the buffer and its copy
		code.setMaxStack(code.getMaxStack() + 2);
		append(first);
		append(compile(right));
		code.invokeVirtual("java.lang.StringBuffer", "toString", "()Ljava/lang/String;");
		return classNamed("java.lang.String");
	}

	private void append(ClassFile2 type) {
		String desc = type.isPrimitive() ? (type == ClassFile2.BYTE || type == ClassFile2.SHORT ? "I"
				: TypeDescriptors.descriptorOf(type)) : isString(type) ? "Ljava/lang/String;" : "Ljava/lang/Object;";
		code.invokeVirtual("java.lang.StringBuffer", "append", "(" + desc + ")Ljava/lang/StringBuffer;");
	}

	private ClassFile2 compare(int op, ClassFile2 a, Node2 right) throws BytecodeException {
		// the branch opcode if the comparison holds, after a compare to zero: ifeq ... ifle
		int test = op == EQ ? 0 : op == NEQ ? 1 : op == '<' ? 2 : op == GE ? 3 : op == '>' ? 4 : 5;
		if (!a.isPrimitive() || a == ClassFile2.BOOLEAN && (op == EQ || op == NEQ)) {
			ClassFile2 b = compile(right);
			if (a.isPrimitive() != b.isPrimitive()) {
				throw error("==");
			}
			booleanOf((a.isPrimitive() ? 159 : 165) + test);
			return ClassFile2.BOOLEAN;
		}
		ClassFile2 type = promote(a, typeOf(right));
		convert(a, type);
		convert(compile(right), type);
		if (type == ClassFile2.INT) {
			booleanOf(159 + test);
			return ClassFile2.BOOLEAN;
		}
		// lcmp, or fcmpg/dcmpg for < and <=, fcmpl/dcmpl else, so NaN compares false
		if (type == ClassFile2.LONG) {
			code.emit(148);
		} else {
			boolean less = op == '<' || op == LE;
			code.emit((type == ClassFile2.FLOAT ? 149 : 151) + (less ? 1 : 0));
		}
		booleanOf(153 + test);
		return ClassFile2.BOOLEAN;
	}

	private ClassFile2 elementOf(ClassFile2 array) throws BytecodeException {
		try {
			ClassFile2 element = array.getComponentType();
			if (element == null) {
				throw error("[]");
			}
			return element;
		} catch (BuildException e) {
			throw new BytecodeException(e);
		}
	}

	/** iaload + this (and iastore + this) is the opcode for elements of the type. */
	private static int arrayOpcode(ClassFile2 element) {
		if (element == ClassFile2.INT) {
			return 0;
		} else if (element == ClassFile2.LONG) {
			return 1;
		} else if (element == ClassFile2.FLOAT) {
			return 2;
		} else if (element == ClassFile2.DOUBLE) {
			return 3;
		} else if (element == ClassFile2.BOOLEAN || element == ClassFile2.BYTE) {
			return 5;
		} else if (element == ClassFile2.CHAR) {
			return 6;
		} else if (element == ClassFile2.SHORT) {
			return 7;
		}
		return 4;
	}

	/** target.name: a field of an object or class, or an array's length. */
	private ClassFile2 member(Node2 target, String name) throws BytecodeException {
		ClassFile2 type = staticTarget(target);
		boolean isClass = type != null;
		if (!isClass) {
			type = compile(target);
			if (type.isArray() && name.equals("length")) {
				code.emit(190);
				return ClassFile2.INT;
			}
		}
		Object[] field = field(type, name);
		if (field == null) {
			throw error(name);
		}
		FieldInfo2 info = (FieldInfo2) field[0];
		if (AccessFlags.isStatic(info.getAccessFlags()) && !isClass) {
			code.emit(87);
		}
		return getField((ClassFile2) field[1], info);
	}

	/** The class a name (or a dotted name) stands for, if it is not a variable or field. */
	private ClassFile2 staticTarget(Node2 target) {
		String name = dottedName(target);
		if (name == null || locals.containsKey(name) || name.indexOf('.') < 0 && field(owner, name) != null) {
			return null;
		}
		return findClass(name);
	}

	private String dottedName(Node2 node) {
		if (node instanceof TextNode) {
			return ((TextNode) node).getText();
		}
		if (node instanceof BinaryNode && ((BinaryNode) node).operator == MEMBER
				&& !(node instanceof TypedMemberNode)) {
			String left = dottedName(node.getLeft());
			return left == null ? null : left + "." + ((TextNode) ((TypeList) node.getRight()).getElement()).getText();
		}
		return null;
	}

	private ClassFile2 getField(ClassFile2 declaring, FieldInfo2 info) throws BytecodeException {
		String owner = declaring == this.owner ? CodeWriter.THIS_CLASS : declaring.getName();
		if (AccessFlags.isStatic(info.getAccessFlags())) {
			code.getStatic(owner, info.getName(), info.getDescriptor());
		} else {
			code.getField(owner, info.getName(), info.getDescriptor());
		}
		return toType(info.getDescriptor());
	}

	private ClassFile2 toType(String descriptor) throws BytecodeException {
		try {
			return TypeDescriptors.toType(descriptor, pool);
		} catch (BuildException e) {
			throw new BytecodeException(e);
		}
	}

	/** The field of that name in the class or its superclasses: {FieldInfo2, declaring class}, or null. */
	private Object[] field(ClassFile2 type, String name) {
		try {
			for (; type != null && type.getClassFile() != null; type = type.getSuperclass()) {
				List fields = type.getClassFile().getFields();
				for (int i = 0; i < fields.size(); i++) {
					FieldInfo2 info = (FieldInfo2) fields.get(i);
					if (info.getName().equals(name)) {
						return new Object[] {info, type};
					}
				}
			}
		} catch (BuildException e) {
		}
		return null;
	}

	/** Stores into a variable, field or element: x = v, or x op= v. */
	private ClassFile2 assign(SequenceNode node, boolean keep) throws BytecodeException {
		Node2 target = node.getLeft();
		Node2 value = ((TypeList) node.getRight()).getElement();
		int op = node.operator;
		if (target instanceof TextNode && locals.containsKey(((TextNode) target).getText())) {
			Local local = (Local) locals.get(((TextNode) target).getText());
			value(op, target, local.type, value);
			if (keep) {
				code.emit(size(local.type) == 2 ? 92 : 89);
			}
			store(local.slot, local.type);
			return keep ? local.type : ClassFile2.VOID;
		}
		if (target instanceof BinaryNode && ((BinaryNode) target).operator == INDEX) {
			ClassFile2 element = elementOf(compile(target.getLeft()));
			convert(compile(((TypeList) target.getRight()).getElement()), ClassFile2.INT);
			if (op != '=') {
				code.emit(92);
				code.emit(46 + arrayOpcode(element));
			}
			convert(op == '=' ? compile(value) : operate(op, element, value), element);
			if (keep) {
				code.emit(size(element) == 2 ? 94 : 91);
			}
			code.emit(79 + arrayOpcode(element));
			return keep ? element : ClassFile2.VOID;
		}
		// a field: of this class by its name, or target.name
		String name;
		ClassFile2 type;
		boolean isClass = false;
		if (target instanceof TextNode) {
			name = ((TextNode) target).getText();
			type = owner;
			isClass = true;
		} else if (target instanceof BinaryNode && ((BinaryNode) target).operator == MEMBER) {
			name = ((TextNode) ((TypeList) target.getRight()).getElement()).getText();
			type = staticTarget(target.getLeft());
			isClass = type != null;
			if (!isClass) {
				type = compile(target.getLeft());
			}
		} else {
			throw error("=");
		}
		Object[] field = field(type, name);
		if (field == null) {
			throw error(name);
		}
		FieldInfo2 info = (FieldInfo2) field[0];
		ClassFile2 declaring = (ClassFile2) field[1];
		boolean isStaticField = AccessFlags.isStatic(info.getAccessFlags());
		if (!isStaticField && target instanceof TextNode) {
			loadThis();
		}
		if (isStaticField && !isClass) {
			code.emit(87);
		}
		ClassFile2 fieldType = toType(info.getDescriptor());
		if (op != '=') {
			if (!isStaticField) {
				code.emit(89);
			}
			getField(declaring, info);
			convert(operate(op, fieldType, value), fieldType);
		} else {
			convert(compile(value), fieldType);
		}
		if (keep) {
			code.emit(size(fieldType) == 2 ? (isStaticField ? 92 : 93) : (isStaticField ? 89 : 90));
		}
		String ownerName = declaring == owner ? CodeWriter.THIS_CLASS : declaring.getName();
		if (isStaticField) {
			code.putStatic(ownerName, name, info.getDescriptor());
		} else {
			code.putField(ownerName, name, info.getDescriptor());
		}
		return keep ? fieldType : ClassFile2.VOID;
	}

	/** The value to store in a variable: v, or x op v. */
	private void value(int op, Node2 target, ClassFile2 type, Node2 value) throws BytecodeException {
		if (op == '=') {
			convert(compile(value), type);
		} else {
			compile(target);
			convert(operate(op, type, value), type);
		}
	}

	/** With the current value of the type on the stack: applies the operator with the value. */
	private ClassFile2 operate(int op, ClassFile2 type, Node2 value) throws BytecodeException {
		if (op == '+' && isString(type)) {
			return concatenateLoaded(type, value);
		}
		ClassFile2 result = op == LSHIFT || op == RSHIFT || op == ARSHIFT ? promote(type, ClassFile2.INT)
				: promote(type, typeOf(value));
		if (type == ClassFile2.BOOLEAN) {
			result = type;
		}
		convert(type, result);
		convert(compile(value), op == LSHIFT || op == RSHIFT || op == ARSHIFT ? ClassFile2.INT : result);
		code.emit(arithmeticBase(op) + rank(result == ClassFile2.BOOLEAN ? ClassFile2.INT : result));
		return result;
	}

	/** s += v: the string on the stack appended with the value. */
	private ClassFile2 concatenateLoaded(ClassFile2 type, Node2 value) throws BytecodeException {
		// String.valueOf(s).concat(String.valueOf(v))
		code.invokeStatic("java.lang.String", "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
		ClassFile2 b = compile(value);
		String desc = b.isPrimitive() ? (b == ClassFile2.BYTE || b == ClassFile2.SHORT ? "I"
				: TypeDescriptors.descriptorOf(b)) : "Ljava/lang/Object;";
		code.invokeStatic("java.lang.String", "valueOf", "(" + desc + ")Ljava/lang/String;");
		code.invokeVirtual("java.lang.String", "concat", "(Ljava/lang/String;)Ljava/lang/String;");
		return type;
	}

	private void store(int slot, ClassFile2 type) {
		if (type == ClassFile2.LONG) {
			code.storeLong(slot);
		} else if (type == ClassFile2.FLOAT) {
			code.storeFloat(slot);
		} else if (type == ClassFile2.DOUBLE) {
			code.storeDouble(slot);
		} else if (type.isPrimitive()) {
			code.storeInt(slot);
		} else {
			code.storeRef(slot);
		}
	}

	/** new Type(args): the object made and its constructor called. */
	private ClassFile2 construct(ReferenceNode node) throws BytecodeException {
		ClassFile2 type = resolve(((TextNode) ((TypeList) node.getLeft()).getElement()).getText());
		TypeList args = (TypeList) ((TypeList) node.getRight()).getElement();
		if (node.isFlagged()) {
			int count = 0;
			for (TypeList size = args; size != null; size = size.getNextNode(), count++) {
				convert(compile(size.getElement()), ClassFile2.INT);
			}
			ClassFile2 element = elementOf(type);
			if (count > 1) {
				// multianewarray takes the sizes and leaves the array
				int depth = code.stackDepth;
				code.bytes.write(197);
				code.emitShort(code.getConstantPool().addName(TypeDescriptors.toDescriptor(type.getName())));
				code.emitByte(count);
				code.stackDepth = depth - count + 1;
			} else if (element.isPrimitive()) {
				code.emit(188);
				code.emitByte(((SizedInstruction) element).getSizeCode());
			} else {
				code.newArray(element.getName());
			}
			return type;
		}
		code.newObject(type.getName());
		code.emit(89);
		callMethod(type, ClassFile3.NAME, args, 183, true);
		return type;
	}

	/** A call: name(args), target.name(args), super.name(args), this(args) or super(args). */
	private ClassFile2 invoke(TypedMemberNode node) throws BytecodeException {
		Node2 function = node.getLeft();
		TypeList args = (TypeList) ((TypeList) node.getRight()).getElement();
		if (function instanceof IntConstant) {
			// this(...) or super(...) in a constructor
			loadThis();
			ClassFile2 type = ((IntConstant) function).getValue() == THIS ? owner : superclass(owner);
			callMethod(type, ClassFile3.NAME, args, 183, true);
			return ClassFile2.VOID;
		}
		if (function instanceof TextNode && ((TextNode) function).getText().equals("$proceed") && proceedHandler != null) {
			if (typing) {
				PoolWriter types = new PoolWriter(this);
				proceedHandler.emit(types, args);
				return types.type;
			}
			CodeBuilder builder = new CodeBuilder(this);
			proceedHandler.emit(builder, code, args);
			return builder.type;
		}
		if (function instanceof TextNode && ((TextNode) function).getText().equals("$proceed") && proceedMethod != null) {
			Node2 target = proceedTarget == null ? (Node2) new IntConstant(THIS) : parse(proceedTarget, null);
			return invoke(TypedMemberNode.create(BinaryNode.make(MEMBER, target, new ClassRefItem(proceedMethod)), args));
		}
		if (function instanceof TextNode) {
			return callMethod(owner, ((TextNode) function).getText(), args, -1, false);
		}
		BinaryNode access = (BinaryNode) function;
		String name = ((TextNode) ((TypeList) access.getRight()).getElement()).getText();
		Node2 target = access.getLeft();
		if (target instanceof IntConstant && ((IntConstant) target).getValue() == SUPER) {
			loadThis();
			return callMethod(superclass(owner), name, args, 183, true);
		}
		ClassFile2 type = staticTarget(target);
		if (type != null) {
			return callMethod(type, name, args, 184, false);
		}
		type = compile(target);
		return callMethod(type, name, args, -1, true);
	}

	/**
	 * Compiles the arguments and calls the method of the class that takes
	 * them. The opcode is chosen by the method unless given; with no receiver
	 * on the stack, an instance method is called on this.
	 */
	final ClassFile2 callMethod(ClassFile2 type, String name, TypeList args, int opcode, boolean hasReceiver)
			throws BytecodeException {
		args = expand(args);
		ArrayList argTypes = new ArrayList();
		for (TypeList arg = args; arg != null; arg = arg.getNextNode()) {
			argTypes.add(typeOf(arg.getElement()));
		}
		Object[] found = method(type, name, argTypes);
		if (found == null) {
			throw error(name);
		}
		MethodInfo2 info = (MethodInfo2) found[0];
		ClassFile2 declaring = (ClassFile2) found[1];
		boolean isStaticMethod = AccessFlags.isStatic(info.getAccessFlags());
		if (!isStaticMethod && !hasReceiver) {
			loadThis();
			// the receiver goes below the arguments: it is loaded first
		}
		if (isStaticMethod && hasReceiver && opcode != 183) {
			code.emit(87);
		}
		ClassFile2[] params;
		try {
			params = TypeDescriptors.parameterTypes(info.getDescriptor(), pool);
		} catch (BuildException e) {
			throw new BytecodeException(e);
		}
		int i = 0;
		for (TypeList arg = args; arg != null; arg = arg.getNextNode()) {
			convert(compile(arg.getElement()), params[i++]);
		}
		String desc = info.getDescriptor();
		String ownerName = declaring == owner ? CodeWriter.THIS_CLASS : declaring.getName();
		if (isStaticMethod) {
			code.invokeStatic(ownerName, name, desc);
		} else if (opcode == 183 || (info.getAccessFlags() & 2) != 0) {
			code.invokeSpecial(ownerName, name, desc);
		} else if (declaring.isInterface()) {
			code.invokeInterface(declaring.getName(), name, desc, TypeDescriptors.argumentSlots(desc) + 1);
		} else {
			code.invokeVirtual(ownerName, name, desc);
		}
		return toType(desc.substring(desc.indexOf(')') + 1));
	}

	/**
	 * The method of that name taking arguments of these types, in the class,
	 * its superclasses or its interfaces: {MethodInfo2, declaring class}, or
	 * null. A method whose parameters are the argument types is preferred.
	 */
	private Object[] method(ClassFile2 type, String name, List argTypes) {
		Object[] loose = null;
		ArrayList classes = new ArrayList();
		classes.add(type);
		for (int c = 0; c < classes.size(); c++) {
			ClassFile2 cls = (ClassFile2) classes.get(c);
			ClassFile4 file = cls.getClassFile();
			if (file == null) {
				continue;
			}
			List methods = file.getMethods();
			for (int i = 0; i < methods.size(); i++) {
				MethodInfo2 info = (MethodInfo2) methods.get(i);
				if (!info.getName().equals(name)) {
					continue;
				}
				int fit = fits(info.getDescriptor(), argTypes);
				if (fit == 2) {
					return new Object[] {info, cls};
				}
				if (fit == 1 && loose == null) {
					loose = new Object[] {info, cls};
				}
			}
			if (name.equals(ClassFile3.NAME)) {
				break;
			}
			try {
				if (cls.getSuperclass() != null) {
					classes.add(cls.getSuperclass());
				}
				String[] interfaces = file.getInterfaceNames();
				for (int i = 0; i < interfaces.length; i++) {
					classes.add(pool.loadClass(interfaces[i]));
				}
				if (cls.isInterface()) {
					classes.add(pool.loadClass("java.lang.Object"));
				}
			} catch (BuildException e) {
			}
		}
		return loose;
	}

	/** 2 if the descriptor takes exactly these types, 1 if they convert to its parameters, else 0. */
	private int fits(String desc, List argTypes) {
		ClassFile2[] params;
		try {
			params = TypeDescriptors.parameterTypes(desc, pool);
		} catch (BuildException e) {
			return 0;
		}
		if (params.length != argTypes.size()) {
			return 0;
		}
		int fit = 2;
		for (int i = 0; i < params.length; i++) {
			ClassFile2 arg = (ClassFile2) argTypes.get(i);
			ClassFile2 param = params[i];
			if (arg == param || arg.getName().equals(param.getName())) {
				continue;
			}
			fit = 1;
			if (param.isPrimitive() != arg.isPrimitive() && arg != ClassFile2.NULL_CLASS) {
				return 0;
			}
			if (param.isPrimitive() && (!isNumber(arg) || !isNumber(param) || rank(arg) > rank(param))) {
				return 0;
			}
			// below int only byte widens, to short
			if (param.isPrimitive() && rank(param) == 0 && param != ClassFile2.INT && (param != ClassFile2.SHORT || arg != ClassFile2.BYTE)) {
				return 0;
			}
			if (!param.isPrimitive() && arg != ClassFile2.NULL_CLASS && !param.isInterface()
					&& !param.getName().equals("java.lang.Object") && !arg.isSubclassOf(param)) {
				return 0;
			}
		}
		return fit;
	}

	// ---------------------------------------------------------------- tokens

	private static final class Token {
		int kind;
		String text;
		long number;
		double real;
		int start;
	}

	private static final class Local {
		ClassFile2 type;
		int slot;

		Local(ClassFile2 type, int slot) {
			this.type = type;
			this.slot = slot;
		}
	}

	private Token peek() {
		return (Token) tokens.get(Math.min(next, tokens.size() - 1));
	}

	private boolean peekIs(String text) {
		Token token = peek();
		return token.kind != STRING && token.kind != CHAR && text.equals(token.text);
	}

	private boolean peekAt(int ahead, String text) {
		int at = Math.min(next + ahead, tokens.size() - 1);
		Token token = (Token) tokens.get(at);
		return token.kind != STRING && token.kind != CHAR && text.equals(token.text);
	}

	private int peekKind(int ahead) {
		return ((Token) tokens.get(Math.min(next + ahead, tokens.size() - 1))).kind;
	}

	private boolean accept(String text) {
		if (peekIs(text)) {
			next++;
			return true;
		}
		return false;
	}

	private void expect(String text) throws BytecodeException {
		if (!accept(text)) {
			throw error(text);
		}
	}

	private String name() throws BytecodeException {
		Token token = peek();
		if (token.kind != NAME) {
			throw error("name");
		}
		next++;
		return token.text;
	}

	/** Splits the source into tokens. */
	private void read(String src) throws BytecodeException {
		source = src;
		tokens = new ArrayList();
		next = 0;
		int i = 0;
		int length = src.length();
		while (i < length) {
			char c = src.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			if (src.startsWith("//", i)) {
				int end = src.indexOf('\n', i);
				i = end < 0 ? length : end;
				continue;
			}
			if (src.startsWith("/*", i)) {
				int end = src.indexOf("*/", i + 2);
				i = end < 0 ? length : end + 2;
				continue;
			}
			Token token = new Token();
			token.start = i;
			if (Character.isJavaIdentifierStart(c)) {
				int end = i;
				while (end < length && Character.isJavaIdentifierPart(src.charAt(end))) {
					end++;
				}
				token.kind = NAME;
				token.text = src.substring(i, end);
				i = end;
			} else if (Character.isDigit(c) || c == '.' && i + 1 < length && Character.isDigit(src.charAt(i + 1))) {
				i = number(src, i, token);
			} else if (c == '"' || c == '\'') {
				StringBuffer text = new StringBuffer();
				i++;
				while (i < length && src.charAt(i) != c) {
					char ch = src.charAt(i++);
					if (ch == '\\' && i < length) {
						ch = src.charAt(i++);
						int escape = "btnfr".indexOf(ch);
						if (escape >= 0) {
							ch = "\b\t\n\f\r".charAt(escape);
						} else if (ch == 'u') {
							ch = (char) Integer.parseInt(src.substring(i, i + 4), 16);
							i += 4;
						} else if (ch >= '0' && ch <= '7') {
							int end = i;
							while (end < length && end < i + 2 && src.charAt(end) >= '0' && src.charAt(end) <= '7') {
								end++;
							}
							ch = (char) Integer.parseInt(src.substring(i - 1, end), 8);
							i = end;
						}
					}
					text.append(ch);
				}
				if (i >= length) {
					throw new BytecodeException(src.substring(token.start), this);
				}
				i++;
				token.text = text.toString();
				if (c == '"') {
					token.kind = STRING;
				} else {
					token.kind = CHAR;
					token.number = token.text.length() == 1 ? token.text.charAt(0) : 0;
				}
			} else {
				token.kind = OPERATOR;
				token.text = String.valueOf(c);
				String[] longer = OPERATORS.split(" ");
				for (int k = 0; k < longer.length; k++) {
					if (src.startsWith(longer[k], i)) {
						token.text = longer[k];
						break;
					}
				}
				i += token.text.length();
			}
			tokens.add(token);
		}
		Token end = new Token();
		end.kind = END;
		end.text = "";
		end.start = length;
		tokens.add(end);
	}

	private int number(String src, int i, Token token) throws BytecodeException {
		int length = src.length();
		int end = i;
		boolean hex = src.startsWith("0x", i) || src.startsWith("0X", i);
		if (hex) {
			end += 2;
			while (end < length && Character.digit(src.charAt(end), 16) >= 0) {
				end++;
			}
		} else {
			while (end < length && (Character.isDigit(src.charAt(end)) || src.charAt(end) == '.'
					|| (src.charAt(end) == 'e' || src.charAt(end) == 'E')
					|| (src.charAt(end) == '-' || src.charAt(end) == '+')
							&& (src.charAt(end - 1) == 'e' || src.charAt(end - 1) == 'E'))) {
				end++;
			}
		}
		String digits = src.substring(i, end);
		char suffix = end < length ? Character.toUpperCase(src.charAt(end)) : ' ';
		try {
			if (!hex && (suffix == 'F' || suffix == 'D' || digits.indexOf('.') >= 0 || digits.indexOf('e') >= 0
					|| digits.indexOf('E') >= 0)) {
				token.kind = suffix == 'F' ? FLOAT : DOUBLE;
				token.real = Double.parseDouble(digits);
			} else {
				token.kind = suffix == 'L' ? LONG : INT;
				if (hex) {
					token.number = Long.parseUnsignedLong(digits.substring(2), 16);
				} else if (digits.length() > 1 && digits.charAt(0) == '0') {
					token.number = Long.parseLong(digits, 8);
				} else {
					token.number = Long.parseLong(digits);
				}
				if (token.kind == INT && hex) {
					token.number = (int) token.number;
				}
			}
		} catch (NumberFormatException e) {
			throw new BytecodeException(digits, this);
		}
		token.text = digits;
		return suffix == 'F' || suffix == 'D' || suffix == 'L' ? end + 1 : end;
	}
}
