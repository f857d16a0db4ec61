/*
 * A switch instruction holding count, a low to high range and one int per value in that range. It
 * reads and writes these at 4-byte alignment in a byte array.
 */
package unnamed;

public class TableSwitchInstruction2 extends ArrayDescriptor
{
  public int low;
  public int high;

  public TableSwitchInstruction2()
  {
  }

  public TableSwitchInstruction2(byte opcode, int count, int low, int high, int[] values)
  {
    this.opcode = opcode;
    this.count = count;
    this.low = low;
    this.high = high;
    this.values = values;
  }

  public final Instruction2 shrink()
  {
    return this;
  }

  public final TableSwitchInstruction2 copyFrom(TableSwitchInstruction2 other)
  {
    this.opcode = other.opcode;
    // Takes other's values array by reference, so both instructions share it afterwards.
    this.count = ((ArrayDescriptor)other).count;
    this.low = ((TableSwitchInstruction2)other).low;
    this.high = ((TableSwitchInstruction2)other).high;
    this.values = ((ArrayDescriptor)other).values;
    return this;
  }

  public final void readValue(byte[] bytes, int offset)
  {
    int i = offset;
    // skip the padding up to the next 4-byte boundary
    i = i + (-i & 0x3);
    this.count = Instruction2.readInt(bytes, i);
    i += 4;
    this.low = Instruction2.readInt(bytes, i);
    i += 4;
    this.high = Instruction2.readInt(bytes, i);
    i += 4;
    // There is one entry per value from low to high inclusive. high equal to low minus one gives
    // an empty array, and a lower high throws NegativeArraySizeException.
    this.values = new int[this.high - this.low + 1];
    for (int j = 0; j < this.values.length; j++)
    {
      this.values[j] = Instruction2.readInt(bytes, i);
      i += 4;
    }
  }

  public final void writeValue(byte[] bytes, int offset)
  {
    // Writes zero bytes up to the same 4-byte boundary that readValue skips.
    while ((offset & 0x3) != 0)
      Instruction2.writeByte(bytes, offset++, 0);
    Instruction2.writeInt(bytes, offset, this.count);
    offset += 4;
    Instruction2.writeInt(bytes, offset, this.low);
    offset += 4;
    Instruction2.writeInt(bytes, offset, this.high);
    offset += 4;
    int i = this.high - this.low + 1;
    for (int j = 0; j < i; j++)
    {
      Instruction2.writeInt(bytes, offset, this.values[j]);
      offset += 4;
    }
  }

  public final int length(int offset)
  {
    // Counts the opcode byte, the padding after it, three ints and four bytes per value. For
    // example, offset 0 with low 0 and high 2 gives 1 + 3 + 12 + 12 = 28.
    return 1 + (int)(-(offset + 1) & 0x3) + 12 + (this.high - this.low + 1) * 4;
  }

  public final void accept(ClassEntry classEntry, Describable member, CodeAttribute2 codeAttribute, int offset, ConstantVisitor2 visitor)
  {
    visitor.visit(classEntry, member, codeAttribute, offset, this);
  }
}
