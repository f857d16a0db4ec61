/*
 * Turns a method's raw bytecode into readable instruction lines using jclasslib's ByteCodeReader.
 * Both public entry points parse the bytes and then make a first pass over the instructions. That
 * pass replaces each instruction's offset with its sequential index, keeps a map from the original
 * byte offset to the instruction, and makes branch and switch targets absolute byte offsets. A
 * second pass sends each instruction, by type, to a private formatter that returns opcode text and
 * operand text; jump targets are resolved through the map and shown as index plus one.
 * formatInstructions returns the lines as strings, while fillCodeTable also marks exception ranges
 * and adds rows with re-encoded hex bytes to a CodeEditorPanel.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreePath;

import org.gjt.jclasslib.bytecode.AbstractInstruction;
import org.gjt.jclasslib.bytecode.BranchInstruction;
import org.gjt.jclasslib.bytecode.ImmediateByteInstruction;
import org.gjt.jclasslib.bytecode.ImmediateIntInstruction;
import org.gjt.jclasslib.bytecode.ImmediateShortInstruction;
import org.gjt.jclasslib.bytecode.IncrementInstruction;
import org.gjt.jclasslib.bytecode.LookupSwitchInstruction;
import org.gjt.jclasslib.bytecode.MatchOffsetPair;
import org.gjt.jclasslib.bytecode.MultianewarrayInstruction;
import org.gjt.jclasslib.bytecode.Opcodes;
import org.gjt.jclasslib.bytecode.OpcodesUtil;
import org.gjt.jclasslib.bytecode.TableSwitchInstruction;
import org.gjt.jclasslib.io.ByteCodeOutputStream;
import org.gjt.jclasslib.io.ByteCodeReader;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.attributes.ExceptionTableEntry;

public class BytecodeFormatter2
{
	
	/**
	 * Expects getBranchOffset to be absolute already, which the first pass in the callers ensures.
	 * Example: a branch at byte 10 with relative offset +7 becomes 17; if the instruction that
	 * began at byte 17 is index 5, the operand is 6.
	 */
	private final String[] formatBranch(AbstractInstruction ins, ClassFile classFile,HashMap map )
	{
		int offset = ((BranchInstruction) ins).getBranchOffset();
		// targets may be off by one byte; retry with the next offset
		AbstractInstruction target = (AbstractInstruction) map.get(new Integer (offset));
		if (target == null){
			target=(AbstractInstruction) map.get(new Integer (offset+1));
	}
		
		// target.getOffset() now holds the sequential index, so adding one gives a 1-based line
		// number rather than a byte offset.
		return new String [] {ins.getOpcodeVerbose(), Integer.toString(target.getOffset() +1)};
	}
	private final String[] formatImmediateInt(AbstractInstruction ins, ClassFile classFile)
	{
		int value = ((ImmediateIntInstruction) ins).getImmediateInt();
		return new String[] {ins.getOpcodeVerbose(), Integer.toString(value)};
	}
	
	private final String[] formatImmediateByte(AbstractInstruction ins, ClassFile classFile)
	{
		// For ldc this is a constant-pool index, for newarray an array type code, and otherwise a
		// plain number such as a local slot.
		int index = ((ImmediateByteInstruction) ins).getImmediateByte();
		String operand = "";
		if (ins.getOpcode() == Opcodes.OPCODE_LDC) {
			try {
				
				// If the constant-pool lookup throws, the stack trace is printed and the operand
				// stays empty.
				if (describeConstantTag(classFile.getConstantPoolEntry(index).getTagVerbose()).equals("")) operand = "" + classFile.getConstantPoolEntryName(index) + "";
else operand = classFile.getConstantPoolEntryName(index);

			} catch (InvalidByteCodeException e) {
				e.printStackTrace();
			}
		} else if (ins.getOpcode() == Opcodes.OPCODE_NEWARRAY) {
			// The newarray operand is a type code, which OpcodesUtil turns into an element type
			// name.
			operand = OpcodesUtil.getArrayTypeVerbose(index);
		} else {
			operand = Integer.toString(index);
			// Increment instructions append their constant after the slot, so slot 3 with
			// increment -1 gives "3 -1".
			if (ins instanceof IncrementInstruction) {
				operand = operand + " " + ((IncrementInstruction) ins).getIncrementConst();
			}
		}
		return new String[] {ins.getOpcodeVerbose(), operand};
	}
	private final String[] formatLookupSwitch(AbstractInstruction ins, HashMap map)
	{
		// Pair offsets were made absolute in the callers' first pass, so they key directly into
		// map.
		List pairs = ((LookupSwitchInstruction) ins).getMatchOffsetPairs();
		int numPairs = pairs.size();
		String opcode = ((LookupSwitchInstruction) ins).getOpcodeVerbose();

		StringBuffer operandBuffer = new StringBuffer();
		for (int i = 0; i < numPairs; i++) {
			MatchOffsetPair pair = (MatchOffsetPair) pairs.get(i);
			AbstractInstruction target = (AbstractInstruction) map.get(new Integer (pair.getOffset()));
			if (target == null){
				target=(AbstractInstruction) map.get(new Integer (pair.getOffset()+1));
		}

			// Each pair adds its match value, a separator from labels, the target line and a
			// closing label; a match of 5 jumping to index 12 adds 5 and 13.
			operandBuffer.append("" + pair.getMatch() + labels[8]).append(target.getOffset()+1).append(labels[9]);

		}
		AbstractInstruction target = (AbstractInstruction) map.get(new Integer (((LookupSwitchInstruction) ins).getDefaultOffset() ));
		if (target==null)target = (AbstractInstruction) map.get(new Integer (((LookupSwitchInstruction) ins).getDefaultOffset()+1 ));
		// The default target comes last, after its own label, and uses the same
		// offset-then-next-byte lookup as the pairs.
		operandBuffer.append(labels[7]).append(target.getOffset()+1);

		return new String[] {opcode, operandBuffer.toString()};
	}
	private final String[] formatTableSwitch(AbstractInstruction ins, HashMap map)
	{
		// Entry i of jumps belongs to key low + i, so low 1 and high 3 read jumps[0] to jumps[2].
		int low = ((TableSwitchInstruction) ins).getLowByte();
		int high = ((TableSwitchInstruction) ins).getHighByte();
		int[] jumps = ((TableSwitchInstruction) ins).getJumpOffsets();
		AbstractInstruction target;
		// Writes low, high and the jump count to standard output on every call.
		System.out.println(low+labels[11]+high+labels[11]+jumps.length);
		String opcode = ((TableSwitchInstruction) ins).getOpcodeVerbose();

		StringBuffer operandBuffer = new StringBuffer();
		for (int i = 0; i <= high - low; i++) {
			target = (AbstractInstruction) map.get(new Integer (jumps[i]));
			if (target==null)target=(AbstractInstruction) map.get(new Integer (jumps[i]+1));
			operandBuffer.append("" + (low + i) + labels[8]).append(target.getOffset()+1).append(labels[9]);
		}
		target = (AbstractInstruction) map.get(new Integer (((TableSwitchInstruction) ins).getDefaultOffset() ));
		if (target==null )target=(AbstractInstruction) map.get(new Integer (((TableSwitchInstruction) ins).getDefaultOffset()+1));
		operandBuffer.append(labels[7]).append(target.getOffset()+1);
		// Writes the finished operand text to standard output before returning it.
		System.out.println(labels[10]+operandBuffer.toString());

		return new String[] {opcode, operandBuffer.toString()};
	}
	private final String[] formatImmediateShort(AbstractInstruction ins, ClassFile classFile)
	{
		// For most of these opcodes this is a constant-pool index; for sipush it is the pushed
		// value itself.
		int index = ((ImmediateShortInstruction) ins).getImmediateShort();
		String operand = "";
		if (ins.getOpcode() == Opcodes.OPCODE_LDC_W) {
			try {
				if (describeConstantTag(classFile.getConstantPoolEntry(index).getTagVerbose()).equals("")) operand = "" + classFile.getConstantPoolEntryName(index) + "";
else operand = classFile.getConstantPoolEntryName(index);
			} catch (InvalidByteCodeException e) {
				e.printStackTrace();
			}
		} else if (ins.getOpcode() == Opcodes.OPCODE_LDC2_W) {
			try {
				// ldc2_w operands are shown by entry name without the tag check used for ldc_w.
				operand = classFile.getConstantPoolEntryName(index);
			} catch (InvalidByteCodeException e) {
				e.printStackTrace();
			}
		} else if (ins instanceof MultianewarrayInstruction) {
			int dimensions = ((MultianewarrayInstruction) ins).getDimensions();
			try {
				// multianewarray shows the class entry name followed by the dimension count.
				operand = classFile.getConstantPoolEntryName(index) + " " + Integer.toString(dimensions);
			} catch (InvalidByteCodeException e) {
				e.printStackTrace();
			}
		}else if (ins.getOpcode() == Opcodes.OPCODE_SIPUSH){
			
			operand = Integer.toString(index);
			if (ins instanceof IncrementInstruction) {
				operand = operand + " " + ((IncrementInstruction) ins).getIncrementConst();
			}}
		else {
			try {
				// Any other short-operand instruction is treated as a constant-pool index; a
				// failed lookup leaves the operand empty.
				operand = classFile.getConstantPoolEntryName(index);
			} catch (InvalidByteCodeException e) {
				e.printStackTrace();
			}
		}
		return new String[] {ins.getOpcodeVerbose(), operand};
	}
	private final String describeConstantTag(String tag)
	{
		// Compares the tag against fixed entries of labels in order, and the first equal entry
		// decides the result; a tag that matches none falls through to the final return.
		if (tag.equals(labels[0])) return "";
		else if (tag.equals(labels[2])) return labels[6];
		else if (tag.equals(labels[5])) return "";
		else if (tag.equals(labels[4])) return labels[3];
		else if (tag.equals(labels[1])) return "";
		else return "";
	}
	
	public BytecodeFormatter2(){}
	public final String getParentLabel(TreePath tp)
	{
		// Casts the path's last component and its parent to CodeTreeNode, so a path whose last
		// node or parent has another type throws ClassCastException.
		return ((CodeTreeNode)((CodeTreeNode)tp.getLastPathComponent()).getParent()).getUserObject().toString();
	}
	public final int getParentIndex(TreePath tp)
	{
		// Returns the parent node's own getIndex value, not this node's position within the
		// parent.
		return ((CodeTreeNode)((CodeTreeNode)tp.getLastPathComponent()).getParent()).getIndex();
	}
	public final String[] formatInstructions(byte [] code, ClassFile classFile)
	{
		// Collects one line per instruction in the order ByteCodeReader returned them.
		ArrayList l = new ArrayList();
		String [] ret;
		try{
			ArrayList ins = (ArrayList)ByteCodeReader.readByteCode(code);
			HashMap offsetMap = new HashMap();
			// The iterator is taken before the first loop; that loop only changes the
			// instructions, not the list, so the iterator is still valid in the second loop.
			Iterator it = ins.iterator();
			String [] s;
			int y=0;
			int index = -1;
			// number instructions sequentially and make jump targets absolute byte offsets
			for (int i = 0;i<ins.size();i++){
				AbstractInstruction ins2 = (AbstractInstruction)ins.get(i);
				index++;
				int offset = ins2.getOffset();
				// From here on getOffset returns the index, while offsetMap stays keyed by the old
				// byte offset. Example: instructions at bytes 0, 1 and 4 become 0, 1 and 2.
				ins2.setOffset(index);
				offsetMap.put(new Integer(offset),ins2);
				if (ins2 instanceof BranchInstruction){
					((BranchInstruction)ins2).setBranchOffset(offset+((BranchInstruction)ins2).getBranchOffset());
					// A branch is not a switch, so the switch checks below are skipped.
					continue;
				}
				if (ins2 instanceof LookupSwitchInstruction){
					List pairs =((LookupSwitchInstruction)ins2).getMatchOffsetPairs();
					int numOfPairs = pairs.size();
					for (int x = 0;x<numOfPairs;x++){
						MatchOffsetPair pair = (MatchOffsetPair) pairs.get(x);
						// Lookupswitch offsets are relative to the switch's own byte offset, so
						// adding that offset makes them absolute.
						pair.setOffset(offset+pair.getOffset());
					}
					((LookupSwitchInstruction)ins2).setDefaultOffset(((LookupSwitchInstruction)ins2).getDefaultOffset()+offset);
					continue;
				}
				if (ins2 instanceof TableSwitchInstruction){
					int [] jumps = ((TableSwitchInstruction)ins2).getJumpOffsets();
					for (int x = 0;x<jumps.length;x++){
						// Tableswitch targets are made absolute the same way, entry by entry,
						// followed by the default.
						jumps[x]+=offset;
					}
					((TableSwitchInstruction)ins2).setDefaultOffset(((TableSwitchInstruction)ins2).getDefaultOffset()+offset);
				}
			}
			while (it.hasNext()){
				AbstractInstruction ins2 = (AbstractInstruction)it.next();
				
				s = new String[]{"",""};
				if (ins2 instanceof ImmediateByteInstruction ){
					s=formatImmediateByte(ins2,classFile);
				}else if (ins2 instanceof ImmediateShortInstruction ){
					s=formatImmediateShort(ins2,classFile);
				}else if (ins2 instanceof ImmediateIntInstruction ){
					s=formatImmediateInt(ins2,classFile);
				}else if (ins2 instanceof BranchInstruction ){
					s=formatBranch(ins2,classFile,offsetMap);
				}else if (ins2 instanceof TableSwitchInstruction ){
					s=formatTableSwitch(ins2,offsetMap);
				}else if (ins2 instanceof LookupSwitchInstruction ){
					s=formatLookupSwitch(ins2,offsetMap);
				}else {
					s[0]=ins2.getOpcodeVerbose();
					s[1]="";
				}
				// Opcode and operand are joined by a space, so instructions with no operand end
				// with a trailing space.
				l.add(""+s[0]+" "+s[1]);
			}
		}
		 catch (IOException e){
		 	// If reading the bytecode fails, nothing has been added yet and an empty array is
		 	// returned.
		 	e.printStackTrace();
		 }
		 ret= new String[l.size()];
		 l.toArray(ret);
		 return ret;
		
	}
	
	
	/**
	 * Uses three maps: original byte offset to instruction, index to original byte offset, and
	 * exception-table byte offset to index. The return value is the same constant whatever
	 * happens.
	 */
	public final String fillCodeTable(byte [] code, ClassFile classFile, ExceptionTableEntry [] excepTable, CodeEditorPanel codeTable)
	{
		
		try{
			ArrayList ins = (ArrayList)ByteCodeReader.readByteCode(code);
			
			HashMap offsetMap = new HashMap();
			HashMap convertMap = new HashMap();
			HashMap handlerMap = new HashMap();
			Iterator it = ins.iterator();
			String [] s;
			int index = -1;
			int y=0;
			// number instructions sequentially and make jump targets absolute byte offsets
			for (int i = 0;i<ins.size();i++){
				AbstractInstruction ins2 = (AbstractInstruction)ins.get(i);
				index++;
				int offset = ins2.getOffset();
				ins2.setOffset(index);
				// Keeps the original byte offset so the display and re-encoding can still use it
				// after setOffset overwrites it.
				convertMap.put(new Integer(index), new Integer(offset));
				offsetMap.put(new Integer(offset),ins2);
				
				// remember the instruction index of every exception range boundary
				try{
					// An offset that matches the start, end or handler of any entry is recorded;
					// any exception here, such as a null table, is ignored, and the offset and
					// jump fixes below still run.
					for (int x = 0;x<excepTable.length;x++){
						if (offset==excepTable[x].getStartPc())
						{
							handlerMap.put(new Integer(offset),new Integer(index));
							continue;
						}
						else if(offset ==excepTable[x].getEndPc())
						{
							handlerMap.put(new Integer(offset),new Integer(index));
							continue;	
						}
						else if (offset==excepTable[x].getHandlerPc())
						{
							handlerMap.put(new Integer(offset),new Integer(index));
							continue;	
						}}	}
						
					catch(Exception e)
					{
					
					}				
					if (ins2 instanceof BranchInstruction){
						((BranchInstruction)ins2).setBranchOffset(offset+((BranchInstruction)ins2).getBranchOffset());
						continue;
					}
					if (ins2 instanceof LookupSwitchInstruction){
						List pairs =((LookupSwitchInstruction)ins2).getMatchOffsetPairs();
						int numOfPairs = pairs.size();
						for (int x = 0;x<numOfPairs;x++){
							MatchOffsetPair pair = (MatchOffsetPair) pairs.get(x);
							pair.setOffset(offset+pair.getOffset());
						}
						((LookupSwitchInstruction)ins2).setDefaultOffset(((LookupSwitchInstruction)ins2).getDefaultOffset()+offset);
						continue;
					}
					if (ins2 instanceof TableSwitchInstruction){
						int [] jumps = ((TableSwitchInstruction)ins2).getJumpOffsets();
						for (int x = 0;x<jumps.length;x++){
							jumps[x]+=offset;
						}
						((TableSwitchInstruction)ins2).setDefaultOffset(((TableSwitchInstruction)ins2).getDefaultOffset()+offset);
					}
				
			}
		
			// Old spans are removed so that spans from an earlier method do not stay.
			codeTable.textSpans.clear();
			try{
				for (int x = 0;x<excepTable.length;x++){
				int startPc= excepTable[x].getStartPc();
				// A boundary with no recorded instruction is retried one byte later; if that fails
				// too, the exception is printed and the remaining entries get no spans.
				if (handlerMap.get(new Integer (startPc))==null)startPc++;
				int start = ((Integer)handlerMap.get(new Integer(startPc))).intValue();
				// The span bounds are 1-based lines: start index 1, end index 4 and handler index
				// 6 give 2, 5 and 7, plus the catch type's entry name.
				final int sw = start+1;
				int endPc= excepTable[x].getEndPc();
				if (handlerMap.get(new Integer (endPc))==null)endPc++;
				int end = ((Integer)handlerMap.get(new Integer(endPc))).intValue();
				final int ew = end+1;
				int handlerPc = excepTable[x].getHandlerPc();
				if (handlerMap.get(new Integer (handlerPc))==null)handlerPc++;
				int handler = ((Integer)handlerMap.get(new Integer(handlerPc))).intValue();
				final int hw = handler+1;
				codeTable.addSpan(new StyledText(sw,ew,hw,classFile.getConstantPoolEntryName(excepTable[x].getCatchType())));
				}}catch(Exception ex)
				{
					ex.printStackTrace();
				}
			
			while (it.hasNext()){
				AbstractInstruction ins2 = (AbstractInstruction)it.next();
				s = new String[]{"",""};
				if (ins2 instanceof ImmediateByteInstruction ){
					s=formatImmediateByte(ins2,classFile);
				}else if (ins2 instanceof ImmediateShortInstruction ){
					s=formatImmediateShort(ins2,classFile);
				}else if (ins2 instanceof ImmediateIntInstruction ){
					s=formatImmediateInt(ins2,classFile);
				}else if (ins2 instanceof BranchInstruction ){
					s=formatBranch(ins2,classFile,offsetMap);
				}else if (ins2 instanceof TableSwitchInstruction ){
					s=formatTableSwitch(ins2,offsetMap);
				}else if (ins2 instanceof LookupSwitchInstruction ){
					s=formatLookupSwitch(ins2,offsetMap);
				}else {
					s[0]=ins2.getOpcodeVerbose();
					s[1]="";
				}
				
				// re-encode the instruction to show its raw bytes
				ByteArrayOutputStream bs = new ByteArrayOutputStream();
	 			// Each instruction is written back into its own byte buffer to show its encoded
	 			// bytes.
	 			ByteCodeOutputStream bcos = new ByteCodeOutputStream(bs);
	 			
	 			int num1 = ins2.getOffset();
	 			
	 			if (ins2 instanceof BranchInstruction){
	 				// Branches and switches are written with their original byte offset from
	 				// convertMap rather than their new index.
	 				num1 = ((Integer)convertMap.get(new Integer(ins2.getOffset()))).intValue();
	 				((BranchInstruction)ins2).write2(bcos, num1);
	 			}else if (ins2 instanceof LookupSwitchInstruction){
	 				num1 = ((Integer)convertMap.get(new Integer(ins2.getOffset()))).intValue();
	 				((LookupSwitchInstruction)ins2).write2(bcos, num1);
	 			}else if (ins2 instanceof TableSwitchInstruction){
	 				num1 = ((Integer)convertMap.get(new Integer(ins2.getOffset()))).intValue();
	 				((TableSwitchInstruction)ins2).write2(bcos, num1);
	 			}else {	
	 				
	 				ins2.write(bcos);
	 				}
	 			bcos.close();
	 			bs.close();
	 			byte [] newBytes = bs.toByteArray();
	 			
	 			StringBuffer newSB = new StringBuffer();
	 			for (int x = 0;x<newBytes.length;x++){
					// Each byte becomes two uppercase hex digits, separated by single spaces with
					// none after the last.
					if (x!=newBytes.length-1) newSB.append(toHex(newBytes[x]).toUpperCase()+" ");
					else newSB.append(toHex(newBytes[x]).toUpperCase());
				}
				
				// The second argument checks handlerMap's values, which are indices, against
				// getOffset, which now also holds the index.
				codeTable.addUnit(((Integer)convertMap.get(new Integer(ins2.getOffset()))).intValue(),handlerMap.containsValue(new Integer(ins2.getOffset())),
				s[0],s[1],newSB.toString());
			}
		}
		 catch (IOException e){
		 	e.printStackTrace();
		 }
		 
		 return "";
		
	}
	/**
	 * Sixteen entries, looked up by a nibble value from 0 to 15.
	 */
	private static final String [] hexDigits = 
		{"","","","","","","","","","","","","","","","",};
	/**
	 * Twelve entries, used as constant-tag names and as separators in switch operands.
	 */
	private static String [] labels ={"","","","","","","","","","","","",
		};
	private static String toHex(byte b)
	{
		int value = b;
			// Java bytes are signed, so negatives are moved into 0 to 255; for example -84 becomes
			// 172, which splits into nibbles 10 and 12.
			if (value < 0) value += 256;
			int upper = value / 16;
			int lower = value % 16;
			return hexDigits[upper] + hexDigits[lower];
	}

}
