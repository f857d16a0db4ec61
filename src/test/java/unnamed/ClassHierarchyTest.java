package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ClassHierarchyTest {

    private final ConstantPoolBuilder pool = new ConstantPoolBuilder();

    /** A program class with its name, super class and interfaces in its constant pool. */
    private ClassInfo2 programClass(String name, ClassEntry superClass, ClassEntry... interfaces) {
        ClassInfo2 info = new ClassInfo2();
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;
        info.first = pool.addClassRefByName(info, name, info);
        if (superClass != null) {
            info.index = pool.addClassRef(info, superClass);
        }
        info.valueIndices = new int[interfaces.length];
        for (ClassEntry iface : interfaces) {
            info.valueIndices[info.valueCount++] = pool.addClassRef(info, iface);
        }
        return info;
    }

    private static ClassNode libraryClass(String name, int flags) {
        ClassNode node = new ClassNode();
        node.name = name;
        node.accessFlags = flags;
        return node;
    }

    /** A class visitor that writes down the names of the classes it visits. */
    private static Visitor4 names(final List<String> visited) {
        return new Visitor4() {
            public void visit(ClassInfo2 programClass) {
                visited.add(programClass.getLabel());
            }

            public void visit(ClassNode libraryClass) {
                visited.add(libraryClass.getLabel());
            }
        };
    }

    @Test
    public void theRegistryFindsClassesByExternalNameAndVisitsThemAllSortedOrNot() {
        NamedRegistry registry = new NamedRegistry();
        ClassNode object = libraryClass("java/lang/Object", 1);
        registry.add(libraryClass("p/Zeta", 1));
        registry.add(object);
        registry.add(programClass("p/Alpha", object));
        assertSame(object, registry.get("java.lang.Object"));
        assertEquals("p/Alpha", registry.get("p.Alpha").getLabel());
        assertNull(registry.get("p.Missing"));

        List<String> sorted = new ArrayList<String>();
        registry.applyToAllSorted(names(sorted));
        assertEquals("[java/lang/Object, p/Alpha, p/Zeta]", sorted.toString());
        List<String> all = new ArrayList<String>();
        registry.applyToAll(names(all));
        assertEquals(3, all.size());
        assertTrue(all.containsAll(sorted));
    }

    @Test
    public void theWalkerLinksEachClassToItsSuperClassAndInterfaces() {
        ClassNode object = libraryClass("java/lang/Object", 1);
        ClassNode runnable = libraryClass("java/lang/Runnable", 0x601);
        ClassInfo2 base = programClass("p/Base", object);
        ClassInfo2 task = programClass("p/Task", base, runnable);
        ClassInfo2 other = programClass("p/Other", object);
        NamedRegistry registry = new NamedRegistry();
        for (ClassEntry entry : new ClassEntry[] {object, runnable, base, task, other}) {
            registry.add(entry);
        }
        registry.applyToAll(new TreeWalker());

        assertTrue(task.isSubclassOf(base));
        assertTrue(task.isSubclassOf(object));
        assertFalse(base.isSubclassOf(task));
        assertFalse(task.isSubclassOf(other));
        assertTrue(base.isSuperclassOf(task));
        assertFalse(task.isSuperclassOf(base));
        assertSame(base, task.getSuper());
        assertSame(runnable, task.getInterface(0));

        List<String> below = new ArrayList<String>();
        object.acceptWithFlags(false, false, false, true, names(below));
        assertEquals(3, below.size());
        assertTrue(below.containsAll(java.util.Arrays.asList("p/Base", "p/Task", "p/Other")));
        List<String> implementers = new ArrayList<String>();
        runnable.acceptWithFlags(false, false, false, true, names(implementers));
        assertEquals("[p/Task]", implementers.toString());
        List<String> above = new ArrayList<String>();
        task.acceptWithFlags(true, true, true, false, names(above));
        assertEquals("[p/Task, p/Base, java/lang/Object, java/lang/Runnable]", above.toString());
    }

    private ElementList method(ClassInfo2 owner, int flags, String name, String descriptor) {
        ElementList method = new ElementList();
        method.flags = flags;
        method.nameIndex = pool.addUtf8(owner, name);
        method.descriptorIndex = pool.addUtf8(owner, descriptor);
        ElementList[] methods = new ElementList[owner.memberCount + 1];
        if (owner.members != null) {
            System.arraycopy(owner.members, 0, methods, 0, owner.memberCount);
        }
        methods[owner.memberCount++] = method;
        owner.members = methods;
        return method;
    }

    @Test
    public void anOverridableMethodReachesItsOverridesInTheSubclassesOnly() {
        ClassNode object = libraryClass("java/lang/Object", 1);
        ClassInfo2 base = programClass("p/Base", object);
        ClassInfo2 task = programClass("p/Task", base);
        ClassInfo2 leaf = programClass("p/Leaf", task);
        NamedRegistry registry = new NamedRegistry();
        for (ClassEntry entry : new ClassEntry[] {object, base, task, leaf}) {
            registry.add(entry);
        }
        registry.applyToAll(new TreeWalker());
        ElementList run = method(base, 0x1, "run", "()V");
        ElementList hidden = method(base, 0x2, "hidden", "()V");
        final ElementList taskRun = method(task, 0x1, "run", "()V");
        method(task, 0x1, "run", "(I)V");
        method(task, 0x2, "hidden", "()V");
        final ElementList leafRun = method(leaf, 0x1, "run", "()V");

        final List<Object> reached = new ArrayList<Object>();
        ReportVisitor recorder = new AbstractVisitor() {
            public void visit(ClassInfo2 programClass, ElementList programMethod) {
                reached.add(programMethod);
            }
        };
        base.writeMethod(run, false, recorder);
        assertEquals(java.util.Arrays.asList(taskRun, leafRun), reached);
        reached.clear();
        base.writeMethod(hidden, false, recorder);
        assertTrue(reached.isEmpty());
        base.writeMethod(run, true, recorder);
        assertEquals(java.util.Arrays.asList(run, taskRun, leafRun), reached);
        assertSame(taskRun, task.getMethodRef("run", "()V"));
        assertNull(base.getMethodRef("run", "(I)V"));
    }
}
