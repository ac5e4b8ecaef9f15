/*
 * Edits its text from the keypad: # switches to the next key layout, * deletes the last character,
 * and digit keys type multi-tap letters. Every setText passes through the filter, typed letters
 * the filter would alter are skipped, and other keys are left to the page.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Text typed on the keypad.
 */
public class TextField extends Node
{
  private final Vector layouts = new Vector();
  private int layout, lastKey;
  private boolean password;
  private Filter filter;
  private long lastTime;

  public TextField()
  {
    super("", null);
  }

  public void setText(String text)
  {
    this.text = filter != null ? filter.filter(text) : text;
  }

  public void setPassword(boolean password)
  {
    this.password = password;
  }

  public void addLayout(String[] layout)
  {
    layouts.addElement(layout);
  }

  public void setFilter(Filter filter)
  {
    this.filter = filter;
    setText(text);
  }

  public boolean keyPressed(int code, int gameAction)
  {
    long now = System.currentTimeMillis();
    if (code == Canvas.KEY_POUND) {
      layout = (layout + 1) % layouts.size();
    }
    else if (code == Canvas.KEY_STAR && text.length() > 0) {
      // Deleting goes through the filter, so with prefix "+7" deleting from "+7" gives "+7" back.
      setText(text.substring(0, text.length() - 1));
    }
    else if (code >= Canvas.KEY_NUM0 && code <= Canvas.KEY_NUM9)
    {
      String letters = ((String[])layouts.elementAt(layout))[code - Canvas.KEY_NUM0];
      // The same key again within a second replaces the last letter by its next one.
      boolean again = code == lastKey && now - lastTime < 1000;
      String kept = again ? text.substring(0, text.length() - 1) : text;
      // With layout "abc2" and text "ab", key 2 gives "aba", and again within a second "abb"; a
      // last character not on the key gives -1, so cycling restarts at the first letter.
      int next = again ? letters.indexOf(text.charAt(text.length() - 1)) + 1 : 0;
      for (int i = 0; i < letters.length(); i++)
      {
        String typed = kept + letters.charAt((next + i) % letters.length());
        // Under a digits-only filter key 2 skips a, b and c and types 2; if nothing passes the
        // text stays, yet the key still counts.
        if (filter == null || typed.equals(filter.filter(typed)))
        {
          text = typed;
          break;
        }
      }
    }
    else {
      return false;
    }
    lastKey = code;
    lastTime = now;
    return true;
  }

  protected void draw(Graphics g, int x, int y, int width, int height)
  {
    drawText(g, password ? new String(new char[text.length()]).replace('\0', '*') : text, x + 2, y);
    g.drawRect(x, y, width - 1, height - 1);
  }
}
