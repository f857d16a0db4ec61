package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LiveRangeTrackerTest {

    /**
     * 0 iload_0; 1 ifeq 12; 4 jsr 14; 7 iconst_1; 8 goto 13; 11 nop; 12 iconst_0; 13 ireturn;
     * 14 astore_1; 15 ret 1. The handler at 11 covers 4 to 7.
     */
    private static final byte[] CODE = {
        0x1a, (byte) 0x99, 0, 11, (byte) 0xa8, 0, 10, 0x04, (byte) 0xa7, 0, 5, 0x00, 0x03, (byte) 0xac,
        0x4c, (byte) 0xa9, 1};

    private static LiveRangeTracker track(String methodName, byte[] bytes, RangeEntry... handlers) {
        ClassInfo2 classInfo = new ClassInfo2();
        classInfo.constantPool = new ValueNode[] {null, new ConstantUtf8(methodName)};
        ElementList method = new ElementList();
        method.nameIndex = 1;
        CodeAttribute2 code = new CodeAttribute2();
        code.code = bytes;
        code.lastOffset = bytes.length;
        code.handlers = handlers;
        code.handlerCount = handlers.length;
        LiveRangeTracker tracker = new LiveRangeTracker();
        tracker.visit(classInfo, method, code);
        return tracker;
    }

    @Test
    public void branchTargetsSubroutineStartsAndHandlerRangesAreMarked() {
        LiveRangeTracker tracker = track("run", CODE, new RangeEntry(4, 7, 11, 0));
        for (int offset : new int[] {0, 1, 4, 7, 8, 11, 12, 13, 14, 15}) {
            assertTrue(String.valueOf(offset), tracker.isMarked(offset));
        }
        assertFalse(tracker.isMarked(2));
        for (int offset : new int[] {1, 4, 8}) {
            assertTrue(String.valueOf(offset), tracker.isBranch(offset));
        }
        assertFalse(tracker.isBranch(7));
        for (int offset : new int[] {12, 13, 14}) {
            assertTrue(String.valueOf(offset), tracker.isTarget(offset));
        }
        assertFalse(tracker.isTarget(7));
        // the instruction after a goto, a return and a ret
        assertTrue(tracker.isExit(11));
        assertTrue(tracker.isExit(14));
        // the subroutine call and the subroutine
        assertTrue(tracker.isDefined(4));
        assertTrue(tracker.isSelfLinked(14));
        assertEquals(14, tracker.getLink(15));
        assertFalse(tracker.hasLink(13));
        // try start, try end and handler
        assertTrue(tracker.isSwitchCase(4));
        assertTrue(tracker.isCatch(7));
        assertTrue(tracker.isFinal(11));
        assertTrue(tracker.isStart(11));
        assertFalse(tracker.isStart(8));
    }

    @Test
    public void aVoidReturnEndsItsPathLikeTheOtherReturns() {
        // 0 iload_0; 1 ifeq 5; 4 return; 5 return
        LiveRangeTracker tracker = track("run", new byte[] {0x1a, (byte) 0x99, 0, 4, (byte) 0xb1, (byte) 0xb1});
        assertTrue(tracker.isBranch(4));
        assertTrue(tracker.isExit(5));
    }
}
