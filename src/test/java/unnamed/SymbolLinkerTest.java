package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SymbolLinkerTest {

    @Test
    public void superClassesAndInterfacesAreLinkedFromTheProgramThenTheLibraryAndMissingOnesReported() {
        ConstantPoolBuilder pool = new ConstantPoolBuilder();
        ClassNode object = new ClassNode();
        object.name = "java/lang/Object";
        ClassNode runnable = new ClassNode();
        runnable.name = "java/lang/Runnable";
        runnable.superName = "java/lang/Object";
        runnable.interfaceNames = new String[0];
        ClassNode thread = new ClassNode();
        thread.name = "java/lang/Thread";
        thread.superName = "java/lang/Object";
        thread.interfaceNames = new String[] {"java/lang/Runnable"};

        ClassInfo2 base = new ClassInfo2();
        base.constantPool = new ValueNode[1];
        base.constantPoolCount = 1;
        base.first = pool.addClassRefByName(base, "p/Base", base);
        base.index = pool.addClassRefByName(base, "java/lang/Thread", null);
        base.valueIndices = new int[0];
        ClassInfo2 task = new ClassInfo2();
        task.constantPool = new ValueNode[1];
        task.constantPoolCount = 1;
        task.first = pool.addClassRefByName(task, "p/Task", task);
        task.index = pool.addClassRefByName(task, "p/Base", null);
        task.valueIndices = new int[] {pool.addClassRefByName(task, "java/lang/Runnable", null),
            pool.addClassRefByName(task, "p/Gone", null)};
        task.valueCount = 2;

        NamedRegistry program = new NamedRegistry();
        program.add(base);
        program.add(task);
        NamedRegistry library = new NamedRegistry();
        library.add(object);
        library.add(runnable);
        library.add(thread);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        LogWriter warnings = new LogWriter(new PrintStream(out, true));
        SymbolLinker linker = new SymbolLinker(program, library, warnings);
        program.applyToAll(linker);
        library.applyToAll(linker);

        assertSame(base, task.getSuper());
        assertSame(runnable, task.getInterface(0));
        assertNull(task.getInterface(1));
        assertSame(thread, base.getSuper());
        assertSame(object, thread.getSuper());
        assertSame(runnable, thread.getInterface(0));
        assertEquals("java/lang/Object", thread.getDescription());
        assertEquals("java/lang/Runnable", thread.getNameAt(0));
        assertTrue(task.isSubclassOf(object));
        assertEquals(1, warnings.warningCount());
        assertTrue(out.toString().contains("p.Task"));
        assertTrue(out.toString().contains("p.Gone"));
    }
}
