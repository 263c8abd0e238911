/*
 * Mask slot for lowercase letters; uppercase input fails accepts and is dropped.
 */
package app.text.mask;

public class LowercaseSlot extends MaskSlot {

    @Override
    public boolean accepts(char c) {
        return Character.isLowerCase(c);
    }

    @Override
    public char map(char c) {
        return Character.toLowerCase(c);
    }
}
