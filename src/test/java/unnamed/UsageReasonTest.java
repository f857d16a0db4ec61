package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The marker that keeps the shortest reason for each class and member (TagFilter) and the
 * printer that tells why a thing is kept (ClassFilePrinter). The printer's labels are hidden
 * strings (empty), so its lines hold the class and member names alone.
 */
public class UsageReasonTest {

    private final ConstantPoolBuilder pool = new ConstantPoolBuilder();
    private final ClassInfo2 info = new ClassInfo2();

    private ElementList method(String name, int[] lines, int... bytes) {
        CodeAttribute2 code = new CodeAttribute2();
        code.kind = pool.addUtf8(info, "Code");
        code.maxLocals = 1;
        code.code = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            code.code[i] = (byte) bytes[i];
        }
        code.lastOffset = bytes.length;
        code.handlers = new RangeEntry[0];
        code.attributes = new AbstractNode2[0];
        if (lines != null) {
            FieldRefElement table = new FieldRefElement();
            table.kind = pool.addUtf8(info, "LineNumberTable");
            table.count = lines.length;
            table.ranges = new IntRange[lines.length];
            for (int i = 0; i < lines.length; i++) {
                table.ranges[i] = new IntRange();
                table.ranges[i].start = i;
                table.ranges[i].end = lines[i];
            }
            code.attributes = new AbstractNode2[] {table};
            code.attributeCount = 1;
        }
        ElementList method = new ElementList();
        method.flags = 0x9;
        method.nameIndex = pool.addUtf8(info, name);
        method.descriptorIndex = pool.addUtf8(info, "()V");
        method.count = 1;
        method.entries = new AbstractNode2[] {code};
        ElementList[] methods = new ElementList[info.memberCount + 1];
        if (info.members != null) {
            System.arraycopy(info.members, 0, methods, 0, info.memberCount);
        }
        methods[info.memberCount++] = method;
        info.members = methods;
        return method;
    }

    private String print(TagFilter marker, ElementList method) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ClassFilePrinter(marker, false, new PrintStream(out, true)).visit(info, method);
        return out.toString().replace("\r", "");
    }

    @Test
    public void aMethodReachedFromAKeptMethodIsToldKeptThroughItsCallerWithItsLines() {
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;
        info.first = pool.addClassRefByName(info, "Opt", info);
        info.valueIndices = new int[0];
        info.holders = new FieldInfo[0];
        info.entries = new AbstractNode2[0];
        ElementList g = method("g", null, 0xb1);
        ElementList unused = method("h", null, 0xb1);
        int ref = pool.addMethodRef(info, info, g);
        ElementList f = method("f", new int[] {7, 9, 8}, 0xb8, ref >> 8, ref & 0xff, 0xb1);

        TagFilter marker = new TagFilter();
        marker.visit(info);
        marker.visit(info, f);

        assertEquals("Optg\nOpt\nOptf7:9\n", print(marker, g));
        assertEquals("Opth\n\n", print(marker, unused));

        // reached again as a kept root itself: the shorter reason wins, the chain goes
        marker.visit(info, g);
        assertEquals("Optg\n", print(marker, g));
        // and a longer way does not take its place again
        marker.visit(info, f);
        assertEquals("Optg\n", print(marker, g));
    }
}
