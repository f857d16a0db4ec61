package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ConstantPoolTableTest {

    private static byte[] bytesOf(ProjectTable pool) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bos);
        pool.write(out);
        out.flush();
        return bos.toByteArray();
    }

    private static ProjectTable read(byte[] bytes) throws IOException {
        return new ProjectTable(new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    @Test
    public void anEntryIsShownAsTheTextItPrints() {
        assertEquals("text" + System.lineSeparator(), new Utf8Entry("text").toString());
    }

    @Test
    public void poolWrittenAndReadBackKeepsEveryEntryAndIndex() throws IOException {
        ProjectTable pool = new ProjectTable();
        int utf = pool.addUtf8("caf\u00e9\u0000");
        int integer = pool.addIntValue(-7);
        int lng = pool.addLongValue(1L << 40);
        int flt = pool.addFloatValue(2.5f);
        int dbl = pool.addDoubleValue(-0.125);
        int str = pool.addStringRef("text");
        int cls = pool.addName("a.b.Owner");
        int pair = pool.addNamePair("run", "(I)V");
        int field = pool.addTag(cls, pool.addNamePair("count", "J"));
        int method = pool.addTagNamed(cls, "run", "(I)V");
        int iface = pool.addIndexed(pool.addName("java/lang/Runnable"), pool.addNamePair("run", "()V"));

        // a long and a double take two slots
        assertEquals(lng + 2, flt);
        assertEquals(flt + 1, dbl);
        assertEquals(dbl + 3, str);
        // the same entry added again keeps its index
        int count = pool.getCount();
        assertEquals(cls, pool.addName("a/b/Owner"));
        assertEquals(lng, pool.addLongValue(1L << 40));
        assertEquals(str, pool.addStringRef("text"));
        assertEquals(method, pool.addTagNamed(pool.addName("a.b.Owner"), "run", "(I)V"));
        assertEquals(count, pool.getCount());

        byte[] bytes = bytesOf(pool);
        ProjectTable back = read(bytes);

        assertEquals(pool.getCount(), back.getCount());
        assertEquals("caf\u00e9\u0000", back.getUtf8(utf));
        assertEquals(-7, back.getIntValue(integer));
        assertEquals(1L << 40, back.getLongValue(lng));
        assertEquals(2.5f, back.getFloatValue(flt), 0f);
        assertEquals(-0.125, back.getDoubleValue(dbl), 0.0);
        assertEquals("text", back.getStringValue(str));
        assertEquals("a.b.Owner", back.getNameAt(cls));
        assertEquals("run", back.getUtf8(back.getPairFirst(pair)));
        assertEquals("(I)V", back.getUtf8(back.getPairSecond(pair)));
        assertEquals("a.b.Owner", back.getTagName(field));
        assertEquals("count", back.getTagFirstName(field));
        assertEquals("J", back.getTagSecondName(field));
        assertEquals("run", back.getTagFirstName(method));
        assertEquals("java.lang.Runnable", back.getTagName(iface));
        assertEquals(9, back.getEntryIndex(field));
        assertEquals(10, back.getEntryIndex(method));
        assertEquals(11, back.getEntryIndex(iface));
        assertArrayEquals(bytes, bytesOf(back));

        // entries read from a stream are found again when added
        assertEquals(cls, back.addName("a.b.Owner"));
        assertEquals(iface, back.addIndexed(back.addName("java.lang.Runnable"), back.addNamePair("run", "()V")));
        assertEquals(pool.getCount(), back.getCount());
    }

    @Test
    public void compiledClassPoolIsReadAndWrittenUnchanged() throws IOException {
        InputStream in = SuccessorList.class.getResourceAsStream("SuccessorList.class");
        byte[] file = ResourceChain.readAllBytes(in);
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(file));
        assertEquals(0xCAFEBABE, data.readInt());
        data.readInt();
        ProjectTable pool = new ProjectTable(data);

        byte[] written = bytesOf(pool);
        byte[] original = new byte[written.length];
        System.arraycopy(file, 8, original, 0, original.length);
        assertArrayEquals(original, written);

        int count = pool.getCount();
        pool.addName("unnamed.SuccessorEntry");
        pool.addUtf8("start");
        assertEquals(count, pool.getCount());
    }

    @Test
    public void unknownTagStopsReading() {
        byte[] bytes = {0, 2, 99, 0, 0};
        try {
            read(bytes);
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void copyEntryCopiesMemberReferenceWithWhatItPointsTo() {
        ProjectTable source = new ProjectTable();
        source.addUtf8("filler");
        int owner = source.addName("a/B");
        int method = source.addTagNamed(owner, "m", "(La/B;[La/B;I)La/C;");
        int field = source.addTag(owner, source.addNamePair("f", "La/B;"));

        ProjectTable target = new ProjectTable();
        target.addDoubleValue(1.0);
        target.addName("x/Y");
        int copied = source.copyEntry(method, target, null);

        assertNotEquals(method, copied);
        assertEquals(10, target.getEntryIndex(copied));
        assertEquals("a.B", target.getTagName(copied));
        assertEquals("m", target.getTagFirstName(copied));
        assertEquals("(La/B;[La/B;I)La/C;", target.getTagSecondName(copied));
        assertEquals(copied, source.copyEntry(method, target, null));
        assertEquals(0, source.copyEntry(0, target, null));

        Map rename = new HashMap();
        rename.put("a/B", "p/Q");
        int renamed = source.copyEntry(field, target, rename);
        assertEquals(9, target.getEntryIndex(renamed));
        assertEquals("p.Q", target.getTagName(renamed));
        assertEquals("f", target.getTagFirstName(renamed));
        assertEquals("Lp/Q;", target.getTagSecondName(renamed));
        int renamedMethod = source.copyEntry(method, target, rename);
        assertEquals("(Lp/Q;[Lp/Q;I)La/C;", target.getTagSecondName(renamedMethod));
    }
}
