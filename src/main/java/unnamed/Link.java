/*
 * A word drawn in blue instead of the default black.
 */
package unnamed;

/**
 * Blue text.
 */
public class Link extends Node
{
  public Link(String text, String style)
  {
    super(text, style);
    color = 0x0000FF;
  }
}
