/*
 * Attribute whose bytes hold a 2-byte count followed by 4-byte entries, each an unsigned 16-bit
 * big-endian start followed by an end. lookup, findStart and findBounds scan the entries linearly.
 * remap builds an independent copy of the bytes, and shift adds a delta to start values past a
 * given point.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;

public class RangeTable extends Attribute {

	public final static String attributeName;

	static {
		// XOR-decodes the stored attribute name
		char[] data = "".toCharArray();
		char[] chars = data;
		int length = data.length;

		for (int i = 0; length > i; ++i) {
			char c = chars[i];
			char key = 0;
			switch (i % 5) {
			case 0:
				key = 114;
				break;
			case 1:
				key = 68;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 105;
				break;
			default:
				key = 23;
			}

			chars[i] = (char) (c ^ key);
		}

		attributeName = (new String(data)).intern();
	}

	public RangeTable(ProjectTable constantPool, int globalNameIndex, DataInputStream enclosing) throws IOException {
		super(constantPool, globalNameIndex, enclosing);
	}

	private RangeTable(ProjectTable constantPool, byte[] bytes) {
		super(constantPool, attributeName, bytes);
	}

	public final int count() {
		return BigEndianBytes.readUnsignedShort(data, 0);
	}

	public final int getStart(int idx) {
		// Entry idx starts at byte idx*4+2 with its start value, and its end value follows at
		// idx*4+4.
		return BigEndianBytes.readUnsignedShort(data, idx * 4 + 2);
	}

	public final int getEnd(int idx) {
		return BigEndianBytes.readUnsignedShort(data, idx * 4 + 4);
	}

	public final int lookup(int ip) {
		int tableLength = count();

		int i;
		// The scan assumes starts in ascending order; with starts 0, 10 and 20, ip 15 breaks at
		// index 2 and returns the end of entry 1.
		for (i = 0; i < tableLength; ++i) {
			if (ip >= getStart(i))
				continue;
			// An ip below the first start still gets the first entry's end, and an ip past every
			// start gets the last entry's end.
			if (i == 0)
				return getEnd(0);
			break;
		}

		return getEnd(i - 1);
	}

	public final int findStart(int end) {
		int tableLength = count();

		// Returns the start of the first entry whose end matches exactly, else -1.
		for (int i = 0; i < tableLength; ++i) {
			if (end == getEnd(i))
				return getStart(i);
		}

		return -1;
	}

	public final Bounds findBounds(int end) {
		int tableLength = count();

		int minDelta = 0;
		int minStart = 0;
		int delta;
		int e;
		int min;
		// With an empty table both stay 0, so the result is min 0 and max equal to end.
		if (tableLength > 0) {
			e = getEnd(0);
			delta = e - end;
			min = getStart(0);
			minDelta = delta;
			minStart = min;
		}

		// prefers the nearest entry ending at or after the position, else the closest one before it
		for (int i = 1; i < tableLength; ++i) {
			e = getEnd(i);
			delta = e - end;
			// With ends 10, 30 and 50 and end 25, the deltas are -15, 5 and 25; delta 5 replaces
			// -15 and is kept, so max becomes 30 with entry 1's start.
			if ((delta < 0 && delta > minDelta) || (delta >= 0 && (delta < minDelta || minDelta < 0))) {
				minDelta = delta;
				minStart = getStart(i);
			}
		}

		Bounds bounds = new Bounds();
		bounds.min = minStart;
		bounds.max = end + minDelta;
		return bounds;
	}

	public final Attribute remap(ProjectTable constantPool, Map nameTable) {
		byte[] datacopy = data;
		int size = datacopy.length;
		// A fresh array, so the new attribute never shares bytes with this one.
		byte[] data = new byte[size];

		for (int i = 0; i < size; ++i) {
			data[i] = datacopy[i];
		}

		return new RangeTable(constantPool, data);
	}

	public final void shift(int start, int count, boolean beyond) {
		int tableLength = count();

		for (int i = 0; i < tableLength; ++i) {
			int arrayOffset = i * 4;
			int offset = BigEndianBytes.readUnsignedShort(data, arrayOffset + 2);
			// Only start values move; with start 10, shift(10, 3, false) leaves it and shift(10,
			// 3, true) makes it 13.
			if (offset > start || beyond && offset == start) {
				BigEndianBytes.writeShort(offset + count, data, arrayOffset + 2);
			}
		}

	}

}
