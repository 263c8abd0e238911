/*
 * Checks a six-digit code for the phone number passed in the launching intent by handing it to
 * AuthViewModel.verifyOtp. A one-minute countdown keeps resending off. Resending repeats the easy
 * login, whose result VerifyOtpObserver receives, while auth results go to
 * VerifyOtpNavigationObserver. An SMS listener can fill the code field, which runs the same text
 * watcher that submits it. When a started activity answers RESULT_OK under the stored request
 * code, this screen returns RESULT_OK and closes.
 */
package com.a2l.drivethru.activities;

import app.observers.VerifyOtpNavigationObserver;
import app.observers.VerifyOtpObserver;
import app.common.state.AppSession;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;
import app.listener.SmsCallback;
import app.resources.ViewIds;
import app.viewmodel.AuthViewModel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.a2l.drivethru.R;
import com.a2l.drivethru.broadcastReceivers.SMSListener;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public final class VerifyOtpActivity extends AppCompatActivity {
    /**
     * Cache of views by id, filled by findCachedView and created on the first lookup.
     */
    public HashMap viewCache;
    /**
     * Set on the first six-digit entry and not reset anywhere in this class, so later edits or an
     * SMS fill do not submit again.
     */
    public boolean otpSubmitted;
    public boolean toLogin;
    /**
     * Request code from the intent, 0 when absent; onActivityResult only reacts to results under
     * this code.
     */
    public int requestCode;
    public CountDownTimer countDownTimer;
    public AuthViewModel viewModel;
    public ProgressDialog progressDialog;
    public ErrorReporter errorReporter = new ErrorReporter(this);
    /**
     * Phone number from the intent, empty when the extra is missing; it is shown on screen and
     * sent with both the code and resend requests.
     */
    public String userNumber = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        if (actionBar != null) {
            actionBar.setTitle("Verify OTP");
        }

        ((Toolbar) this.findCachedView(ViewIds.toolbar)).setTitleTextColor(-1);
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Each extra is read only when present, so missing keys leave the field defaults in place.
        if (bundle != null) {
            if (bundle.containsKey("toLogin")) {
                this.toLogin = bundle.getBoolean("toLogin", false);
            }

            if (bundle.containsKey("userNumber")) {
                String number = bundle.getString("userNumber");
                this.userNumber = number;
            }

            if (bundle.containsKey("requestCode")) {
                this.requestCode = bundle.getInt("requestCode");
            }
        }

        TextView tvNumber = (TextView) this.findCachedView(ViewIds.tvNumber);
        tvNumber.setText(this.userNumber);
        this.viewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        this.progressDialog = ExtensionsKt.createProgressDialog(this);
        this.viewModel.getAuthResult().observe(this, new VerifyOtpNavigationObserver(this));
        this.viewModel.getEasyLoginResult().observe(this, new VerifyOtpObserver(this));
        Button btnResend = (Button) this.findCachedView(ViewIds.btnResend);
        // Stays disabled until the countdown below finishes.
        btnResend.setEnabled(false);
        // Keeps the resend button disabled for one minute and shows the remaining seconds
        CountDownTimer timer = (new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, wrapped to 0–59: 59,400 ms gives 59 and 7,900 ms gives 7,
                // while exactly 60,000 ms would give 00.
                long seconds = millisUntilFinished / 1000 % 60;
                Locale locale = Locale.ENGLISH;
                Object[] args = new Object[]{seconds};
                String pattern = "%02d";
                // Zero-pads to two digits using English digits, so 7 shows as "Resend in 07 sec".
                String format = String.format(locale, pattern, Arrays.copyOf(args, args.length));
                Button resendButton = (Button) VerifyOtpActivity.this.findCachedView(ViewIds.btnResend);
                StringBuilder label = new StringBuilder();
                label.append("Resend in ");
                label.append(format);
                label.append(" sec");
                resendButton.setText(label.toString());
            }

            @Override
            public void onFinish() {
                Button resendButton = (Button) VerifyOtpActivity.this.findCachedView(ViewIds.btnResend);
                resendButton.setText("Resend OTP");
                Button resendButtonAgain = (Button) VerifyOtpActivity.this.findCachedView(ViewIds.btnResend);
                resendButtonAgain.setEnabled(true);
            }
        }).start();
        this.countDownTimer = timer;
        ((MaskedEditText) this.findCachedView(ViewIds.etOTPCode)).addTextChangedListener((new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Submits the code once, as soon as all six digits are entered
            @Override
            public void afterTextChanged(Editable s) {
                MaskedEditText etOTPCode = (MaskedEditText) VerifyOtpActivity.this.findCachedView(ViewIds.etOTPCode);
                // Counts digits without the mask's characters; exactly six triggers the check, and
                // fewer or more do nothing.
                if (etOTPCode.getUnMaskedText().length() == 6) {
                    if (!VerifyOtpActivity.this.otpSubmitted) {
                        // Set before the request so text changes while it runs cannot send it a
                        // second time.
                        VerifyOtpActivity.this.otpSubmitted = true;
                        AuthViewModel model = VerifyOtpActivity.this.viewModel;
                        String number = VerifyOtpActivity.this.userNumber;
                        MaskedEditText codeField = (MaskedEditText) VerifyOtpActivity.this.findCachedView(ViewIds.etOTPCode);
                        String code = codeField.getUnMaskedText();
                        model.verifyOtp(number, code);
                    }

                }
            }
        }));
        ((Button) this.findCachedView(ViewIds.btnResend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Button btnResend = (Button) VerifyOtpActivity.this.findCachedView(ViewIds.btnResend);
                // Blocks repeat taps; the easy-login call below asks again for a code for the same
                // number, sending only the device token besides it.
                btnResend.setEnabled(false);
                AuthViewModel model = VerifyOtpActivity.this.viewModel;
                String number = VerifyOtpActivity.this.userNumber;
                model.easyLogin("", "", number, null, AppSession.prefs.getDeviceToken(), "");
            }
        });
        // Asks for SMS receive permission so the listener can pick up the code; 804 is the request
        // code for this permission prompt.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECEIVE_SMS"}, 804);
        SMSListener.Companion.bindListener(new SmsCallback() {
            @Override
            public void onOtpReceived(String otp) {
                // Views may only change on the UI thread; setting the text fires the text watcher,
                // which submits once six digits are in.
                VerifyOtpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ((MaskedEditText) VerifyOtpActivity.this.findCachedView(ViewIds.etOTPCode)).setText(otp);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success back to the caller and closes only for a RESULT_OK under the request code
        // from the intent.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            this.finish();
        }

    }

    @Override
    public void onDestroy() {
        // Unbinds the SMS callback and stops the timer so neither touches this screen's views
        // after destruction.
        SMSListener.Companion.unbindListener();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // Looks a view up once and keeps it for later calls
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A null result is cached as null too, so an id with no view is looked up again on each
        // call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Integer itemId;
        // A null item is treated as having no id; the Up arrow (android.R.id.home) acts as Back.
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
     * Static accessors return the fields as they are, so the progress dialog is null before
     * onCreate runs.
     */
    public static final ErrorReporter getErrorReporter(VerifyOtpActivity activity) {
        return activity.errorReporter;
    }

    public static final ProgressDialog getProgressDialog(VerifyOtpActivity activity) {
        return activity.progressDialog;
    }

}
