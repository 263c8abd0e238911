/*
 * Holds a MaskPattern; the no-argument constructor leaves pattern null.
 */
package app.text.mask;

public class MaskHolder {

    public MaskPattern pattern = null;

    public MaskHolder(String mask) {
        pattern = new MaskPattern(mask);
    }

    public MaskHolder() {
    }
}
