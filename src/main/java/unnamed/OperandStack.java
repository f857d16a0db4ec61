/*
 * Models an operand stack of Value entries in the JVM layout: slots is a fixed array with size
 * marking the top, wide values take two slots, and maxSize records the deepest point reached.
 * Stacks are copied with copyFrom or the copy constructor and combined slot by slot with merge,
 * which returns whether any slot changed. The dup and swap methods rearrange the top slots as the
 * matching JVM instructions do.
 */
package unnamed;

public class OperandStack
{
	public Value[] slots;

	public int size;

	// Highest value that size has reached.
	public int maxSize;
	private static final WideMarker wideMarker = new WideMarker();

	/**
	 * capacity fixes how many slots push and the dup methods can use; going past it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public OperandStack(int capacity)
	{
		this.slots = new Value[capacity];
	}

	public OperandStack(OperandStack other)
	{
		this(other.slots.length);
		this.copyFrom(other);
	}

	public final int getMaxSize()
	{
		return this.maxSize;
	}

	public void reset(int capacity)
	{
		// The array only grows; a smaller capacity keeps the existing, larger array.
		if (capacity > this.slots.length)
		{
			this.slots = new Value[capacity];
		}

		this.clear();
		// clear leaves maxSize alone, so it is reset here.
		this.maxSize = 0;
	}

	public final void copyFrom(OperandStack other)
	{
		// Only the first other.size slots are copied, so any higher slots keep what this stack
		// held.
		if (other.slots.length > this.slots.length)
		{
			this.slots = new Value[other.slots.length];
		}

		System.arraycopy(other.slots, 0, this.slots, 0, other.size);
		this.size = other.size;
		this.maxSize = other.maxSize;
	}

	public final boolean merge(OperandStack other)
	{
		// Stacks of different depth cannot merge; the message joins two stored text parts with
		// both sizes.
		if (this.size != other.size)
		{
			throw new IllegalArgumentException(messages[1] + this.size + messages[0] + other.size + "");
		}
		else
		{
			boolean changed = false;

			for (int i = 0; i < this.size; ++i)
			{
				Value current = this.slots[i];
				// A null slot here stays null whatever the other stack holds.
				if (current != null)
				{
					Value merged = null;
					Value incoming = other.slots[i];
					// A null in the other stack makes the merged slot null, which counts as a
					// change because current is not null.
					if (incoming != null)
					{
						merged = current.merge(incoming);
					}

					// Value.merge picks the combined value; changed becomes true once any merged
					// value differs by equals from the old one.
					changed = changed || !current.equals(merged);
					this.slots[i] = merged;
				}
			}

			if (this.maxSize < other.maxSize)
			{
				this.maxSize = other.maxSize;
			}

			return changed;
		}
	}

	public void clear()
	{
		for (int i = 0; i < this.size; ++i)
		{
			this.slots[i] = null;
		}

		this.size = 0;
	}

	public final int getSize()
	{
		return this.size;
	}

	public final Value getSlot(int index)
	{
		return this.slots[index];
	}

	public final void setSlot(int index, Value type)
	{
		this.slots[index] = type;
	}

	/**
	 * depth 0 is the top: with size 3, depth 0 reads slots[2] and depth 2 reads slots[0].
	 */
	public final Value getSlotFromTop(int depth)
	{
		return this.slots[this.size - depth - 1];
	}

	public final void setSlotFromTop(int depth, Value type)
	{
		this.slots[this.size - depth - 1] = type;
	}

	public void dropSlots(int count)
	{
		System.arraycopy(this.slots, this.size - count, this.slots, this.size - count - 1, count);
		--this.size;
	}

	// Wide types take two slots; the lower one holds the marker.
	public void push(Value type)
	{
		if (type.isWide())
		{
			this.slots[this.size++] = wideMarker;
		}

		// maxSize is checked after both slots are written, so a wide push on size 1 moves size to
		// 3 and maxSize to at least 3.
		this.slots[this.size++] = type;
		if (this.maxSize < this.size)
		{
			this.maxSize = this.size;
		}
	}

	public Value pop()
	{
		// If the popped value is wide, its marker below is cleared too, so one pop undoes one
		// push.
		Value top = this.slots[--this.size];
		this.slots[this.size] = null;
		if (top.isWide())
		{
			this.slots[--this.size] = null;
		}

		return top;
	}

	public final CompareResult popAsCompareResult()
	{
		// Each popAs method pops one entry and converts it with Value's matching as method.
		return this.pop().asCompareResult();
	}

	public final Condition popAsCondition()
	{
		return this.pop().asCondition();
	}

	public final FloatType popAsFloatType()
	{
		return this.pop().asFloatType();
	}

	public final NullValue popAsNullValue()
	{
		return this.pop().asNullValue();
	}

	public final ReferenceType popAsValueType()
	{
		return this.pop().asValueType();
	}

	public final IntSet popAsIntSet()
	{
		return this.pop().asIntSet();
	}

	public void discard()
	{
		// Removes exactly one slot with no wide check, unlike pop; discardTwo removes two the same
		// way.
		--this.size;
		this.slots[this.size] = null;
	}

	public void discardTwo()
	{
		--this.size;
		this.slots[this.size] = null;
		--this.size;
		this.slots[this.size] = null;
	}

	public void dup()
	{
		this.slots[this.size] = this.slots[this.size - 1].asValue();
		++this.size;
		if (this.maxSize < this.size)
		{
			this.maxSize = this.size;
		}
	}

	public void dupX1()
	{
		// A stack ending a, b (b on top) becomes B, A, B, where B and A are the asValue results of
		// b and a.
		this.slots[this.size] = this.slots[this.size - 1].asValue();
		this.slots[this.size - 1] = this.slots[this.size - 2].asValue();
		this.slots[this.size - 2] = this.slots[this.size];
		++this.size;
		if (this.maxSize < this.size)
		{
			this.maxSize = this.size;
		}
	}

	public void dupX2()
	{
		// A stack ending a, b, c becomes C, a, b, C, with C from c.asValue().
		this.slots[this.size] = this.slots[this.size - 1].asValue();
		this.slots[this.size - 1] = this.slots[this.size - 2];
		this.slots[this.size - 2] = this.slots[this.size - 3];
		this.slots[this.size - 3] = this.slots[this.size];
		++this.size;
		if (this.maxSize < this.size)
		{
			this.maxSize = this.size;
		}
	}

	public void dup2()
	{
		// Copies the top two slots as they are, so a wide value and its marker are duplicated
		// together: a, b becomes a, b, a, b.
		this.slots[this.size] = this.slots[this.size - 2];
		this.slots[this.size + 1] = this.slots[this.size - 1];
		this.size += 2;
		if (this.maxSize < this.size)
		{
			this.maxSize = this.size;
		}
	}

	public void dup2X1()
	{
		// The two slots above size serve as scratch space: a, b, c becomes b, c, a, b, c.
		this.slots[this.size + 1] = this.slots[this.size - 1];
		this.slots[this.size] = this.slots[this.size - 2];
		this.slots[this.size - 1] = this.slots[this.size - 3];
		this.slots[this.size - 2] = this.slots[this.size + 1];
		this.slots[this.size - 3] = this.slots[this.size];
		this.size += 2;
		if (this.maxSize < this.size)
		{
			this.maxSize = this.size;
		}
	}

	public void dup2X2()
	{
		// a, b, c, d becomes c, d, a, b, c, d, again using the two slots above size as scratch.
		this.slots[this.size + 1] = this.slots[this.size - 1];
		this.slots[this.size] = this.slots[this.size - 2];
		this.slots[this.size - 1] = this.slots[this.size - 3];
		this.slots[this.size - 2] = this.slots[this.size - 4];
		this.slots[this.size - 3] = this.slots[this.size + 1];
		this.slots[this.size - 4] = this.slots[this.size];
		this.size += 2;
		if (this.maxSize < this.size)
		{
			this.maxSize = this.size;
		}
	}

	public void swap()
	{
		// Both entries pass through asValue before trading places.
		Value top = this.slots[this.size - 1].asValue();
		Value second = this.slots[this.size - 2].asValue();
		this.slots[this.size - 1] = second;
		this.slots[this.size - 2] = top;
	}

	public boolean equals(Object other)
	{
		// Equal means same class, same size and slot-by-slot equal entries, with null matching
		// only null; maxSize is not compared.
		if (other != null && this.getClass() == other.getClass())
		{
			OperandStack stack = (OperandStack)other;
			if (this.size != stack.size)
			{
				return false;
			}
			else
			{
				for (int i = 0; i < this.size; ++i)
				{
					Value mine = this.slots[i];
					Value theirs = stack.slots[i];
					if (mine == null)
					{
						if (theirs != null)
						{
							return false;
						}
					}
					else if (!mine.equals(theirs))
					{
						return false;
					}
				}

				return true;
			}
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		// XOR of size and non-null slot hashes, which ignores maxSize and slots above size just as
		// equals does.
		int hash = this.size;

		for (int i = 0; i < this.size; ++i)
		{
			Value type = this.slots[i];
			if (type != null)
			{
				hash ^= type.hashCode();
			}
		}

		return hash;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < this.size; ++i)
		{
			Value type = this.slots[i];
			// Each entry is bracketed; a null slot prints as a stored placeholder text.
			buffer = buffer.append('[').append(type == null ? messages[2] : type.toString()).append(']');
		}

		return buffer.toString();
	}

	/**
	 * Text parts used by merge and toString, filled by the static block below.
	 */
	private static String[] messages;

static {
	           char[] key = {22, 9, 12, 12, 120};
	           char[] cArray = new char[]{};
			   int length = cArray.length;
			   for (int i = 0; length > i; ++i) {
				   cArray[i] ^= key[i % 5];
			   }
			  messages = new String[]{(new String(cArray)).intern(), null, null};
	           cArray = new char[]{};
			   length = cArray.length;
			   for (int i = 0; length > i; ++i) {
				   cArray[i] ^= key[i % 5];
			   }
			  messages[1] = (new String(cArray)).intern();
	           cArray = new char[]{};
			   length = cArray.length;
			   for (int i = 0; length > i; ++i) {
				   cArray[i] ^= key[i % 5];
			   }
			   messages[2] = (new String(cArray)).intern();
}
}
