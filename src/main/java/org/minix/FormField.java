/*
 * Wraps a control so a page can always focus it and lay it out as a form field, while firing,
 * keys, size and drawing all go to the wrapped node.
 */
package org.minix;

import javax.microedition.lcdui.Graphics;

import unnamed.Node;

/**
 * A form control: all goes to its content.
 */
public class FormField extends Node
{
  private final Node content;

  public FormField(Node content, String name)
  {
    super("", null);
    this.content = content;
  }

  public Node getContent()
  {
    return content;
  }

  public boolean isFocusable()
  {
    return true;
  }

  public void fire()
  {
    content.fire();
  }

  public boolean keyPressed(int code, int gameAction)
  {
    return content.keyPressed(code, gameAction);
  }

  public int getWidth()
  {
    return content.getWidth();
  }

  public int getHeight()
  {
    return content.getHeight();
  }

  /**
   * Node.paint runs this and then draws this wrapper's own focus frame around the content.
   */
  protected void draw(Graphics g, int x, int y, int width, int height)
  {
    content.paint(g, x, y, width, height);
  }
}
