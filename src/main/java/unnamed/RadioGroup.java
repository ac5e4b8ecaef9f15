/*
 * Selection compares by identity: only the given radio ends checked, every other member is
 * unchecked, and no listener runs.
 */
package unnamed;

import java.util.Vector;

/**
 * Radios checked one at a time.
 */
public class RadioGroup
{
  private final Vector states = new Vector();

  public void add(CheckState state)
  {
    states.addElement(state);
  }

  public void select(CheckState state)
  {
    for (int i = 0; i < states.size(); i++) {
      ((CheckState)states.elementAt(i)).setChecked(states.elementAt(i) == state);
    }
  }
}
