package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class KeepRuleTest {

    private final ConstantPoolBuilder pool = new ConstantPoolBuilder();

    private ClassInfo2 programClass(String name, String... methods) {
        ClassInfo2 info = new ClassInfo2();
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;
        info.first = pool.addClassRefByName(info, name, info);
        info.valueIndices = new int[0];
        info.holders = new FieldInfo[0];
        info.members = new ElementList[methods.length];
        for (String method : methods) {
            ElementList element = new ElementList();
            element.flags = 0x1;
            element.nameIndex = pool.addUtf8(info, method);
            element.descriptorIndex = pool.addUtf8(info, "()V");
            info.members[info.memberCount++] = element;
        }
        return info;
    }

    @Test
    public void aKeepRuleReachesTheMatchingClassesAndTheirListedMethods() {
        NamedRegistry registry = new NamedRegistry();
        registry.add(programClass("p/A", "run", "stop"));
        registry.add(programClass("q/B", "run"));
        OptionsData rule = new OptionsData(true, false, false, false, false);
        rule.signature = "p/*";
        rule.typeAnnotations = Arrays.asList(new MemberRef(0, 0, null, "run", "()V"));
        OptionsData renamable = new OptionsData(true, false, true, true, true);
        renamable.signature = "q/*";

        final List<String> seen = new ArrayList<String>();
        Visitor4 classes = new Visitor4() {
            public void visit(ClassInfo2 programClass) {
                seen.add(programClass.getLabel());
            }

            public void visit(ClassNode libraryClass) {
            }
        };
        ReportVisitor members = new AbstractVisitor() {
            public void visit(ClassInfo2 programClass, ElementList method) {
                seen.add(programClass.getLabel() + "." + method.getName(programClass));
            }
        };
        registry.acceptVisitor(RuleChainBuilder.buildFiltered(Arrays.asList(rule, renamable), classes, members,
            true, false, false));

        assertEquals("[p/A, p/A.run]", seen.toString());
    }

    @Test
    public void aMethodRuleWithoutDescriptorReachesMethodsOnly() {
        ClassInfo2 info = programClass("p/Shape", "area");
        FieldInfo field = new FieldInfo();
        field.nameIndex = pool.addUtf8(info, "area");
        field.descriptorIndex = pool.addUtf8(info, "D");
        info.holders = new FieldInfo[] {field};
        info.holderCount = 1;
        NamedRegistry registry = new NamedRegistry();
        registry.add(info);
        OptionsData rule = new OptionsData(true, false, false, false, false);
        rule.signature = "p/Shape";
        rule.typeAnnotations = Arrays.asList(new MemberRef(0, 0, null, "area", null));

        final List<String> seen = new ArrayList<String>();
        ReportVisitor members = new AbstractVisitor() {
            public void visit(ClassEntry programClass, AttributeVisitor3 member) {
                seen.add(member.getName(programClass) + ":" + member.getDescription(programClass));
            }
        };
        registry.acceptVisitor(RuleChainBuilder.buildFiltered(Arrays.asList(rule), null, members, true, false, false));

        assertEquals("[area:()V]", seen.toString());
    }

    /** Prints the notes of the rule, on p/User, over p/Gone and p/User: one note, and it names p.Gone. */
    private static void assertOnlyGoneIsReported(ClassInfo2 gone, ClassInfo2 user, OptionsData rule) {
        NamedRegistry registry = new NamedRegistry();
        registry.add(gone);
        registry.add(user);
        rule.signature = "p/User";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        LogWriter warnings = new LogWriter(new PrintStream(out, true));

        new MethodPrinter(registry, new NamedRegistry(), warnings).printAll(Arrays.asList(rule));

        assertEquals(1, warnings.warningCount());
        assertTrue(out.toString().contains("p.Gone"));
    }

    @Test
    public void aKeptMethodsReturnClassThatIsNotKeptIsReported() {
        ClassInfo2 gone = programClass("p/Gone");
        ClassInfo2 user = programClass("p/User", "get");
        ElementList get = user.members[0];
        get.descriptorIndex = pool.addUtf8(user, "()Lp/Gone;");
        get.children = new ClassEntry[] {gone};
        OptionsData rule = new OptionsData(true, false, false, false, false);
        rule.typeAnnotations = Arrays.asList(new MemberRef(0, 0, null, "get", null));
        assertOnlyGoneIsReported(gone, user, rule);
    }

    @Test
    public void aKeptFieldsTypeClassThatIsNotKeptIsReported() {
        ClassInfo2 gone = programClass("p/Gone");
        ClassInfo2 user = programClass("p/User");
        FieldInfo field = new FieldInfo();
        field.nameIndex = pool.addUtf8(user, "shape");
        field.descriptorIndex = pool.addUtf8(user, "Lp/Gone;");
        field.owner = gone;
        user.holders = new FieldInfo[] {field};
        user.holderCount = 1;
        OptionsData rule = new OptionsData(true, false, false, false, false);
        rule.annotations = Arrays.asList(new MemberRef(0, 0, null, "shape", "Lp/Gone;"));
        assertOnlyGoneIsReported(gone, user, rule);
    }
}
