/*
 * Keeps a stack of shown pages, painting and sending keys only to the newest, and turns action
 * strings into pages or plain values. Actions starting with html: name a resource and
 * comma-separated arguments for the page builder; any other action comes back as its own text. The
 * static instance field, set in the constructor, is how other classes reach it.
 */
package org.minix;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.HtmlBuilder;
import unnamed.Node;

/**
 * Shows the newest page and runs actions.
 */
public class Midlet extends MIDlet
{
  public static Midlet instance;
  /**
   * Key layouts indexed by the key's digit: the first gives letters, punctuation or a space before
   * the digit, the second only the digit.
   */
  private static final String[][] LAYOUTS = {
    { " 0", ".,?!1", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" },
    { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" } };
  private final Vector paging = new Vector();
  private final HtmlBuilder builder = new HtmlBuilder();
  private final Canvas canvas = new Canvas()
  {
    protected void paint(Graphics g)
    {
      g.setColor(0xFFFFFF);
      g.fillRect(0, 0, getWidth(), getHeight());
      ((Node)paging.lastElement()).paint(g, 0, 0, getWidth(), getHeight());
    }

    protected void keyPressed(int code)
    {
      ((Node)paging.lastElement()).keyPressed(code, getGameAction(code));
    }
  };

  public Midlet()
  {
    instance = this;
  }

  protected void startApp()
  {
    if (paging.isEmpty())
    {
      processAction("html:/index.html", true);
      // Only the first start loads the index page; the timer repaints every 100 ms so time-driven
      // nodes such as animations and marquees move.
      new Timer().schedule(new TimerTask()
      {
        public void run()
        {
          canvas.repaint();
        }
      }, 100, 100);
    }
  }

  protected void pauseApp()
  {
  }

  protected void destroyApp(boolean unconditional)
  {
  }

  public void show(Node page)
  {
    paging.addElement(page);
    Display.getDisplay(this).setCurrent(canvas);
  }

  public Vector getPaging()
  {
    return paging;
  }

  public String[][] getLayouts()
  {
    return LAYOUTS;
  }

  public String[] split(String text, char separator)
  {
    if (text == null) {
      return null;
    }
    Vector pieces = new Vector();
    int start = 0;
    // Empty pieces are kept: "a,,b" gives a, an empty piece and b, and a text without the
    // separator comes back as its only piece.
    for (int end; (end = text.indexOf(separator, start)) >= 0; start = end + 1) {
      pieces.addElement(text.substring(start, end));
    }
    pieces.addElement(text.substring(start));
    String[] result = new String[pieces.size()];
    pieces.copyInto(result);
    return result;
  }

  public String processArg(Object arg)
  {
    return arg != null ? arg.toString() : null;
  }

  public Object[] processAction(String action)
  {
    // Without the visual flag a page is built and returned but not pushed or shown.
    return processAction(action, false);
  }

  public Object[] processAction(String action, boolean visual)
  {
    Object result;
    if (action != null && action.startsWith("html:"))
    {
      // For html:/part.html,secure the builder gets the command /part.html and the arguments
      // {secure}.
      String[] parts = split(action.substring(5), ',');
      Object[] args = new Object[parts.length - 1];
      System.arraycopy(parts, 1, args, 0, args.length);
      result = builder.create(parts[0], args, visual);
    }
    else {
      result = processArg(action);
    }
    return new Object[] { result };
  }
}
