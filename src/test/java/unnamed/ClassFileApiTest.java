package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.spi.ToolProvider;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.gjt.jclasslib.bytecode.AbstractInstruction;
import org.gjt.jclasslib.bytecode.BranchInstruction;
import org.gjt.jclasslib.bytecode.LookupSwitchInstruction;
import org.gjt.jclasslib.bytecode.MatchOffsetPair;
import org.gjt.jclasslib.bytecode.TableSwitchInstruction;
import org.gjt.jclasslib.io.ByteCodeOutputStream;
import org.gjt.jclasslib.io.ByteCodeReader;
import org.gjt.jclasslib.io.ClassFileReader;
import org.gjt.jclasslib.structures.AttributeInfo;
import org.gjt.jclasslib.structures.CPInfo;
import org.gjt.jclasslib.structures.ClassFile;
import org.gjt.jclasslib.structures.InvalidByteCodeException;
import org.gjt.jclasslib.structures.MethodInfo;
import org.gjt.jclasslib.structures.attributes.AnnotationDefaultAttribute;
import org.gjt.jclasslib.structures.attributes.CodeAttribute;
import org.gjt.jclasslib.structures.attributes.ExceptionTableEntry;
import org.gjt.jclasslib.structures.attributes.InnerClassesAttribute;
import org.gjt.jclasslib.structures.attributes.InnerClassesEntry;
import org.gjt.jclasslib.structures.constants.ConstantClassInfo;
import org.gjt.jclasslib.structures.constants.ConstantDoubleInfo;
import org.gjt.jclasslib.structures.constants.ConstantFloatInfo;
import org.gjt.jclasslib.structures.constants.ConstantLongInfo;
import org.gjt.jclasslib.structures.elementvalues.AnnotationElementValue;
import org.gjt.jclasslib.structures.elementvalues.ArrayElementValue;
import org.gjt.jclasslib.structures.elementvalues.ElementValue;
import org.junit.Test;

/** The class-file API under stubs/ (org.gjt.jclasslib) on classes the build compiled. */
public class ClassFileApiTest {

    /** Its code holds float, long and double constants, both switches, a wide iinc, handlers and an inner class. */
    static class Sample {
        float scale(float f) {
            return f * 1.5f;
        }

        double mix(long l, double d) {
            return l * 123456789012L + d * 2.25;
        }

        int pick(int i) {
            i += 1000;
            switch (i) {
                case 1: return 10;
                case 2: return 20;
                case 3: return 30;
                case 4: return 40;
            }
            switch (i) {
                case -5: return 1;
                case 1000: return 2;
                case 70000: return 3;
            }
            try {
                return Integer.parseInt("" + i);
            } catch (NumberFormatException e) {
                return -1;
            } finally {
                i++;
            }
        }

        int[][] grid() {
            return new int[2][3];
        }

        class Deep {
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @interface Marked {
        int[] value() default {1, 2};

        Class<?> type() default String.class;

        Retention kept() default @Retention(RetentionPolicy.CLASS);
    }

    private static File classFile(String name) throws Exception {
        return new File(ClassFileApiTest.class.getResource(name + ".class").toURI());
    }

    private static String javap(File file) {
        StringWriter out = new StringWriter();
        ToolProvider.findFirst("javap").get().run(new PrintWriter(out), new PrintWriter(new StringWriter()),
                "-v", "-p", "-c", file.getPath());
        return out.toString();
    }

    private static CodeAttribute code(MethodInfo method) {
        AttributeInfo[] attributes = method.getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            if (attributes[i] instanceof CodeAttribute) return (CodeAttribute) attributes[i];
        }
        return null;
    }

    @Test
    public void readingAClassGivesWhatJavapShows() throws Exception {
        File file = classFile("ClassFileApiTest$Sample");
        ClassFile classFile = ClassFileReader.readFromFile(file);
        String javap = javap(file);
        assertEquals("unnamed/ClassFileApiTest$Sample", classFile.getThisClassName());

        // constant pool: the kind of every entry, the values of the numbers
        CPInfo[] pool = classFile.getConstantPool();
        Set<Integer> listed = new HashSet<Integer>();
        Matcher entry = Pattern.compile("(?m)^ +#(\\d+) = (\\w+) +(\\S*)").matcher(javap);
        while (entry.find()) {
            int index = Integer.parseInt(entry.group(1));
            listed.add(index);
            assertEquals("#" + index, "CONSTANT_" + entry.group(2), pool[index].getTagVerbose());
            String value = entry.group(3);
            if (pool[index] instanceof ConstantFloatInfo) assertEquals(value, ((ConstantFloatInfo) pool[index]).getFloat() + "f");
            if (pool[index] instanceof ConstantLongInfo) assertEquals(value, ((ConstantLongInfo) pool[index]).getLong() + "l");
            if (pool[index] instanceof ConstantDoubleInfo) assertEquals(value, ((ConstantDoubleInfo) pool[index]).getDouble() + "d");
        }
        Set<Integer> held = new HashSet<Integer>();
        for (int i = 0; i < pool.length; i++) {
            if (pool[i] != null) held.add(i);
        }
        assertEquals(listed, held);

        // methods: names, descriptors, instructions by offset, exception tables
        List<String> expected = new ArrayList<String>();
        String block = null;
        boolean inExceptions = false;
        for (String line : javap.split("\n")) {
            Matcher m;
            if ((m = Pattern.compile("^    descriptor: (\\S+)").matcher(line)).find()) {
                block = m.group(1);
            } else if (line.trim().equals("Code:")) {
                expected.add("method " + block);
                inExceptions = false;
            } else if (line.trim().equals("Exception table:")) {
                inExceptions = true;
            } else if ((m = Pattern.compile("^\\s+(\\d+): ([a-z]\\w*)").matcher(line)).find() && !inExceptions) {
                expected.add(m.group(1) + ": " + m.group(2));
            } else if (inExceptions && (m = Pattern.compile("^\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(.*\\S)").matcher(line)).find()) {
                expected.add(m.group(1) + " " + m.group(2) + " " + m.group(3) + " " + m.group(4));
            } else if (!line.startsWith("         ")) {
                inExceptions = false;
            }
        }
        List<String> actual = new ArrayList<String>();
        Set<String> names = new HashSet<String>();
        MethodInfo[] methods = classFile.getMethods();
        for (int i = 0; i < methods.length; i++) {
            names.add(methods[i].getName());
            CodeAttribute code = code(methods[i]);
            actual.add("method " + methods[i].getDescriptor());
            List<?> instructions = ByteCodeReader.readByteCode(code.getCode());
            for (int k = 0; k < instructions.size(); k++) {
                AbstractInstruction ins = (AbstractInstruction) instructions.get(k);
                if (ins.getOpcode() == 196) { // javap shows the wide prefix and its instruction as one
                    actual.add(ins.getOffset() + ": " + ((AbstractInstruction) instructions.get(++k)).getOpcodeVerbose() + "_w");
                } else {
                    actual.add(ins.getOffset() + ": " + ins.getOpcodeVerbose());
                }
            }
            ExceptionTableEntry[] table = code.getExceptionTable();
            for (int k = 0; k < table.length; k++) {
                int type = table[k].getCatchType();
                actual.add(table[k].getStartPc() + " " + table[k].getEndPc() + " " + table[k].getHandlerPc() + " "
                        + (type == 0 ? "any" : "Class " + classFile.getConstantPoolEntryName(type)));
            }
        }
        assertEquals(expected, actual);
        Set<String> declared = new HashSet<String>();
        for (Method m : Sample.class.getDeclaredMethods()) declared.add(m.getName());
        declared.add("<init>");
        assertEquals(declared, names);

        // inner classes: javap writes "flags #name= #inner of #outer;"
        List<String> inner = new ArrayList<String>();
        AttributeInfo[] attributes = classFile.getAttributes();
        for (int i = 0; i < attributes.length; i++) {
            if (!(attributes[i] instanceof InnerClassesAttribute)) continue;
            InnerClassesEntry[] entries = ((InnerClassesAttribute) attributes[i]).getClasses();
            for (int k = 0; k < entries.length; k++) {
                String flags = entries[k].getInnerClassAccessFlagsVerbose();
                inner.add((flags.length() > 0 ? flags + " " : "") + "#" + entries[k].getInnerNameIndex() + "= #"
                        + entries[k].getInnerClassInfoIndex() + " of #" + entries[k].getOuterClassInfoIndex() + ";");
            }
        }
        assertEquals(3, inner.size()); // Sample, Deep and the Lookup class of the string concatenation
        for (String line : inner) {
            assertTrue(line, Pattern.compile("(?m)^  " + Pattern.quote(line) + " ").matcher(javap).find());
        }
    }

    @Test
    public void readingAnnotationDefaultsGivesTheirElementValues() throws Exception {
        ClassFile classFile = ClassFileReader.readFromFile(classFile("ClassFileApiTest$Marked"));
        MethodInfo[] methods = classFile.getMethods();
        assertEquals(3, methods.length);
        ElementValue[] defaults = new ElementValue[3];
        for (int i = 0; i < methods.length; i++) {
            AttributeInfo[] attributes = methods[i].getAttributes();
            for (int k = 0; k < attributes.length; k++) {
                if (attributes[k] instanceof AnnotationDefaultAttribute) {
                    defaults[i] = ((AnnotationDefaultAttribute) attributes[k]).getDefaultValue();
                }
            }
        }
        assertEquals('[', defaults[0].getTag());
        assertEquals(2, ((ArrayElementValue) defaults[0]).getElementValueEntries().length);
        assertEquals('I', ((ArrayElementValue) defaults[0]).getElementValueEntries()[1].getTag());
        assertEquals("class", ElementValue.getTagDescription(defaults[1].getTag()));
        AnnotationElementValue kept = (AnnotationElementValue) defaults[2];
        assertEquals("Ljava/lang/annotation/Retention;", classFile.getConstantPoolEntryName(kept.getTypeIndex()));
        assertEquals("value", classFile.getConstantPoolEntryName(kept.getElementValuePairEntries()[0].getElementNameIndex()));
        assertEquals("enum", ElementValue.getTagDescription(kept.getElementValuePairEntries()[0].getElementValue().getTag()));
    }

    private static void collect(File dir, List<File> into) {
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) collect(files[i], into);
            else if (files[i].getName().endsWith(".class")) into.add(files[i]);
        }
    }

    /**
     * Each instruction written back gives the code again: with write as read, and the way
     * BytecodeFormatter2 does it (instructions renumbered, jump targets made absolute, then
     * write2 at the original offset).
     */
    @Test
    public void writingInstructionsBackGivesTheSameBytes() throws Exception {
        List<File> files = new ArrayList<File>();
        collect(classFile("ClassFileApiTest").getParentFile().getParentFile(), files);
        collect(new File("target/classes"), files);
        Set<String> seen = new HashSet<String>();
        for (File file : files) {
            MethodInfo[] methods = ClassFileReader.readFromFile(file).getMethods();
            for (int i = 0; i < methods.length; i++) {
                CodeAttribute code = code(methods[i]);
                if (code == null) continue;
                List<?> instructions = ByteCodeReader.readByteCode(code.getCode());
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                ByteCodeOutputStream out = new ByteCodeOutputStream(plain);
                for (Object ins : instructions) {
                    ((AbstractInstruction) ins).write(out);
                }
                assertArrayEquals(file + " " + methods[i].getName(), code.getCode(), plain.toByteArray());

                ByteArrayOutputStream again = new ByteArrayOutputStream();
                for (int k = 0; k < instructions.size(); k++) {
                    AbstractInstruction ins = (AbstractInstruction) instructions.get(k);
                    int offset = ins.getOffset();
                    ins.setOffset(k);
                    ByteCodeOutputStream single = new ByteCodeOutputStream(again);
                    if (ins instanceof BranchInstruction) {
                        BranchInstruction branch = (BranchInstruction) ins;
                        branch.setBranchOffset(offset + branch.getBranchOffset());
                        branch.write2(single, offset);
                    } else if (ins instanceof LookupSwitchInstruction) {
                        LookupSwitchInstruction lookup = (LookupSwitchInstruction) ins;
                        for (Object pair : lookup.getMatchOffsetPairs()) {
                            ((MatchOffsetPair) pair).setOffset(offset + ((MatchOffsetPair) pair).getOffset());
                        }
                        lookup.setDefaultOffset(offset + lookup.getDefaultOffset());
                        lookup.write2(single, offset);
                    } else if (ins instanceof TableSwitchInstruction) {
                        TableSwitchInstruction table = (TableSwitchInstruction) ins;
                        int[] jumps = table.getJumpOffsets();
                        for (int x = 0; x < jumps.length; x++) jumps[x] += offset;
                        table.setDefaultOffset(offset + table.getDefaultOffset());
                        table.write2(single, offset);
                    } else {
                        ins.write(single);
                    }
                    single.close();
                    seen.add(ins.getClass().getSimpleName() + (ins.getOpcode() == 196 ? " wide" : ""));
                }
                assertArrayEquals(file + " " + methods[i].getName(), code.getCode(), again.toByteArray());
            }
        }
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("TableSwitchInstruction",
                "LookupSwitchInstruction", "BranchInstruction", "IncrementInstruction", "SimpleInstruction wide",
                "MultianewarrayInstruction", "InvokeInterfaceInstruction")));
    }

    /** The code editor renumbers its rows by these lengths; a switch's padding follows from its offset. */
    @Test
    public void instructionLengthsForTheEditorMatchTheCode() throws Exception {
        ClassFile classFile = ClassFileReader.readFromFile(classFile("ClassFileApiTest$Sample"));
        MethodInfo[] methods = classFile.getMethods();
        for (int i = 0; i < methods.length; i++) {
            byte[] code = code(methods[i]).getCode();
            List<?> instructions = ByteCodeReader.readByteCode(code);
            boolean wide = false;
            for (int k = 0; k < instructions.size(); k++) {
                AbstractInstruction ins = (AbstractInstruction) instructions.get(k);
                int end = k + 1 < instructions.size() ? ((AbstractInstruction) instructions.get(k + 1)).getOffset() : code.length;
                int length = end - ins.getOffset();
                String args = "";
                if (ins instanceof TableSwitchInstruction || ins instanceof LookupSwitchInstruction) {
                    StringBuffer text = new StringBuffer();
                    if (ins instanceof LookupSwitchInstruction) {
                        for (Object pair : ((LookupSwitchInstruction) ins).getMatchOffsetPairs()) {
                            text.append(((MatchOffsetPair) pair).getMatch() + ": " + ((MatchOffsetPair) pair).getOffset() + ", ");
                        }
                    } else {
                        TableSwitchInstruction table = (TableSwitchInstruction) ins;
                        for (int x = 0; x < table.getJumpOffsets().length; x++) {
                            text.append((table.getLowByte() + x) + ": " + table.getJumpOffsets()[x] + ", ");
                        }
                    }
                    args = text.append("default: 9").toString();
                }
                assertEquals(ins.getOpcodeVerbose() + " at " + ins.getOffset(), length,
                        ByteCodeReader.getInstructionOffset((short) ins.getOpcode(), args, wide, ins.getOffset()));
                wide = ins.getOpcode() == 196;
            }
        }
    }

    @Test
    public void badIndicesAndBadFilesGiveInvalidByteCodeException() throws Exception {
        ClassFile classFile = ClassFileReader.readFromFile(classFile("ClassFileApiTest$Sample"));
        CPInfo[] pool = classFile.getConstantPool();
        int utf8 = code(classFile.getMethods()[0]).getAttributeNameIndex();
        int longIndex = -1;
        for (int i = 0; i < pool.length; i++) {
            if (pool[i] instanceof ConstantLongInfo) longIndex = i;
        }
        int[] bad = {utf8, longIndex + 1, pool.length, 0};
        for (int i = 0; i < bad.length; i++) {
            try {
                classFile.getConstantPoolEntry(bad[i], ConstantClassInfo.class);
                fail("index " + bad[i]);
            } catch (InvalidByteCodeException expected) {
            }
        }
        assertEquals("", classFile.getConstantPoolEntryName(0));

        File notAClass = File.createTempFile("bad", ".class");
        notAClass.deleteOnExit();
        Files.write(notAClass.toPath(), new byte[] {0x50, 0x4B, 3, 4, 0, 0, 0, 0});
        try {
            ClassFileReader.readFromFile(notAClass);
            fail();
        } catch (InvalidByteCodeException expected) {
        }
    }
}
