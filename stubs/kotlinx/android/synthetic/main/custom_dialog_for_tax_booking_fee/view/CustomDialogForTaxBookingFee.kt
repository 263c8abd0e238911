/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties (kotlin-android-extensions
 * plugin, not used in this build) of layout custom_dialog_for_tax_booking_fee: each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.custom_dialog_for_tax_booking_fee.view

import android.view.View
import android.widget.TextView
import com.a2l.drivethru.R

val View.lbl_tax: TextView get() = findViewById(R.id.lbl_tax)
val View.tvTax: TextView get() = findViewById(R.id.tvTax)
val View.tvBookingFee: TextView get() = findViewById(R.id.tvBookingFee)
val View.ivCross: View get() = findViewById(R.id.ivCross)
