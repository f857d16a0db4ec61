package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class AttributeWalkTest {

    /** A Visitor3 that writes down each call: the attribute's kind and the visit's parameter types. */
    private static Visitor3 recorder(final List<String> calls) {
        return (Visitor3) Proxy.newProxyInstance(Visitor3.class.getClassLoader(), new Class[] {Visitor3.class},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    StringBuilder call = new StringBuilder();
                    for (Class<?> type : method.getParameterTypes()) {
                        call.append(type.getSimpleName()).append(' ');
                    }
                    calls.add(call.append(((AbstractNode2) args[args.length - 1]).kind).toString());
                    return null;
                }
            });
    }

    private static <T extends AbstractNode2> T named(T attribute, int kind) {
        attribute.kind = kind;
        return attribute;
    }

    @Test
    public void everyAttributeKindReachesItsOwnVisitThroughTheChainAndTheNameFilter() {
        ClassInfo2 classInfo = new ClassInfo2();
        classInfo.constantPool = new ValueNode[] {null, new ConstantUtf8("A"), new ConstantUtf8("")};
        ElementList method = new ElementList();
        CodeAttribute2 code = named(new CodeAttribute2(), 1);
        AbstractNode2[] classAttributes = {named(new LiteralNode(0), 1), named(new LocalVariable(), 1),
            named(new VisitableBase(), 2), named(new ConstantElement(), 1), named(new ItemNode(), 1),
            named(new LocalElement(), 1), named(new VisitableNode2(), 1), named(new ClassRef(), 2),
            named(new DispatchingNode(), 1), named(new InvisibleAnnotations(), 1)};
        AbstractNode2[] fieldAttributes = {named(new InvokeDynamic(), 1), named(new LocalElement(), 2),
            named(new ClassRef(), 1)};
        AbstractNode2[] methodAttributes = {named(new IndexArrayNode(), 1), code, named(new LineElement(), 1),
            named(new ExceptionTable(), 1), named(new Annotation2(), 2), named(new VisitableNode2(), 1),
            named(new DispatchingNode(), 2)};
        AbstractNode2[] codeAttributes = {named(new Operand(), 1), named(new ItemList(), 1),
            named(new FieldRefElement(), 1), named(new ArrayNode3(), 2), named(new Constant(), 1)};

        List<String> all = new ArrayList<String>();
        List<String> named = new ArrayList<String>();
        VisitorChain chain = new VisitorChain();
        chain.add(recorder(all));
        chain.add(new PredicatedVisitor(new NegatingFilter(new NonEmptyFilter()), recorder(named)));
        for (AbstractNode2 attribute : classAttributes) {
            attribute.visit(classInfo, chain);
        }
        for (AbstractNode2 attribute : fieldAttributes) {
            attribute.visit(classInfo, new FieldInfo(), chain);
        }
        for (AbstractNode2 attribute : methodAttributes) {
            attribute.visit(classInfo, method, chain);
        }
        code.attributes = codeAttributes;
        code.attributeCount = codeAttributes.length;
        code.acceptEach(classInfo, method, chain);

        List<String> expected = Arrays.asList(
            "ClassEntry LiteralNode 1", "ClassEntry LocalVariable 1", "ClassEntry VisitableBase 2",
            "ClassEntry ConstantElement 1", "ClassEntry ItemNode 1", "ClassEntry LocalElement 1",
            "ClassEntry VisitableNode2 1", "ClassEntry ClassRef 2", "ClassEntry DispatchingNode 1",
            "ClassEntry InvisibleAnnotations 1",
            "ClassEntry ValueSource InvokeDynamic 1", "ClassEntry ValueSource LocalElement 2",
            "ClassEntry ValueSource ClassRef 1",
            "ClassEntry Describable IndexArrayNode 1", "ClassEntry Describable CodeAttribute2 1",
            "ClassEntry Describable LineElement 1", "ClassEntry Describable ExceptionTable 1",
            "ClassEntry Describable Annotation2 2", "ClassEntry Describable VisitableNode2 1",
            "ClassEntry Describable DispatchingNode 2",
            "ClassEntry Describable CodeAttribute2 Operand 1", "ClassEntry Describable CodeAttribute2 ItemList 1",
            "ClassEntry Describable CodeAttribute2 FieldRefElement 1",
            "ClassEntry Describable CodeAttribute2 ArrayNode3 2", "ClassEntry Describable CodeAttribute2 Constant 1");
        assertEquals(expected, all);
        List<String> withName = new ArrayList<String>();
        for (String call : expected) {
            if (call.endsWith(" 1")) {
                withName.add(call);
            }
        }
        assertEquals(withName, named);
    }

    @Test
    public void aVisitWithAMemberOrCodeTheAttributeDoesNotBelongToIsRefused() {
        List<String> calls = new ArrayList<String>();
        Visitor3 visitor = recorder(calls);
        LocalVariable sourceFile = new LocalVariable();
        sourceFile.visit(null, (Describable) null, (CodeAttribute2) null, visitor);
        Constant localTypes = new Constant();
        localTypes.visit(null, new ElementList(), new CodeAttribute2(), visitor);
        assertEquals(Arrays.asList("ClassEntry LocalVariable 0",
            "ClassEntry Describable CodeAttribute2 Constant 0"), calls);
        AbstractNode2[] misplaced = {sourceFile, new InvokeDynamic(), new LineElement()};
        for (AbstractNode2 attribute : misplaced) {
            try {
                attribute.visit(null, new ElementList(), new CodeAttribute2(), visitor);
                fail(attribute.getClass().getName());
            } catch (UnsupportedOperationException expected) {
                // a class, field or method attribute inside code
            }
        }
        try {
            sourceFile.visit(null, new FieldInfo(), visitor);
            fail();
        } catch (UnsupportedOperationException expected) {
            // a class attribute on a field
        }
    }
}
