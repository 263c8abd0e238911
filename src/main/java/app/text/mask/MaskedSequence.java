/*
 * Gives a CharSequence view of source formatted by a MaskPattern. The formatted string is built on
 * first use and cached in formattedText, and charAt, length and subSequence all read that cached
 * string.
 */
package app.text.mask;

public abstract class MaskedSequence implements CharSequence {

    public final String source;
    public final MaskPattern pattern;
    public String formattedText;
    public final String placeholders;

    public MaskedSequence(MaskPattern pattern, String source) {
        this.pattern = pattern;
        this.source = source;
        StringBuilder s = new StringBuilder();
        int i = 0;
        // Keeps each of the first slotCount source characters that equals the fixed literal at its
        // index; for mask "##-##" and source "12-3" it holds "-".
        for (char c : source.substring(0, Math.min(pattern.getSlotCount(), source.length())).toCharArray()) {
            if (pattern.acceptsAt(c, i++)) {
                s.append(c);
            }
        }
        placeholders = s.toString();
    }

    @Override
    public String toString() {
        if (formattedText == null) {
            StringBuilder result = new StringBuilder();
            int i = 0, m = 0;
            // Walks input and slots together until either runs out. An accepted character is
            // mapped and consumed; a rejected one at a non-fixed slot is skipped without using the
            // slot; a fixed slot writes its literal without consuming input. Mask "##-##" gives
            // "12-3" for "123" and "12" for "12", with no trailing dash.
            while (i < getSource().length() && m < pattern.getSlotCount()) {
                MaskSlot slot = pattern.getSlot(m);
                char inputChar = getSource().charAt(i);
                if (slot.accepts(inputChar)) {
                    result.append(slot.map(inputChar));
                    i++;
                } else if (!slot.isFixed()) {
                    i++;
                    continue;
                } else {
                    result.append(slot.map(inputChar));
                }
                m++;
            }
            formattedText = result.toString();
        }
        return formattedText;
    }

    public String getSource() {
        return source;
    }

    public char charAt(int index) {
        return toString().charAt(index);
    }

    public int length() {
        return toString().length();
    }

    public CharSequence subSequence(int start, int end) {
        return toString().subSequence(start, end);
    }
}
