/*
 * Keeps only what Character.isDigit accepts, so "+7a1" becomes "71" and a text without digits
 * becomes empty.
 */
package unnamed;

/**
 * Keeps the digits.
 */
public class NumericFilter implements Filter
{
  public String filter(String text)
  {
    StringBuffer digits = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      if (Character.isDigit(text.charAt(i))) {
        digits.append(text.charAt(i));
      }
    }
    return digits.toString();
  }
}
