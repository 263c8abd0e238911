package com.a2l.drivethru;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Telephony;
import android.widget.EditText;
import android.widget.TextView;

import com.a2l.drivethru.activities.EditProfileActivity;
import com.a2l.drivethru.activities.ForgotPasswordActivity;
import com.a2l.drivethru.activities.HomeActivity;
import com.a2l.drivethru.activities.LoginRegisterActivity;
import com.a2l.drivethru.activities.SplashActivity;
import com.a2l.drivethru.activities.VerifyOtpActivity;
import com.a2l.drivethru.activities.WelcomeActivity;
import com.a2l.drivethru.db.AppDatabase;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.common.state.AppSession;
import app.data.db.Order;
import backend.StandInServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in (phone, Facebook, email), profile, logout and error reporting (J11-J14, J25, J28). */
public class AccountJobsTest extends AppTestBase {
    private static final String PHONE = "+1 5551234567";

    /** J11 (and J14's Back on first sign-in): Profile tab -> number -> code (typed, resent, by SMS) -> profile form -> back. */
    @Test
    public void phoneSignInWithCode() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent gate = openTab(home.get(), R.id.navigation_profile);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, gate).setup().get();
        EditText number = welcome.findViewById(R.id.etNumber);
        welcome.findViewById(R.id.btnGo).performClick();
        assertEquals(welcome.getString(R.string.number_required), String.valueOf(number.getError()));
        number.setText("555123456");
        assertEquals("(555) 123-456", number.getText().toString()); // the layout's mask formats as typed
        welcome.findViewById(R.id.btnGo).performClick();
        assertEquals(welcome.getString(R.string.number_invalid), String.valueOf(number.getError()));
        number.append("78"); // past the mask: the extra digit is dropped
        assertEquals("(555) 123-4567", number.getText().toString());
        welcome.findViewById(R.id.btnGo).performClick();
        Intent codeScreen = nextStarted(welcome);
        assertEquals(PHONE, codeScreen.getStringExtra("userNumber"));

        VerifyOtpActivity verify = Robolectric.buildActivity(VerifyOtpActivity.class, codeScreen).setup().get();
        TextView resend = verify.findViewById(R.id.btnResend);
        EditText code = verify.findViewById(R.id.etOTPCode);
        assertTrue(texts(verify).contains(PHONE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Resend in 59 sec", resend.getText().toString());
        assertFalse(resend.isEnabled());
        code.setText(StandInServer.codeFor(PHONE).equals("000000") ? "111111" : "000000");
        waitFor(() -> dialogText().contains("Invalid verification code"));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("Resend OTP", resend.getText().toString());
        resend.performClick();
        waitFor(() -> ("A verification code has been sent to " + PHONE).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(resend.isEnabled());
        assertEquals("", code.getText().toString());
        // The new code arrives by SMS; the manifest's receiver hands it to the open code screen.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("Your DriveThru code is " + StandInServer.codeFor(PHONE)));
        Intent form = nextStarted(verify); // a new number has no name yet: the profile form opens
        assertEquals(EditProfileActivity.class.getName(), form.getComponent().getClassName());

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, form).setup().get();
        assertEquals("(555) 123-4567", ((TextView) edit.findViewById(R.id.etNumber)).getText().toString());
        edit.onBackPressed();
        assertEquals(edit.getString(R.string.msg_complete_profile), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.etName)).setText("Sam Lee");
        ((EditText) edit.findViewById(R.id.etEmail)).setText("sam@example.com");
        edit.findViewById(R.id.toolbarRightText).performClick();
        waitFor(edit::isFinishing);
        returnResult(verify, form, edit);
        returnResult(welcome, codeScreen, verify);
        returnResult(home.get(), gate, welcome);
        assertEquals(R.id.navigation_profile, ((BottomNavigationView) home.get().findViewById(R.id.nav_view)).getSelectedItemId());
        waitFor(() -> texts(home.get()).contains("Sam Lee"));
    }

    /** J12: Facebook button; cancel does nothing; a stand-in account signs up once, name and email reach the profile form. */
    @Test
    public void facebookSignIn() throws Exception {
        Intent gate = openTab(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.navigation_orders);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, gate).setup().get();
        LoginManager.setLoginAccount(null);
        welcome.findViewById(R.id.btnFbSignUp).performClick();
        shadowOf(welcome).receiveResult(shadowOf(welcome).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(welcome.isFinishing());

        LoginManager.setLoginAccount(new AccessToken("fb-token", "4242"));
        GraphRequest.setMeProfile(new JSONObject("{\"id\":\"4242\",\"name\":\"Ann Lee\",\"email\":\"ann@example.com\"}"));
        welcome.findViewById(R.id.btnFbSignUp).performClick();
        shadowOf(welcome).receiveResult(shadowOf(welcome).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent form = nextStarted(welcome); // no phone yet: the profile form opens
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        assertEquals(2, server.data().getAsJsonArray("users").size());
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, form).setup().get();
        assertEquals("Ann Lee", ((TextView) edit.findViewById(R.id.etName)).getText().toString());
        assertEquals("ann@example.com", ((TextView) edit.findViewById(R.id.etEmail)).getText().toString());
    }

    /** J13: sign-in tab mistakes, sign-up tab (name + email), then sign-in with email and password. */
    @Test
    public void emailSignUpAndSignIn() {
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        EditText email = screen.findViewById(R.id.etEmail);
        screen.findViewById(R.id.btnSignin).performClick();
        assertEquals(screen.getString(R.string.email_required), String.valueOf(email.getError()));
        email.setText("bob@");
        screen.findViewById(R.id.btnSignin).performClick();
        assertEquals(screen.getString(R.string.email_invalid), String.valueOf(email.getError()));
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.etName)).setText("Eve Park");
        ((EditText) screen.findViewById(R.id.etEmail)).setText("eve@example.com");
        screen.findViewById(R.id.btnSignup).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Eve Park", AppSession.prefs.getFullName());

        LoginRegisterActivity again = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.etEmail)).setText("dana@example.com");
        ((EditText) again.findViewById(R.id.etPassword)).setText("Abcdefg1!x");
        again.findViewById(R.id.btnSignin).performClick();
        waitFor(again::isFinishing);
        assertEquals("Dana Driver", AppSession.prefs.getFullName());
    }

    /** J13: "Forgot password?" -> reset dialog with the server's message; "" and "bob@" are refused. */
    @Test
    public void forgotPassword() {
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        screen.findViewById(R.id.tvForgotPassword).performClick();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, nextStarted(screen)).setup().get();
        EditText email = forgot.findViewById(R.id.etEmail);
        forgot.findViewById(R.id.btnSend).performClick();
        assertEquals(forgot.getString(R.string.email_required), String.valueOf(email.getError()));
        email.setText("bob@");
        forgot.findViewById(R.id.btnSend).performClick();
        assertEquals(forgot.getString(R.string.email_invalid), String.valueOf(email.getError()));
        email.setText("Dana@Example.com");
        forgot.findViewById(R.id.btnSend).performClick();
        waitFor(() -> dialogText().equals("Reset Password|A link to reset your password has been sent to dana@example.com|OK"));
    }

    /** J14: Profile tab -> Edit: name_required, password_mismatch, picked and cropped photo, saved. */
    @Test
    public void editProfile() throws Exception {
        signIn();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> !AppSession.prefs.getCustomerId().isEmpty());
        openTab(home.get(), R.id.navigation_profile);
        home.get().findViewById(R.id.toolbarRightText).performClick();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, nextStarted(home.get())).setup().get();
        EditText name = edit.findViewById(R.id.etName);
        EditText confirm = edit.findViewById(R.id.etConfirmPassword);
        assertEquals("(555) 010-0100", ((TextView) edit.findViewById(R.id.etNumber)).getText().toString());
        name.setText("");
        edit.findViewById(R.id.toolbarRightText).performClick();
        assertEquals(edit.getString(R.string.name_required), String.valueOf(name.getError()));
        name.setText("Dana Cruz");
        ((EditText) edit.findViewById(R.id.etEmail)).setText("");
        ((EditText) edit.findViewById(R.id.etCurrentPassword)).setText("Abcdefg1!x");
        ((EditText) edit.findViewById(R.id.etNewPassword)).setText("Bcdefgh2!y");
        confirm.setText("Bcdefgh2!z");
        edit.findViewById(R.id.toolbarRightText).performClick();
        assertEquals(edit.getString(R.string.password_mismatch), String.valueOf(confirm.getError()));

        // Avatar: camera allowed -> picker -> crop screen -> the cropped image is kept for the save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Uri photo = Uri.parse("content://media.test/photo.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        edit.findViewById(R.id.layoutEditAvatar).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        Intent cropIntent = shadowOf(edit).getNextStartedActivity();
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).create().get();
        shadowOf(edit).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals("Image updated successfully..!!", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.etEmail)).setText("dana@example.com");
        ((EditText) edit.findViewById(R.id.etCurrentPassword)).setText("");
        ((EditText) edit.findViewById(R.id.etNewPassword)).setText("");
        confirm.setText("");
        edit.findViewById(R.id.toolbarRightText).performClick();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        assertFalse(user.get("profilePicturePath").getAsString().isEmpty());
        home.pause().resume();
        waitFor(() -> texts(home.get()).contains("Dana Cruz"));
    }

    /** J25: signed out -> sign-in first; signed in -> name, email, picked food, car, card; Logout. */
    @Test
    public void profileTabAndLogout() throws Exception {
        Intent gate = openTab(Robolectric.buildActivity(HomeActivity.class).setup().get(), R.id.navigation_profile);
        assertEquals(WelcomeActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(802, gate.getIntExtra("requestCode", 0));

        server.data().getAsJsonArray("cars").add(JsonParser.parseString("{id:1,userId:1,isDefault:true,image:'',name:'Toyota Corolla',"
                + "type:'Toyota',model:'2019',registrationNo:'ABC123',color:'Red'}"));
        server.data().getAsJsonArray("orders").add(JsonParser.parseString("{id:1,userId:1,orderDishes:[{dishId:101}]}"));
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> !AppSession.prefs.getCustomerId().isEmpty());
        addCard(AppSession.prefs.getCustomerId());
        openTab(home, R.id.navigation_profile);
        waitFor(() -> texts(home).containsAll(java.util.Arrays.asList("Dana Driver", "dana@example.com", "Classic Burger",
                "Toyota Corolla", "**** **** **** 4242")));

        AppDatabase db = AppDatabase.getInstance(home);
        onWorker(() -> db.getOrderDao().insert(new Order(null, 101, "", "Classic Burger", "7.99", "1", "", "[]")));
        home.findViewById(R.id.btnLogout).performClick();
        waitFor(() -> home.getString(R.string.msg_user_logout).equals(ShadowToast.getTextOfLatestToast()));
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(0, AppSession.prefs.getUserId());
        int[] rows = new int[1];
        onWorker(() -> rows[0] = db.getOrderDao().getAll().size());
        assertEquals(0, rows[0]);
    }

    /** J28: a 401 refreshes the token; a refused refresh logs out; backend down -> message, no crash. */
    @Test
    public void expiredSessionAndBackendDown() throws Exception {
        signIn();
        String refresh = AppSession.prefs.getRefreshToken();
        Prefs.putString("authToken", "Bearer expired");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        openTab(home.get(), R.id.navigation_profile);
        waitFor(() -> !AppSession.prefs.getRefreshToken().equals(refresh));
        assertNotEquals("Bearer expired", AppSession.prefs.getAuthToken());
        assertEquals(null, ShadowDialog.getLatestDialog());

        Prefs.putString("authToken", "Bearer expired");
        Prefs.putString("refreshToken", "stale");
        home.pause().resume();
        waitFor(() -> home.get().getString(R.string.msg_user_logout).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SplashActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppSession.prefs.getUserId());

        server.stop();
        try {
            ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
            ((EditText) forgot.findViewById(R.id.etEmail)).setText("dana@example.com");
            forgot.findViewById(R.id.btnSend).performClick();
            waitFor(() -> dialogText().contains("127.0.0.1"));
            assertFalse(forgot.isFinishing());
        } finally {
            server = null; // the next test starts a fresh one
        }
    }

    private static Intent openTab(HomeActivity home, int tab) {
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    private static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity caller, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Title, message and buttons of the dialog on screen, joined with "|". */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("|", texts(dialog.getWindow().getDecorView()));
    }

    /** An incoming SMS as the phone delivers it: one GSM deliver PDU, UCS-2 text. */
    private static Intent sms(String body) throws Exception {
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0, (byte) text.length});
        pdu.write(text);
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /** A card 4242 for the payment customer, as the add-card screen saves it. */
    private static void addCard(String customerId) throws Exception {
        String base = RuntimeEnvironment.getApplication().getString(R.string.payment_base_url);
        OkHttpClient http = new OkHttpClient();
        String method = http.newCall(new Request.Builder().url(base + "payment_methods").header("Authorization", "Bearer pk_test_local")
                .post(new FormBody.Builder().add("type", "card").add("card[number]", "4242424242424242").add("card[exp_month]", "12")
                        .add("card[exp_year]", "2030").add("card[cvc]", "123").build()).build()).execute().body().string();
        http.newCall(new Request.Builder().url(base + "customers/" + customerId + "/sources").header("Authorization", "Bearer sk_test_local")
                .post(new FormBody.Builder().add("card", JsonParser.parseString(method).getAsJsonObject().get("id").getAsString()).build())
                .build()).execute().close();
    }

    /** Room refuses the main thread. */
    private static void onWorker(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }
}
