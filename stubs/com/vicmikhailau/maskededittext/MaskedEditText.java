package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.text.mask.MaskHolder;
import app.text.mask.MaskPattern;
import app.text.mask.MaskTextWatcher;
import app.text.mask.MaskedSequence;

import com.a2l.drivethru.R;

/**
 * Stand-in for MaskedEditText (com.github.vicmikhailau:MaskedEditText), which the registry does not
 * serve. The mask from the layout (app:mask) and the formatting go to the app's own engine in
 * app.text.mask: MaskTextWatcher reformats each edit, MaskedSequence gives the masked text.
 */
public class MaskedEditText extends AppCompatEditText {

    // The watcher holds the mask only weakly, so the field keeps it alive.
    private final MaskHolder maskHolder = new MaskHolder();

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
        String mask = typedArray.getString(R.styleable.MaskedEditText_mask);
        typedArray.recycle();
        if (mask != null && !mask.isEmpty()) {
            maskHolder.pattern = new MaskPattern(mask);
            addTextChangedListener(new MaskTextWatcher(maskHolder, this));
        }
    }

    /** The typed characters without the mask's literals: "(555) 123-4567" gives "5551234567". */
    public String getUnMaskedText() {
        String text = getText() != null ? getText().toString() : "";
        MaskPattern pattern = maskHolder.pattern;
        if (pattern == null) {
            return text;
        }
        MaskedSequence masked = pattern.newMaskedSequence(text);
        StringBuilder unmasked = new StringBuilder();
        for (int i = 0; i < masked.length(); i++) {
            if (!pattern.getSlot(i).isFixed()) {
                unmasked.append(masked.charAt(i));
            }
        }
        return unmasked.toString();
    }
}
