/*
 * Paints a soft shadow under an inner painter: at each time it draws the inner painter size × size
 * times in translucent black on a grid centred on the tracked position, then once more unshifted
 * in the caller's colour. The colour is cached and rebuilt only when the per-copy alpha changes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

public class ShadowPainter implements Painter {
   private final LongToIntMapper xTrack;
   private final LongToIntMapper yTrack;
   private final DoubleTrack alphaTrack;
   private final LongToIntMapper sizeTrack;
   private final Painter inner;
   private float lastAlpha;
   private Color cachedColor;
   
   public ShadowPainter(LongToIntMapper xTrack, LongToIntMapper yTrack, DoubleTrack alphaTrack, LongToIntMapper sizeTrack,
                        Painter inner) {
      this.lastAlpha = -1.0F;
      this.xTrack = xTrack;
      this.yTrack = yTrack;
      this.alphaTrack = alphaTrack;
      this.sizeTrack = sizeTrack;
      this.inner = inner;
   }

   public final void paint(Graphics g, long time) {
      double alpha0 = this.alphaTrack.valueAt(time);
      // With lookup 2 the size is 3, giving 9 copies; an alpha0 of 0.5 then gives about 0.074 per
      // copy, since 1 − 0.5^(1/9) ≈ 0.074.
      int size = this.sizeTrack.lookup(time) + 1;
      // per-copy alpha so that size*size overlapping copies add up to alpha0
      float alpha1 = 1.0F - (float)Math.pow(1.0D - alpha0, 1.0D / (double) (size * size));
      // lastAlpha starts at −1, which no computed alpha equals, so the first paint always builds
      // the colour.
      if (alpha1 != this.lastAlpha) {
         this.lastAlpha = alpha1;
         this.cachedColor = new Color(0.0F, 0.0F, 0.0F, alpha1);
      }

      Color cached = g.getColor();
      g.setColor(this.cachedColor);
      // Subtracting half the size centres the grid: with size 3, copies land from x − 1 to x + 1.
      int x0 = this.xTrack.lookup(time) - size / 2;
      int y0 = this.yTrack.lookup(time) - size / 2;

      for(int i = 0; i < size; ++i) {
         for(int j = 0; j < size; ++j) {
            int x1 = x0 + i;
            int y1 = y0 + j;
            g.translate(x1, y1);
            this.inner.paint(g, time);
            // Undoing each translation keeps later copies and the final draw in the caller's
            // coordinates.
            g.translate(-x1, -y1);
         }
      }

      g.setColor(cached);
      this.inner.paint(g, time);
   }

}
