/*
 * Turns a mask string into one MaskSlot per character through SlotFactory, also collecting the
 * fixed literal slots in fixedSlots, and answers per-index questions for MaskedSequence and
 * MaskTextWatcher.
 */
package app.text.mask;

import java.util.ArrayList;
import java.util.List;

public class MaskPattern {

    public List<MaskSlot> fixedSlots;
    public List<MaskSlot> slots;
    public String mask;
    /**
     * Field initialisers run before the constructor body, so the factory is ready for the loop
     * below.
     */
    public SlotFactory slotFactory = new SlotFactory();

    public MaskPattern(String mask) {
        this.mask = mask;
        List<MaskSlot> slotList = new ArrayList<>();
        this.fixedSlots = new ArrayList<>();
        for (char c : this.mask.toCharArray()) {
            MaskSlot slot = slotFactory.createSlot(c);
            if (slot.isFixed()) {
                fixedSlots.add(slot);
            }
            slotList.add(slot);
        }
        slots = slotList;
    }

    public int getSlotCount() {
        return slots.size();
    }

    public MaskedSequence newMaskedSequence(String source) {
        return new DefaultMaskedSequence(this, source);
    }

    public MaskSlot getSlot(int index) {
        return slots.get(index);
    }

    /**
     * True only for an in-range index whose slot is a fixed literal equal to c; for mask "#-#",
     * acceptsAt('-', 1) is true, acceptsAt('5', 0) and acceptsAt('-', 9) are false.
     */
    public boolean acceptsAt(char c, int index) {
        try {
            MaskSlot slot = slots.get(index);
            return slot.isFixed() && slot.accepts(c);
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }
    }
}
