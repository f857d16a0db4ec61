package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The flow analyser over a method built with the model classes:
 * 0 iconst_3; 1 istore_1; 2 (load); 3 ifeq 9; 6 iconst_4; 7 istore_1; 8 nop; 9 iload_1; 10 ireturn
 */
public class PartialEvaluatorTest {

    private final ConstantFactory2 values = new ConstantFactory2();
    private ClassInfo2 info;
    private ElementList method;

    private CodeAttribute2 code(int load) {
        ConstantPoolBuilder pool = new ConstantPoolBuilder();
        info = new ClassInfo2();
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;
        info.first = pool.addClassRefByName(info, "p/Flow", info);
        method = new ElementList();
        method.flags = 0x9;
        method.nameIndex = pool.addUtf8(info, "f");
        method.descriptorIndex = pool.addUtf8(info, "(I)I");
        CodeAttribute2 code = new CodeAttribute2();
        code.code = new byte[] {0x06, 0x3c, (byte) load, (byte) 0x99, 0, 6, 0x07, 0x3c, 0x00, 0x1b, (byte) 0xac};
        code.lastOffset = code.code.length;
        code.firstOffset = 1;
        code.maxLocals = 2;
        code.handlers = new RangeEntry[0];
        code.attributes = new AbstractNode2[0];
        return code;
    }

    @Test
    public void valuesMergeWhereTwoPathsMeet() {
        CodeAttribute2 code = code(0x1a);
        FlowAnalyzer analyzer = new FlowAnalyzer(values, new DescriptorAnalyzer(values), true);
        analyzer.visit(info, method, code);

        assertSame(TypeRegistry.intType, analyzer.getStackIn(6).getSlotChecked(0));
        assertEquals(new IntConstant2(3), analyzer.getStackIn(6).getSlotChecked(1));
        assertSame(TypeRegistry.intType, analyzer.getStackIn(9).getSlotChecked(1));
        TracePath stack = analyzer.getLocalsStateIn(10);
        assertEquals(1, stack.getSize());
        assertSame(TypeRegistry.intType, stack.getSlot(0));
        assertTrue(analyzer.isActive(6));
    }

    @Test
    public void aBranchOnAConstantLeavesTheCodeItSkipsUnreached() {
        CodeAttribute2 code = code(0x03);
        FlowAnalyzer analyzer = new FlowAnalyzer(values, new DescriptorAnalyzer(values), false);
        analyzer.visit(info, method, code);

        assertFalse(analyzer.isActive(6));
        assertFalse(analyzer.isActive(8));
        assertTrue(analyzer.isActive(9));
        assertEquals(new IntConstant2(3), analyzer.getStackIn(9).getSlotChecked(1));
        assertEquals(new IntConstant2(3), analyzer.getLocalsStateIn(10).getSlot(0));
    }

    @Test
    public void aLocalIsLiveFromWhereItIsStoredToItsLastLoad() {
        CodeAttribute2 code = code(0x1a);
        BitSetFlowAnalyzer liveness = new BitSetFlowAnalyzer(new FlowAnalyzer(values, new DescriptorAnalyzer(values), true));
        liveness.visit(info, method, code);

        assertTrue(liveness.getInBit(2, 0));
        assertFalse(liveness.getInBit(6, 0));
        assertTrue(liveness.getInBit(3, 1));
        assertFalse(liveness.getInBit(6, 1));
        assertTrue(liveness.getInBit(9, 1));
    }
}
