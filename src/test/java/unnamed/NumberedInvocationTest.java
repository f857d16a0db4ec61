package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class NumberedInvocationTest {

    /** A class as the invokers expect it: numbered methods, its class info, its bound invoker. */
    public static class Greeter extends MethodInvoker implements Linked, java.io.Serializable {
        public static final DefaultHandler INFO = new DefaultHandler(Greeter.class);
        public static Integer greeted = 0;
        public String word = "hi";
        private BoundInvoker next;

        public String _m_0_greet(String who) {
            greeted = greeted + 1;
            return word + " " + who;
        }

        public int _m_1_refuse() {
            throw new IllegalStateException("no");
        }

        public static Integer _m_2_count() {
            return greeted;
        }

        public DefaultHandler getTarget() {
            return INFO;
        }

        public BoundInvoker getNext() {
            return next;
        }

        public void setNext(BoundInvoker next) {
            this.next = next;
        }
    }

    @Test
    public void methodsAndFieldsAreReachedByNumberAndNameThroughTheInvokers() throws Throwable {
        Greeter greeter = new Greeter();
        assertEquals("hi Ann", greeter.invoke(new Object[] {"Ann"}, 0));

        BoundInvoker bound = new BoundInvoker();
        bound.bindTarget(greeter);
        assertSame(bound, greeter.getNext());
        assertEquals("greet", bound.getMethodName(0));
        assertEquals("refuse", bound.getMethodName(1));
        assertEquals(int.class, bound.getReturnType2(1));
        assertEquals("hi Bob", bound.invokeMethod(0, new Object[] {"Bob"}));
        assertEquals(2, Greeter.INFO.invokeMethod(2, new Object[0]));

        MethodInvoker.setProperty(new Object[] {greeter, "yo"}, "word");
        assertEquals("yo", MethodInvoker.getProperty(new Object[] {greeter}, "word"));
        assertEquals("yo Cy", new BoundInvoker(greeter, null).invokeMethod(0, new Object[] {"Cy"}));
        assertEquals(3, Greeter.INFO.getFieldValue("greeted"));

        try {
            bound.invokeMethod(1, new Object[0]);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("no", e.getMessage());
        }
        try {
            greeter.invoke(new Object[0], 1);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("no", e.getMessage());
        }
    }

    @Test
    public void aBoundInvokerIsSerializedWithItsTargetAndReadBackBound() throws Throwable {
        BoundInvoker bound = new BoundInvoker(new Greeter(), null);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        new java.io.ObjectOutputStream(bytes).writeObject(bound);
        BoundInvoker copy = (BoundInvoker) new java.io.ObjectInputStream(
                new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("hi Di", copy.invokeMethod(0, new Object[] {"Di"}));
    }
}
