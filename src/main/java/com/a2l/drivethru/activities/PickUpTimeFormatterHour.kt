package com.a2l.drivethru.activities

import com.shawnlin.numberpicker.NumberPicker

/**
 * Shows the pickup hour with two digits, e.g. 7 as "07".
 */
class PickUpTimeFormatterHour : NumberPicker.Formatter {
    /**
     * Uses the default locale, so some locales render non-Latin digits.
     */
    override fun format(value: Int): String = String.format("%02d", value)
}
