/*
 * Starts the MIDlet in a headless emulator, then checks pages built from inline markup by feeding
 * them key presses, and the pages that actions push onto the MIDlet's stack.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.lcdui.*;

import org.junit.*;
import org.microemu.app.Headless;
import org.minix.*;

public class HtmlBuilderTest
{
  /**
   * Must come before the fields below, which read Midlet.instance once the emulator has started
   * it.
   */
  static
  {
    Headless.main(new String[] { "--appclassloader", "system", "org.minix.Midlet" });
  }

  static Midlet midlet = Midlet.instance;
  static Vector paging = midlet.getPaging();

  /** Keys: v DOWN, f FIRE, space waits a second. */
  static HtmlPage page(String markup, String keys) throws Exception
  {
    HtmlPage page = (HtmlPage)new HtmlBuilder().build(new HtmlTokenizer(new ByteArrayInputStream(markup.getBytes())), null);
    // This first paint lays the page out at 99 by 50 and sets the view height that scrolling uses.
    page.paint(Image.createImage(99, 50).getGraphics(), 0, 0, 99, 50);
    for (int i = 0; i < keys.length(); i++)
    {
      char key = keys.charAt(i);
      // Waiting a full second makes the next digit start a new letter instead of cycling.
      Thread.sleep(key == ' ' ? 1000 : 0);
      // Characters double as key codes, so '2' is KEY_NUM2, '#' KEY_POUND and '*' KEY_STAR.
      page.keyPressed(key, key == 'v' ? Canvas.DOWN : key == 'f' ? Canvas.FIRE : 0);
    }
    return page;
  }

  static Node at(Object page, int index)
  {
    Node node = ((HtmlPage)page).getContent().get(index);
    return node instanceof FormField ? ((FormField)node).getContent() : node;
  }

  @Test
  public void viewing() throws Exception
  {
    HtmlPage p = page("<p class='bold'>a b wwwwwwwwwwww</p><hr><p>2</p><p>3</p><p>4</p>", "v");
    // a is bold, b follows it on the row, the long word wraps to a new row, and index 4 spans the
    // full width.
    assertTrue(at(p, 1).font.isBold() && at(p, 2).getBounds().x > 0 && at(p, 3).getBounds().x == 0 && at(p, 4).getBounds().width == 99);
    // With nothing focusable, DOWN scrolls one line; the first page on the stack is the start
    // page.
    assertTrue(p.getBounds().y > 0 && at(paging.firstElement(), 1).text.equals("Welcome"));
  }

  @Test
  public void linksAndCommands() throws Exception
  {
    // DOWN focuses the link and gives it the red frame; FIRE then shows the linked page.
    assertTrue(at(page("<a href='html:/part.html'>Part</a>", "vf"), 0).decorate(null) != null);
    int shown = paging.size();
    assertEquals("part", at(paging.lastElement(), 2).text);
    midlet.processAction("html:/part.html");
    assertEquals(shown, paging.size());
    assertSame(midlet.processAction("html:/part.html,secure")[0], paging.lastElement());
    assertEquals("textnull", midlet.processAction("text")[0] + "" + midlet.processAction("html:/none.html")[0]);
  }

  @Test
  public void forms() throws Exception
  {
    HtmlPage p = page("<input type='text' value='ab'/><input type='text' filtermode='number'/><input type='text' filter='+7'/><input type='checkbox'/>"
      + "<input type='radio' group='g' checked='true'/><input type='radio' group='g'/><select><option>A</option><option selected='true'>B</option>"
      + "<option selected='true'>C</option>", "v22 2#2v2*v*vfvvfvf");
    // Field 0 gets "abb", a wait, then "a" and, after #, "2"; the numeric field skips letters to
    // type 2 and then deletes it; * on the prefix field is undone by its filter; then the checkbox
    // toggles, the second radio is chosen and the select wraps from C to A.
    assertEquals("abba2+7Atruefalsetrue", at(p, 0).text + at(p, 1).text + at(p, 2).text + at(p, 6).text + ((CheckState)at(p, 3)).checked
      + ((CheckState)at(p, 4)).checked + ((CheckState)at(p, 5)).checked);
  }

  @Test
  public void imagesAndMarquee() throws Exception
  {
    HtmlPage p = page("<img src='/a.png;/b.png' interval='200'/><img src='/a.png;/part.html;/none.png;/b.png'/><marque>News</marque>", "");
    AnimatedImage image = (AnimatedImage)at(p, 0), broken = (AnimatedImage)at(p, 1);
    assertTrue(image.frameAt(200) != image.frameAt(0) && broken.frameAt(1000) == null && broken.frameAt(3000) == null);
    // The marquee fills the row and its position falls over time.
    assertTrue(at(p, 2).getBounds().width == 99 && ((Marquee)at(p, 2)).position(99, 1000) < ((Marquee)at(p, 2)).position(99, 0));
  }

  @Test
  public void embeddedPages() throws Exception
  {
    HtmlPage p = page("<iframe src='/part.html'/><iframe src='/none.html'/><widget command='html:/part.html'/><widget command='html:/none.html'/>", "");
    assertEquals("6ApartApart", p.getContent().size() + at(p, 1).text + at(p, 2).text + at(p, 4).text + at(p, 5).text);
  }
}
