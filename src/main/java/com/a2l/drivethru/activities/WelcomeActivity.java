/*
 * Welcome screen offering phone, Facebook and email sign-in. The Go button validates the number,
 * stores it in phoneNumber and asks AuthViewModel for an easy login; WelcomeObserver and
 * WelcomeOtpObserver react to the view model's results. Facebook sign-in runs through
 * FacebookClickListener and FacebookLoginCallback, which write the token, id and profile fields
 * below. It depends on onActivityResult forwarding results to callbackManager. A RESULT_OK under
 * the request code from the intent makes this screen return RESULT_OK and close.
 */
package com.a2l.drivethru.activities;

import app.observers.WelcomeOtpObserver;
import app.observers.WelcomeObserver;
import app.common.state.AppSession;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;
import app.resources.ViewIds;
import app.viewmodel.AuthViewModel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import com.a2l.drivethru.R;
import com.facebook.CallbackManager;
import com.hbb20.CountryCodePicker;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public final class WelcomeActivity extends AppCompatActivity {
    /**
     * Cache of views by id, filled lazily by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Set by FacebookClickListener on each Facebook click and null before the first;
     * onActivityResult forwards to it only when set.
     */
    public CallbackManager callbackManager;
    /**
     * From the intent, false when absent; decides whether the toolbar shows the Up arrow.
     */
    public boolean toLogin;
    /**
     * Request code from the intent, 0 when absent; a RESULT_OK under it makes this screen finish.
     */
    public int requestCode;
    public AuthViewModel viewModel;
    public ProgressDialog progressDialog;
    public String userName = "";
    public String userEmail = "";
    /**
     * userId and userToken are written by FacebookLoginCallback on login success; userId is empty,
     * not null, when Facebook gives none.
     */
    public String userId = "";
    public String userToken = "";
    public String userProfile = "";
    /**
     * Built by the Go button as "+", the country code, a space, then the digits, e.g. "+1
     * 1234567890"; empty until a valid number is sent.
     */
    public String phoneNumber = "";
    /**
     * Filled from the Facebook profile before the Facebook sign-up is sent.
     */
    public String facebookId = "";
    public String profilePicUrl = "";
    public ErrorReporter errorReporter;

    public WelcomeActivity() {
        new MutableLiveData<>();
        errorReporter = new ErrorReporter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_welcome);
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("toLogin")) {
                this.toLogin = bundle.getBoolean("toLogin", false);
            }

            if (bundle.containsKey("requestCode")) {
                this.requestCode = bundle.getInt("requestCode");
            }
        }

        this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        // Up navigation is shown only when the screen was opened with toLogin set; the title is
        // cleared either way.
        if (this.toLogin) {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
            }
        } else {
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }

            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
            }
        }

        if (actionBar != null) {
            actionBar.setTitle("");
        }

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        this.viewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        this.progressDialog = ExtensionsKt.createProgressDialog(this);
        this.viewModel.getAuthResult().observe(this, new WelcomeObserver(this));
        this.viewModel.getEasyLoginResult().observe(this, new WelcomeOtpObserver(this));
        ((Button) this.findCachedView(ViewIds.btnGo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Invalid numbers stop here; validateNumber has already shown the error on the
                // field.
                if (WelcomeActivity.this.validateNumber()) {
                    CountryCodePicker picker = (CountryCodePicker) WelcomeActivity.this.findCachedView(ViewIds.ccp);
                    String numberCode = picker.getSelectedCountryCode();
                    MaskedEditText numberField = (MaskedEditText) WelcomeActivity.this.findCachedView(ViewIds.etNumber);
                    String number = numberField.getUnMaskedText();
                    WelcomeActivity activity = WelcomeActivity.this;
                    StringBuilder fullNumber = new StringBuilder();
                    fullNumber.append('+');
                    fullNumber.append(numberCode);
                    fullNumber.append(' ');
                    fullNumber.append(number);
                    activity.phoneNumber = fullNumber.toString();
                    AuthViewModel model = WelcomeActivity.this.viewModel;
                    String phone = WelcomeActivity.this.phoneNumber;
                    // Only the formatted phone number and the device token are sent; the other
                    // arguments stay empty or null.
                    model.easyLogin("", "", phone, null, AppSession.prefs.getDeviceToken(), "");
                }

            }
        });
        ((Button) this.findCachedView(ViewIds.btnFbSignUp)).setOnClickListener(new FacebookClickListener(this));
        // Email sign-in answers under this screen's request code, like the code screen.
        this.findCachedView(R.id.tvEmailSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WelcomeActivity.this.startActivityForResult(new Intent(WelcomeActivity.this, LoginRegisterActivity.class), WelcomeActivity.this.requestCode);
            }
        });
    }

    // Shows an error on the number field when it is empty or shorter than ten digits
    private final boolean validateNumber() {
        MaskedEditText numberField = (MaskedEditText) this.findCachedView(ViewIds.etNumber);
        EditText editText;
        boolean isValid;
        // Empty is checked first so it gets its own message. Otherwise fewer than ten unmasked
        // digits fails, so 9 digits fails and 10 or more pass, with no upper limit.
        if ("".equals(numberField.getUnMaskedText())) {
            editText = (MaskedEditText) this.findCachedView(ViewIds.etNumber);
            editText.setError(this.getString(R.string.number_required));
            ((MaskedEditText) this.findCachedView(ViewIds.etNumber)).requestFocus();
            isValid = false;
        } else {
            numberField = (MaskedEditText) this.findCachedView(ViewIds.etNumber);
            if (numberField.getUnMaskedText().length() < 10) {
                editText = (MaskedEditText) this.findCachedView(ViewIds.etNumber);
                editText.setError(this.getString(R.string.number_invalid));
                ((MaskedEditText) this.findCachedView(ViewIds.etNumber)).requestFocus();
                isValid = false;
            } else {
                isValid = true;
            }
        }

        return isValid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching RESULT_OK closes this screen, yet the result is still forwarded below,
        // because the Facebook login screen also answers through this method.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            this.finish();
        }

        CallbackManager manager = this.callbackManager;
        if (manager != null) {
            manager.onActivityResult(requestCode, resultCode, data);
        }

    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Compresses as JPEG at quality 100 and Base64-encodes it with DEFAULT flags, which wrap lines
     * every 76 characters; bmp must not be null.
     */
    public final String bitmapToBase64(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Integer itemId;
        if (item != null) {
            itemId = item.getItemId();
        } else {
            itemId = null;
        }

        if (itemId != null && itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Lets code outside the class run the private validateNumber, which also sets field errors and
     * focus.
     */
    public static final boolean access$validateNumber(WelcomeActivity activity) {
        return activity.validateNumber();
    }

    /**
     * Static accessors return the fields as they are; the progress dialog is null before onCreate
     * runs.
     */
    public static final ErrorReporter getErrorReporter(WelcomeActivity activity) {
        return activity.errorReporter;
    }

    public static final ProgressDialog getProgressDialog(WelcomeActivity activity) {
        return activity.progressDialog;
    }

    public static final boolean isToLogin(WelcomeActivity activity) {
        return activity.toLogin;
    }

    /**
     * Empty until the Go button has accepted a number.
     */
    public static final String getPhoneNumber(WelcomeActivity activity) {
        return activity.phoneNumber;
    }

}
