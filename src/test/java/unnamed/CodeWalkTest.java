package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InstructionList;
import org.junit.Test;

public class CodeWalkTest {

    /** Holds the method whose code is walked: switches, a loop, constants and a handler. */
    static class Sample {
        static int sample(int n, int[] values) {
            int sum = 0;
            for (int i = 0; i < n; i++) {
                switch (values[i]) {
                    case 1: sum += 3; break;
                    case 2: sum -= 70000; break;
                    case 3: sum *= 2; break;
                    default: sum++;
                }
                switch (values[i] * 1000) {
                    case 1000: sum ^= 5; break;
                    case 900000: sum = -sum; break;
                    default:
                }
            }
            try {
                sum /= n;
            } catch (ArithmeticException e) {
                sum = 0;
            }
            return sum;
        }
    }

    /** Writes down the offset and opcode of each instruction it is shown. */
    private static class Recorder extends AbstractVisitor {
        final List<String> seen = new ArrayList<String>();

        public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 code, int offset,
                          Instruction2 instruction) {
            seen.add(offset + ":" + (instruction.opcode & 0xff));
        }
    }

    private static CodeAttribute2 codeOfSample(List<String> expected) throws Exception {
        JavaClass parsed = new ClassParser(
            CodeWalkTest.class.getResourceAsStream("CodeWalkTest$Sample.class"), "CodeWalkTest$Sample.class").parse();
        for (org.apache.bcel.classfile.Method method : parsed.getMethods()) {
            if (method.getName().equals("sample")) {
                byte[] bytes = method.getCode().getCode();
                InstructionList list = new InstructionList(bytes);
                for (InstructionHandle handle : list.getInstructionHandles()) {
                    expected.add(handle.getPosition() + ":" + (handle.getInstruction().getOpcode() & 0xff));
                }
                CodeAttribute2 code = new CodeAttribute2();
                code.code = bytes;
                code.lastOffset = bytes.length;
                return code;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void acceptAllVisitsEveryDecodedInstructionAtItsOffset() throws Exception {
        List<String> expected = new ArrayList<String>();
        CodeAttribute2 code = codeOfSample(expected);
        Recorder recorder = new Recorder();
        code.acceptAll(null, null, recorder);
        assertEquals(expected, recorder.seen);
    }

    @Test
    public void acceptRangeAndAcceptAtVisitOnlyTheInstructionsAskedFor() throws Exception {
        List<String> expected = new ArrayList<String>();
        CodeAttribute2 code = codeOfSample(expected);
        int third = Integer.parseInt(expected.get(3).split(":")[0]);
        int seventh = Integer.parseInt(expected.get(7).split(":")[0]);
        Recorder recorder = new Recorder();
        code.acceptRange(null, null, third, seventh, recorder);
        code.acceptAt(null, null, seventh, recorder);
        assertEquals(expected.subList(3, 8), recorder.seen);
    }

    @Test
    public void handlersAreVisitedWhereTheyCoverAnOffsetOrOverlapARange() {
        CodeAttribute2 code = new CodeAttribute2();
        RangeEntry first = new RangeEntry(0, 10, 20, 0);
        RangeEntry second = new RangeEntry(10, 15, 30, 0);
        code.handlers = new RangeEntry[] {first, second};
        code.handlerCount = 2;
        final List<RangeEntry> seen = new ArrayList<RangeEntry>();
        CodeRangeVisitor recorder = new CodeRangeVisitor() {
            public void visit(ClassEntry classEntry, Describable method, CodeAttribute2 attribute, RangeEntry range) {
                seen.add(range);
            }
        };
        code.acceptHandlersAt(null, null, 9, recorder);
        code.acceptHandlersAt(null, null, 10, recorder);
        code.acceptHandlersAt(null, null, 15, recorder);
        assertEquals(Arrays.asList(first, second), seen);
        seen.clear();
        code.acceptHandlersRange(null, null, 9, 11, recorder);
        code.acceptHandlersRange(null, null, 15, 20, recorder);
        code.acceptHandlers(null, null, recorder);
        assertEquals(Arrays.asList(first, second, first, second), seen);
    }
}
