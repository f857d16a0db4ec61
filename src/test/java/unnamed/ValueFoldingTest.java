package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ValueFoldingTest {

    private final ConstantFactory2 values = new ConstantFactory2();

    @Test
    public void knownOperandsFoldToKnownResults() {
        Condition six = values.getLongType(6), seven = values.getLongType(7), ten = values.getLongType(10);
        assertEquals(new LongValue2(42), six.multiply(seven));
        assertEquals(new LongValue2(3), ten.acceptLessOrEqual(seven));
        assertEquals(new LongValue2(1), ten.divide(seven));
        assertEquals(new LongValue2(-3), ten.reverseSubtract(seven));
        assertEquals(new LongValue2(16), values.getLongType(1).meet(values.getIntType(4)));
        assertEquals(new IntConstant2(-1), six.compareTo(seven, values));
        assertEquals(new IntConstant2(1), seven.compareTo(six, values));

        NullValue one = values.getDoubleType(1), half = values.getDoubleType(0.5);
        assertEquals(new DoubleConstant2(0.5), one.multiply(half));
        assertEquals(new DoubleConstant2(2), one.and(half));
        assertEquals(new IntConstant2(1), one.add(half, values));
        assertEquals(new IntConstant2(-1), half.add(one, values));

        FloatType three = values.getFloatType(3), two = values.getFloatType(2);
        assertEquals(new FloatImpl(1), three.meetWith(two));
        assertEquals(new FloatImpl(1.5f), three.divideBy(two));
        assertEquals(new IntConstant2(0), three.evaluate(three, values));
    }

    @Test
    public void anUnknownOperandOrAMergeOfDifferentValuesIsUnknown() {
        Condition unknown = values.getLongType();
        assertSame(TypeRegistry.longType, values.getLongType(6).multiply(unknown));
        assertSame(TypeRegistry.longType, unknown.acceptLessThan(values.getLongType(6)));
        assertSame(TypeRegistry.doubleType, values.getDoubleType(2).merge(values.getDoubleType(3)));
        assertEquals(new LongValue2(6), values.getLongType(6).merge(new LongValue2(6)));
        assertEquals(new IntSet(new int[] {4, 9}), new IntSet(4).merge(new IntSet(9)));

        ReferenceType string = values.getObjectType("java/lang/String", null, false);
        ReferenceType merged = (ReferenceType) values.getNullType().merge(string);
        assertEquals("java/lang/String", merged.getType());
        assertTrue(merged.mayBeNull());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aValueOfAnotherKindIsRefused() {
        values.getIntType(1).merge(values.getFloatType(1));
    }

    @Test
    public void twoSlotValuesTakeTwoStackEntriesAndStacksMergeEntryByEntry() {
        OperandStack stack = new OperandStack(4);
        stack.push(values.getIntType(1));
        stack.push(values.getLongType(5));
        assertEquals(3, stack.getSize());
        assertEquals(new LongValue2(5), stack.popAsCondition());
        assertEquals(1, stack.getSize());

        OperandStack other = new OperandStack(4);
        other.push(values.getIntType(2));
        assertTrue(stack.merge(other));
        assertSame(TypeRegistry.intType, stack.getSlot(0));

        SlotArray locals = new SlotArray(3);
        locals.setSlot(0, values.getDoubleType(1));
        assertEquals(0, locals.getSlot(1).getTypeCode());
        assertEquals(new DoubleConstant2(1), locals.getSlotValue(0));
    }

    @Test
    public void anInvocationLosesTheStackEntriesOfTheParametersItDoesNotUse() {
        ConstantPoolBuilder pool = new ConstantPoolBuilder();
        ClassInfo2 info = new ClassInfo2();
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;
        info.first = pool.addClassRefByName(info, "p/Calls", info);
        ElementList callee = new ElementList();
        callee.flags = 0x9;
        callee.nameIndex = pool.addUtf8(info, "m");
        callee.descriptorIndex = pool.addUtf8(info, "(II)V");
        int ref = pool.addMethodRef(info, info, callee);
        AccessUtil.setMarker(callee, 2L);

        OperandStack stack = new OperandStack(4);
        stack.push(values.getIntType(7));
        stack.push(values.getIntType(8));
        stack.push(values.getIntType(9));
        final int[] handedOn = new int[1];
        MemberVisitor unit = new MemberVisitor() {
            public void visitFieldRef(ClassEntry clazz, Describable method, SlotArray locals) {
            }

            public void visitMethodRef(ClassEntry clazz, Describable method, Value returnValue) {
            }

            public void visitCodeBlock(ClassEntry clazz, Describable method, CodeAttribute2 code, int offset,
                                       BranchPattern instruction, OperandStack operands) {
                handedOn[0] = operands.getSize();
            }
        };
        new DelegatingVisitor4(unit).visitCodeBlock(info, null, null, 0, new BranchPattern((byte) 0xb8, ref), stack);

        assertEquals(2, handedOn[0]);
        assertEquals(new IntConstant2(7), stack.getSlot(0));
        assertEquals(new IntConstant2(9), stack.getSlot(1));
    }

    @Test
    public void descriptorsGiveTheParametersAndWhatFieldAndInvokeInstructionsLeaveOnTheStack() {
        ConstantPoolBuilder pool = new ConstantPoolBuilder();
        ClassInfo2 info = new ClassInfo2();
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;
        info.first = pool.addClassRefByName(info, "p/Calls", info);
        ElementList method = new ElementList();
        method.flags = 0x1;
        method.nameIndex = pool.addUtf8(info, "run");
        method.descriptorIndex = pool.addUtf8(info, "(IJ)V");
        int field = pool.addFieldRefByNames(info, "p/Calls", "count", "I", null, null);
        int call = pool.addMethodRefByNames(info, "p/Calls", "m", "(ILjava/lang/String;)J", null, null);
        DescriptorAnalyzer unit = new DescriptorAnalyzer(values);

        SlotArray locals = new SlotArray(4);
        unit.visitFieldRef(info, method, locals);
        assertEquals("p/Calls", locals.getSlotData(0).getType());
        assertSame(TypeRegistry.intType, locals.getSlot(1));
        assertSame(TypeRegistry.longType, locals.getSlot(2));

        OperandStack stack = new OperandStack(6);
        stack.push(locals.getSlot(0));
        stack.push(values.getIntType(3));
        stack.push(values.getNullType());
        unit.visitCodeBlock(info, method, null, 0, new BranchPattern((byte) 0xb6, call), stack);
        assertEquals(2, stack.getSize());
        assertSame(TypeRegistry.longType, stack.pop());
        stack.push(locals.getSlot(0));
        unit.visitCodeBlock(info, method, null, 0, new BranchPattern((byte) 0xb4, field), stack);
        assertSame(TypeRegistry.intType, stack.popAsCompareResult());
        assertEquals(0, stack.getSize());
    }

    @Test
    public void theEvaluatorFoldsABranchOnConstantsAndLeavesOneOnAParameterOpen() {
        ConstantPoolBuilder pool = new ConstantPoolBuilder();
        ClassInfo2 info = new ClassInfo2();
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;
        info.first = pool.addClassRefByName(info, "p/Branches", info);
        ElementList method = new ElementList();
        method.flags = 0x9;
        method.nameIndex = pool.addUtf8(info, "f");
        method.descriptorIndex = pool.addUtf8(info, "(I)V");
        // 0 iconst_2; 1 iconst_3; 2 iadd; 3 istore_1; 4 iload_1; 5 iconst_5; 6 if_icmpne 13;
        // 9 iload_0; 10 ifeq 13; 13 return
        byte[] bytes = {0x05, 0x06, 0x60, 0x3c, 0x1b, 0x08, (byte) 0xa0, 0, 7, 0x1a, (byte) 0x99, 0, 3, (byte) 0xb1};
        CodeAttribute2 code = new CodeAttribute2();
        code.code = bytes;
        code.lastOffset = bytes.length;
        code.maxLocals = 2;

        SlotArray locals = new SlotArray(2);
        OperandStack stack = new OperandStack(2);
        DescriptorAnalyzer unit = new DescriptorAnalyzer(values);
        unit.visitFieldRef(info, method, locals);
        final List<String> branches = new ArrayList<String>();
        BranchHandler flow = new BranchHandler() {
            public void visitRegion(ClassEntry clazz, CodeAttribute2 attribute, int offset, int target) {
                branches.add(offset + "->" + target);
            }

            public void visitRegionWithStep(ClassEntry clazz, CodeAttribute2 attribute, int offset, int target, int taken) {
                branches.add(offset + "->" + target + ":" + taken);
            }

            public void returnFromMethod() {
                branches.add("return");
            }

            public void throwException() {
                branches.add("throw");
            }
        };
        code.acceptAll(info, method, new InstructionProcessor(locals, stack, values, flow, unit));

        assertEquals(new IntConstant2(5), locals.getSlot(1));
        assertEquals("[6->13:-1, 10->13:0, return]", branches.toString());
        assertEquals(0, stack.getSize());
    }

    /** Evaluates straight-line code and returns the value left on the stack. */
    private Value evaluate(int... opcodes) {
        byte[] bytes = new byte[opcodes.length];
        for (int i = 0; i < opcodes.length; i++) {
            bytes[i] = (byte) opcodes[i];
        }
        CodeAttribute2 code = new CodeAttribute2();
        code.code = bytes;
        code.lastOffset = bytes.length;
        OperandStack stack = new OperandStack(4);
        code.acceptAll(null, null, new InstructionProcessor(new SlotArray(1), stack, values, new AccumulatedValue(),
            new DescriptorAnalyzer(values)));
        return stack.pop();
    }

    @Test
    public void eachKindTakesItsOperandsInStackOrder() {
        assertEquals(new IntConstant2(-2), evaluate(0x04, 0x06, 0x64, 0x05, 0x6c, 0x74, 0x04, 0x60, 0x02, 0x68));
        assertEquals(new IntConstant2(3), evaluate(0x06, 0x07, 0x70));
        assertEquals(new IntConstant2(8), evaluate(0x04, 0x06, 0x78));
        assertEquals(new LongValue2(1), evaluate(0x0a, 0x09, 0x65));
        assertEquals(new LongValue2(4), evaluate(0x0a, 0x05, 0x79));
        assertEquals(new FloatImpl(1), evaluate(0x0d, 0x0c, 0x66));
        assertEquals(new FloatImpl(2), evaluate(0x0d, 0x0c, 0x6e));
        assertEquals(new FloatImpl(0), evaluate(0x0d, 0x0c, 0x72));
        assertEquals(new DoubleConstant2(1), evaluate(0x0f, 0x0e, 0x67));
        assertEquals(new DoubleConstant2(0), evaluate(0x0e, 0x0f, 0x6f));
        assertEquals(new DoubleConstant2(-1), evaluate(0x0f, 0x77));
        assertEquals(new IntConstant2(1), evaluate(0x0a, 0x09, 0x94));
        assertEquals(new IntConstant2(-1), evaluate(0x0b, 0x0c, 0x95));
        assertEquals(new IntConstant2(-1), evaluate(0x0b, 0x0c, 0x96));
        assertEquals(new IntConstant2(-1), evaluate(0x0e, 0x0f, 0x97));
        assertEquals(new IntConstant2(1), evaluate(0x0a, 0x09, 0x83, 0x88));
        assertSame(TypeRegistry.intType, evaluate(0x04, 0x03, 0x6c));
    }
}
