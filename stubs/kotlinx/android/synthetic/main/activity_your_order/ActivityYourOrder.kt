/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties (kotlin-android-extensions
 * plugin, not used in this build) of layout activity_your_order: each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_your_order

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.a2l.drivethru.R
import com.google.android.material.appbar.AppBarLayout
import com.shawnlin.numberpicker.NumberPicker

/**
 * Extension properties that find each view of the order screen's layout by its id on the activity.
 * Every read calls findViewById again, unlike the Kotlin Android Extensions plugin, which caches
 * the views it finds for each activity.
 */
val Activity.pinToolbar: Toolbar get() = findViewById(R.id.pinToolbar)
val Activity.appBarLayout: AppBarLayout get() = findViewById(R.id.appBarLayout)
val Activity.toolbarTitle: TextView get() = findViewById(R.id.toolbarTitle)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.tvLocation: TextView get() = findViewById(R.id.tvLocation)
val Activity.ivCover: ImageView get() = findViewById(R.id.ivCover)
val Activity.tvCarDescription: TextView get() = findViewById(R.id.tvCarDescription)
val Activity.ivCar: ImageView get() = findViewById(R.id.ivCar)
val Activity.amPmPicker: NumberPicker get() = findViewById(R.id.amPmPicker)
val Activity.hourPicker: NumberPicker get() = findViewById(R.id.hourPicker)
val Activity.minutesPicker: NumberPicker get() = findViewById(R.id.minutesPicker)
val Activity.rvOrderDishes: RecyclerView get() = findViewById(R.id.rvOrderDishes)
val Activity.btnCheckOut: View get() = findViewById(R.id.btnCheckOut)
val Activity.pickupCar: View get() = findViewById(R.id.pickupCar)
val Activity.paymentMethod: View get() = findViewById(R.id.paymentMethod)
val Activity.switchPickupTime: CompoundButton get() = findViewById(R.id.switchPickupTime)
val Activity.layoutTimePcker: View get() = findViewById(R.id.layoutTimePcker)
val Activity.ivInfo: View get() = findViewById(R.id.ivInfo)
val Activity.ivBack: View get() = findViewById(R.id.ivBack)
val Activity.cartLayout: View get() = findViewById(R.id.cartLayout)
val Activity.placeholderLayout: View get() = findViewById(R.id.placeholderLayout)
val Activity.tvNotes: View get() = findViewById(R.id.tvNotes)
val Activity.ivPayment: ImageView get() = findViewById(R.id.ivPayment)
val Activity.tvCardNumber: TextView get() = findViewById(R.id.tvCardNumber)
val Activity.tvCardExpire: TextView get() = findViewById(R.id.tvCardExpire)
