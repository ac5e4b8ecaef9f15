/*
 * A square box, filled when checked; firing toggles it, or in a radio group checks it and unchecks
 * the others, before the node's own listener runs.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A checkbox, or a radio where it has a group.
 */
public class CheckState extends Node
{
  boolean checked;
  private final RadioGroup group;
  private final int margin;

  public CheckState(String value, boolean checked, RadioGroup group, int margin)
  {
    super(value, null);
    this.checked = checked;
    this.group = group;
    this.margin = margin;
    // Joining here lets select reach every radio made with this group.
    if (group != null) {
      group.add(this);
    }
  }

  public void setChecked(boolean checked)
  {
    this.checked = checked;
  }

  public void fire()
  {
    if (group != null) {
      group.select(this);
    }
    else {
      checked = !checked;
    }
    super.fire();
  }

  public int getWidth()
  {
    return getHeight();
  }

  protected void draw(Graphics g, int x, int y, int width, int height)
  {
    // margin insets the square on each side: a 20 high row with margin 2 gives a 16 square.
    int size = height - 2 * margin;
    g.drawRect(x + margin, y + margin, size, size);
    if (checked) {
      g.fillRect(x + margin, y + margin, size, size);
    }
  }
}
