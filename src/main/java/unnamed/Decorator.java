/*
 * A one-pixel outline in its colour, kept inside the box because drawRect spans one extra pixel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A frame around a node.
 */
public class Decorator
{
  private final int color;

  public Decorator(int color)
  {
    this.color = color;
  }

  public void paint(Graphics g, int x, int y, int width, int height)
  {
    g.setColor(color);
    g.drawRect(x, y, width - 1, height - 1);
  }
}
