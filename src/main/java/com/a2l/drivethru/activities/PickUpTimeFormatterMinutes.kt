package com.a2l.drivethru.activities

import com.shawnlin.numberpicker.NumberPicker

/**
 * Shows the pickup minute with two digits, e.g. 5 as "05".
 */
class PickUpTimeFormatterMinutes : NumberPicker.Formatter {
    /**
     * Values of 100 or more are not cut: 123 stays "123".
     */
    override fun format(value: Int): String = String.format("%02d", value)
}
