/*
 * Maps one mask character to a new slot: '*' any character, 'U' uppercase, 'L' lowercase, 'A'
 * letter or digit, 'H' hex, '#' digit, '?' letter, anything else a fixed literal of itself.
 */
package app.text.mask;

public class SlotFactory {

    public MaskSlot createSlot(char c) {
        switch (c) {
            case '*':
                return new LiteralSlot();
            case 'U':
                return new UppercaseSlot();
            case 'L':
                return new LowercaseSlot();
            case 'A':
                return new AlphanumericSlot();
            case 'H':
                return new HexSlot();
            case '#':
                return new DigitSlot();
            case '?':
                return new LetterSlot();
            default:
                return new LiteralSlot(c);
        }
    }
}
