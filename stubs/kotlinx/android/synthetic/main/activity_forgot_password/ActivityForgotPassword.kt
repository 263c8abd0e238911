/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties (kotlin-android-extensions
 * plugin, not used in this build) of layout activity_forgot_password: each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_forgot_password

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.a2l.drivethru.R

/**
 * Each access looks the view up again, uncached.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.btnSend: View get() = findViewById(R.id.btnSend)
val Activity.etEmail: EditText get() = findViewById(R.id.etEmail)
