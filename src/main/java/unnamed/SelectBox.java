/*
 * Shows the chosen option's text in a frame and moves to the next option on each firing. The first
 * option added becomes selected; from the last of three, firing wraps to index 0. Firing needs at
 * least one option.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Shows the chosen option.
 */
public class SelectBox extends Node
{
  private final Vector options = new Vector();
  private int selected;

  public SelectBox()
  {
    super("", null);
  }

  public void add(SelectOption option)
  {
    options.addElement(option);
    if (options.size() == 1) {
      setSelectedIndex(0);
    }
  }

  public int getItemCount()
  {
    return options.size();
  }

  public void setSelectedIndex(int index)
  {
    selected = index;
    // Copying the text makes the inherited width and drawing follow the choice.
    text = ((SelectOption)options.elementAt(index)).text;
  }

  public void fire()
  {
    setSelectedIndex((selected + 1) % options.size());
    super.fire();
  }

  protected void draw(Graphics g, int x, int y, int width, int height)
  {
    drawText(g, text, x, y);
    g.drawRect(x, y, width - 1, height - 1);
  }
}
