/*
 * A word in a medium system font, bold only for the style "bold", and the base that other nodes
 * override. The parent page sets its bounds; paint sets the colour, lets draw render, then draws
 * any decorator frame on top. Firing sends the action, or else the data, to the listener, whose
 * presence also makes the node focusable.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.minix.ActionHandler;

/**
 * A piece of a page; by default a word.
 */
public class Node implements Paintable
{
  protected String text;
  /**
   * 0, black, unless a subclass sets it.
   */
  protected int color;
  protected final Font font;
  private final Rect bounds = new Rect();
  private Decorator decorator;
  private ActionHandler listener;
  private String action;
  private Object data;

  public Node(String text, String style)
  {
    this.text = text;
    font = Font.getFont(Font.FACE_SYSTEM, "bold".equals(style) ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
  }

  public void setListener(ActionHandler listener)
  {
    this.listener = listener;
  }

  public void setAction(String action)
  {
    this.action = action;
  }

  public void setData(Object data)
  {
    this.data = data;
  }

  public boolean isFocusable()
  {
    return listener != null;
  }

  public void fire()
  {
    if (listener != null) {
      // Without an action the data must be a String or null, since it is cast.
      listener.handle(action != null ? action : (String)data);
    }
  }

  public boolean keyPressed(int code, int gameAction)
  {
    return false;
  }

  public int getWidth()
  {
    return font.stringWidth(text);
  }

  public int getHeight()
  {
    return font.getHeight();
  }

  public Rect getBounds()
  {
    return bounds;
  }

  public Decorator decorate(Decorator decorator)
  {
    // Returning the old frame lets a caller move it to another node.
    Decorator old = this.decorator;
    this.decorator = decorator;
    return old;
  }

  public void paint(Graphics g, int x, int y, int width, int height)
  {
    g.setColor(color);
    draw(g, x, y, width, height);
    if (decorator != null) {
      decorator.paint(g, x, y, width, height);
    }
  }

  protected void draw(Graphics g, int x, int y, int width, int height)
  {
    drawText(g, text, x, y);
  }

  protected void drawText(Graphics g, String s, int x, int y)
  {
    g.setFont(font);
    g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
  }
}
