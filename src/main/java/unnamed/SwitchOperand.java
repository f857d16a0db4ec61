package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The operand of tableswitch and lookupswitch: the case keys with their
 * target rows (1-based) and the default target row.
 */
public class SwitchOperand {
	private static final Pattern NUMBER = Pattern.compile("-?\\d+");

	private short opcode;
	private int defaultTarget;
	private int[] keys;
	private int[] targets;

	public SwitchOperand(short opcode, int defaultTarget, int[] keys, int[] targets) {
		this.opcode = opcode;
		this.defaultTarget = defaultTarget;
		this.keys = keys;
		this.targets = targets;
	}

	/**
	 * Reads the table's text form: the numbers in it are key and target
	 * pairs, an odd last number is the default target.
	 */
	public SwitchOperand(short opcode, int defaultTarget, String text) {
		this(opcode, defaultTarget, new int[0], new int[0]);
		List numbers = new ArrayList();
		for (Matcher m = NUMBER.matcher(text); m.find();)
			numbers.add(Integer.valueOf(m.group()));
		int pairs = numbers.size() / 2;
		keys = new int[pairs];
		targets = new int[pairs];
		for (int i = 0; i < pairs; i++) {
			keys[i] = ((Integer) numbers.get(2 * i)).intValue();
			targets[i] = ((Integer) numbers.get(2 * i + 1)).intValue();
		}
		if (numbers.size() % 2 == 1)
			this.defaultTarget = ((Integer) numbers.get(numbers.size() - 1)).intValue();
	}

	public final short getOpcode() {
		return opcode;
	}

	public final void setOpcode(short opcode) {
		this.opcode = opcode;
	}

	public final int getDefaultTarget() {
		return defaultTarget;
	}

	public final void setDefaultTarget(int defaultTarget) {
		this.defaultTarget = defaultTarget;
	}

	/** The case keys as text. */
	public final String[] getNames() {
		String[] names = new String[keys.length];
		for (int i = 0; i < keys.length; i++)
			names[i] = String.valueOf(keys[i]);
		return names;
	}

	/** The target row of each case. */
	public final int[] getValues() {
		return targets;
	}

	public final int[] getKeys() {
		return keys;
	}

	public final void setCases(int[] keys, int[] targets) {
		this.keys = keys;
		this.targets = targets;
	}
}
