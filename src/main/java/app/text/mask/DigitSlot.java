/*
 * Mask slot for Character.isDigit characters, which also covers non-ASCII digits.
 */
package app.text.mask;

public class DigitSlot extends MaskSlot {

    @Override
    public boolean accepts(char c) {
        return Character.isDigit(c);
    }
}
