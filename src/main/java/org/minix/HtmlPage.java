/*
 * Lays out its nodes in rows and routes keys for a whole page. draw lays out again whenever the
 * painted width differs from the last one, then paints each node at its place shifted up by the
 * scroll kept in the bounds' y. Keys go first to the focused node, then FIRE fires it, then UP and
 * DOWN move focus to the next focusable node and scroll it into view, or scroll one text line when
 * none is left.
 */
package org.minix;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Decorator;
import unnamed.LineBreak;
import unnamed.Link;
import unnamed.Marquee;
import unnamed.Node;
import unnamed.NodeList;
import unnamed.Rect;

/**
 * Nodes in rows, focused and scrolled with UP and DOWN. Its bounds are the part in view: y is the
 * scroll, width the width laid out.
 */
public class HtmlPage extends Node
{
  private final NodeList content = new NodeList();
  private boolean interactive;
  /**
   * focus indexes content and is -1 before any move; pageHeight bounds the scroll.
   */
  private int pageHeight, focus = -1;

  public HtmlPage()
  {
    super("", null);
  }

  public NodeList getContent()
  {
    return content;
  }

  public void addParagraph(String text, String style)
  {
    content.add(new LineBreak(0));
    String[] words = Midlet.instance.split(text, ' ');
    for (int i = 0; i < words.length; i++) {
      content.add(new Node(words[i], style));
    }
  }

  public Link addLink(String text, String style)
  {
    Link link = new Link(text, style);
    content.add(link);
    return link;
  }

  public boolean isStatic()
  {
    return !interactive;
  }

  public void setInteractive(boolean interactive)
  {
    this.interactive = interactive;
  }

  public void relayout()
  {
    // -1 matches no painted width, so the next draw lays out again.
    getBounds().width = -1;
  }

  /**
   * A node follows the one before while it fits; a line break, a marquee and, on an interactive
   * page, a form field take a whole row.
   */
  private void layout(int width)
  {
    int x = 0, y = 0, rowHeight = 0;
    for (int i = 0; i < content.size(); i++)
    {
      Node node = content.get(i);
      boolean whole = node instanceof LineBreak || node instanceof Marquee || interactive && node instanceof FormField;
      Rect r = node.getBounds();
      r.width = whole ? width : node.getWidth();
      r.height = node.getHeight();
      // At width 99, a 40 wide word at 0 leaves x at 43, so a 60 wide word needs 103 and wraps. A
      // whole-row node sets x to the width, so any next node wider than zero wraps too.
      if (x > 0 && (whole || x + r.width > width))
      {
        y += rowHeight;
        x = 0;
        rowHeight = 0;
      }
      r.x = x;
      r.y = y;
      rowHeight = Math.max(rowHeight, r.height);
      x += whole ? width : r.width + 3;
    }
    pageHeight = y + rowHeight;
    getBounds().width = width;
  }

  protected void draw(Graphics g, int x, int y, int width, int height)
  {
    if (width != getBounds().width) {
      layout(width);
    }
    getBounds().height = height;
    for (int i = 0; i < content.size(); i++)
    {
      Rect r = content.get(i).getBounds();
      content.get(i).paint(g, x + r.x, y + r.y - getBounds().y, r.width, r.height);
    }
  }

  public boolean keyPressed(int code, int gameAction)
  {
    Rect view = getBounds();
    Node focused = focus >= 0 ? content.get(focus) : null;
    if (focused != null && focused.keyPressed(code, gameAction)) {
      return true;
    }
    if (focused != null && gameAction == Canvas.FIRE)
    {
      focused.fire();
      return true;
    }
    if (gameAction != Canvas.UP && gameAction != Canvas.DOWN) {
      return false;
    }
    int step = gameAction == Canvas.UP ? -1 : 1;
    for (int i = focus + step; i >= 0 && i < content.size(); i += step) {
      if (content.get(i).isFocusable())
      {
        // The frame moves over from the old focus; only the first move makes the red one.
        content.get(i).decorate(focused != null ? focused.decorate(null) : new Decorator(0xFF0000));
        focus = i;
        Rect r = content.get(i).getBounds();
        // With the view at 0 and 50 high and a node at 60 and 15 high, max(min(0, 60), 75 - 50)
        // scrolls to 25.
        view.y = Math.max(Math.min(view.y, r.y), r.y + r.height - view.height);
        return true;
      }
    }
    view.y = Math.max(0, Math.min(view.y + step * font.getHeight(), pageHeight - view.height));
    return true;
  }
}
