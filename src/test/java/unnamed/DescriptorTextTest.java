package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DescriptorTextTest {

    @Test
    public void descriptorsBecomeExternalNamesAndNamesGoBack() {
        assertEquals("java.util.Map", Formatter.format("java/util/Map"));
        assertEquals("java/util/Map", Formatter.normalize("java.util.Map"));
        assertEquals("public static final long[][] table",
            Formatter.format(0x19, "table", "[[J"));
        assertEquals("protected java.lang.String name(int,java.lang.Object[],double)",
            Formatter.format("p/Task", 0x4, "name", "(I[Ljava/lang/Object;D)Ljava/lang/String;"));
        assertEquals("Task(boolean)", Formatter.format("p/Task", 0, "<init>", "(Z)V"));
    }

    @Test
    public void typeTestsAndParameterSizes() {
        assertEquals(6, Formatter.getParameterSize("(IJLjava/lang/String;D)V"));
        assertEquals(0, Formatter.getParameterSize("()I"));
        assertTrue(Formatter.isWrapped("[J"));
        assertEquals("J", Formatter.unwrap("[[J"));
        assertFalse(Formatter.isWide("[J"));
        assertTrue(Formatter.isClassType("Ljava/lang/String;"));
        assertFalse(Formatter.isClassType("I"));
        assertEquals("java/util", Formatter.packageName("java/util/Map"));
        assertEquals("", Formatter.packageName("Main"));
        assertTrue(Formatter.isKnownClass("[Ljava/lang/String;"));
        assertFalse(Formatter.isKnownClass("java/lang/String"));
    }
}
