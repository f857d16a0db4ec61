package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class InstructionReaderTest {

    /** javac compiles the addition below to a wide iinc: the round trip must keep that form. */
    static int addThousands(int n) {
        int sum = 0;
        for (int i = 0; i < n; i++) {
            sum += 1000;
        }
        return sum;
    }

    @Test
    public void everyInstructionOfRealMethodsIsWrittenBackToTheSameBytes() throws IOException {
        Set<String> forms = new HashSet<String>();
        for (String name : new String[] {"StringUtil.class", "InstructionReaderTest.class"}) {
            for (byte[] code : codeOf(InstructionReaderTest.class.getResourceAsStream(name))) {
                byte[] copy = new byte[code.length];
                for (int offset = 0; offset < code.length; ) {
                    Instruction2 instruction = InstructionReader.read(code, offset);
                    instruction.write(copy, offset);
                    forms.add(instruction.isWide() ? "wide" : instruction.getName());
                    offset += instruction.length(offset);
                }
                assertArrayEquals(name, code, copy);
            }
        }
        assertTrue(forms.toString(), forms.containsAll(Arrays.asList("wide", "tableswitch", "lookupswitch")));
    }

    @Test
    public void shrinkPicksTheShortFormWhereTheOperandFitsAndCanonicalOpcodesJoinTheForms() {
        Instruction2 load = new BranchInstruction2((byte) 21, 2).shrink();
        assertEquals("iload_2", load.getName());
        assertEquals(1, load.length(0));
        assertEquals(21, load.canonicalOpcode());
        Instruction2 farLoad = new BranchInstruction2((byte) 28, 300).shrink();
        assertEquals("iload", farLoad.getName());
        assertTrue(farLoad.isWide());
        assertEquals(4, farLoad.length(0));
        assertEquals(6, new BranchInstruction2((byte) -124, 1, 1000).length(0));
        assertEquals(3, new BranchInstruction2((byte) -124, 1, 100).length(0));

        assertEquals("ldc", new BranchPattern((byte) 19, 5).shrink().getName());
        assertEquals("ldc_w", new BranchPattern((byte) 18, 300).shrink().getName());
        assertEquals(18, new BranchPattern((byte) 19, 300).canonicalOpcode());

        Instruction2 jump = new TaggedValue((byte) -56, 100).shrink();
        assertEquals("goto", jump.getName());
        assertEquals(3, jump.length(0));
        assertEquals("goto_w", new TaggedValue((byte) -89, 70000).shrink().getName());
        assertEquals("goto_w", new TaggedValue((byte) -56, 70000).shrink().getName());
        assertEquals(-89, new TaggedValue((byte) -56, 70000).canonicalOpcode());

        assertEquals("iconst_3", new ConstantTag((byte) 16, 3).shrink().getName());
        assertEquals("bipush", new ConstantTag((byte) 17, 100).shrink().getName());
        assertEquals("sipush", new ConstantTag((byte) 16, 1000).shrink().getName());
        assertEquals(3, new ConstantTag((byte) 8).canonicalOpcode());
    }

    @Test
    public void writingRefusesAnOperandThatDoesNotFitItsForm() {
        byte[] code = new byte[8];
        Instruction2[] tooLarge = {
            new ConstantTag((byte) 16, 1000), new TaggedValue((byte) -89, 70000), new BranchPattern((byte) 18, 300)};
        for (Instruction2 instruction : tooLarge) {
            try {
                instruction.write(code, 0);
                fail(instruction.getName());
            } catch (IllegalArgumentException expected) {
                // the operand needs the long form
            }
        }
    }

    /** The bytes of the Code attributes of the methods of a class file. */
    private static List<byte[]> codeOf(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        in.skipBytes(8);
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            if (tag == 1) {
                utf8[i] = in.readUTF();
            } else if (tag == 5 || tag == 6) {
                in.skipBytes(8);
                i++;
            } else {
                in.skipBytes(tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4);
            }
        }
        in.skipBytes(6);
        in.skipBytes(2 * in.readUnsignedShort());
        List<byte[]> codes = new ArrayList<byte[]>();
        for (int group = 0; group < 2; group++) {
            for (int members = in.readUnsignedShort(); members > 0; members--) {
                in.skipBytes(6);
                for (int attributes = in.readUnsignedShort(); attributes > 0; attributes--) {
                    String name = utf8[in.readUnsignedShort()];
                    int length = in.readInt();
                    if (name.equals("Code")) {
                        in.skipBytes(4);
                        byte[] code = new byte[in.readInt()];
                        in.readFully(code);
                        codes.add(code);
                        length -= 8 + code.length;
                    }
                    in.skipBytes(length);
                }
            }
        }
        return codes;
    }
}
