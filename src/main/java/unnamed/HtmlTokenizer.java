/*
 * A kXML pull parser in relaxed mode, so loose or unclosed markup is accepted; input is read as
 * UTF-8 and element text comes back trimmed, or null when only whitespace.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads markup; tags may stay open.
 */
public class HtmlTokenizer extends KXmlParser
{
  public HtmlTokenizer(InputStream in) throws XmlPullParserException
  {
    setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
    setInput(in, "UTF-8");
  }

  public String nextText() throws XmlPullParserException, IOException
  {
    String text = super.nextText().trim();
    return text.length() > 0 ? text : null;
  }
}
