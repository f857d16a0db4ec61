/*
 * Accepts digits at any position, and a minus sign only where pos plus add equals zero.
 */
package unnamed;

public class NumberCharFilter extends DigitOnlyDocument {

    public final boolean isAcceptable(int pos, int add, char ch) {
        if (pos + add == 0) {
            if (ch == '-') {
                return true;
            }
        }
        return Character.isDigit(ch);
    }
}
