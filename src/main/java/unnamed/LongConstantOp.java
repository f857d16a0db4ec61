package unnamed;

public class LongConstantOp extends Instruction3
{
	public long value;

	public LongConstantOp(long value)
	{
		this.value = value;
	}

	// Instance form: loads "this", pushes the long and stores it in the field.
	public final int emit(ClassFile2 fieldType, String fieldName, CodeWriter writer, ClassFile2[] argTypes, Parser parser) throws CompileException
	{
		writer.loadRef(0);
		writer.pushLong(this.value);

		writer.putField(CodeWriter.THIS_CLASS, fieldName, TypeDescriptors.descriptorOf(fieldType));

		return 3;
	}

	// Static form: pushes the long and stores it in the static field.
	public final int emit(ClassFile2 fieldType, String fieldName, CodeWriter writer, Parser parser) throws CompileException
	{
		writer.pushLong(this.value);

		writer.putStatic(CodeWriter.THIS_CLASS, fieldName, TypeDescriptors.descriptorOf(fieldType));

		return 2;
	}

	public final int pushValue(ProjectTable table, ClassFile2 type)
	{
		if (type == ClassFile2.LONG)
		{
			return table.addLongValue(this.value);
		}
		else
		{
			return 0;
		}
	}
}
