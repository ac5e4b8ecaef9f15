package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Ends the row with a rule across it.
 */
public class LineBreak extends Node
{
  private final int height;

  public LineBreak(int height)
  {
    super("", null);
    this.height = height;
  }

  public int getHeight()
  {
    return height;
  }

  protected void draw(Graphics g, int x, int y, int width, int height)
  {
    g.fillRect(x, y, width, height);
  }
}
