/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties (kotlin-android-extensions
 * plugin, not used in this build) of layout activity_arrived: each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_arrived

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.a2l.drivethru.R

/**
 * Each access calls findViewById again; the plugin caches views per activity.
 */
val Activity.btnCurbSide: TextView get() = findViewById(R.id.btnCurbSide)
val Activity.btnWalkIn: TextView get() = findViewById(R.id.btnWalkIn)
val Activity.btnFrontLot: TextView get() = findViewById(R.id.btnFrontLot)
val Activity.btnBackLot: TextView get() = findViewById(R.id.btnBackLot)
val Activity.btnShareLocation: View get() = findViewById(R.id.btnShareLocation)
val Activity.btnPickedUp: View get() = findViewById(R.id.btnPickedUp)
val Activity.ivCross: View get() = findViewById(R.id.ivCross)
