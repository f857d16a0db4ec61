/*
 * Holds a cell's origin, width, height, mode and two optional size providers; the values are set
 * only at construction and read afterwards. Every shorter constructor forwards to the
 * seven-argument one, filling in a span of 1 by 1, the KIND_FIRST mode and null providers.
 */
package unnamed;

import java.io.Serializable;

/**
 * <p>Defines the position and span of a cell within a grid composition.</p>
 */
public final class GridSpec
    implements Serializable {

  private int originX;
  private int originY;

  private int cellWidth;
  private int cellHeight;

  private Marker mode;

  private SizeProvider primary;
  private SizeProvider secondary;

  public final int getOriginX() {
    return originX;
  }

  public final int getOriginY() {
    return originY;
  }

  public final int getCellWidth() {
    return cellWidth;
  }

  public final int getCellHeight() {
    return cellHeight;
  }

  public final Marker getMode() {
    return mode;
  }

  public final SizeProvider getPrimary() {
    return primary;
  }

  public final SizeProvider getSecondary() {
    return secondary;
  }

  public GridSpec(int originX, int originY) {
    this(originX, originY, 1, 1);
  }

  public GridSpec(int originX, int originY, Marker mode) {
    this(originX, originY, 1, 1, mode);
  }

  public GridSpec(int originX, int originY, Marker mode, SizeProvider primary,
                  SizeProvider secondary) {
    this(originX, originY, 1, 1, mode, primary, secondary);
  }

  public GridSpec(int originX, int originY, int cellWidth, int cellHeight) {
    this(originX, originY, cellWidth, cellHeight, Marker.KIND_FIRST);
  }

  public GridSpec(int originX, int originY, int cellWidth, int cellHeight, Marker mode) {
    this(originX, originY, cellWidth, cellHeight, mode, null, null);
  }

  public GridSpec(int originX, int originY, int cellWidth, int cellHeight, Marker mode,
                  SizeProvider primary, SizeProvider secondary) {
    this.originX = originX;
    this.originY = originY;

    // Spans below 1 are raised to 1, e.g. new GridSpec(0, 0, -2, 5) gets width 1 and height 5; the
    // origin is not clamped.
    this.cellWidth = Math.max(1, cellWidth);
    this.cellHeight = Math.max(1, cellHeight);

    // A null mode falls back to KIND_FIRST, so getMode never returns null.
    this.mode = mode != null ? mode : Marker.KIND_FIRST;

    // Providers may stay null; the getters return them exactly as given.
    this.primary = primary;
    this.secondary = secondary;
  }

}
