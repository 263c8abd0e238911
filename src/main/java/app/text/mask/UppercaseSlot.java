/*
 * Mask slot for uppercase letters; lowercase input fails accepts and is dropped.
 */
package app.text.mask;

public class UppercaseSlot extends MaskSlot {

    @Override
    public boolean accepts(char c) {
        return Character.isUpperCase(c);
    }

    @Override
    public char map(char c) {
        return Character.toUpperCase(c);
    }
}
