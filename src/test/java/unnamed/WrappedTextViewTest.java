package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import javax.swing.JEditorPane;
import org.junit.Test;

public class WrappedTextViewTest {

    private static JEditorPane pane(String text, int width) {
        JEditorPane pane = new JEditorPane();
        pane.setEditorKit(new DocumentEditorKit());
        pane.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        pane.setText(text);
        pane.setSize(width, 400);
        return pane;
    }

    private static int count(BufferedImage image, Color color) {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (image.getRGB(x, y) == color.getRGB()) n++;
        return n;
    }

    @Test
    public void paintsEachTokenInTheColourOfItsKind() {
        JEditorPane pane = pane("x = 'abc'; // why\n42 /* a\nb */ y", 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        pane.paint(g);
        g.dispose();

        ColorScheme scheme = new ColorScheme();
        assertTrue(count(image, scheme.colorFor(InputReader.STRING)) > 0);
        assertTrue(count(image, scheme.colorFor(InputReader.COMMENT)) > 0);
        assertTrue(count(image, scheme.colorFor(InputReader.NUMBER)) > 0);
        assertTrue(count(image, scheme.colorFor(InputReader.SYMBOL)) > 0);
    }

    @Test
    public void readerSplitsTokensAndCarriesABlockCommentOverLines() throws Exception {
        Document2 doc = new Document2();
        doc.insertString(0, "a \"q\\\"\" /* c\nd */ 7", null);
        WindowedInputReader reader = doc.getReader();
        StringBuilder kinds = new StringBuilder();
        while (reader.getEndPosition() < doc.getLength()) {
            reader.advance();
            kinds.append(reader.styleKey);
        }
        // a, space, "q\"", space, comment over two lines, space, 7
        assertEquals("0020301", kinds.toString());

        reader.setWindow(doc.windowStart(16), doc.getLength());
        assertEquals(13, reader.getPosition());
        reader.advance();
        assertEquals(InputReader.PLAIN, reader.styleKey);
    }

    @Test
    public void longLinesWrapAtTheWidthOfThePane() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 40; i++) text.append("word ");
        JEditorPane narrow = pane(text.toString(), 120);
        int lineHeight = narrow.getFontMetrics(narrow.getFont()).getHeight();

        assertTrue(narrow.getPreferredSize().height >= 5 * lineHeight);
        assertTrue(pane(text.toString(), 2000).getPreferredSize().height < 2 * lineHeight + 10);
    }
}
