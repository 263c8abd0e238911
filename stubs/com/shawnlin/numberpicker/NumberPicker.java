package com.shawnlin.numberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.a2l.drivethru.R;

/**
 * Stand-in for shawnlin NumberPicker (com.shawnlin:number-picker), which the registry does not
 * serve: the platform android.widget.NumberPicker does the work (value, range, displayed values,
 * wrap and formatter); the layout's app:np_min, app:np_max and app:np_value set it up.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only np_min, np_max and np_value are read, while the real picker reads its other np_
        // attributes too.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);
        setMinValue(typedArray.getInt(R.styleable.NumberPicker_np_min, getMinValue()));
        setMaxValue(typedArray.getInt(R.styleable.NumberPicker_np_max, getMaxValue()));
        setValue(typedArray.getInt(R.styleable.NumberPicker_np_value, getValue()));
        typedArray.recycle();
    }

    /** Turns a value into its shown text; the platform picker uses it as its own Formatter. */
    public interface Formatter extends android.widget.NumberPicker.Formatter {
    }
}
