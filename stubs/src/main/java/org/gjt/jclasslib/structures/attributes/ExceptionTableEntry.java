/*
 * Replacement of the jclasslib library's old Java API (org.gjt.jclasslib), written for this
 * project from its callers: one row of a code attribute's exception
 * table (the covered range, the handler and the constant pool index of the caught class,
 * 0 for any).
 */
package org.gjt.jclasslib.structures.attributes;

public class ExceptionTableEntry {

    private final int startPc;
    private final int endPc;
    private final int handlerPc;
    private final int catchType;

    public ExceptionTableEntry(int startPc, int endPc, int handlerPc, int catchType) {
        this.startPc = startPc;
        this.endPc = endPc;
        this.handlerPc = handlerPc;
        this.catchType = catchType;
    }

    public int getStartPc() {
        return startPc;
    }

    public int getEndPc() {
        return endPc;
    }

    public int getHandlerPc() {
        return handlerPc;
    }

    public int getCatchType() {
        return catchType;
    }
}
