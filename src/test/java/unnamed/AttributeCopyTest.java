package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class AttributeCopyTest {

    /** Writes one parameter's annotation with values of several kinds. */
    private static byte[] writeAnnotation(ProjectTable pool) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnnotationWriter w = new AnnotationWriter(bos, pool);
        w.writeByte(1);
        w.writeCount(1);
        w.writeNamedInt("La/Marker;", 5);
        w.writeConstant("n");
        w.writeIntValue(42);
        w.writeConstant("s");
        w.writeStringValue("hi");
        w.writeConstant("e");
        w.writeEnumValue("La/Kind;", "X");
        w.writeConstant("c");
        w.writeArrayStart(2);
        w.writeClassDescriptor("Ljava/lang/String;");
        w.writeDoubleValue(1.5);
        w.writeConstant("a");
        w.writeAnnotationStart();
        w.writeNamedInt("La/Inner;", 1);
        w.writeConstant("j");
        w.writeLongValue(7L);
        w.close();
        return bos.toByteArray();
    }

    @Test
    public void remappingWriterCopiesAnnotationBytesIntoAnotherPool() throws Exception {
        ProjectTable source = new ProjectTable();
        byte[] bytes = writeAnnotation(source);

        ProjectTable target = new ProjectTable();
        target.addUtf8("other");
        target.addLongValue(3L);
        RemappingClassWriter remapper = new RemappingClassWriter(bytes, source, target, null);
        remapper.walk();
        byte[] copied = remapper.toBytes();

        assertFalse(Arrays.equals(bytes, copied));
        int count = target.getCount();
        // written straight into the target pool, the annotation finds every entry there
        assertArrayEquals(writeAnnotation(target), copied);
        assertEquals(count, target.getCount());
    }

    private static Attribute readBack(Attribute attribute) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        attribute.write(new DataOutputStream(bos));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bos.toByteArray()));
        assertEquals(attribute.length(), bos.size());
        return new Attribute(attribute.getTable(), in.readUnsignedShort(), in);
    }

    @Test
    public void attributesCopiedIntoAnotherPoolPointAtTheSameEntries() throws IOException {
        ProjectTable source = new ProjectTable();
        ProjectTable target = new ProjectTable();
        target.addDoubleValue(2.0);

        InnerClassesAttribute3 inner = new InnerClassesAttribute3(source);
        inner.addEntry("a.Outer$In", "a.Outer", "In", 8);
        inner.setEntry(source.addName("a.Outer$1"), 0, 0, 0);
        InnerClassesAttribute3 innerCopy = (InnerClassesAttribute3) inner.remap(target, null);
        assertEquals(2, innerCopy.getCount());
        assertEquals("a.Outer$In", innerCopy.getName(0));
        assertEquals("a.Outer", innerCopy.getDescriptor(0));
        assertEquals("In", innerCopy.getOwner(0));
        assertEquals(8, innerCopy.getFlagsIndex(0));
        assertEquals("a.Outer$1", innerCopy.getName(1));
        assertNull(innerCopy.getDescriptor(1));

        ShortIndexTable exceptions = new ShortIndexTable(source);
        exceptions.setStrings(new String[] {"java.io.IOException", "a.Err"});
        ShortIndexTable exceptionsCopy = (ShortIndexTable) exceptions.remap(target, null);
        assertArrayEquals(new String[] {"java.io.IOException", "a.Err"}, exceptionsCopy.getStrings());

        LocalVariableTableAttr locals = new LocalVariableTableAttr(source, "Locals");
        locals.addEntry(0, 10, source.addUtf8("x"), source.addUtf8("I"), 1);
        locals.addEntry(2, 8, source.addUtf8("y"), source.addUtf8("J"), 2);
        LocalVariableTableAttr localsCopy = (LocalVariableTableAttr) locals.remap(target, null);
        assertEquals("Locals", localsCopy.getName());
        assertEquals(2, localsCopy.entryCount());
        assertEquals("y", localsCopy.readName(1));
        assertEquals("J", localsCopy.readDescriptor(1));
        assertEquals(8, localsCopy.getLength(1));
        assertEquals(2, localsCopy.getIndex(1));

        IndexAttribute index = new IndexAttribute(source, source.addStringRef("value"));
        IndexAttribute indexCopy = (IndexAttribute) index.remap(target, null);
        assertEquals("value", target.getStringValue(indexCopy.readIndex()));

        ClassRefAttribute enclosing = new ClassRefAttribute(source, "a.Outer", "run", "()V");
        ClassRefAttribute enclosingCopy = (ClassRefAttribute) enclosing.remap(target, null);
        assertEquals("a.Outer", enclosingCopy.getClassName());
        assertEquals("run", enclosingCopy.getOwnerName());
        assertEquals("()V", enclosingCopy.getTypeName());

        Attribute plain = new Attribute(source, "Raw", new byte[] {1, 2, 3});
        Attribute plainCopy = readBack(plain.remap(target, null));
        assertEquals("Raw", plainCopy.getName());
        assertArrayEquals(new byte[] {1, 2, 3}, plainCopy.getData());
    }

    @Test
    public void exceptionTableReadBackAndCopiedKeepsItsCaughtClasses() throws IOException {
        ProjectTable source = new ProjectTable();
        SuccessorList table = new SuccessorList(source);
        table.add(0, 10, 12, source.addName("java.io.IOException"));
        table.add(0, 10, 20, 0);
        table.add(5, 5, 30, 0);
        assertEquals(2, table.size());

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        table.write(new DataOutputStream(bos));
        SuccessorList back = new SuccessorList(source,
                new DataInputStream(new ByteArrayInputStream(bos.toByteArray())));

        ProjectTable target = new ProjectTable();
        target.addUtf8("first");
        SuccessorList copy = back.remap(target, null);
        assertEquals(2, copy.size());
        assertEquals("java.io.IOException", target.getNameAt(copy.getTarget(0)));
        assertEquals(12, copy.getMid(0));
        assertEquals(10, copy.getEnd(0));
        assertEquals(0, copy.getTarget(1));
        assertEquals(20, copy.getMid(1));
    }

    @Test
    public void aClonedExceptionTableShiftsWithoutTheOriginal() throws Exception {
        SuccessorList table = new SuccessorList(new ProjectTable());
        table.add(0, 10, 12, 0);
        SuccessorList clone = (SuccessorList) table.clone();
        clone.shift(0, 3, true);
        clone.setTarget(0, 7);
        assertEquals(3, clone.getStart(0));
        assertEquals(0, table.getStart(0));
        assertEquals(0, table.getTarget(0));
    }
}
