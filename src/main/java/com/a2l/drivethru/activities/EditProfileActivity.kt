/*
 * Lets the signed-in user edit their name, email, phone, password and avatar. On open it fills the
 * form from the saved session and locks a phone number that is already stored. Save either
 * validates the form and sends it through ProfileViewModel, or, when there is no customer id yet,
 * first asks PaymentViewModel to create a customer; observers registered in onCreate handle both
 * responses. A new avatar goes from the camera permission check to the image picker, then an
 * optional storage permission, then the cropper, and ends as a Base64 JPEG in encodedImage until
 * Save sends it. The toLogin extra hides Cancel and blocks Back.
 */
package com.a2l.drivethru.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import app.observers.EditProfileCustomerObserver
import app.observers.EditProfileObserver
import app.common.state.AppSession
import app.common.state.ValidationUtils.Validator
import app.common.state.callback.ErrorReporter
import app.extensions.createAlertDialog
import app.extensions.createProgressDialog
import app.extensions.showToast
import app.viewmodel.PaymentViewModel
import app.viewmodel.ProfileViewModel
import com.a2l.drivethru.R
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.pixplicity.easyprefs.library.Prefs
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_edit_profile.*
import java.io.ByteArrayOutputStream

class EditProfileActivity : AppCompatActivity() {
    private lateinit var viewModel: ProfileViewModel
    private lateinit var stripeViewModel: PaymentViewModel
    /**
     * Created in onCreate and exposed through getProgressDialog, so it must not be read before
     * onCreate has run.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Holds the picked image while the storage permission request is pending, so
     * onRequestPermissionsResult can start the cropper with it.
     */
    private var imageUri: Uri? = null
    /**
     * When true, the user cannot leave with Cancel or Back, because Cancel is hidden in onCreate
     * and onBackPressed refuses.
     */
    private var toLogin: Boolean = false
    @JvmField var showHome: Boolean = false

    init {
        MutableLiveData<Any>()
    }

    @JvmField val errorReporter = ErrorReporter(this)
    /**
     * Stays empty unless a crop succeeds, and is passed unchanged to updateProfile on every save.
     */
    private var encodedImage = ""
    /**
     * Read from the session when the activity object is constructed; an empty value makes Save
     * create a customer instead of validating the form.
     */
    @JvmField var userId = AppSession.prefs.getCustomerId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        // Each flag is read only when its key is present, so a missing extra keeps the default of
        // false.
        intent.extras?.let {
            if (it.containsKey("toLogin")) {
                toLogin = it.getBoolean("toLogin", false)
            }
            if (it.containsKey("showHome")) {
                showHome = it.getBoolean("showHome", false)
            }
        }
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)
        stripeViewModel = ViewModelProviders.of(this).get(PaymentViewModel::class.java)
        progressDialog = createProgressDialog(this)
        // setup action bar
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        supportActionBar?.title = ""
        findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.title_edit_profile)
        findViewById<TextView>(R.id.toolbarLeftText).text = getString(R.string.lbl_cancel)
        findViewById<TextView>(R.id.toolbarRightText).text = getString(R.string.lbl_save)
        if (toLogin) findViewById<TextView>(R.id.toolbarLeftText).visibility = View.GONE
        // set user data in layout
        if (AppSession.prefs.getFullName().isNotEmpty()) {
            etName.setText(AppSession.prefs.getFullName())
        }
        if (AppSession.prefs.getEmail().isNotEmpty()) {
            etEmail.setText(AppSession.prefs.getEmail())
        }
        // The stored phone is expected in the same "+code number" form that validateForm builds.
        // For example, "+44 7911123456" splits into "+44" and "7911123456", and the country picker
        // is set for code 44.
        if (AppSession.prefs.getPhone().trim() != "") {
            val phoneParts = AppSession.prefs.getPhone().split(" ")
            if (phoneParts.size > 1 && phoneParts[1] != "") {
                // Code 1 is shared by several countries, so the picker is pinned to the US by name
                // code rather than looked up by number.
                if (phoneParts[0].toInt() == 1) {
                    ccp.setCountryForNameCode("US")
                } else {
                    ccp.setCountryForPhoneCode(phoneParts[0].toInt())
                }
                // Once a number is stored, the country picker and number field are locked and
                // greyed, so a save always resends the same phone.
                ccp.setCcpClickable(false)
                ccp.setContentColor(ContextCompat.getColor(this@EditProfileActivity, R.color.textColorLight))
                etNumber.setText(phoneParts[1])
                etNumber.isEnabled = false
                etNumber.setTextColor(ContextCompat.getColor(this@EditProfileActivity, R.color.textColorLight))
            }
        }
        // The avatar file name saved under "avatar" is appended to the storage path; the
        // placeholder shows while loading and when the load fails.
        Picasso.get().load(
            "https://storage.example/bucket/UserImages/" +
                    Prefs.getString("avatar", "")
        ).placeholder(R.drawable.placeholder_avatar).into(findViewById(R.id.avatar), null)
        // Both responses are handled by separate observer classes tied to this activity's
        // lifecycle.
        viewModel.getProfileResponse().observe(this, EditProfileObserver(this))
        stripeViewModel.getCustomerResponse().observe(this, EditProfileCustomerObserver(this))
        // Each listener gets a code for its action: 0 saves, 1 cancels and 2 changes the avatar.
        findViewById<TextView>(R.id.toolbarRightText).setOnClickListener(ActionClickListener(0, this))
        findViewById<TextView>(R.id.toolbarLeftText).setOnClickListener(ActionClickListener(1, this))
        findViewById<RelativeLayout>(R.id.layoutEditAvatar).setOnClickListener(ActionClickListener(2, this))
    }

    /**
     * Handles two results in turn: the picker result starts the cropper, and the crop result
     * becomes the new avatar.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)
            // If reading the picked URI needs storage permission, the URI is kept and cropping
            // waits for the permission result.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                this.imageUri = imageUri
                requestPermissions(
                    arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
                        0
                )
            } else {
                CropImage.activity(imageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setMultiTouchEnabled(true)
                    .start(this)
            }
        }
        // Only a crop result reaches this branch, whether it succeeded, failed or was cancelled.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            val message = if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                findViewById<CircleImageView>(R.id.avatar).setImageURI(result.uri)
                // The cropped file is decoded, re-encoded as JPEG at quality 100 and
                // Base64-encoded, so the upload does not depend on the source format.
                val selectedImage = contentResolver.openInputStream(resultUri).use { BitmapFactory.decodeStream(it) }
                val baos = ByteArrayOutputStream()
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                encodedImage = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                "Image updated successfully..!!"
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                "Cropping failed: " + result.error
            } else {
                // A cancelled crop returns without showing a toast.
                return
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The request code is not checked, and only the first grant result is looked at. Any denial,
     * or a missing saved image, shows the cancel message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (imageUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            CropImage.activity(imageUri!!)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this)
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * With camera permission already granted the picker opens at once; otherwise Dexter requests
     * it first.
     */
    private fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            CropImage.startPickImageActivity(this)
        } else {
            Dexter.withActivity(this).withPermission(Manifest.permission.CAMERA)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        CropImage.startPickImageActivity(this@EditProfileActivity)
                    }

                    // Only a permanent denial shows a dialog offering the settings screen; an
                    // ordinary denial does nothing.
                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        if (response!!.isPermanentlyDenied) {
                            val builder = createAlertDialog(this@EditProfileActivity,
                                "Required Camera Permission", getString(R.string.rationale_camera),
                                R.string.lbl_ok, PermissionDialogListener(0, this@EditProfileActivity),
                                R.string.lbl_cancel, PermissionDialogListener(1, this@EditProfileActivity))
                            builder.show()
                        }
                    }

                    // The request goes on without showing a rationale first.
                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                        token?.continuePermissionRequest()
                    }
                }).check()
        }
    }

    /**
     * In toLogin mode Back shows a reminder and stays on the screen.
     */
    override fun onBackPressed() {
        if (toLogin) {
            showToast(this, R.string.msg_complete_profile)
            return
        }
        super.onBackPressed()
    }

    /**
     * Runs one of three actions chosen by the code it was built with; any other code does nothing.
     */
    class ActionClickListener internal constructor(private val which: Int, private val activity: EditProfileActivity) :
        View.OnClickListener {

        override fun onClick(view: View?) {
            when (which) {
                0 -> {
                    // Without a customer id, Save sends only the lower-cased email and the name to
                    // createCustomer, with an empty third argument, and skips form validation.
                    if(activity.userId == "")
                    {
                        activity.stripeViewModel.createCustomer(activity.etEmail.text.toString().lowercase(),activity.etName.text.toString(),"")
                    }
                    else
                    {
                        validateForm(activity)
                    }
                }
                1 -> activity.finish()
                2 -> activity.requestCameraPermission()
            }
        }
    }

    /**
     * Static helpers give code outside this class access to private state and to form validation.
     */
    companion object {
        @JvmStatic fun getProgressDialog(activity: EditProfileActivity) = activity.progressDialog
        @JvmStatic fun getUserId(activity: EditProfileActivity) = activity.userId

        // A non-empty email must be well formed; the password fields are checked after it.
        @JvmStatic fun validateForm(activity: EditProfileActivity) {
            // Stays false unless every check passes; only then is the profile sent.
            var isValid = false
            with(activity) {
                // The checks stop at the first failure, so only one field shows an error and takes
                // focus per save.
                if (etName.text.toString().isEmpty()) {
                    etName.error = activity.getString(R.string.name_required)
                    etName.requestFocus()
                } else if (etNumber.unMaskedText == "") {
                    etNumber.error = activity.getString(R.string.number_required)
                    etNumber.requestFocus()
                } else if (etNumber.unMaskedText.length < 10) {
                    etNumber.error = activity.getString(R.string.number_invalid)
                    etNumber.requestFocus()
                } else if (etEmail.text.toString() != "" && !Patterns.EMAIL_ADDRESS.matcher(Validator.textOf(etEmail)).matches()) {
                    Validator.showError(etEmail, "Enter a valid email address")
                } else if (etCurrentPassword.text.toString() != "" && !Validator.validatePassword(etCurrentPassword)) {
                    etCurrentPassword.requestFocus()
                } else if (etCurrentPassword.text.toString() != "" && etNewPassword.text.toString() == "") {
                    etNewPassword.error = getString(R.string.password_required)
                    etNewPassword.requestFocus()
                } else if (etCurrentPassword.text.toString() != "" && !Validator.validatePassword(etNewPassword)) {
                    etNewPassword.requestFocus()
                } else if (etConfirmPassword.text.toString() != etNewPassword.text.toString()) {
                    etConfirmPassword.error = getString(R.string.password_mismatch)
                    etConfirmPassword.requestFocus()
                } else {
                    isValid = true
                }

            }

            if (isValid) {

                // The email is lower-cased, and the phone is rebuilt as "+code number", the same
                // form onCreate splits apart.
                activity.viewModel.updateProfile(activity.etName.text.toString(),
                    activity.etEmail.text.toString().lowercase(),"+${activity.ccp.selectedCountryCode} ${activity.etNumber.unMaskedText}", activity.encodedImage,null,
                    activity.etCurrentPassword.text.toString() , activity.etNewPassword.text.toString(),activity.userId)
            }
        }
    }

    /**
     * Handles the permission dialog: code 0 opens this app's system settings page, and code 1
     * opens the image picker anyway.
     */
    class PermissionDialogListener internal constructor(
        private val which: Int,
        private val activity: EditProfileActivity
    ) :
        DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, view: Int) {
            if (which == 0) {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
                dialog.dismiss()
                return
            }

            // Both branches dismiss the dialog after starting the next screen.
            if (which == 1) {
                CropImage.startPickImageActivity(activity)
                dialog.dismiss()
                return
            }
        }
    }
}
