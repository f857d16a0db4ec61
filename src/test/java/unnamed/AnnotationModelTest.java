package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import org.junit.Test;

public class AnnotationModelTest {

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Mark {
        int count();

        String label();

        float ratio();

        char letter();

        Class type();

        int[] sizes();

        String note() default "none";
    }

    /** The attribute bytes of one Mark annotation, its values in the pool. */
    private static byte[] markBytes(ProjectTable pool) throws Exception {
        AttributeInfo2 mark = new AttributeInfo2(Mark.class.getName(), pool);
        mark.putAttribute("count", new IntValue(pool, 7));
        FieldRef label = new FieldRef(pool);
        label.setValue("seven");
        mark.putAttribute("label", label);
        Block ratio = new Block(pool);
        ratio.setValue(1.5f);
        mark.putAttribute("ratio", ratio);
        CharArgument letter = new CharArgument(pool);
        letter.setValue('q');
        mark.putAttribute("letter", letter);
        Jump type = new Jump(pool);
        type.setValue(Integer.class.getName());
        mark.putAttribute("type", type);
        ArrayType2 sizes = new ArrayType2(pool);
        sizes.setElements(new AbstractReference[] {new IntValue(pool, 3), new IntValue(pool, 4)});
        mark.putAttribute("sizes", sizes);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        AnnotationWriter writer = new AnnotationWriter(bytes, pool);
        writer.writeCount(1);
        mark.write(writer);
        writer.close();
        return bytes.toByteArray();
    }

    private static void assertMarkValues(AttributeInfo2[] read) {
        assertEquals(1, read.length);
        assertEquals(Mark.class.getName(), read[0].getName());
        assertEquals(7, ((IntValue) read[0].getAttribute("count")).getValue());
        assertEquals("seven", ((FieldRef) read[0].getAttribute("label")).getValue());
        assertEquals(1.5f, ((Block) read[0].getAttribute("ratio")).getValue(), 0f);
        assertEquals('q', ((CharArgument) read[0].getAttribute("letter")).getValue());
        assertEquals(Integer.class.getName(), ((Jump) read[0].getAttribute("type")).getValue());
        AbstractReference[] sizes = ((ArrayType2) read[0].getAttribute("sizes")).getElements();
        assertEquals(4, ((IntValue) sizes[1]).getValue());
    }

    @Test
    public void writtenAnnotationIsReadBackWithItsValues() throws Exception {
        ProjectTable pool = new ProjectTable();
        assertMarkValues(new ClassDataReader(markBytes(pool), pool).getCurrentTable());
    }

    @Test
    public void remappingWriterCopiesTheAnnotationIntoAnotherPool() throws Exception {
        ProjectTable pool = new ProjectTable();
        // entries ahead of the annotation's, so that its indices differ in the copy
        pool.addUtf8("only in the first pool");
        pool.addLongValue(99L);
        byte[] bytes = markBytes(pool);
        ProjectTable target = new ProjectTable();

        RemappingClassWriter copier = new RemappingClassWriter(bytes, pool, target, new HashMap());
        copier.walkFromStart();
        byte[] copied = copier.toBytes();

        assertEquals(bytes.length, copied.length);
        // the entries the annotation does not use stay behind
        assertTrue(target.getCount() < pool.getCount());
        assertMarkValues(new ClassDataReader(copied, target).getCurrentTable());
    }

    @Test
    public void parsedAnnotationBecomesALiveInstance() throws Exception {
        ProjectTable pool = new ProjectTable();
        AttributeInfo2 read = new ClassDataReader(markBytes(pool), pool).getCurrentTable()[0];

        Mark mark = (Mark) read.resolve(Mark.class.getClassLoader(), null);

        assertSame(Mark.class, mark.annotationType());
        assertEquals(7, mark.count());
        assertEquals("seven", mark.label());
        assertEquals(1.5f, mark.ratio(), 0f);
        assertEquals('q', mark.letter());
        assertSame(Integer.class, mark.type());
        assertArrayEquals(new int[] {3, 4}, mark.sizes());
        // a value the annotation does not hold is the interface's default
        assertEquals("none", mark.note());
    }

    @Test
    public void arrayMemberWithNoElementsSetIsWrittenAsAnEmptyArray() throws Exception {
        ProjectTable pool = new ProjectTable();
        AttributeInfo2 mark = new AttributeInfo2(Mark.class.getName(), pool);
        // an array member as an annotation built from its type holds it: an element type, no elements
        mark.putAttribute("sizes", new ArrayType2(new IntValue(pool), pool));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        AnnotationWriter writer = new AnnotationWriter(bytes, pool);
        writer.writeCount(1);
        mark.write(writer);
        writer.close();

        AttributeInfo2 read = new ClassDataReader(bytes.toByteArray(), pool).getCurrentTable()[0];
        assertEquals(0, ((ArrayType2) read.getAttribute("sizes")).getElements().length);
    }
}
