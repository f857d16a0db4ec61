package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Iterator;

import org.junit.Test;

public class StackSizeComputerTest {

    /** The computed max stack of each method of a compiled class is the one javac wrote. */
    @Test
    public void computesTheMaxStackJavacWrote() throws Exception {
        int checked = 0;
        for (String name : new String[] { "/unnamed/CodeAttribute4.class", "/unnamed/CodeWriter.class", "/unnamed/ClassPool.class" }) {
            InputStream in = StackSizeComputerTest.class.getResourceAsStream(name);
            ClassFile4 classFile = new ClassFile4(new DataInputStream(in));
            for (Iterator it = classFile.getMethods().iterator(); it.hasNext();) {
                MethodInfo2 method = (MethodInfo2) it.next();
                Body body = method.getCode();
                if (body != null) {
                    assertEquals(method.getName() + method.getDescriptor(), body.getMaxStack(),
                            new StackSizeComputer(body).computeMaxStack());
                    checked++;
                }
            }
        }
        assertEquals(true, checked > 20);
    }
}
