package org.minix;

/**
 * Runs the action of a link or a form control.
 */
public class ActionHandler
{
  public void handle(String action)
  {
    Midlet.instance.processAction(action, true);
  }
}
