/*
 * Mask slot that takes any letter or digit and keeps it unchanged.
 */
package app.text.mask;

public class AlphanumericSlot extends MaskSlot {

    @Override
    public boolean accepts(char c) {
        return Character.isLetterOrDigit(c);
    }
}
