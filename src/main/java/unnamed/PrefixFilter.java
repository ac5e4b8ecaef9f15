package unnamed;

/**
 * Keeps texts that start with the prefix.
 */
public class PrefixFilter implements Filter
{
  private final String prefix;

  public PrefixFilter(Widget owner, String prefix)
  {
    this.prefix = prefix;
  }

  public String filter(String text)
  {
    return text.startsWith(prefix) ? text : prefix;
  }
}
