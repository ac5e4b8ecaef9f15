package unnamed;

/**
 * What a text field keeps of a text.
 */
public interface Filter
{
  String filter(String text);
}
