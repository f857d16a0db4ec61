package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.ClassShrinkTest.load;
import static unnamed.ClassShrinkTest.method;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The obfuscation passes as ProcessingPipeline runs them, on classes built with the model: the
 * renamed classes are written with the class writer, loaded and run.
 */
public class ProcessingPipelineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A class with f(x) = x + 1000 and g(x) = x * 2, and a name-and-type constant nothing uses. */
    private static ClassInfo2 program(String name) {
        ClassInfo2 info = new ClassInfo2();
        info.version = Formatter.toVersion(49, 0);
        info.constantPool = new ValueNode[] {null, new ConstantUtf8(name), new Reference(1, null),
            new ConstantUtf8("java/lang/Object"), new Reference(3, null), new ConstantUtf8("f"),
            new ConstantUtf8("(I)I"), new ConstantUtf8("Code"), new ConstantUtf8("unused"), new ConstantUtf8("g"),
            new IntValueNode(1000), new ClassNode2(5, 6)};
        info.constantPoolCount = info.constantPool.length;
        info.flags = 0x21;
        info.first = 2;
        info.index = 4;
        info.valueIndices = new int[0];
        info.holders = new FieldInfo[0];
        info.entries = new AbstractNode2[0];
        info.members = new ElementList[] {method(5, 0x1a, 0x12, 10, 0x60, 0xac), method(9, 0x1a, 0x05, 0x68, 0xac)};
        info.memberCount = 2;
        return info;
    }

    /**
     * The class with a static field s and an instance field v, a public constructor that calls
     * Object's and sets v = 7, and h(this class) = g(v) + (s = 5).
     */
    private static ClassInfo2 constructed(String name) {
        ClassInfo2 info = program(name);
        ConstantPoolBuilder pool = new ConstantPoolBuilder();
        FieldInfo s = new FieldInfo();
        s.flags = 0x9;
        s.nameIndex = pool.addUtf8(info, "s");
        s.descriptorIndex = pool.addUtf8(info, "I");
        s.entries = new AbstractNode2[0];
        FieldInfo v = new FieldInfo();
        v.flags = 0x1;
        v.nameIndex = pool.addUtf8(info, "v");
        v.descriptorIndex = s.descriptorIndex;
        v.entries = new AbstractNode2[0];
        info.holders = new FieldInfo[] {s, v};
        info.holderCount = 2;
        ((Reference) info.constantPool[2]).child = info;
        int sRef = pool.addFieldRef(info, info, s);
        int vRef = pool.addFieldRef(info, info, v);
        int gRef = pool.addMethodRef(info, info, info.members[1]);
        int init = pool.addMethodRefByNames(info, "java/lang/Object", "<init>", "()V", null, null);
        ElementList constructor = method(pool.addUtf8(info, "<init>"), 0x2a, 0xb7, init >> 8, init & 0xff,
            0x2a, 0x10, 7, 0xb5, vRef >> 8, vRef & 0xff, 0xb1);
        constructor.flags = 0x1;
        constructor.descriptorIndex = pool.addUtf8(info, "()V");
        ElementList h = method(pool.addUtf8(info, "h"), 0x10, 5, 0xb3, sRef >> 8, sRef & 0xff, 0x2a,
            0xb4, vRef >> 8, vRef & 0xff, 0xb8, gRef >> 8, gRef & 0xff, 0xb2, sRef >> 8, sRef & 0xff, 0x60, 0xac);
        h.descriptorIndex = pool.addUtf8(info, "(L" + name + ";)I");
        h.children = new ClassEntry[] {info};
        info.members = new ElementList[] {info.members[0], info.members[1], constructor, h};
        info.memberCount = 4;
        return info;
    }

    private static Method other(Class<?> type, String not) {
        for (Method method : type.getDeclaredMethods()) {
            if (!method.getName().equals(not)) {
                return method;
            }
        }
        throw new AssertionError(not);
    }

    @Test
    public void keptNamesStayTheOthersAreRenamedAndTheClassesStillRun() throws Exception {
        ClassInfo2 kept = program("p/Opt");
        ClassInfo2 renamed = constructed("q/Util");
        NamedRegistry programs = new NamedRegistry();
        programs.add(kept);
        programs.add(renamed);
        OptionsData rule = new OptionsData(true, false, false, false, false);
        rule.signature = "p/Opt";
        rule.typeAnnotations = Arrays.asList(new MemberRef(0, 0, null, "f", "(I)I"));
        ProcessingOptions options = new ProcessingOptions();
        options.inputFilters = Arrays.asList(rule);

        new ProcessingPipeline(options).applyPasses(programs, new NamedRegistry());

        Class<?> opt = load(kept);
        assertEquals(1005, opt.getMethod("f", int.class).invoke(null, 5));
        Method g = other(opt, "f");
        assertNotEquals("g", g.getName());
        assertEquals(10, g.invoke(null, 5));

        assertFalse(renamed.getLabel().startsWith("q/"));
        Class<?> util = load(renamed);
        Object instance = util.getConstructor().newInstance();
        Method[] methods = util.getDeclaredMethods();
        assertEquals(3, methods.length);
        int sum = 0;
        for (Method method : methods) {
            assertFalse(Arrays.asList("f", "g", "h").contains(method.getName()));
            sum += (Integer) method.invoke(null, method.getParameterTypes()[0] == util ? instance : (Object) 5);
        }
        assertEquals(1015 + 19, sum);
        assertEquals(2, util.getDeclaredFields().length);
        for (int i = 1; i < renamed.constantPoolCount; i++) {
            if (renamed.constantPool[i] instanceof ConstantUtf8) {
                assertFalse(Arrays.asList("q/Util", "f", "g", "h", "s", "v", "unused", "(Lq/Util;)I")
                    .contains(renamed.getUtf8(i)));
            }
        }
    }

    @Test
    public void aPipelineWithoutRulesOrMappingRefusesToRun() {
        try {
            new ProcessingPipeline(new ProcessingOptions()).applyPasses(new NamedRegistry(), new NamedRegistry());
            throw new AssertionError();
        } catch (IOException expected) {
        }
    }

    @Test
    public void dictionaryWordsComeFirstAndTheMappingListsTheNewNames() throws Exception {
        File words = tmp.newFile("words.txt");
        Files.write(words.toPath(), Arrays.asList("# names", "alpha beta", "alpha"));
        PresetNames names = new PresetNames(words, new LetterNames());
        names.refresh();
        assertEquals("alpha", names.getLabel());
        assertEquals("beta", names.getLabel());
        assertEquals("a", names.getLabel());
        names.refresh();
        assertEquals("alpha", names.getLabel());

        ClassInfo2 info = program("q/Util");
        NamedRegistry programs = new NamedRegistry();
        programs.add(info);
        ProcessingOptions options = new ProcessingOptions();
        options.inputFilters = Collections.EMPTY_LIST;
        options.printUsage = words;
        File mapping = tmp.newFile("mapping.txt");
        options.applyMapping = mapping;
        new ProcessingPipeline(options).applyPasses(programs, new NamedRegistry());

        String text = new String(Files.readAllBytes(mapping.toPath()));
        // the file's separator and indent are ConfigFileParser's, hidden (empty) strings
        assertTrue(text, text.startsWith("q.Util  "));
        assertTrue(text, text.contains("int f(int)  alpha"));
        assertTrue(text, text.contains("int g(int)  beta"));
        assertEquals(2, load(info).getMethod("beta", int.class).invoke(null, 1));
    }

    @Test
    public void aMappingNamesClassesAndMembersAndAMemberWithAnotherNameIsReported() {
        ClassInfo2 info = program("q/Util");
        NamedRegistry programs = new NamedRegistry();
        programs.add(info);
        LogWriter log = new LogWriter(new PrintStream(new ByteArrayOutputStream()));
        ReferenceVisitor keeper = new ReferenceVisitorChain(new ReferenceVisitor[] {
            new RegistryReferenceVisitor(programs, log), new RegistryReferenceVisitor(new NamedRegistry(), null)});

        assertFalse(keeper.matches("p.Missing", "z"));
        assertTrue(keeper.matches("q.Util", "x.Y"));
        keeper.visitInvoke("q.Util", 0, 0, "int", "f(int)", "m");
        keeper.visitInvoke("q.Util", 0, 0, "void", "g(int)", "n");
        keeper.visitInvoke("q.Util", 0, 0, "int", "f(int)", "o");

        assertEquals("x/Y", FrameUtil.getMappedName(info));
        assertEquals("m", NameMapper.getNameValue(info.members[0]));
        assertEquals(null, NameMapper.getNameValue(info.members[1]));
        assertEquals(1, log.warningCount());
    }

    @Test
    public void aMemberWhoseNewNameIsTakenGetsAnotherUnlessItKeepsItsOwn() {
        ClassInfo2 info = program("q/Util");
        Map taken = new HashMap();
        Map names = new HashMap();
        names.put("a", "other");
        names.put("g", "h");
        taken.put("(I)", names);
        NameMapper.setNameValue(info.members[0], "a");
        NameMapper.setNameValue(info.members[1], "g");
        LogWriter log = new LogWriter(new PrintStream(new ByteArrayOutputStream()));
        CheckedNameMapper fixer = new CheckedNameMapper(false, taken, log,
            new NameMapper(false, new Matcher(new LetterNames()), new HashMap()));

        fixer.visit(info, info.members[0]);
        fixer.visit(info, info.members[1]);

        assertTrue(Matcher.matches(NameMapper.getNameValue(info.members[0])));
        assertEquals("g", NameMapper.getNameValue(info.members[1]));
        assertEquals(1, log.warningCount());
    }
}
