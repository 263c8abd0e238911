/*
 * Mask slot that takes any Unicode letter and keeps it unchanged.
 */
package app.text.mask;

public class LetterSlot extends MaskSlot {

    @Override
    public boolean accepts(char c) {
        return Character.isLetter(c);
    }
}
