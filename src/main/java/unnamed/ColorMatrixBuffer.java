/*
 * Bundles a Model with x coordinates, y and x bound arrays and a 2D weight table, stored as the
 * constructor receives them.
 */
package unnamed;

public class ColorMatrixBuffer {
  public float[][] weights;
  public int[] yBounds;
  public int[] xBounds;
  final Model outer;
  public int[] xCoords;

  ColorMatrixBuffer(Model model, int[] xCoords, int[] yBounds, int[] xBounds, float[][] weights) {
    this.outer = model;
    this.xCoords = xCoords;
    this.yBounds = yBounds;
    this.xBounds = xBounds;
    this.weights = weights;
  }
}
