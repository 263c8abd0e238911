/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties (kotlin-android-extensions
 * plugin, not used in this build) of layout activity_place_picker: each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_place_picker

import android.app.Activity
import android.view.View
import com.a2l.drivethru.R

/**
 * Looked up anew each access.
 */
val Activity.ivTick: View get() = findViewById(R.id.ivTick)
