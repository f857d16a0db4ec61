package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigInteger;
import java.util.List;

import org.apache.bcel.generic.ArrayType;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.Type;
import org.gjt.jclasslib.bytecode.AbstractInstruction;
import org.gjt.jclasslib.io.ByteCodeReader;
import org.gjt.jclasslib.io.ClassFileReader;
import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.MethodInfo;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;
import org.junit.Test;

/**
 * The code table's text of instructions: a method's rows as BytecodeFormatter2 gives them, their
 * mnemonics read back by OpcodeLookup, and the same text made by InstructionFormatter from the
 * operand models of the instruction dialogs.
 */
public class InstructionTextTest {

    public static class Sample {
        static java.io.PrintStream out = System.out;

        static int run(int a, int b, int c, int d, int e) {
            int[][] grid = new int[2][3];
            String[] names = new String[e];
            int sum = e + 100 + 1000;
            while (sum > 0) {
                sum--;
            }
            out.println(names.length);
            out.println(new String[e][].length);
            return sum + grid.length;
        }
    }

    private static ClassFile classFile;

    private static byte[] code() throws Exception {
        classFile = ClassFileReader.readFromFile(new File(InstructionTextTest.class.getResource("InstructionTextTest$Sample.class").toURI()));
        for (MethodInfo method : classFile.getMethods()) {
            if (method.getName().equals("run")) {
                for (AttributeInfo attribute : method.getAttributes()) {
                    if (attribute instanceof CodeAttribute) {
                        return ((CodeAttribute) attribute).getCode();
                    }
                }
            }
        }
        throw new AssertionError("no code");
    }

    /** The rows of run(), "mnemonic operand" each, trimmed. */
    private static String[] rows() throws Exception {
        String[] rows = new BytecodeFormatter2().formatInstructions(code(), classFile);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = rows[i].trim();
        }
        return rows;
    }

    private static int rowOf(String[] rows, String text) {
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].equals(text)) {
                return i + 1;
            }
        }
        fail(text + " is no row of " + java.util.Arrays.toString(rows));
        return -1;
    }

    @Test
    public void methodRowsNameEachInstructionThatTheMnemonicLookupReadsBack() throws Exception {
        String[] rows = rows();
        List<?> instructions = ByteCodeReader.readByteCode(code());
        assertEquals(instructions.size(), rows.length);
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((AbstractInstruction) instructions.get(i)).getOpcode(), OpcodeLookup.parseOpcode(rows[i].split(" ", 2)[0]));
        }
        // a jump's operand is the row number of its target: the loop's test, then the row after the loop
        int loop = rowOf(rows, "iload 7");
        assertEquals("ifle " + rowOf(rows, "getstatic unnamed/InstructionTextTest$Sample/out Ljava/io/PrintStream;"), rows[loop]);
        assertEquals("goto " + loop, rows[loop + 2]);
    }

    @Test
    public void formatterGivesTheRowOfEachOperandModel() throws Exception {
        String[] rows = rows();
        rowOf(rows, InstructionFormatter.formatConstant((short) 18, Integer.valueOf(100)));
        rowOf(rows, InstructionFormatter.formatConstant((short) 18, Integer.valueOf(1000)));
        rowOf(rows, InstructionFormatter.formatConstant((short) 18, Integer.valueOf(3)));
        IndexOperand local = new IndexOperand((short) 21, 4);
        rowOf(rows, InstructionFormatter.formatIntOperand(local.getOpcode(), local.getValue()));
        rowOf(rows, InstructionFormatter.formatIntOperand((short) 58, 5));
        TypeOperand type = new TypeOperand(Type.STRING, (short) 189);
        ArrayOperand strings = new ArrayOperand(type.getObjectType(), (short) 1);
        rowOf(rows, InstructionFormatter.formatTypeOperand(strings.getType(), strings.getDimensions()));
        // anewarray of an array type names the array descriptor, as the row does
        ArrayOperand table = new ArrayOperand(new ArrayType(Type.STRING, 1), (short) 1);
        rowOf(rows, InstructionFormatter.formatTypeOperand(table.getType(), table.getDimensions()));
        ArrayOperand grid = new ArrayOperand(Type.INT, (short) 2);
        rowOf(rows, InstructionFormatter.formatTypeOperand(grid.getType(), grid.getDimensions()));
        BranchOperand jump = new BranchOperand((short) 167, rowOf(rows, "iload 7"));
        rowOf(rows, InstructionFormatter.formatOperand(jump.getOpcode(), jump.getValue()));
    }

    @Test
    public void referenceModelsReadTheRowsOperandText() throws Exception {
        String[] rows = rows();
        String field = rows[rowOf(rows, "aload 6") - 2];
        FieldReference out = new FieldReference(field.split(" ", 2)[1], (short) 178);
        assertEquals("unnamed.InstructionTextTest$Sample", out.getOwner());
        assertEquals("out", out.getName());
        assertEquals(new ObjectType("java.io.PrintStream"), out.getType());

        MethodReference println = new MethodReference(rows[rowOf(rows, "arraylength")].split(" ", 2)[1], (short) 182);
        assertEquals("java.io.PrintStream", println.getOwner());
        assertEquals("println", println.getName());
        assertEquals(Type.VOID, println.getType());
        assertEquals(1, println.getArgumentTypes().length);
        assertEquals(Type.INT, println.getArgumentTypes()[0]);
    }

    @Test
    public void constantsTakeTheShortestInstructionForTheirValue() {
        short ldc = 18;
        assertEquals("iconst_m1", InstructionFormatter.formatConstant(ldc, Integer.valueOf(-1)));
        assertEquals("iconst_5", InstructionFormatter.formatConstant(ldc, Short.valueOf((short) 5)));
        assertEquals("bipush 6", InstructionFormatter.formatConstant(ldc, Byte.valueOf((byte) 6)));
        assertEquals("bipush -128", InstructionFormatter.formatConstant(ldc, Integer.valueOf(-128)));
        assertEquals("sipush 128", InstructionFormatter.formatConstant(ldc, Integer.valueOf(128)));
        assertEquals("sipush -32768", InstructionFormatter.formatConstant(ldc, Integer.valueOf(-32768)));
        assertEquals("ldc_w 32768", InstructionFormatter.formatConstant(ldc, Integer.valueOf(32768)));
        assertEquals("fconst_2", InstructionFormatter.formatConstant(ldc, Float.valueOf(2f)));
        assertEquals("ldc_w 2.5", InstructionFormatter.formatConstant(ldc, Float.valueOf(2.5f)));
        assertEquals("dconst_1", InstructionFormatter.formatConstant(ldc, Double.valueOf(1)));
        assertEquals("ldc2_w 0.5", InstructionFormatter.formatConstant(ldc, Double.valueOf(0.5)));
        assertEquals("lconst_0", InstructionFormatter.formatConstant(ldc, Long.valueOf(0)));
        assertEquals("ldc2_w 9", InstructionFormatter.formatConstant(ldc, Long.valueOf(9)));
        assertEquals("newarray int", InstructionFormatter.formatTypeOperand(Type.INT, (short) 1));
        assertEquals("aload 4", InstructionFormatter.formatIntOperand((short) 25, 4));
    }

    @Test
    public void operandsOfAnotherKindAreRefused() {
        try {
            InstructionFormatter.formatConstant((short) 18, BigInteger.ONE);
            fail("BigInteger is no constant kind");
        } catch (RuntimeException expected) {
        }
        try {
            InstructionFormatter.formatFieldReference("a.B", "c", Type.INT, (short) 182);
            fail("invokevirtual is no field instruction");
        } catch (RuntimeException expected) {
        }
        try {
            InstructionFormatter.formatMethodReference("a.B", "c", Type.VOID, Type.NO_ARGS, (short) 180);
            fail("getfield is no method instruction");
        } catch (RuntimeException expected) {
        }
    }
}
