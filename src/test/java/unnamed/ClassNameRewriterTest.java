package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.junit.Test;

public class ClassNameRewriterTest {

    private boolean deleted;

    private ResourceNode resource(final String text) {
        return new ResourceNode() {
            public String getName() {
                return "META-INF/services/p.Service";
            }

            public InputStream openStream() {
                return new ByteArrayInputStream(text.getBytes());
            }

            public void delete() {
                deleted = true;
            }

            public ResourceNode getParent() {
                return null;
            }
        };
    }

    @Test
    public void classNamesInAResourceTakeTheirNewNames() throws Exception {
        ClassNode renamed = new ClassNode();
        renamed.name = "com/example/Engine";
        ClassNode kept = new ClassNode();
        kept.name = "com/example/Kept";
        NamedRegistry registry = new NamedRegistry();
        registry.add(renamed);
        registry.add(kept);
        renamed.name = "a/b";

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamProvider target = new StreamProvider() {
            public OutputStream openStream(ResourceNode resource) {
                return out;
            }

            public OutputStream openStream(ResourceNode resource, DataWriter entry) {
                return out;
            }

            public void close() {
            }
        };
        new ClassNameRewriter(registry, target).process(resource(
            "com.example.Engine\n com.example.Kept; com.example.Engines"));

        assertEquals("a.b\n com.example.Kept; com.example.Engines", out.toString());
        assertTrue(deleted);
    }

    @Test
    public void aResourceIsClosedWhenWritingItFails() throws Exception {
        StreamProvider target = new StreamProvider() {
            public OutputStream openStream(ResourceNode resource) {
                return new OutputStream() {
                    public void write(int b) throws IOException {
                        throw new IOException("disk full");
                    }
                };
            }

            public OutputStream openStream(ResourceNode resource, DataWriter entry) {
                return null;
            }

            public void close() {
            }
        };
        new ClassNameRewriter(new NamedRegistry(), target).process(resource("p.Service"));

        assertTrue(deleted);
    }
}
