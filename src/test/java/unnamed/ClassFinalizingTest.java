package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ClassFinalizingTest {

    private final ConstantPoolBuilder pool = new ConstantPoolBuilder();

    private ClassInfo2 programClass(String name, ClassEntry superClass) {
        ClassInfo2 info = new ClassInfo2();
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;
        info.first = pool.addClassRefByName(info, name, info);
        if (superClass != null) {
            info.index = pool.addClassRef(info, superClass);
        }
        info.valueIndices = new int[0];
        return info;
    }

    private ElementList method(ClassInfo2 owner, String name) {
        ElementList method = new ElementList();
        method.flags = 0x1;
        method.nameIndex = pool.addUtf8(owner, name);
        method.descriptorIndex = pool.addUtf8(owner, "()V");
        ElementList[] methods = new ElementList[owner.memberCount + 1];
        if (owner.members != null) {
            System.arraycopy(owner.members, 0, methods, 0, owner.memberCount);
        }
        methods[owner.memberCount++] = method;
        owner.members = methods;
        return method;
    }

    @Test
    public void leafClassesAndMethodsNoSubclassOverridesBecomeFinal() {
        ClassNode object = new ClassNode();
        object.name = "java/lang/Object";
        object.accessFlags = 1;
        ClassInfo2 base = programClass("p/Base", object);
        ClassInfo2 sub = programClass("p/Sub", base);
        ElementList baseRun = method(base, "run");
        ElementList baseStop = method(base, "stop");
        ElementList subRun = method(sub, "run");
        NamedRegistry registry = new NamedRegistry();
        registry.add(object);
        registry.add(base);
        registry.add(sub);
        registry.applyToAll(new TreeWalker());

        registry.applyToAll(new MarkingVisitor2());

        assertFalse((base.flags & 0x10) != 0);
        assertTrue((sub.flags & 0x10) != 0);
        assertFalse((baseRun.flags & 0x10) != 0);
        assertTrue((baseStop.flags & 0x10) != 0);
        assertTrue((subRun.flags & 0x10) != 0);
    }

    @Test
    public void aNamePatternListLetsTheFirstMatchingPatternDecide() {
        final List<String> visited = new ArrayList<String>();
        Visitor4 names = new Visitor4() {
            public void visit(ClassInfo2 programClass) {
                visited.add(programClass.getLabel());
            }

            public void visit(ClassNode libraryClass) {
                visited.add(libraryClass.getLabel());
            }
        };
        FilteredListener filter = new FilteredListener("!p/Hidden,p/*,q/?eta", names);
        for (String name : new String[] {"p/Alpha", "p/Hidden", "q/Beta", "q/Theta", "r/Beta"}) {
            filter.visit(programClass(name, null));
        }
        assertEquals("[p/Alpha, q/Beta]", visited.toString());
    }

    @Test
    public void fieldsReadAndWrittenByTheCodeAreMarkedSo() {
        ClassInfo2 info = programClass("p/Fields", null);
        FieldInfo read = new FieldInfo();
        read.nameIndex = pool.addUtf8(info, "read");
        read.descriptorIndex = pool.addUtf8(info, "I");
        FieldInfo written = new FieldInfo();
        written.nameIndex = pool.addUtf8(info, "written");
        written.descriptorIndex = pool.addUtf8(info, "I");
        int readRef = pool.addFieldRef(info, info, read);
        int writtenRef = pool.addFieldRef(info, info, written);
        ElementFlags.attach(info, read);
        ElementFlags.attach(info, written);
        CodeAttribute2 code = new CodeAttribute2();
        // getstatic read; putstatic written; return
        code.code = new byte[] {(byte) 0xb2, 0, (byte) readRef, (byte) 0xb3, 0, (byte) writtenRef, (byte) 0xb1};
        code.lastOffset = code.code.length;

        code.acceptAll(info, method(info, "f"), new FlagTracker());

        assertTrue(FlagTracker.isReleasable(read));
        assertFalse(FlagTracker.isAcquirable(read));
        assertTrue(FlagTracker.isAcquirable(written));
        assertFalse(FlagTracker.isReleasable(written));
    }
}
