package unnamed;

/**
 * One choice of a select box.
 */
public class SelectOption
{
  final String text;

  public SelectOption(Widget owner, String text, String value)
  {
    this.text = text;
  }
}
