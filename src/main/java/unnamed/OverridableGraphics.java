/*
 * Wraps a Graphics2D so a caller can force a color, font, paint, stroke or XOR color that ordinary
 * drawing code cannot change. Each attribute keeps two layers: the base value set through the
 * normal setters and an override set through the setOverride methods, and the delegate is handed
 * the override when one is non-null and the base otherwise. The getters report the base value
 * while an override is active, so code that saves and restores attributes keeps working under it.
 * create carries both layers into a new wrapper around a child of the delegate, and drawing,
 * clipping and transform calls forward unchanged.
 */
package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

public final class OverridableGraphics extends Graphics2D {

    /**
     * Forced color; while non-null it stays on the delegate and setColor only updates baseColor.
     */
    private Color overrideColor;

    /**
     * Forced font, following the same rule as overrideColor with baseFont as its base layer.
     */
    private Font overrideFont;

    /**
     * Forced paint, following the same rule as overrideColor with basePaint as its base layer.
     */
    private Paint overridePaint;

    /**
     * Forced stroke, following the same rule as overrideColor with baseStroke as its base layer.
     */
    private Stroke overrideStroke;

    /**
     * Forced XOR color; while non-null the delegate is kept in XOR mode with it and the caller's
     * setXORMode and setPaintMode calls are ignored.
     */
    private Color xorColor;

    /**
     * Graphics that does all actual drawing; fixed for the life of this wrapper.
     */
    private final Graphics2D delegate;

    /**
     * Color the caller last asked for through setColor, or the delegate's color at construction;
     * getColor reports it and clearing the override puts it back on the delegate.
     */
    private Color baseColor;

    /**
     * Font the caller last asked for, kept the same way as baseColor.
     */
    private Font baseFont;

    private Paint basePaint;

    private Stroke baseStroke;

    /**
     * Null clears the override and restores the base color on the delegate. Example: after
     * setColor(red) and setOverrideColor(blue) the delegate draws blue while getColor still
     * returns red; setOverrideColor(null) then makes it draw red again.
     */
    public final void setOverrideColor(Color overrideColor) {
        this.overrideColor = overrideColor;
        delegate.setColor(overrideColor != null ? overrideColor : baseColor);
    }

    /**
     * Same two-layer rule as setOverrideColor, applied to the font.
     */
    public final void setOverrideFont(Font overrideFont) {
        this.overrideFont = overrideFont;
        delegate.setFont(overrideFont != null ? overrideFont : baseFont);
    }

    public final void setOverridePaint(Paint overridePaint) {
        this.overridePaint = overridePaint;
        delegate.setPaint(overridePaint != null ? overridePaint : basePaint);
    }

    public final void setOverrideStroke(Stroke overrideStroke) {
        this.overrideStroke = overrideStroke;
        delegate.setStroke(overrideStroke != null ? overrideStroke : baseStroke);
    }

    /**
     * A non-null color switches the delegate to XOR mode with it; null returns the delegate to
     * paint mode, after which the caller's own setXORMode and setPaintMode take effect again. An
     * XOR mode the caller requested while the override was active is not restored.
     */
    public final void setXorColor(Color xorColor) {
        this.xorColor = xorColor;
        if (xorColor != null) {
            delegate.setXORMode(xorColor);
        } else {
            delegate.setPaintMode();
        }
    }

    /**
     * Always records the caller's color so getColor and a later cleared override can use it, but
     * reaches the delegate only when no override is active.
     */
    public final void setColor(Color baseColor) {
        this.baseColor = baseColor;
        if (overrideColor == null) {
            delegate.setColor(baseColor);
        }
    }

    public final void setFont(Font baseFont) {
        this.baseFont = baseFont;
        if (overrideFont == null) {
            delegate.setFont(baseFont);
        }
    }

    public final void setPaint(Paint basePaint) {
        this.basePaint = basePaint;
        if (overridePaint == null) {
            delegate.setPaint(basePaint);
        }
    }

    public final void setStroke(Stroke baseStroke) {
        this.baseStroke = baseStroke;
        if (overrideStroke == null) {
            delegate.setStroke(baseStroke);
        }
    }

    /**
     * Dropped entirely while a forced XOR color is set; the requested color is not remembered, so
     * clearing the override leaves the delegate in paint mode.
     */
    public final void setXORMode(Color c1) {
        if (xorColor == null) {
            delegate.setXORMode(c1);
        }
    }

    /**
     * Likewise dropped under a forced XOR color, so drawing stays in XOR mode until
     * setXorColor(null).
     */
    public final void setPaintMode() {
        if (xorColor == null) {
            delegate.setPaintMode();
        }
    }

    /**
     * With an override active the delegate holds the forced color, so the base color is returned
     * instead; without one the delegate's current color is returned.
     */
    public final Color getColor() {
        return overrideColor != null ? baseColor : delegate.getColor();
    }

    /**
     * Same rule as getColor: the caller sees its own font, not the forced one.
     */
    public final Font getFont() {
        return overrideFont != null ? baseFont : delegate.getFont();
    }

    public final Paint getPaint() {
        return overridePaint != null ? basePaint : delegate.getPaint();
    }

    public final Stroke getStroke() {
        return overrideStroke != null ? baseStroke : delegate.getStroke();
    }

    /**
     * Wraps a child of the delegate and carries both layers over. The overrides are applied first,
     * against the child's own attributes as temporary base values, and then copyOwnStateTo
     * replaces the base values and XOR color with this wrapper's without pushing them to the child
     * delegate.
     */
    public final Graphics create() {
        OverridableGraphics graphics = new OverridableGraphics((Graphics2D) delegate.create());
        graphics.setOverrideColor(overrideColor);
        graphics.setOverrideFont(overrideFont);
        graphics.setOverridePaint(overridePaint);
        graphics.setOverrideStroke(overrideStroke);
        copyOwnStateTo(graphics);

        return graphics;
    }

    /**
     * Same steps as create(), except that Graphics.create translates the child delegate to (x, y)
     * and clips it to the given width and height.
     */
    public final Graphics create(int x, int y, int width, int height) {
        OverridableGraphics graphics = new OverridableGraphics((Graphics2D) delegate.create(x, y, width, height));
        graphics.setOverrideColor(overrideColor);
        graphics.setOverrideFont(overrideFont);
        graphics.setOverridePaint(overridePaint);
        graphics.setOverrideStroke(overrideStroke);
        copyOwnStateTo(graphics);

        return graphics;
    }

    /** A copy draws with this graphics' own color, font, paint and stroke, and its XOR mode. */
    private void copyOwnStateTo(OverridableGraphics graphics) {
        graphics.baseColor = baseColor;
        graphics.baseFont = baseFont;
        graphics.basePaint = basePaint;
        graphics.baseStroke = baseStroke;
        // Assigned directly, so setXORMode is not called on the child; the child delegate keeps
        // whatever XOR or paint mode delegate.create gave it.
        graphics.xorColor = xorColor;
    }

    /**
     * From here to the constructor every method forwards unchanged to the delegate; overrides
     * reach these calls only through the state already set on it.
     */
    public final void addRenderingHints(Map map) {
        delegate.addRenderingHints(map);
    }

    public final void clearRect(int x, int y, int width, int height) {
        delegate.clearRect(x, y, width, height);
    }

    public final void clip(Shape shape) {
        delegate.clip(shape);
    }

    public final void clipRect(int x, int y, int width, int height) {
        delegate.clipRect(x, y, width, height);
    }

    public final void copyArea(int x, int y, int width, int height, int dx, int dy) {
        delegate.copyArea(x, y, width, height, dx, dy);
    }

    /**
     * Disposes only this wrapper's delegate; wrappers returned by create hold their own child
     * delegates and need their own dispose call.
     */
    public final void dispose() {
        delegate.dispose();
    }

    public final void draw(Shape shape) {
        delegate.draw(shape);
    }

    public final void draw3DRect(int x, int y, int width, int height, boolean raised) {
        delegate.draw3DRect(x, y, width, height, raised);
    }

    public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        delegate.drawArc(x, y, width, height, startAngle, arcAngle);
    }

    public final void drawBytes(byte[] data, int offset, int length, int x, int y) {
        delegate.drawBytes(data, offset, length, x, y);
    }

    public final void drawChars(char[] data, int offset, int length, int x, int y) {
        delegate.drawChars(data, offset, length, x, y);
    }

    public final void drawGlyphVector(GlyphVector glyphVector, float x, float y) {
        delegate.drawGlyphVector(glyphVector, x, y);
    }

    public final boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
        return delegate.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bgcolor, observer);
    }

    public final boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
        return delegate.drawImage(image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    public final boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, Color bgcolor, ImageObserver observer) {
        return delegate.drawImage(image, dx1, dy1, dx2, dy2, bgcolor, observer);
    }

    public final boolean drawImage(Image image, int dx1, int dy1, int dx2, int dy2, ImageObserver observer) {
        return delegate.drawImage(image, dx1, dy1, dx2, dy2, observer);
    }

    public final boolean drawImage(Image image, int x, int y, Color bgcolor, ImageObserver observer) {
        return delegate.drawImage(image, x, y, bgcolor, observer);
    }

    public final boolean drawImage(Image image, int x, int y, ImageObserver observer) {
        return delegate.drawImage(image, x, y, observer);
    }

    public final boolean drawImage(Image image, AffineTransform transform, ImageObserver observer) {
        return delegate.drawImage(image, transform, observer);
    }

    public final void drawImage(BufferedImage image, BufferedImageOp op, int x, int y) {
        delegate.drawImage(image, op, x, y);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        delegate.drawLine(x1, y1, x2, y2);
    }

    public final void drawOval(int x, int y, int width, int height) {
        delegate.drawOval(x, y, width, height);
    }

    public final void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        delegate.drawPolygon(xPoints, yPoints, nPoints);
    }

    public final void drawPolygon(Polygon polygon) {
        delegate.drawPolygon(polygon);
    }

    public final void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        delegate.drawPolyline(xPoints, yPoints, nPoints);
    }

    public final void drawRect(int x, int y, int width, int height) {
        delegate.drawRect(x, y, width, height);
    }

    public final void drawRenderableImage(RenderableImage image, AffineTransform transform) {
        delegate.drawRenderableImage(image, transform);
    }

    public final void drawRenderedImage(RenderedImage image, AffineTransform transform) {
        delegate.drawRenderedImage(image, transform);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        delegate.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final void drawString(String string, float x, float y) {
        delegate.drawString(string, x, y);
    }

    public final void drawString(String string, int x, int y) {
        delegate.drawString(string, x, y);
    }

    public final void drawString(AttributedCharacterIterator iterator, float x, float y) {
        delegate.drawString(iterator, x, y);
    }

    public final void drawString(AttributedCharacterIterator iterator, int x, int y) {
        delegate.drawString(iterator, x, y);
    }

    public final boolean equals(Object obj) {
        return delegate.equals(obj);
    }

    public final void fill(Shape shape) {
        delegate.fill(shape);
    }

    public final void fill3DRect(int x, int y, int width, int height, boolean raised) {
        delegate.fill3DRect(x, y, width, height, raised);
    }

    public final void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        delegate.fillArc(x, y, width, height, startAngle, arcAngle);
    }

    public final void fillOval(int x, int y, int width, int height) {
        delegate.fillOval(x, y, width, height);
    }

    public final void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        delegate.fillPolygon(xPoints, yPoints, nPoints);
    }

    public final void fillPolygon(Polygon polygon) {
        delegate.fillPolygon(polygon);
    }

    public final void fillRect(int x, int y, int width, int height) {
        delegate.fillRect(x, y, width, height);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        delegate.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final Color getBackground() {
        return delegate.getBackground();
    }

    public final Shape getClip() {
        return delegate.getClip();
    }

    public final Rectangle getClipBounds() {
        return delegate.getClipBounds();
    }

    public final Rectangle getClipBounds(Rectangle rect) {
        return delegate.getClipBounds(rect);
    }

    public final Rectangle getClipRect() {
        return delegate.getClipRect();
    }

    public final Composite getComposite() {
        return delegate.getComposite();
    }

    public final GraphicsConfiguration getDeviceConfiguration() {
        return delegate.getDeviceConfiguration();
    }

    /**
     * Uses the delegate's current font, which is the forced font while one is set, so these
     * metrics can differ from those of getFont().
     */
    public final FontMetrics getFontMetrics() {
        return delegate.getFontMetrics();
    }

    public final FontMetrics getFontMetrics(Font f) {
        return delegate.getFontMetrics(f);
    }

    public final FontRenderContext getFontRenderContext() {
        return delegate.getFontRenderContext();
    }

    public final Object getRenderingHint(RenderingHints.Key hintKey) {
        return delegate.getRenderingHint(hintKey);
    }

    public final RenderingHints getRenderingHints() {
        return delegate.getRenderingHints();
    }

    public final AffineTransform getTransform() {
        return delegate.getTransform();
    }

    public final int hashCode() {
        return delegate.hashCode();
    }

    public final boolean hit(Rectangle rect, Shape text, boolean onStroke) {
        return delegate.hit(rect, text, onStroke);
    }

    public final boolean hitClip(int x, int y, int width, int height) {
        return delegate.hitClip(x, y, width, height);
    }

    public final void rotate(double theta) {
        delegate.rotate(theta);
    }

    public final void rotate(double theta, double x, double y) {
        delegate.rotate(theta, x, y);
    }

    public final void scale(double sx, double sy) {
        delegate.scale(sx, sy);
    }

    public final void setBackground(Color color) {
        delegate.setBackground(color);
    }

    public final void setClip(int x, int y, int width, int height) {
        delegate.setClip(x, y, width, height);
    }

    public final void setClip(Shape clip) {
        delegate.setClip(clip);
    }

    public final void setComposite(Composite comp) {
        delegate.setComposite(comp);
    }

    public final void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
        delegate.setRenderingHint(hintKey, hintValue);
    }

    public final void setRenderingHints(Map hints) {
        delegate.setRenderingHints(hints);
    }

    public final void setTransform(AffineTransform transform) {
        delegate.setTransform(transform);
    }

    public final void shear(double sx, double sy) {
        delegate.shear(sx, sy);
    }

    public final String toString() {
        return delegate.toString();
    }

    public final void transform(AffineTransform transform) {
        delegate.transform(transform);
    }

    public final void translate(double tx, double ty) {
        delegate.translate(tx, ty);
    }

    public final void translate(int x, int y) {
        delegate.translate(x, y);
    }

    /**
     * Takes the delegate's current color, font, paint and stroke as base values; with no override
     * or XOR color set, the delegate is left as it was until a setter is called.
     */
    public OverridableGraphics(Graphics2D graphics2D) {
        this.delegate = graphics2D;
        baseColor = graphics2D.getColor();
        baseFont = graphics2D.getFont();
        basePaint = graphics2D.getPaint();
        baseStroke = graphics2D.getStroke();
    }

}
