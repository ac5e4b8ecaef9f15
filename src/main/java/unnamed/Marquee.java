/*
 * Slides its text left one pixel every 20 ms from the row's right edge until it has left, then
 * starts again; at width 99, time 0 gives 99 and time 1000 gives 49.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Text scrolling across its row.
 */
public class Marquee extends Node
{
  public Marquee(String text)
  {
    super(text, null);
  }

  protected void draw(Graphics g, int x, int y, int width, int height)
  {
    drawText(g, text, x + position(width, System.currentTimeMillis()), y);
  }

  int position(int width, long now)
  {
    return width - (int)(now / 20 % (width + getWidth()));
  }
}
