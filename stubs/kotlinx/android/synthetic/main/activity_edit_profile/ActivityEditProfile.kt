/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties (kotlin-android-extensions
 * plugin, not used in this build) of layout activity_edit_profile: each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.activity_edit_profile

import android.app.Activity
import android.widget.EditText
import com.a2l.drivethru.R
import com.hbb20.CountryCodePicker
import com.vicmikhailau.maskededittext.MaskedEditText

/**
 * Each access calls findViewById again; the plugin caches views per activity.
 */
val Activity.etName: EditText get() = findViewById(R.id.etName)
val Activity.etEmail: EditText get() = findViewById(R.id.etEmail)
val Activity.ccp: CountryCodePicker get() = findViewById(R.id.ccp)
val Activity.etNumber: MaskedEditText get() = findViewById(R.id.etNumber)
val Activity.etCurrentPassword: EditText get() = findViewById(R.id.etCurrentPassword)
val Activity.etNewPassword: EditText get() = findViewById(R.id.etNewPassword)
val Activity.etConfirmPassword: EditText get() = findViewById(R.id.etConfirmPassword)
