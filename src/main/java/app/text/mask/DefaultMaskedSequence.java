/*
 * Concrete MaskedSequence adding nothing; MaskPattern.newMaskedSequence creates this one.
 */
package app.text.mask;

public class DefaultMaskedSequence extends MaskedSequence {

    public DefaultMaskedSequence(MaskPattern pattern, String source) {
        super(pattern, source);
    }
}
