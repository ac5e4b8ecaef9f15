/*
 * Draws whichever frame the current time selects at the node's corner, and draws nothing when that
 * frame is null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows its frames in turn.
 */
public class AnimatedImage extends Node
{
  private final Frame[] frames;
  private final int delay;
  private Image first;

  public AnimatedImage(Frame[] frames, int delay)
  {
    super("", null);
    this.frames = frames;
    this.delay = delay;
    // The size is that of the first frame that is not null.
    for (int i = frames.length - 1; i >= 0; i--) {
      if (frames[i] != null) {
        first = frames[i].getImage();
      }
    }
  }

  public int getWidth()
  {
    return first != null ? first.getWidth() : 0;
  }

  public int getHeight()
  {
    return first != null ? first.getHeight() : 0;
  }

  protected void draw(Graphics g, int x, int y, int width, int height)
  {
    Frame frame = frameAt(System.currentTimeMillis());
    if (frame != null) {
      g.drawImage(frame.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
    }
  }

  Frame frameAt(long now)
  {
    // delay is milliseconds per frame and must not be zero; with 200 and two frames, times 0, 200
    // and 400 pick frames 0, 1 and 0.
    return frames[(int)(now / delay % frames.length)];
  }
}
