/*
 * Reformats an EditText's text through its MaskHolder's pattern after each edit and moves the
 * caret to follow inserted literals. beforeTextChanged records the caret position;
 * afterTextChanged builds a MaskedSequence, writes it back with this listener detached, sets the
 * selection, and saves the result in lastText, which the next edit compares against.
 */
package app.text.mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class MaskTextWatcher implements TextWatcher {

    public final WeakReference<MaskHolder> maskRef;
    public final WeakReference<EditText> editTextRef;
    public String lastText = "";
    public int selectionStart;

    public MaskTextWatcher(MaskHolder maskHolder, EditText editText) {
        maskRef = new WeakReference<>(maskHolder);
        editTextRef = new WeakReference<>(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Caret position before the edit, read later in afterTextChanged as the base for the new
        // selection.
        selectionStart = editTextRef.get().getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        String text = s.toString();

        // An edit that makes the text longer than the mask's slot count is undone by reformatting
        // lastText instead; with 5 slots and lastText "12-34", typing a sixth character restores
        // "12-34".
        if (text.length() > lastText.length() && maskRef.get().pattern.getSlotCount() < text.length()) {
            text = lastText;
        }

        MaskedSequence maskedSequence = maskRef.get().pattern.newMaskedSequence(text);

        EditText editText = editTextRef.get();
        if (editText != null) {
            // Length change caused by this edit and formatting: under "##-##", lastText "12" plus
            // a typed "3" formats to "12-3", so offset is 2.
            int offset = maskedSequence.length() - lastText.length();

            // remove the TextWatcher otherwise the setText method will trigger a recursive call and will
            // create a stack overflow
            editText.removeTextChangedListener(this);
            editText.setText(maskedSequence);
            // reinstate the TextWatcher
            editText.addTextChangedListener(this);

            // Growth moves the caret past all added characters: caret 2 plus offset 2 lands after
            // the 3 in "12-3". Equal length clamps the caret into 1..slotCount and steps back once
            // when the slot before it is fixed; shrinking moves it back one.
            int selection = selectionStart;
            if (offset > 0) {
                selection += offset;
            } else if (offset >= 0) {
                MaskPattern pattern = maskRef.get().pattern;
                selection = Math.max(1, Math.min(selection, maskRef.get().pattern.getSlotCount()));
                if (pattern.getSlot(selection - 1).isFixed()) {
                    selection--;
                }
            } else {
                selection--;
            }
            // ensure not setting the selection outside of the text
            selection = Math.max(0, Math.min(selection, maskedSequence.length()));
            editText.setSelection(selection);
        }
        lastText = maskedSequence.toString();
    }
}
