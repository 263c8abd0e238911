/*
 * Base slot: not fixed, and map returns the character unchanged.
 */
package app.text.mask;

public abstract class MaskSlot {

    public boolean isFixed() {
        return false;
    }

    public abstract boolean accepts(char c);

    public char map(char c) {
        return c;
    }
}
