/*
 * Finds one string in another: indexOfIgnoreCase runs a case-insensitive Knuth-Morris-Pratt scan
 * over a range, and find tests each hit against the case and whole-word rules, scanning again
 * after a rejected hit.
 */
package unnamed;

public class StringSearch {

    public static int find(String string, String find, boolean matchCase, boolean wholeWord, int start) {
			return find(string, find, matchCase, wholeWord, start, string.length() - 1);
		}

  public static int find(String string, String find, boolean matchCase, boolean wholeWord, int start, int end) {
    int index = indexOfIgnoreCase(string, find, start, end);
    StringBuffer sb = new StringBuffer(string);

    if (index == -1) return -1;
    boolean ret = true;

    // A hit is a whole word when neither neighbour is a letter or digit; for "cat" in "concat
    // cat", the hit at 3 follows 'n' and is rejected, and the retry from 6 returns 7.
    if (wholeWord) {
      boolean wordBoundaryFound = true, noLetterDigit = true;

      if (index > 0) {
        if (sb.charAt(index - 1) != ' ') {
          wordBoundaryFound = Character.isLetterOrDigit(sb.charAt(index - 1)) ? false : true;
        }
      }

      if (index + find.length() < sb.length()) {
        noLetterDigit = Character.isLetterOrDigit(sb.charAt(index + find.length())) ? false : true;
      }

      if (!wordBoundaryFound || !noLetterDigit) ret = false;
    }

    if (matchCase && ret) {
      String matchCaseStr = sb.substring(index, index + find.length());
      if (!matchCaseStr.equals(find)) ret = false;
    }

    if (ret) return index;
    // The retry starts past the whole rejected hit, so a hit that overlaps it is not tried.
    return find(string, find, matchCase, wholeWord, index + find.length(), end);
  }

  public static int indexOfIgnoreCase(String str, String find, int start, int end) {
    StringBuffer sb = new StringBuffer(str.toUpperCase());
    StringBuffer fs = new StringBuffer(find.toUpperCase());
    int s = sb.length();
    int t = fs.length();
    int[] f = new int[t]; // failure function

    if (start < 0) start = 0;
    if (end > s - 1) end = s - 1;

    if (start > end) return -1;
    // Returns -1 when the clamped range is shorter than the pattern or the pattern is empty.
    if (end - start + 1 < t) return -1;

    if (t == 0) return -1;

    // f[j] is the pattern position to fall back to after a mismatch at j, or -1 to move on in the
    // text; the second pass turns "ABAB" from [-1,0,0,1] into [-1,0,-1,0].
    f[0] = -1;
    for (int k = 1; k < t; k++) {
      int i = f[k - 1];
      boolean notfound = true;
      while (i >= 0 && notfound) {
        if (fs.charAt(i) == fs.charAt(k - 1)) notfound = false;
        else i = f[i];
      }
      f[k] = i + 1;
    }

    // skip fallback positions that would compare the same character again
    for (int k = 1; k < t; k++) {
      if (fs.charAt(k) == fs.charAt(f[k])) f[k] = f[f[k]];
    }

    int k = start;
    int j = 0;
    while (k <= end) {
      if (j > t-1) return k - t;
      if (j == -1) {
        k++;
        j = 0;
      }
      else if (sb.charAt(k) == fs.charAt(j)) {
        k++;
        j++;
      }
      else j = f[j];
    }
    // Checked again after the loop because a match that ends at end is only complete once k has
    // passed it.
    if (j > t-1) return k - t;
    return -1;
  }

}
