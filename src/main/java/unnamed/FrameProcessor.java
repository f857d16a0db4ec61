/*
 * Routes visitor callbacks to three actions. Class-level visits run FrameUtil.process with the
 * entry's label. Member visits go through recordTarget, which always stores the member's name in
 * NameMapper. List and array visits go through recordIfUnnamed, which stores the name unless it
 * equals one of two strings decoded when the class loads.
 */
package unnamed;

public class FrameProcessor implements Visitor4, ReportVisitor {

	public final void visit(ClassInfo2 xfile) {
		processFrame(xfile);
	}
	
	public final void visit(ClassNode node) {
		processFrame(node);
	}
	
	public final void visit(ClassInfo2 xfile, FieldInfo info) {
		recordTarget(xfile, info);
	}
	
	public final void visit(ClassInfo2 xfile, ElementList list) {
		recordIfUnnamed(xfile, list);
	}
	
	public final void visit(ClassNode xfile, WrapperNode edge) {
		recordTarget(xfile, edge);
	}
	
	public final void visit(ClassNode xfile, ArrayNode2 tree) {
		recordIfUnnamed(xfile, tree);
	}
	
	public final void processFrame(ClassEntry xfile) {		
		FrameUtil.process(xfile, xfile.getLabel());
	}

	private final void recordTarget(
		ClassEntry xfile,
		ValueSource target) {
			NameMapper.setNameValue(target, target.getName(xfile));
	}
	
	// names the term unless its description is one of the two labels
	private final void recordIfUnnamed(
		ClassEntry xfile, Describable term) {
			
			// The name is compared before anything is stored, so a null name would throw on
			// equals.
			String s = term.getName(xfile);
			if (s.equals(labels[1]))
				return;
			if (s.equals(labels[0]))
				return;
			else {
				NameMapper.setNameValue(term, term.getName(xfile));
			}
	}
	
	
	private static String[] labels;
	
	
	static {
		
		// Both labels are decoded the same way: each character is XORed with a key picked by its
		// index modulo 5.
		String[] decoded = new String[2];

		char[] first = "".toCharArray();

		int s0=0, s1=0;
		int o =0;
		// s0 and o advance together, so o indexes the characters while s1 holds the length as the
		// bound.
		for ( s1 = first.length; s1 > s0; s0++, o++) {
			char h = 0;
			switch (o%5) {
				case 0 : h = 110; break;
				case 1 : h = 74; break;
				case 2 : h = 58; break;
				case 3 : h = 57; break;
				default : h = 16; break;
			}
			first[o] = (char)(first[o] ^ h);
		}
		String text = new String(first).intern();
		decoded[0] = text;


		char[] second = "".toCharArray();

		s0=0;
		o =0;
		for ( s1 = second.length; s1 > s0; s0++, o++) {
			char h = 0;
			switch (o%5) {
				case 0 : h = 110; break;
				case 1 : h = 74; break;
				case 2 : h = 58; break;
				case 3 : h = 57; break;
				default : h = 16; break;
			}
			second[o] = (char)(second[o] ^ h);
		}
		text = new String(second).intern();
		decoded[1] = text;
		

		labels = decoded;
	}

}
