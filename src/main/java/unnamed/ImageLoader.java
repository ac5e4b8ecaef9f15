package unnamed;

import java.io.InputStream;

/**
 * Opens a resource of the application.
 */
public class ImageLoader
{
  private final String url;

  public ImageLoader(String url)
  {
    this.url = url;
  }

  public InputStream openStream()
  {
    return getClass().getResourceAsStream(url);
  }
}
