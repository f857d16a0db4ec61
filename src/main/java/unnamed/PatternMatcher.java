/*
 * Matches instruction templates one at a time as a visitor walks code. Each visit callback
 * compares the visited instruction with elements[index], checking the opcode with sameKind and
 * then its operands. Operands at or above VARIABLE_0 bind or compare slots in bindings, and
 * offsets are made absolute against the instruction's position. Constant pool indices go through
 * matchVariable, which walks the pool entry with this visitor and reads the verdict that the
 * constant callbacks leave in result. advance then moves on or restarts; once isNext() is true,
 * callers read positions with getIndex and captured values with get, current and getVal.
 */
package unnamed;

/**
 * Matches a sequence of instruction templates against the visited
 * instructions. Template values from VARIABLE_0 upwards are variables
 * that are bound on first use and compared afterwards.
 */
public class PatternMatcher extends AbstractVisitor implements
	ConstantVisitor2, NodeVisitor {

	/**
	 * 1 << 30 = 1073741824 lies far above ordinary operands, so smaller template values are
	 * literals. VARIABLE_0 to VARIABLE_6 map to slots 0 to 6 of bindings and to bits 0 to 6 of
	 * register.
	 */
	public static final int VARIABLE_0 = 1 << 30;
	public static final int VARIABLE_1 = VARIABLE_0 + 1;
	public static final int VARIABLE_2 = VARIABLE_1 + 1;
	public static final int VARIABLE_3 = VARIABLE_2 + 1;
	public static final int VARIABLE_4 = VARIABLE_3 + 1;
	public static final int VARIABLE_5 = VARIABLE_4 + 1;
	public static final int VARIABLE_6 = VARIABLE_5 + 1;
	
	
	private final ValueNode[] patterns;
	private final Instruction2[] elements;
	/**
	 * Set true only by the visit that completes the last element, and false after any mismatch.
	 */
	private boolean next;
	private boolean result;
	
	private final int[] indices;
	/**
	 * Holds the pool template under comparison while the constant callbacks run; they write their
	 * verdict to result.
	 */
	private ValueNode psi;

	private final int[] bindings = new int[7];
	
	public final int getElementCount() { return elements.length; }
	
	/**
	 * Clears the position and both bit sets; old values in bindings and store stay but are ignored
	 * until their bits are set again.
	 */
	public final void reset() { 
		index = 0;	
		register = 0;
		assigns = 0;
	}
	public final boolean isNext() { return next; }
	private int index;
	// bit set of bound variables
	private int register;
	// bit set of verified patterns
	private int assigns;
	// pool index that each verified pattern was matched against
	private final int[] store;
	
		
	public final int getIndex(int i) { return indices[i]; }
	
	/**
	 * Literals pass through and variables return their binding: get(17) is 17, and get(VARIABLE_2)
	 * is bindings[2].
	 */
	final public int get(int x) { 
		
		int k = x - VARIABLE_0;
		return k<0 ? x : bindings[k];
	}
	

	public final int[] getRange(int[] r) { 
		int[] s = new int[r.length];
		for (int i=0; i<r.length; i++)
			s[i] = get(r[i]);
		return s;
	}

	/**
	 * Subtracts base from bound values only, turning absolute offsets back into relative ones: a
	 * binding of 120 with base 100 gives 20.
	 */
	public final int current(int base, int x) {
		int k = x - VARIABLE_0;
		return k<0 ? x : bindings[k] - base;
	}

	public final int[] currentRange(int base, int[] range) {
		int[] s = new int[range.length];
		for (int i = 0; i < range.length; i++)
			s[i] = current(base, range[i]);
		return s;
	}

	/**
	 * For a pattern number below VARIABLE_0, this gives the pool index that pattern was verified
	 * against.
	 */
	public final int getVal(int index) {
		int k = index - VARIABLE_0;
		
		return k<0 ? store[index] : bindings[k];
	}
	

	public PatternMatcher(ValueNode[] patterns, Instruction2[] elements) {
		this.patterns = patterns;
		this.elements = elements;
		this.indices = new int[elements.length];
		this.store = new int[patterns.length];
	}
	
	
	final public void visit(
		ClassEntry cz,
		Describable jp,
		CodeAttribute2 tt,
		int index,
		ConstantTag k) {
			
		
			Instruction2 element = elements[this.index];
			boolean matched =
				sameKind(k, element) &&
				(bindOrCompare(
					k.extra, ((ConstantTag) element).extra));
			advance(matched,
				cz, jp, tt, index, k);

	}

	final public void visit(
		ClassEntry cz,
		Describable jp,
		CodeAttribute2 tt,
		int index,
		BranchInstruction2 branch) {
			Instruction2 element = elements[this.index];
			boolean same =
				sameKind(branch, element) &&
					(bindOrCompare(
						branch.variableIndex, ((BranchInstruction2) element).variableIndex))
					&&
					(bindOrCompare(
						branch.constant,
						((BranchInstruction2) element).constant)
				);
			advance(same,
				cz, jp, tt, index, branch);

	}

	final public void visit(
		ClassEntry tc,
		Describable jp,
		CodeAttribute2 code,
		int index,
		BranchPattern pattern) {
			

			Instruction2 element = elements[this.index];
			boolean same =
				sameKind(pattern, element) &&
					(matchVariable(tc, pattern.constantIndex,
						((BranchPattern) element).constantIndex))
					&&
						(bindOrCompare(
							pattern.argument,
							((BranchPattern) element).argument))
				

			;
			advance(same,
				tc, jp, code, index, pattern);

	}

	final public void visit(
		ClassEntry cz,
		Describable jp,
		CodeAttribute2 tt,
		int index,
		TaggedValue table) {

			Instruction2 element = elements[this.index];
			boolean same =
				sameKind(table, element)
					&& (matchOffset(
						index,
						table.value,
						((TaggedValue) element).value));

			advance(same,
				cz, jp, tt, index, table);

	}
	
	final public void visit(
		ClassEntry cz,
		Describable jp,
		CodeAttribute2 tt,
		int index,
		TableSwitchInstruction2 table) {

			// count and values are checked as offsets from this instruction, while low and high
			// are checked as plain values.
			Instruction2 element = elements[this.index];
			boolean same =
				sameKind(table, element)
					&& (matchOffset(
						index, table.count,
						((TableSwitchInstruction2) element)
							.count))
					&& (bindOrCompare(
						table.low,
						((TableSwitchInstruction2) element)
							.low)) &&
					(bindOrCompare(
						table.high,
						((TableSwitchInstruction2) element)
							.high)) &&
					(matchOffsets(
						index,
						table.values,
						((TableSwitchInstruction2)
							element).values));

			advance(same,
				cz, jp, tt, index, table);

	}

	final public void visit(
		ClassEntry cz,
		Describable jp,
		CodeAttribute2 tt,
		int index,
		LookupSwitch sw) {
			// targets are compared as plain values, while count and values are positions relative
			// to the instruction.
			Instruction2 element = elements[this.index];
			boolean match =
				sameKind(sw, element)
					&& matchOffset(index, sw.count,
						((LookupSwitch) element).count)
					&& matchArrays(
						sw.targets,
						((LookupSwitch) element).targets)
					&&
					(matchOffsets(
						index,
						sw.values,
						((LookupSwitch) element).values));
			advance(match, cz, jp, tt, index, sw);

	}

	
	public final void visit(ClassEntry z, IntValueNode hm) {
		// Each constant callback casts psi to its own class, so the walked pool entry and the
		// template must be of the same kind or the cast throws.
		final IntValueNode i = (IntValueNode) psi;
		result = (hm.getValue2() == i.getValue2());
	}
	
	public final void visit(ClassEntry z, KindOperand m) {
		final KindOperand i = (KindOperand) psi;
		result = (m.getKind()==i.getKind());
	}
	
	public final void visit(ClassEntry z, FloatValue e) {
		final FloatValue f = (FloatValue) psi;
		result = (e.getValue() == f.getValue());
	}
	
	public final void visit(ClassEntry z, DoubleConstant constant) {
		final DoubleConstant v =
			(DoubleConstant) psi;
		result =
			(constant.getValue3() == v.getValue3());
	}
	
	public final void visit(ClassEntry z, Element2 el) {
		final Element2 i =
			(Element2) psi;
		result = matchVariable(z, el.constantIndex, i.constantIndex);
	}
	
	public final void visit(
		ClassEntry z,
		ConstantUtf8 u) {
		final ConstantUtf8 i =
			(ConstantUtf8) psi;		
		result = u.getText().equals(i.getText());
	}

	public final void visit(ClassEntry z, BoundSlot n) {
		// The template is read into a local first because each nested matchVariable call
		// overwrites psi and result.
		final BoundSlot l = (BoundSlot) psi;
		result = matchVariable(z, n.getIndex(), l.getIndex())
		 && matchVariable(z, n.getPosition(), l.getPosition());
		
	}
	
	public final void visit(ClassEntry z, Reference r) {
		final Reference l = (Reference) psi;
		result = matchVariable(z, r.index, l.index);
	}
	
	public final void visit(ClassEntry z, ClassNode2 c) {
		final ClassNode2 l = (ClassNode2) psi;
		result = 
			matchVariable(z, c.first, 
				l.first)
		&&
			matchVariable(z, c.second, 
				l.second);
	}

	
	private final boolean 
		sameKind(Instruction2 a, Instruction2 b) {
			// The template's opcode must equal either the visited opcode or the visited
			// instruction's canonicalOpcode().
			return ((a.opcode == b.opcode) || a.canonicalOpcode()==b.opcode);
	}
	
	// binds the variable on first use, afterwards compares with the binding
	private final boolean bindOrCompare(int a, int got) {
		// With got = VARIABLE_1, k is 1 and the bit is 2: a first call with a = 5 stores 5 in
		// bindings[1], and a later call with a = 6 fails.
		final int k = got - VARIABLE_0;
		if (k<0) {
			return (a==got) ? true : false;
		}
		final int bit = (1 << k);

		if ( (register & bit) == 0) {
			// bind
			bindings[k] = a;
			register = (register | bit);
			return true;
		}
		else {
			// compare
			final int bind = bindings[k];
			return (bind == a) ? true : false;
		}
		
	}

	private final boolean matchArrays(int[] is, int[] bs) {
		if (is.length != bs.length)
			return false;
		for (int i=0; i<is.length; i++) 
			if (!bindOrCompare(is[i], bs[i]))
				return false;
		return true;
	}
	
	// verifies the pool entry at index against the pattern once,
	// later calls compare with the index recorded then
	private final boolean matchVariable(
		ClassEntry cz,
		int index,
		int bind) {
		// Variables are handled like any operand. Smaller values number a pattern in patterns,
		// whose bit in assigns must stay distinct, so that number has to be below 32.
		if (bind>= VARIABLE_0)
			return bindOrCompare(index, bind);

		int register0 = assigns;
		final int k = 1 << bind;
		if ( (register0 & k)==0) {
			
			final ValueNode patt = patterns[bind];
			
			result = false;
			psi = patt;
			
			// Only an entry whose tag equals the template's size() is walked; otherwise result
			// stays false and nothing is recorded.
			if (cz.getTagAt(index)==patt.size()) {
				
				cz.walkAt(index, this);
	
				if (result) {
					store[bind] = index;
					assigns = (assigns | k);
				}
				
			}
			return result;
		}
		else {
			// Once verified, a pattern accepts only the same pool index again, without walking the
			// entry a second time.
			if (store[bind]==index)
				return true;
			else {
				return false;
			}
			
		}
			

	}
	
	// like bindOrCompare, but for offsets relative to the position aa
	private final boolean matchOffset(
		int aa, int a,
		int got) {
			final int k = got - VARIABLE_0;
			if (k<0) {
				return (a==got) ? true : false;
			}
			final int bit = (1 << k);
	
			if ( (register & bit) == 0) {
				// bind
				bindings[k] = aa + a;
				register = (register | bit);
				return true;
			}
			else {
				// compare
				final int bind = bindings[k];
				return (bind == aa+a) ? true : false;
			}
	}
	


	private final boolean matchOffsets(int index, int[] is1, int[] is2) {
		if (is1.length != is2.length)
			return false;
		for (int i=0; i<is1.length; i++) 
			if (!matchOffset(index, is1[i], is2[i]))
				return false;
		return true;
	}


	/**
	 * A match records the position and advances; completing the last element sets next and resets,
	 * leaving indices for the caller. A mismatch drops every binding made so far through reset.
	 */
	private final void advance(
		boolean matched,
		ClassEntry cz,
		Describable jp,
		CodeAttribute2 tt,
		int index,
		Instruction2 k) {
			if (matched) {
				indices[this.index] = index;
				
				this.index++;
				next = (this.index == elements.length);
				if (next) 
					reset();
			}
			else {
				next = false;
				// Read before reset zeroes index. Only a failure at the second element re-visits
				// the instruction; a failure at the first element was already tested against the
				// first template.
				int restart = (this.index == 1) ? 1 : 0;
				
				reset();
				// the failing instruction may itself start a new match
				if (restart != 0) {
					k.accept(((ClassEntry)cz), jp, tt, index, this);
				}
			}
	}

}
