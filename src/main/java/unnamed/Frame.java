package unnamed;

import javax.microedition.lcdui.Image;

/**
 * One picture of an animated image.
 */
public class Frame
{
  private final Image image;

  public Frame(Image image)
  {
    this.image = image;
  }

  public Image getImage()
  {
    return image;
  }
}
