package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class MethodCodeWriter {
    public int index;

    public CodeAttribute4 codeAttribute;
    public ClassFile2 method;
    public MethodInfo2 methodInfo;
    public boolean modified;
    public int maxStack;
    public int maxLocals;

    public MethodCodeWriter(int index, CodeAttribute4 codeAttribute, ClassFile2 method, MethodInfo2 methodInfo) {
        this.index = index;
        this.codeAttribute = codeAttribute;
        this.method = method;
        this.methodInfo = methodInfo;
    }

    public final ProjectTable getConstantPool() {
        return methodInfo.getConstantPool();
    }

    public final boolean isModified() {
        return modified;
    }

    public final int getMaxStack() {
        return maxStack;
    }

    public final int getMaxLocals() {
        return maxLocals;
    }

    public abstract void writeName(String name) throws CompileException;
    public final void writeNameWithHandler(String name, CodeWalker handler) throws CompileException {
        writeName(name);
        if (handler != null)
            inlineCodeInto(handler, codeAttribute);
    }

    public final boolean isStatic() {
        return (methodInfo.getAccessFlags() & 8) != 0; // ACC_STATIC
    }

    public AttributeValue findMethod() {
        MethodInfo2 method = methodInfo;
        AttributeValue[] methodRefs = this.method.getMethodRefs();

        AttributeValue best = null;
        for (int i = methodRefs.length - 1; i >= 0; i--) {
            if (methodRefs[i].getMethodInfo() == method) {
                best = methodRefs[i];
                break;
            }
        }

        if (best == null) {
            AttributeValue lastRef = this.method.getLastMethodRef();
            if (lastRef != null && lastRef.getMethodInfo() == method)
                best = lastRef;
        }

        if (best == null) {
            // fall back to matching by name and descriptor
            for (int i = methodRefs.length - 1; i >= 0; i--) {
                if (methodInfo.getName().equals(methodRefs[i].getMethodInfo().getName()) &&
                        methodInfo.getDescriptor().equals(methodRefs[i].getMethodInfo().getDescriptor())) {
                    best = methodRefs[i];
                    break;
                }
            }
        }

        if (best == null)
            throw new RuntimeException(strings[2]);

        return best;
    }

    public ClassFile2[] getCaughtClasses() {
        ClassPool loader = method.getClassPool();
        ProjectTable constantPool = methodInfo.getConstantPool();
        LinkedList result = new LinkedList();

        try {
            SuccessorList exceptionRanges = methodInfo.getCode().getExceptionTable();
            for (int i = 0, n = exceptionRanges.size(); i < n; i++) {
                if (exceptionRanges.getStart(i) <= index && index < exceptionRanges.getEnd(i)) {
                    int target = exceptionRanges.getTarget(i);
                    if (target > 0) {
                        try {
                            addUnique(result, loader.loadClass(constantPool.getNameAt(target)));
                        } catch (BuildException e) {
                            // ignore
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // no code
        }

        ShortIndexTable exceptions = methodInfo.getExceptions();
        if (exceptions != null) {
            String[] exceptionNames = exceptions.getStrings();
            if (exceptionNames != null) {
                for (int i = 0, n = exceptionNames.length; i < n; i++) {
                    try {
                        addUnique(result, loader.loadClass(exceptionNames[i]));
                    } catch (BuildException e) {
                        // ignore
                    }
                }
            }
        }

        return (ClassFile2[]) result.toArray(new ClassFile2[result.size()]);
    }

    private static void addUnique(LinkedList list, ClassFile2 clazz) {
        for (Iterator i = list.iterator(); i.hasNext();) {
            if (i.next() == clazz)
                return;
        }
        list.add(clazz);
    }

    public final int getIndex() {
        return index;
    }

    public int getLocalOffset() {
        return methodInfo.getLineNumberFor(index);
    }

    public String getSignature() {
        ClassFile4 clazz = method.getClassFile();
        return (clazz == null) ? null : clazz.getSourceFileName();
    }

    public static final boolean checkDescriptor(ClassFile2 base, String type) throws CompileException {
        boolean local = type.indexOf(strings[0]) >= 0;
        if (!local && base != ClassFile2.NULL_CLASS)
            throw new CompileException(strings[1]);
        return local;
    }

    public static final void loadArguments(ClassFile2[] types, boolean local, int offset, CodeWriter writer) {
        loadArgumentsRecursive(0, types.length, types, offset + 1, writer);
        if (local)
            writer.emit(1);
        writer.storeRef(offset);
    }

    private static void loadArgumentsRecursive(int index, int count, ClassFile2[] types, int offset, CodeWriter writer) {
        if (index >= count)
            return;
        ClassFile2 c = types[index];
        loadArgumentsRecursive(index + 1, count, types, offset +
                ((c instanceof SizedInstruction) ? ((SizedInstruction) c).getSize() : 1), writer);
        writer.store(offset, c);
    }

    public final void writeCode(int delta, CodeWriter writer, int replacement) throws ErrorCodeException {
        byte[] newOpcodes = writer.toByteArray();
        modified = true;
        int additional = newOpcodes.length - replacement;
        for (int i = 0; i < replacement; i++)
            codeAttribute.writeByte(0, delta + i);
        if (additional > 0)
            codeAttribute.insertGap(delta, additional);
        codeAttribute.replaceBytes(newOpcodes, delta);
        codeAttribute.replaceHandlers(writer.exceptionTable, delta);
        maxStack = writer.getMaxStack();
        maxLocals = writer.getMaxLocals();
    }

    public final void inlineCodeInto(CodeWalker handler, CodeAttribute4 codeAttribute) throws CompileException {
        Body cfg = codeAttribute.getBody();
        int oldMaxLocals = cfg.getMaxLocals();
        int oldMaxStack = cfg.getMaxStack();
        int freeLocals = getMaxStack();

        cfg.setMaxStack(getMaxLocals());
        cfg.setMaxLocals(freeLocals);

        MaxTracker maxTracker = new MaxTracker(freeLocals);
        int oldPosition = codeAttribute.getCodeLength();
        int oldPosition2 = codeAttribute.getPosition();

        codeAttribute.seek(index);
        if (handler.traverseUntil(method, methodInfo, maxTracker, codeAttribute, oldPosition2))
            modified = true;
        codeAttribute.seek(oldPosition2 + codeAttribute.getCodeLength() - oldPosition);

        cfg.setMaxLocals(oldMaxLocals);
        cfg.setMaxStack(oldMaxStack);

        maxStack = maxTracker.maxWidth;
        maxLocals += maxTracker.maxHeight;
    }

    private static String[] strings;

    static {
        String[] values = new String[3];
        char[] c = "".toCharArray();
        int n = c.length;
        for (int i = 0; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 32; break;
                case 1: key = 119; break;
                case 2: key = 52; break;
                case 3: key = 44; break;
                default: key = 12; break;
            }
            c[i] = (char) (c[i] ^ key);
        }
        values[0] = new String(c).intern();
        c = "".toCharArray();
        n = c.length;
        for (int i = 0; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 32; break;
                case 1: key = 119; break;
                case 2: key = 52; break;
                case 3: key = 44; break;
                default: key = 12; break;
            }
            c[i] = (char) (c[i] ^ key);
        }
        values[1] = new String(c).intern();
        c = "".toCharArray();
        n = c.length;
        for (int i = 0; i < n; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 32; break;
                case 1: key = 119; break;
                case 2: key = 52; break;
                case 3: key = 44; break;
                default: key = 12; break;
            }
            c[i] = (char) (c[i] ^ key);
        }
        values[2] = new String(c).intern();
        strings = values;
    }
}
