package unnamed;

public class SlotArray {
  
  private static final WideMarker SENTINEL = new WideMarker();
  
  public Value[] slots;
  public int size;

  // message parts for errors and absent slots
  private static String[] messages = {
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode("")
  };
  
  public SlotArray(int size) {
    this.slots = new Value[size];
    this.size = size;
  }
  
  public SlotArray(SlotArray other) {
    this(other.size);
    copyFrom(other);
  }

  // undoes the XOR masking of the stored strings
  private static String decode(String masked) {
    char[] chars = masked.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 5) {
        case 0: mask = 14; break;
        case 1: mask = 42; break;
        case 2: mask = 10; break;
        case 3: mask = 8; break;
        default: mask = 93; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
  
  public void resize(int size) {
    // clear the array if the new size fits
    if (size <= slots.length) {
      for (int i = 0; i < slots.length; i++) {
        slots[i] = null;
      }
    }
    // replace the array if it's growing
    else {
      slots = new Value[size];
    }
    // finally, update the size member
    this.size = size;
  }
  
  public final void copyFrom(SlotArray other) {
    // make sure we fit
    if (this.size < other.size) {
      throw new IllegalArgumentException(
          messages[5] +
          this.size + messages[6] +
                  other.size + "");
    }
    // then copy
    System.arraycopy(other.slots, 0, this.slots, 0, other.size);
  }
  
  /**
   * Combines value(s) in the other slot array with this one.
   * 
   * @param other the slot array to combine with
   * @param clear whether mismatched slots are also cleared in the other array
   * @return true if any values have changed
   */
  public final boolean combineWith(SlotArray other, boolean clear) {
    // check for compatibility
    if (this.size != other.size) {
      throw new IllegalArgumentException(
          messages[3] +
          this.size + messages[4] +
              other.size + "");
    }

    // merge
    boolean changed = false;
    for (int index = 0; index < this.size; index++) {
      Value left = slots[index];
      Value right = other.slots[index];
      // ensure that the types match (if both are present)
      if ((left != null) && (right != null) &&
        (left.getTypeCode() == right.getTypeCode())) {
        // propagate changes
        Value merged = left.merge(right);
        changed = changed || !left.equals(merged);
        slots[index] = merged;
      }
      // otherwise, invalidate this one
      else {
        changed = changed || (left != null);
        slots[index] = null;
        // clear from the other if specified
        if (clear) {
          other.slots[index] = null;
        }
      }
    }

    // return
    return changed;
  }

  public final int getSize() {
    return size;
  }

  public final Value getSlotChecked(int index) {
    if ((index < 0) || (index >= size)) {
      throw new IndexOutOfBoundsException(
        messages[1] +
        index + messages[2] +
        size + "");
    }
    return slots[index];
  }

  public final CompareResult getSlotKind(int index) {
    return getSlot(index).asCompareResult();
  }

  public final Condition getSlotType(int index) {
    return getSlot(index).asCondition();
  }

  public final FloatType getSlotInfo(int index) {
    return getSlot(index).asFloatType();
  }

  public final NullValue getSlotValue(int index) {
    return getSlot(index).asNullValue();
  }

  public final ReferenceType getSlotData(int index) {
    return getSlot(index).asValueType();
  }

  public final IntSet getSlotRef(int index) {
    return getSlot(index).asIntSet();
  }

  public Value getSlot(int index) {
    if ((index < 0) || (index >= size)) {
      throw new IndexOutOfBoundsException(
        messages[1] +
        index + messages[2] +
        size + "");
    }
    return slots[index];
  }

  public void setSlot(int index, Value slot) {
    if ((index < 0) || (index >= size)) {
      throw new IndexOutOfBoundsException(
        messages[1] +
        index + messages[2] +
        size + "");
    }

    slots[index] = slot; 

    // if two slot array, ensure that next element is sentinel value
    if (slot.isWide()) slots[index + 1] = SENTINEL;
  }
  
  public boolean equals(Object other) {
    if ((other != null) && (this.getClass() == other.getClass())) {
      SlotArray otherSlotArray = (SlotArray) other;
      if (this.size != otherSlotArray.size) {
        return false;
      }
      else {
        // check all slots
        for (int index = 0; index < this.size; index++) {
          Value left = this.slots[index];
          Value right = otherSlotArray.slots[index];
          // check for compatibility
          if ((left != null) && (right != null) &&
            (left.getTypeCode() == right.getTypeCode())) {
            if (!left.equals(right)) return false;
          }
        }
        return true;
      }
    }
    else return false;
  }
  
  public int hashCode() {
    int hashCode = this.size;
    for (int index = 0; index < this.size; index++) {
      Value slot = this.slots[index];
      hashCode ^= (slot == null) ? 0 : slot.hashCode();
    }
    return hashCode;
  }
  
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    for (int index = 0; index < this.size; index++) {
      Value slot = this.slots[index];
      buffer = buffer.append('[').append(
        (slot == null) ? messages[0] : slot.toString()
          ).append(']');
    }
    return buffer.toString();
  }

}
