/*
 * Mask slot for one fixed character, or for any character when literal is null; a fixed slot
 * writes its literal whatever input it is given.
 */
package app.text.mask;

public class LiteralSlot extends MaskSlot {

    public Character literal = null;

    public LiteralSlot() {
    }

    public LiteralSlot(char lit) {
        literal = lit;
    }

    @Override
    public boolean isFixed() {
        return literal != null;
    }

    @Override
    public boolean accepts(char c) {
        return literal == null || literal.charValue() == c;
    }

    @Override
    public char map(char c) {
        return literal != null ? literal.charValue() : c;
    }
}
