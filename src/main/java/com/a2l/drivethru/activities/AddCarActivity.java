/*
 * Collects a car's make, model, year, registration, colour and photo, validates the make and
 * model, and passes everything to CarsViewModel.addCar when the toolbar's right text is tapped.
 * The photo flow runs from an image tap, through the camera permission check, to CropImage's
 * picker, then to the crop screen, with a storage permission request first when the picked URI
 * needs one. The cropped image is shown and kept as a Base64 JPEG string. onCreate wires every
 * listener and observer, and view lookups go through findCachedViewById, which caches them in
 * viewCache. otherMakeSelected, set by the make spinner, decides whether save reads the make from
 * free text or from the spinner.
 */
package com.a2l.drivethru.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import app.extensions.ExtensionsKt;
import app.resources.ViewIds;
import app.observers.AddCarResultObserver;
import app.observers.AddCarSpinnerObserver;
import app.common.state.callback.ErrorReporter;
import app.viewmodel.CarsViewModel;

import com.a2l.drivethru.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * Screen for adding a car: make, model, year, registration, colour and an optional cropped photo,
 * all sent through CarsViewModel.
 */
public final class AddCarActivity extends AppCompatActivity {
    /**
     * Obtained in onCreate, so it is null until then.
     */
    public CarsViewModel viewModel;
    /**
     * Created in onCreate; other classes reach it through the static getProgressDialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Set by the make spinner's listener and read by the save handler's validation and name
     * building.
     */
    public boolean otherMakeSelected;
    /**
     * Holds the picked image while the storage permission request is pending;
     * onRequestPermissionsResult reads it to start cropping.
     */
    public Uri selectedImageUri;
    /**
     * Empty string from the constructor until a crop succeeds, so saving without a photo sends "".
     */
    public String encodedImage;
    /**
     * Lazily created map from view id to view, filled by findCachedViewById.
     */
    public HashMap viewCache;
    /**
     * Built in the constructor around this activity; other classes reach it through
     * getErrorReporter.
     */
    public ErrorReporter errorReporter;
    /**
     * Filled in onCreate and used as the year spinner's data.
     */
    public List<Integer> years;

    /**
     * Opens the image picker, asking for the camera permission first when it is not granted yet.
     */
    public final void requestCameraPermission() {
        // When the camera permission is already held, no request is made.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            CropImage.startPickImageActivity(this);
        } else {
            // Dexter runs the request and reports through exactly one of the three listener
            // callbacks below.
            Dexter.withActivity(this)
                    .withPermission("android.permission.CAMERA")
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            // Only a permanent denial shows the dialog; any other denial does
                            // nothing, so the picker does not open.
                            if (response.isPermanentlyDenied()) {
                                AddCarActivity addCarActivity = AddCarActivity.this;
                                String string = addCarActivity.getString(R.string.rationale_camera);
                                // The positive button opens this app's system settings page; the
                                // cancel button opens the picker anyway.
                                ExtensionsKt.createAlertDialog(addCarActivity, "Required Camera Permission", string,
                                        R.string.lbl_ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface dialog, int i) {
                                                AddCarActivity addCarActivity = AddCarActivity.this;
                                                Intent intent = new Intent();
                                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                // A "package" URI built from this app's package name
                                                // points the settings screen at this app.
                                                intent.setData(Uri.fromParts("package", AddCarActivity.this.getPackageName(), null));
                                                addCarActivity.startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        }, R.string.lbl_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface dialogInterface, int i) {
                                                CropImage.startPickImageActivity(AddCarActivity.this);
                                                dialogInterface.dismiss();
                                            }
                                        }).show();
                            }
                        }

                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            CropImage.startPickImageActivity(AddCarActivity.this);
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
                                                                       PermissionToken permissionToken) {
                            // Continuing lets the system permission prompt appear instead of a
                            // custom rationale; with a null token the request stops here.
                            if (permissionToken != null) {
                                permissionToken.continuePermissionRequest();
                            }
                        }
                    }).check();
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two CropImage results in turn: the picker's chosen image, then the crop screen's
        // output.
        try {
            String message;
            // an image was picked, or the crop screen finished
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                // When reading the URI needs READ_EXTERNAL_STORAGE, cropping is deferred: the URI
                // is stored and onRequestPermissionsResult starts the crop once the permission is
                // granted.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    selectedImageUri = imageUri;
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
                } else {
                    // Crop screen with guidelines shown and multi-touch enabled; its result
                    // returns here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.ActivityBuilder cropBuilder = CropImage.activity(imageUri);
                    CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
                    cropBuilder.setGuidelines(guidelines);
                    cropBuilder.setMultiTouchEnabled(true);
                    cropBuilder.start(this);
                }
            }
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // Read before resultCode is checked, because the error branch needs
                // result.getError().
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri uri = result.getUri();
                    ((CircleImageView) findCachedViewById(ViewIds.ivCar)).setImageURI(uri);
                    Bitmap bitmap;
                    // try-with-resources closes the stream once the bitmap is decoded.
                    try (java.io.InputStream stream = getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(stream);
                    }
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // JPEG at quality 50, then Base64 with NO_WRAP so the string has no
                    // line breaks. The result is sent on save.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                    encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
                    message = "Image updated successfully..!!";
                } else if (resultCode != CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // Any result that is neither success nor crop error returns without a toast.
                    return;
                } else {
                    message = "Cropping failed: " + result.getError();
                }
                // One toast covers both outcomes: success, or the crop error text.
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        } catch (Throwable throwable) {
            // checked exceptions such as the one from openInputStream are passed on unchanged
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        viewModel = ViewModelProviders.of(this).get(CarsViewModel.class);
        // Created here; other classes reach it through getProgressDialog.
        progressDialog = ExtensionsKt.createProgressDialog(this);
        // The toolbar's own title is blanked; the toolbarTitle TextView shows the title instead.
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
        }
        TextView titleView = (TextView) findCachedViewById(ViewIds.toolbarTitle);
        titleView.setText(getString(R.string.title_add_car));
        TextView leftTextView = (TextView) findCachedViewById(ViewIds.toolbarLeftText);
        leftTextView.setText(getString(R.string.lbl_cancel));
        TextView rightTextView = (TextView) findCachedViewById(ViewIds.toolbarRightText);
        rightTextView.setText(getString(R.string.lbl_save));
        // Starts loading the data the make, colour and other spinners need; AddCarSpinnerObserver
        // receives it through getDetailResult.
        viewModel.loadCarDetail();
        viewModel.getDetailResult().observe(this, new AddCarSpinnerObserver(this));

        // The list runs from the current year down to 1920, newest first, so position 0, the
        // default, is the current year.
        for (int year = Calendar.getInstance().get(Calendar.YEAR); year >= 1920; year--) {
            // Fills years with one entry per year from the current year down to 1920 inclusive.
            years.add(Integer.valueOf(year));
        }
        // The spinner with id spinnerCarModel shows these years.
        Spinner yearSpinner = (Spinner) findCachedViewById(ViewIds.spinnerCarModel);
        yearSpinner.setAdapter(new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, years));
        // AddCarResultObserver handles the outcome of addCar.
        viewModel.getCarsResult().observe(this, new AddCarResultObserver(this));

        ((TextView) findCachedViewById(ViewIds.toolbarRightText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddCarActivity activity = AddCarActivity.this;
                // Checks run in order, other make first, then model; the first failure sets an
                // error, focuses that field and skips the later checks, so at most one error shows
                // per tap.
                boolean valid = true;
                if (activity.otherMakeSelected) {
                    EditText otherMakeText = (EditText) activity.findCachedViewById(ViewIds.etOtherMake);
                    // Only an exactly empty string fails; a field of spaces passes.
                    if (otherMakeText.getText().toString().equals("")) {
                        EditText otherMakeInput = (EditText) activity.findCachedViewById(ViewIds.etOtherMake);
                        otherMakeInput.setError(activity.getString(R.string.manufacture_required));
                        ((EditText) activity.findCachedViewById(ViewIds.etOtherMake)).requestFocus();
                        valid = false;
                    }
                }
                if (valid) {
                    EditText carModelText = (EditText) activity.findCachedViewById(ViewIds.etCarModel);
                    if (carModelText.getText().toString().equals("")) {
                        EditText carModelInput = (EditText) activity.findCachedViewById(ViewIds.etCarModel);
                        carModelInput.setError(activity.getString(R.string.model_required));
                        ((EditText) activity.findCachedViewById(ViewIds.etCarModel)).requestFocus();
                        valid = false;
                    }
                }

                if (valid) {
                    StringBuilder sb;
                    Object selectedMake;

                    // The make comes from the free-text field when "Other" is chosen, otherwise
                    // from the make spinner.
                    if (activity.otherMakeSelected) {
                        sb = new StringBuilder();
                        EditText otherMakeText = (EditText) activity.findCachedViewById(ViewIds.etOtherMake);
                        selectedMake = otherMakeText.getText();
                    } else {
                        sb = new StringBuilder();
                        Spinner makeSpinner = (Spinner) activity.findCachedViewById(ViewIds.spinnerCarMake);
                        selectedMake = makeSpinner.getSelectedItem();
                    }
                    sb.append(selectedMake.toString()).append(" ");
                    EditText carModelText = (EditText) activity.findCachedViewById(ViewIds.etCarModel);
                    // Make and model joined by one space: typed make "Alpha" and model "Beta" give
                    // "Alpha Beta".
                    String carName = sb.append(carModelText.getText().toString()).toString();
                    CarsViewModel carViewModel = activity.viewModel;
                    Spinner yearSpinner = (Spinner) activity.findCachedViewById(ViewIds.spinnerCarModel);
                    // The selected year is an Integer, so it is sent as its decimal string.
                    String year = yearSpinner.getSelectedItem().toString();
                    EditText registrationText = (EditText) activity.findCachedViewById(ViewIds.etCarRegistrationNumb);
                    String registrationNumber = registrationText.getText().toString();
                    String image = activity.encodedImage;
                    Spinner colorSpinner = (Spinner) activity.findCachedViewById(ViewIds.spinnerCarColor);
                    // Argument order is name, year, registration, image, colour; registration is
                    // sent unvalidated, and image is "" when no crop succeeded.
                    carViewModel.addCar(carName, year, registrationNumber, image, colorSpinner.getSelectedItem().toString());
                }
            }
        });

        ((TextView) findCachedViewById(ViewIds.toolbarLeftText)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel closes the screen without saving.
                AddCarActivity.this.finish();
            }
        });

        ((CircleImageView) findCachedViewById(ViewIds.ivCar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Goes through the static bridge to requestCameraPermission.
                AddCarActivity.access$requestCameraPermission(AddCarActivity.this);
            }
        });

        Spinner makeSpinner = (Spinner) findCachedViewById(ViewIds.spinnerCarMake);
        makeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The item text is compared to "Other" ignoring case, so "other" or "OTHER" also
                // count.
                String item = adapterView.getItemAtPosition(position).toString();
                // Picking "Other" shows the free-text make field (VISIBLE) and
                // focuses it. Any other entry hides it (GONE) and clears the flag that save
                // checks.
                if (StringsKt.equals(item, "Other", true)) {
                    AddCarActivity.this.otherMakeSelected = true;
                    EditText otherMakeText = (EditText) AddCarActivity.this.findCachedViewById(ViewIds.etOtherMake);
                    otherMakeText.setVisibility(View.VISIBLE);
                    ((EditText) AddCarActivity.this.findCachedViewById(ViewIds.etOtherMake)).requestFocus();
                    return;
                }
                AddCarActivity.this.otherMakeSelected = false;
                EditText otherMakeText = (EditText) AddCarActivity.this.findCachedViewById(ViewIds.etOtherMake);
                otherMakeText.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starts the crop only when a picked URI is waiting and the first grant result is
        // PERMISSION_GRANTED (0). The request code is not checked, and an empty grantResults array
        // falls through to the toast.
        if (this.selectedImageUri != null && grantResults.length != 0 && grantResults[0] == 0) {
            Uri imageUri = this.selectedImageUri;
            CropImage.ActivityBuilder cropBuilder = CropImage.activity(imageUri);
            CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
            cropBuilder.setGuidelines(guidelines);
            cropBuilder.setMultiTouchEnabled(true);
            cropBuilder.start(this);
        } else {
            // Any other outcome ends the photo flow with this toast.
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets defaults before onCreate runs: encodedImage starts as "", years starts as an empty
     * list, and errorReporter is tied to this activity.
     */
    public AddCarActivity() {
        new MutableLiveData<>();
        errorReporter = new ErrorReporter(this);
        encodedImage = "";
        years = new ArrayList<>();
    }

    /**
     * Static accessor that lets other classes read this activity's ErrorReporter.
     */
    public static final ErrorReporter getErrorReporter(AddCarActivity activity) {
        return activity.errorReporter;
    }

    /**
     * Static accessor for the dialog created in onCreate; it returns null before onCreate.
     */
    public static final ProgressDialog getProgressDialog(AddCarActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Static bridge that the image's click listener uses to call requestCameraPermission.
     */
    public static final void access$requestCameraPermission(AddCarActivity activity) {
        activity.requestCameraPermission();
    }

    /**
     * The first lookup of an id calls findViewById and caches the view; later lookups return the
     * cached view. A null result is cached as null, so it is looked up again next time.
     */
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked ones included, is rethrown
     * unchanged. The RuntimeException return type only lets callers write "throw"; the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
