package unnamed;

/**
 * A rectangle.
 */
public class Rect
{
  public int x, y, width, height;
}
