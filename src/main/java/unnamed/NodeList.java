/*
 * Nodes in insertion order, which is the order of layout, painting and focus moves; get throws
 * outside 0 to size - 1.
 */
package unnamed;

import java.util.Vector;

/**
 * The nodes of a page.
 */
public class NodeList
{
  private final Vector nodes = new Vector();

  public void add(Node node)
  {
    nodes.addElement(node);
  }

  public Node get(int index)
  {
    return (Node)nodes.elementAt(index);
  }

  public int size()
  {
    return nodes.size();
  }
}
