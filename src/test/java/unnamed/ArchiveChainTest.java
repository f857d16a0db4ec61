package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ArchiveChainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theFilesOfAnArchiveThatTheNameFilterAcceptsAreHandedOnWithTheirContent() throws Exception {
        File jar = tmp.newFile("in.jar");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
        for (String name : new String[] {"a/X.class", "a/b/Y.class", "c/Z.txt"}) {
            out.putNextEntry(new ZipEntry(name));
            out.write(name.length());
        }
        out.close();
        FileLocation location = new FileLocation(jar, true);
        location.setTitle("a/*,c/**");
        final List<String> seen = new ArrayList<String>();
        Stage reader = new Stage() {
            public void process(ResourceNode resource) throws java.io.IOException {
                InputStream in = resource.openStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                for (int b = in.read(); b >= 0; b = in.read()) {
                    bytes.write(b);
                }
                in.close();
                seen.add(resource.getName() + "=" + bytes.toByteArray()[0]);
            }
        };

        ChainBuilder2.buildChain("", location, reader).process(new FileEntry(jar, jar));

        assertEquals("[a/X.class=9, c/Z.txt=7]", seen.toString());
    }
}
