package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class NameObfuscationTest {

    private final ConstantPoolBuilder pool = new ConstantPoolBuilder();

    private ClassInfo2 programClass(String name) {
        ClassInfo2 info = new ClassInfo2();
        info.constantPool = new ValueNode[1];
        info.constantPoolCount = 1;
        info.first = pool.addClassRefByName(info, name, info);
        info.valueIndices = new int[0];
        return info;
    }

    private ElementList method(ClassInfo2 owner, String name, String descriptor) {
        ElementList method = new ElementList();
        method.nameIndex = pool.addUtf8(owner, name);
        method.descriptorIndex = pool.addUtf8(owner, descriptor);
        return method;
    }

    @Test
    public void keptClassesKeepTheirNamesAndPackagesTheOthersGetShortUniqueOnes() {
        ClassInfo2 kept = programClass("p/Kept");
        ClassInfo2 other = programClass("p/Other");
        ClassInfo2 third = programClass("q/r/Third");
        NamedRegistry registry = new NamedRegistry();
        registry.add(kept);
        registry.add(other);
        registry.add(third);
        new FrameProcessor().visit(kept);

        registry.applyToAll(new FrameUtil(registry, true, null, null, false));

        assertEquals("p/Kept", FrameUtil.getMappedName(kept));
        String otherName = FrameUtil.getMappedName(other);
        assertEquals("p", Formatter.packageName(otherName));
        assertNotEquals("p/Kept", otherName);
        String thirdPackage = Formatter.packageName(FrameUtil.getMappedName(third));
        assertFalse(thirdPackage.startsWith("q"));
        assertTrue(thirdPackage.indexOf('/') > 0);
    }

    @Test
    public void membersGetNamesUniquePerParameterListAndMarkedOnesCanBeFilteredOut() {
        ClassInfo2 info = programClass("p/C");
        ElementList first = method(info, "first", "(I)V");
        ElementList second = method(info, "second", "(I)I");
        ElementList third = method(info, "third", "()V");
        NameMapper.setNameValue(third, "kept");
        Map descriptors = new HashMap();
        NameMapper mapper = new NameMapper(false, new Matcher(new LetterNames()), descriptors);
        mapper.visit(info, first);
        mapper.visit(info, second);
        mapper.visit(info, third);

        assertNotEquals(NameMapper.getNameValue(first), NameMapper.getNameValue(second));
        assertEquals("kept", NameMapper.getNameValue(third));
        assertTrue(Matcher.matches(NameMapper.getNameValue(first)));
        assertFalse(Matcher.matches("kept"));
        assertEquals("second", ((Map) descriptors.get("(I)")).get(NameMapper.getNameValue(second)));

        final int[] passed = new int[1];
        FilteringHandler marked = new FilteringHandler(new AbstractVisitor() {
            public void visit(ClassInfo2 programClass, ElementList method) {
                passed[0]++;
            }
        });
        marked.visit(info, first);
        marked.visit(info, third);
        assertEquals(1, passed[0]);
        assertNull(NameMapper.getNameValue(method(info, "fresh", "()V")));
    }
}
