/*
 * Mask slot for hex digits in either case, stored as uppercase: 'f' becomes 'F', while 'g' is
 * rejected.
 */
package app.text.mask;

public class HexSlot extends MaskSlot {

    @Override
    public boolean accepts(char c) {
        return Character.isLetterOrDigit(c) && "0123456789ABCDEF".indexOf(Character.toUpperCase(c)) != -1;
    }

    @Override
    public char map(char c) {
        return Character.toUpperCase(c);
    }
}
