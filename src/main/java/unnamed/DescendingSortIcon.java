package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * The downward arrow of a header column sorted in descending order, shaded
 * from the current colour like ArrowIcon.
 */
public class DescendingSortIcon extends IconBase {
    public final SortHeaderRenderer scheme;

    public DescendingSortIcon(SortHeaderRenderer scheme) {
        super(scheme);
        this.scheme = scheme;
    }

    public final void paintIcon(Component component, Graphics graphics, int x, int y) {
        int[] xPoints = new int[] {x, x + 3, x + 6};
        int[] yPoints = new int[] {y, y + 6, y};
        Color color = graphics.getColor();

        float[] value = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);

        boolean reverseLuminance = value[2] < 0.5F;

        value[2] = SortHeaderRenderer.flipFor(scheme, value[2], reverseLuminance);

        Color bottomEdgeColor = Color.getHSBColor(value[0], value[1],
                SortHeaderRenderer.flipFor(scheme, 0.7F * value[2], reverseLuminance));

        Color fillColor = Color.getHSBColor(value[0], value[1],
                SortHeaderRenderer.flipFor(scheme, 0.35F * value[2], reverseLuminance));

        graphics.setColor(fillColor);
        graphics.fillPolygon(xPoints, yPoints, 3);
        graphics.setColor(bottomEdgeColor);
        graphics.drawPolygon(xPoints, yPoints, 3);
    }
}
