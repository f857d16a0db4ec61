package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ConstantPoolAddTest {

    @Test
    public void aConstantIsAddedOnceAndADuplicateGetsTheExistingIndex() {
        ConstantPoolBuilder builder = new ConstantPoolBuilder();
        ClassInfo2 info = new ClassInfo2();
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;

        int text = builder.addUtf8(info, "run");
        int number = builder.addInt(info, 7);
        int wide = builder.addLong(info, 1L << 40);
        int after = builder.addInt(info, 8);
        assertEquals(1, text);
        assertEquals(2, number);
        assertEquals(3, wide);
        assertEquals("a long takes two slots", 5, after);
        assertNull(info.constantPool[4]);

        assertEquals(text, builder.addUtf8(info, "run"));
        assertEquals(number, builder.addInt(info, 7));
        assertEquals(wide, builder.addLong(info, 1L << 40));
        int nameAndType = builder.addNameAndType(info, "run", "()V");
        assertEquals(nameAndType, builder.addNameAndType(info, "run", "()V"));
        int classRef = builder.addClassRefByName(info, "p/Task", null);
        assertEquals(classRef, builder.addClassRefByName(info, "p/Task", null));
        assertEquals(10, info.constantPoolCount);
        assertEquals("run", info.getMethodName(nameAndType));
        assertEquals("()V", info.getDescriptor(nameAndType));
        assertEquals("p/Task", info.getFieldName(classRef));
    }
}
