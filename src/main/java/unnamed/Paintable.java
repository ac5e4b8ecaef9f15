/*
 * Contract for items that report their size and bounds and paint into a given rectangle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Paintable
{
  int getWidth();
  
  void paint(Graphics g, int x, int y, int width, int height);
  
  Rect getBounds();
  
  Decorator decorate(Decorator decorator);
}
