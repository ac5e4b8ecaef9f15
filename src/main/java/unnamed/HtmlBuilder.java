/*
 * Turns a stream of HTML-like tokens into an HtmlPage whose content list receives paragraphs,
 * animated images, rules, links, form fields, select boxes, marquees and nodes pulled in from
 * other pages or commands. build reads tokens until the document ends, and most start tags add
 * their node at once. A select box is the exception: it stays open across its option tags and is
 * added only on the matching end tag. One ActionHandler is shared by the links, check states and
 * select boxes of a page, and radio groups are kept per build call. create resolves its command
 * and first argument through Midlet.instance.processArg, and forces the visual flag on when that
 * argument is "secure".
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import org.minix.ActionHandler;
import org.minix.FormField;
import org.minix.HtmlPage;
import org.minix.Midlet;

public final class HtmlBuilder extends Widget
{
  public final Node create(String command, Object[] args, boolean visual)
  {
    String name;
    // An empty args array gives a null name, so the visual flag is then passed through unchanged.
    if (args.length > 0) {
      name = Midlet.instance.processArg(args[0]);
    }
    else {
      name = null;
    }
    return super.create(Midlet.instance.processArg(command), args, visual || "secure".equals(name));
  }
  
  /**
   * Only a null tokenizer throws. Any exception raised while parsing is printed, and the page
   * built up to that point is returned.
   */
  public final Node build(HtmlTokenizer tokenizer, Object[] params)
  {
    if (tokenizer == null) {
      throw new IllegalArgumentException("null input");
    }
    HtmlPage root = new HtmlPage();
    ActionHandler linkListener = new ActionHandler();
    Hashtable radioGroups = new Hashtable();
    // Non-null only between a select start tag and its end tag; option tags outside that window
    // are skipped.
    SelectBox selectBox = null;
    boolean done = false;
    try
    {
      do
      {
        switch (tokenizer.next())
        {
        case HtmlTokenizer.END_DOCUMENT: 
          done = true;
          break;
        case HtmlTokenizer.END_TAG: 
          // A select end tag with no open box, such as a stray closing tag, does nothing.
          if (("select".equals(tokenizer.getName())) && (selectBox != null))
          {
            root.getContent().add(selectBox);
            selectBox = null;
          }
          break;
        case HtmlTokenizer.START_TAG: 
          // Attributes are copied into a table for lookup by name; with duplicate names the later
          // value wins, since put overwrites.
          Hashtable args = parseAttributes(tokenizer);
          if ("p".equals(tokenizer.getName()))
          {
            String attr = (String)args.get("class");
            String text;
            // A p tag with no following text adds nothing.
            if ((text = tokenizer.nextText()) != null)
            {
              root.addParagraph(text, attr);
            }
          }
          else if ("img".equals(tokenizer.getName()))
          {
            Frame[] frames = null;
            // Frame delay stays 1000 unless an interval attribute parses as an integer; an
            // unparseable interval keeps the earlier value.
            int delay = 1000;
            for (int i = 0; i < tokenizer.getAttributeCount(); i++)
            {
              String attr = tokenizer.getAttributeName(i);
              if ("src".equals(attr))
              {
                String attrValue = tokenizer.getAttributeValue(i);
                String[] urls;
                // src may list several images separated by ';', one frame each, so "a.png;b.png"
                // gives two frames.
                if ((urls = Midlet.instance.split(attrValue, ';')) != null)
                {
                  frames = new Frame[urls.length];
                  for (int j = 0; j < frames.length; j++)
                  {
                    InputStream is = null;
                    try
                    {
                      // A null stream stops the loop and leaves this and later frame slots null,
                      // whereas a failed load only leaves its own slot null and moves on.
                      if ((is = new ImageLoader(Midlet.instance.processArg(urls[j])).openStream()) == null) {
                        break;
                      }
                      Image image = Image.createImage(is);
                      frames[j] = new Frame(image);
                    }
                    catch (Exception e)
                    {
                      System.out.println("Image not found: " + urls[j]);
                    }
                    finally
                    {
                      if (is != null) {
                        try
                        {
                          is.close();
                        }
                        catch (Exception e)
                        {
                          e.printStackTrace();
                        }
                      }
                    }
                  }
                }
              }
              else if ("interval".equals(attr))
              {
                String attrValue = tokenizer.getAttributeValue(i);
                try
                {
                  delay = Integer.parseInt(attrValue);
                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
              }
            }
            // frames is set only when a src attribute was seen, so an img without src adds no
            // node.
            if (frames != null)
            {
              AnimatedImage animImage = new AnimatedImage(frames, delay);
              root.getContent().add(animImage);
            }
          }
          else if ("hr".equals(tokenizer.getName()))
          {
            LineBreak line = new LineBreak(2);
            root.getContent().add(line);
          }
          else if ("a".equals(tokenizer.getName()))
          {
            String action = (String)args.get("href");
            String attr = (String)args.get("class");
            // The link text is the next text token; the href is kept as the link's data, and every
            // link gets the same listener.
            Link link = root.addLink(tokenizer.nextText(), attr);
            link.setListener(linkListener);
            link.setData(action);
          }
          else if ("input".equals(tokenizer.getName()))
          {
            String attrType = (String)args.get("type");
            String attrAction = (String)args.get("onclick");
            String attrName = (String)args.get("name");
            String attrValue = (String)args.get("value");
            String attrGroup = (String)args.get("group");
            String attrChecked = (String)args.get("checked");
            FormField inputField = null;
            // Only text, password, checkbox and radio types create a field; any other type leaves
            // inputField null and adds nothing.
            if (("text".equals(attrType)) || ("password".equals(attrType)))
            {
              String attrFilter = (String)args.get("filter");
              String attrFilterMode = (String)args.get("filtermode");
              TextField input = new TextField();
              input.setText(attrValue != null ? attrValue : "");
              input.setPassword("password".equals(attrType));
              // Each layout the midlet reports is added to the text field.
              for (int i = 0; i < Midlet.instance.getLayouts().length; i++) {
                input.addLayout(Midlet.instance.getLayouts()[i]);
              }
              // filtermode "number" takes precedence over a filter attribute when both are given.
              if ("number".equals(attrFilterMode)) {
                input.setFilter(new NumericFilter());
              } else if (attrFilter != null) {
                input.setFilter(new PrefixFilter(this, attrFilter));
              }
              inputField = new FormField(input, attrName);
              // Adding a text input to a static page makes it interactive and lays it out again.
              if (root.isStatic())
              {
                root.setInteractive(true);
                root.relayout();
              }
            }
            else if (("checkbox".equals(attrType)) || ("radio".equals(attrType)))
            {
              // Inputs without a group attribute share the group named "default".
              if (attrGroup == null) {
                attrGroup = "default";
              }
              RadioGroup group;
              // Groups are created on first use and then reused, so radios naming the same group
              // in one build share one RadioGroup.
              if ((group = (RadioGroup)radioGroups.get(attrGroup)) == null)
              {
                group = new RadioGroup();
                radioGroups.put(attrGroup, group);
              }
              // checked is run through processAction and counts only if its first result equals
              // "true"; checkboxes get no group.
              CheckState state = new CheckState(attrValue, attrChecked != null && "true".equals(Midlet.instance.processAction(attrChecked)[0]), "radio".equals(attrType) ? group : null, 2);
              inputField = new FormField(state, attrName);
              inputField.getContent().setListener(linkListener);
              if (attrAction != null) {
                inputField.getContent().setAction(attrAction);
              }
            }
            if (inputField != null) {
              root.getContent().add(inputField);
            }
          }
          else if ("select".equals(tokenizer.getName()))
          {
            // A new select tag replaces any box still open, and the earlier box is never added to
            // the page.
            selectBox = new SelectBox();
            selectBox.setListener(linkListener);
            String action;
            if ((action = (String)args.get("onchange")) != null) {
              selectBox.setAction(action);
            }
          }
          else if ("option".equals(tokenizer.getName()))
          {
            if (selectBox == null) {
              break;
            }
            SelectOption opt = new SelectOption(this, tokenizer.nextText(), (String)args.get("value"));
            // Each option marked selected moves the selection to itself, so with several such
            // options the last one wins.
            boolean selected = "true".equals(Midlet.instance.processAction((String)args.get("selected"))[0]);
            selectBox.add(opt);
            if (selected) {
              selectBox.setSelectedIndex(selectBox.getItemCount() - 1);
            }
          }
          else if ("marque".equals(tokenizer.getName()))
          {
            // A marque tag wraps its following text in a Marquee node.
            Marquee m = new Marquee(tokenizer.nextText());
            root.getContent().add(m);
          }
          else if ("iframe".equals(tokenizer.getName()))
          {
            for (int i = 0; i < tokenizer.getAttributeCount(); i++)
            {
              String attr = tokenizer.getAttributeName(i);
              String attrValue = tokenizer.getAttributeValue(i);
              if ("src".equals(attr)) {
                try
                {
                  Object result;
                  // A src without an "html:" prefix gets one, so "page.htm" becomes
                  // "html:page.htm". The content of the resulting page is appended here in order,
                  // and a failure is only printed.
                  if ((result = Midlet.instance.processAction((attrValue.startsWith("html:") ? "" : "html:") + attrValue, false)[0]) != null)
                  {
                    HtmlPage r = (HtmlPage)result;
                    int sz = r.getContent().size();
                    for (int j = 0; j < sz; j++) {
                      root.getContent().add(r.getContent().get(j));
                    }
                  }
                }
                catch (Exception ex)
                {
                  ex.printStackTrace();
                }
              }
            }
          }
          else if ("widget".equals(tokenizer.getName())) {
            for (int i = 0; i < tokenizer.getAttributeCount(); i++)
            {
              String attr = tokenizer.getAttributeName(i);
              String attrValue = tokenizer.getAttributeValue(i);
              Node newNode;
              // An HtmlPage result is flattened into this page's content, and any other Node is
              // added as it is. A result that is not a Node throws and ends the build through the
              // outer catch.
              if (("command".equals(attr)) && ((newNode = (Node)Midlet.instance.processAction(attrValue, false)[0]) != null)) {
                if ((newNode instanceof HtmlPage))
                {
                  NodeList nodelist = ((HtmlPage)newNode).getContent();
                  for (int j = 0; j < nodelist.size(); j++) {
                    root.getContent().add(nodelist.get(j));
                  }
                }
                else
                {
                  root.getContent().add(newNode);
                }
              }
            }
          }
          break;
        }
      }
      while (!done);
    }
    catch (Exception e) {
      // Any exception ends the loop early; the nodes added so far stay in root.
      e.printStackTrace();
    }
    return root;
  }
  
  /**
   * Builds a name-to-value table from every attribute of the current tag.
   */
  private static Hashtable parseAttributes(HtmlTokenizer tokenizer)
  {
    Hashtable args = new Hashtable();
    for (int i = 0; i < tokenizer.getAttributeCount(); i++) {
      args.put(tokenizer.getAttributeName(i), tokenizer.getAttributeValue(i));
    }
    return args;
  }
}
