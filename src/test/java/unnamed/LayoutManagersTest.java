package unnamed;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import javax.swing.JPanel;
import org.junit.Test;

public class LayoutManagersTest {

    private static JPanel box(int width, int height) {
        JPanel box = new JPanel();
        Dimension size = new Dimension(width, height);
        box.setPreferredSize(size);
        box.setMinimumSize(size);
        box.setMaximumSize(size);
        return box;
    }

    @Test
    public void verticalWeightedBoxStacksHeightsAndTakesTheWidestWidth() {
        JPanel panel = new JPanel(new WeightedBoxLayout(WeightedBoxLayout.VERTICAL));
        panel.add(box(30, 10));
        panel.add(box(20, 15));

        assertEquals(new Dimension(30, 25), panel.getPreferredSize());
        assertEquals(new Dimension(30, 25), panel.getMinimumSize());
        assertEquals(new Dimension(30, 25), panel.getMaximumSize());
    }

    @Test
    public void extraSpaceIsSharedByTheWeights() {
        JPanel panel = new JPanel(new WeightedBoxLayout(WeightedBoxLayout.HORIZONTAL));
        JPanel left = box(20, 10);
        JPanel right = box(20, 10);
        panel.add(left, Double.valueOf(1.0));
        panel.add(right, Double.valueOf(1.0));
        panel.setSize(100, 10);
        panel.doLayout();

        assertEquals(50, left.getWidth());
        assertEquals(new java.awt.Rectangle(50, 0, 50, 10), right.getBounds());
    }

    @Test
    public void tableLayoutMeasuresCellsAfterSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new TableLayout(1, 2, 5, 0));
        out.close();
        TableLayout layout = (TableLayout) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        JPanel panel = new JPanel(layout);
        panel.add(box(30, 10), new GridSpec(0, 0));
        panel.add(box(20, 15), new GridSpec(1, 0));
        assertEquals(new Dimension(55, 15), panel.getPreferredSize());
    }
}
