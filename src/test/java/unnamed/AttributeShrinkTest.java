package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AttributeShrinkTest {

    /** The kept attributes are marked by visiting them with the marker, as the keep filter would. */
    @Test
    public void theShrinkerDropsTheUnmarkedAttributesOfTheClassItsMembersAndItsCode() {
        ClassInfo2 info = new ClassInfo2();
        ValueHolderFilter marker = new ValueHolderFilter();

        AbstractNode2 sourceFile = new LocalVariable();
        AbstractNode2 deprecated = new LocalElement();
        AbstractNode2 signature = new ClassRef();
        info.entries = new AbstractNode2[] {deprecated, sourceFile, signature};
        info.count = 3;
        sourceFile.visit(info, marker);
        signature.visit(info, marker);

        FieldInfo field = new FieldInfo();
        AbstractNode2 constant = new InvokeDynamic();
        AbstractNode2 fieldSignature = new ClassRef();
        field.entries = new AbstractNode2[] {constant, fieldSignature};
        field.count = 2;
        constant.visit(info, (ValueSource) field, marker);
        info.holders = new FieldInfo[] {field};
        info.holderCount = 1;

        ElementList method = new ElementList();
        CodeAttribute2 code = new CodeAttribute2();
        AbstractNode2 lines = new FieldRefElement();
        AbstractNode2 frames = new Operand();
        code.attributes = new AbstractNode2[] {lines, frames};
        code.attributeCount = 2;
        frames.visit(info, method, code, marker);
        AbstractNode2 methodDeprecated = new LocalElement();
        method.entries = new AbstractNode2[] {methodDeprecated, code};
        method.count = 2;
        code.visit(info, (Describable) method, marker);
        info.members = new ElementList[] {method};
        info.memberCount = 1;

        info.accept(new NullCompactingVisitor());

        assertEquals(2, info.count);
        assertArrayEquals(new AbstractNode2[] {sourceFile, signature, null}, info.entries);
        assertEquals(1, field.count);
        assertArrayEquals(new AbstractNode2[] {constant, null}, field.entries);
        assertEquals(1, method.count);
        assertArrayEquals(new AbstractNode2[] {code, null}, method.entries);
        assertEquals(1, code.attributeCount);
        assertArrayEquals(new AbstractNode2[] {frames, null}, code.attributes);
    }
}
