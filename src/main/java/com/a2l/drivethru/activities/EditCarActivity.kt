/*
 * Lets the user edit one saved car and send the changes to CarsViewModel.updateCar. onCreate reads
 * the car from a JSON intent extra, fills the year spinner, registration and model fields, and
 * loads the car picture. It then wires the Save, Cancel, picture and make-spinner listeners. A
 * picture tap goes through the camera permission check, the image picker, an optional storage
 * permission request and the cropper. The cropped image ends up Base64-encoded in encodedImage,
 * which Save sends along with the form values; view-model results reach the observers, which read
 * this activity's state through the companion accessors.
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
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import app.resources.ViewIds
import app.model.CarDetail
import app.observers.EditCarObserver
import app.observers.EditCarSaveObserver
import app.common.state.callback.ErrorReporter
import app.extensions.createAlertDialog
import app.extensions.createProgressDialog
import app.viewmodel.CarsViewModel
import com.a2l.drivethru.R
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream
import java.util.Calendar

class EditCarActivity : AppCompatActivity() {

    lateinit var viewModel: CarsViewModel
    lateinit var progressDialog: ProgressDialog
    private val liveData = MutableLiveData<Int>()
    /**
     * Private, so the observers reach it through getErrorReporter in the companion object.
     */
    private var errorReporter = ErrorReporter(this)
    /**
     * Stays empty until a crop succeeds in onActivityResult, so saving without picking a new
     * picture sends an empty picture string.
     */
    var encodedImage = ""
    /**
     * Lateinit and set only from the "storeData" extra; onCreate, Save and getCarDetail read it
     * directly, so the activity must be started with that extra.
     */
    lateinit var carDetail: CarDetail
    var imageUri: Uri? = null
    /**
     * Set by the make spinner listener when "Other" is chosen; Save uses it to decide whether to
     * check the free-text make field and where to take the make from.
     */
    var otherMakeSelected = false

    /**
     * Model years offered in the year spinner, filled newest first in onCreate.
     */
    val years = ArrayList<Int>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_car)
        viewModel = ViewModelProviders.of(this).get(CarsViewModel::class.java)
        progressDialog = createProgressDialog(this)

        var intent = intent
        var extras = intent.getExtras()
        if (extras != null) {
            if (extras.containsKey("storeData")) {
                // Gson builds the CarDetail from the JSON string; the empty default only applies
                // when the key holds no string.
                carDetail = Gson().fromJson(extras.getString("storeData", ""),
                        CarDetail::class.java)
            }
        }



        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setTitle("")
        var toolbarTitle = findViewById<TextView>(ViewIds.toolbarTitle)
        toolbarTitle.setText(getString(R.string.title_edit_car))

        var toolbarLeftText = findViewById<TextView>(ViewIds.toolbarLeftText)
        toolbarLeftText.setText(getString(R.string.lbl_cancel))

        var toolbarRightText = findViewById<TextView>(ViewIds.toolbarRightText)
        toolbarRightText.setText(getString(R.string.lbl_save))

        // The loaded detail is delivered to EditCarObserver, which receives this activity.
        viewModel.loadCarDetail()
        viewModel.detailResult.observe(this@EditCarActivity,
                EditCarObserver(this@EditCarActivity))


        // Fills from the current year down to 1920 inclusive, so position 0 is the current year
        // and a car three years older sits at position 3.
        for (year in Calendar.getInstance().get(Calendar.YEAR) downTo 1920) {
            years.add(year)
        }
        var carModelSpinner = findViewById<Spinner>(ViewIds.spinnerCarModel)
        var adp = ArrayAdapter(this,
                R.layout.support_simple_spinner_dropdown_item, years)


        carModelSpinner.adapter = adp

        var myAdap = carModelSpinner.adapter as ArrayAdapter<Int>
        // carDetail.model must parse as an Int or toInt throws; getPosition returns -1 when that
        // year is not in the list.
        var spinnerposition = myAdap.getPosition(carDetail.model.toInt())
        findViewById<Spinner>(ViewIds.spinnerCarModel).setSelection(spinnerposition);

        val carNumberPlate = findViewById<EditText>(ViewIds.etCarRegistrationNumb)
        carNumberPlate.setText(carDetail.registrationNo)

        var model = findViewById<EditText>(ViewIds.etCarModel)

        var makeModel = carDetail.name
        // Splits the stored name at its first space: "Ford Focus ST" gives index 5 and the field
        // shows "Focus ST". With no space indexOf returns -1, so index is 0 and the whole name is
        // shown.
        var index = carDetail.name.indexOf(" ")+1
        model.setText(makeModel.substring(index))

        // The stored image value is appended to a fixed base path to form the picture URL.
        var request = Picasso.get().
                load("https://images.example/UserCarImages/"
                        +carDetail.image)
        // Shown in the circle view while the request is still loading.
        request.placeholder(R.drawable.placeholder_car)
        request
        .into(findViewById<CircleImageView>(ViewIds.ivCar), null)

        // Save results from updateCar are handled by EditCarSaveObserver.
        viewModel.updateResult.observe(this@EditCarActivity,
                EditCarSaveObserver(this@EditCarActivity))


        // Checks run in order and each later check runs only if the earlier ones passed, so at
        // most one field gets an error and focus per tap. The other-make text is checked first,
        // and only when "Other" is selected.
        var updateListener = {
            var isValidate = true
            if (otherMakeSelected) {
                var otherMakeText = findViewById<EditText>(ViewIds.etOtherMake)
                if (otherMakeText.text.toString() == "") {
                    otherMakeText.setError(getString(R.string.manufacture_required))
                    findViewById<EditText>(ViewIds.etOtherMake).requestFocus()
                    isValidate = false
                }
            }
            if(isValidate)
            {
                var makeText = findViewById<EditText>(ViewIds.etCarModel)
                if (makeText.text.toString() == "") {
                    makeText.setError(getString(R.string.model_required))
                    findViewById<EditText>(ViewIds.etCarModel).requestFocus()
                    isValidate = false
                }
            }
            if(isValidate) {
                // The make comes from the free-text field when "Other" is selected, otherwise from
                // the make spinner's selected item.
                var carMake = ""
                if (otherMakeSelected) {
                    carMake = findViewById<EditText>(ViewIds.etOtherMake).text.toString()
                } else {
                    carMake = findViewById<Spinner>(ViewIds.spinnerCarMake).
                            selectedItem.toString()
                }
                var carModel = findViewById<EditText>(ViewIds.etCarModel).text.toString()

                // Rebuilds the single name string that onCreate splits: make "Ford" and model
                // "Focus ST" give "Ford Focus ST", which the first-space split at load turns back
                // into "Focus ST".
                var make = carMake + " " + carModel
                var carId = carDetail.id
                var year = findViewById<Spinner>(ViewIds.spinnerCarModel).
                        selectedItem.toString()
                var registrationNum = findViewById<EditText>(ViewIds.etCarRegistrationNumb).text.toString()
                var picture = encodedImage
                var color = findViewById<Spinner>(ViewIds.spinnerCarColor)
                        .selectedItem.toString()
                // The id and default flag are passed through unchanged from the loaded car; only
                // the form fields and picture can change.
                var isDefault = carDetail.isDefault

                viewModel.updateCar(carId, make,year,registrationNum,picture,
                        color, isDefault)
            }
        }



        findViewById<TextView>(ViewIds.toolbarRightText).setOnClickListener {
            updateListener()
        }

        // Closes the screen without calling updateCar, so unsaved edits are dropped.
        findViewById<TextView>(ViewIds.toolbarLeftText).setOnClickListener {
            finish()
        }

        // A picture tap starts the permission flow, which opens the image picker when it can.
        findViewById<CircleImageView>(ViewIds.ivCar).setOnClickListener {
            requestCameraPermission()
        }

        var spinnerCarMake = findViewById<Spinner>(ViewIds.spinnerCarMake)
        spinnerCarMake.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var carMakeSelected = parent!!.getItemAtPosition(position).toString()

                // The comparison ignores case, so "other" or "OTHER" also reveals the free-text
                // make field.
                if (carMakeSelected.equals("Other",true))
                {
                    otherMakeSelected = true
                    findViewById<EditText>(ViewIds.etOtherMake)
                            .setVisibility(View.VISIBLE)
                    findViewById<EditText>(ViewIds.etOtherMake).requestFocus()
                }
                else
                {
                    otherMakeSelected = false
                    findViewById<EditText>(ViewIds.etOtherMake)
                            .setVisibility(View.GONE)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }

    /**
     * When CAMERA is already granted the picker opens at once; otherwise Dexter asks, and the
     * picker opens on a grant. On a permanent denial a dialog offers the app settings page, or the
     * picker anyway through Cancel. A denial that is not permanent opens nothing.
     */
    fun requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            CropImage.startPickImageActivity(this@EditCarActivity)
        } else {
            Dexter.withActivity(this)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(object : PermissionListener {
                        override fun onPermissionRationaleShouldBeShown(
                                permission: PermissionRequest?,
                                token: PermissionToken?) {
                            // Continuing the token lets the system permission prompt appear,
                            // without first showing a custom explanation.
                            token?.continuePermissionRequest();

                        }
                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                            CropImage.startPickImageActivity(this@EditCarActivity)
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                            if (response!!.isPermanentlyDenied()) {

                                val activity: Activity = this@EditCarActivity;
                                val message = getString(R.string.rationale_camera)
                                var alertDialog = createAlertDialog(
                                        activity = activity,
                                        title = "Required Camera Permission",
                                        message = message,
                                        positiveBtnText = R.string.lbl_ok,
                                        negativeBtnText = R.string.lbl_cancel,
                                        positiveClickListener = DialogInterface.OnClickListener { dialog, which ->
                                            var intent = Intent()
                                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            // A "package" URI with this app's package name makes
                                            // the settings intent open this app's own details
                                            // page.
                                            intent.data = Uri.fromParts("package", activity.getPackageName(), null)
                                            activity.startActivity(intent)
                                            dialog.dismiss()
                                        }, negativeClickListener = DialogInterface.OnClickListener { dialog, which ->
                                    CropImage.startPickImageActivity(this@EditCarActivity)
                                    dialog.dismiss()
                                }
                                )
                                alertDialog.show()
                            }
                        }

                    }).check();
        }
    }

    /**
     * Handles two results in turn: the picker result, which leads to the cropper, and the crop
     * result, which updates the preview and encodedImage.
     */
    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // an image was picked
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                var imageUrl = CropImage.getPickImageResultUri(this, data)
                // When reading the picked URI needs storage permission, the URI is kept in
                // imageUri and the crop starts later from onRequestPermissionsResult.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUrl)) {
                    imageUri = imageUrl
                    requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                } else {

                    // The cropper opens with guidelines shown and rotation allowed; its result
                    // returns here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    val cropActivityBuilder = CropImage.activity(imageUrl)
                    cropActivityBuilder.setGuidelines(CropImageView.Guidelines.ON)
                    cropActivityBuilder.setAllowRotation(true)
                    cropActivityBuilder.start(this)

                }

            }
        }
        var message: String
        // the crop screen returned
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            var result = CropImage.getActivityResult(data)

            if (resultCode == Activity.RESULT_OK) {
                var resultUri = result.uri
                val imageView = findViewById<CircleImageView>(ViewIds.ivCar)
                // The preview is updated straight from the cropped file, before encoding.
                imageView.setImageURI(resultUri)
                // use closes the input stream once the bitmap is decoded.
                var bitmap = contentResolver.openInputStream(resultUri).use { BitmapFactory.decodeStream(it) }
                val outputStream = ByteArrayOutputStream()
                // The picture is re-encoded as JPEG at quality 50 before upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
                val imageBytes = outputStream.toByteArray()
                // NO_WRAP keeps the Base64 text on one line with no newline characters.
                encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP)

                message = "Image updated successfully..!!"
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // cropping failed
                val error = result.error
                // The crop library's error object is appended to the message shown in the toast.
                message = "Cropping failed: " + error
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The request code is not checked. The crop resumes only when a URI was stored from the
        // picker and the first grant result is PERMISSION_GRANTED; an empty result array or a
        // denial shows the cancel toast.
        if (imageUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imageUri?.let {
                val cropActivityBuilder = CropImage.activity(it)
                cropActivityBuilder.setGuidelines(CropImageView.Guidelines.ON)
                cropActivityBuilder.setAllowRotation(true)
                cropActivityBuilder.start(this)
            }
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show()
        }
    }

    // Static accessors for the observers, which hold only an activity reference.
    companion object {
        @JvmStatic fun getProgressDialog(activity: EditCarActivity) = activity.progressDialog
        @JvmStatic fun getErrorReporter(activity: EditCarActivity) = activity.errorReporter
        /**
         * Reading carDetail before onCreate has set it throws
         * UninitializedPropertyAccessException, as with any unset lateinit property.
         */
        @JvmStatic fun getCarDetail(activity: EditCarActivity) = activity.carDetail
    }
}
