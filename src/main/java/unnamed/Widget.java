package unnamed;

import org.minix.Midlet;

/**
 * Builds a page from a resource.
 */
public abstract class Widget
{
  public Node create(String command, Object[] args, boolean visual)
  {
    Node page;
    try
    {
      page = build(new HtmlTokenizer(new ImageLoader(command).openStream()), args);
    }
    catch (Exception e)
    {
      // No such resource: the tokenizer refuses a null stream.
      return null;
    }
    if (visual) {
      Midlet.instance.show(page);
    }
    return page;
  }

  public abstract Node build(HtmlTokenizer tokenizer, Object[] params);
}
