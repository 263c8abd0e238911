/*
 * Robolectric tests that drive the account screens end to end against the server field inherited
 * from AppTestBase, whose JSON data they read back for user counts and saved fields. Screens are
 * opened through start or open, which build and set up activities and remember their controllers
 * so closeScreens can tear them down after each test. A move to another screen is followed with
 * started, which drains the application's queue of started activities until a matching intent
 * appears. Results flow back with returnResult. Every asynchronous condition goes through the
 * inherited waitFor. All tests share AppSession.prefs, so each reads the signed-in state that
 * signIn or the screens leave there.
 */
package com.a2l.drivethru;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Telephony;
import android.widget.*;

import com.a2l.drivethru.activities.*;
import com.a2l.drivethru.db.AppDatabase;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.pixplicity.easyprefs.library.Prefs;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.jetbrains.anko.BackgroundExecutor;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.common.state.AppSession;
import app.data.db.Order;
import app.viewmodel.ProfileViewModel;
import androidx.lifecycle.ViewModelProviders;
import backend.StandInServer;
import okhttp3.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by phone, Facebook and email, the profile form, the Profile tab, logout, error reports (J11-J14, J25, J28). */
public class AccountJobsTest extends AppTestBase {
    /**
     * The number in the form the code screen receives it. The number field shows the same digits
     * as (555) 123-4567.
     */
    private static final String PHONE = "+1 5551234567";
    /**
     * Each controller built by start, torn down in closeScreens after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** J11, the mask rule on etNumber, and J14's Back on first sign-in. */
    @Test
    public void phoneSignInWithCode() throws Exception {
        HomeActivity home = open(HomeActivity.class, null);
        // Signed out, the Profile tab returns the welcome intent it starts.
        Intent gate = tab(home, R.id.navigation_profile);
        WelcomeActivity welcome = open(WelcomeActivity.class, gate);
        EditText number = welcome.findViewById(R.id.etNumber);
        // With an empty number, Go only sets number_required and starts nothing.
        click(welcome, R.id.btnGo);
        assertError(welcome, R.id.etNumber, R.string.number_required);
        // Nine digits already get the mask but are refused as number_invalid.
        number.setText("555123456");
        assertEquals("(555) 123-456", text(welcome, R.id.etNumber));
        click(welcome, R.id.btnGo);
        assertError(welcome, R.id.etNumber, R.string.number_invalid);
        number.append("7");
        number.append("8"); // past the mask: dropped
        assertEquals("(555) 123-4567", text(welcome, R.id.etNumber));
        click(welcome, R.id.btnGo);
        // started skips other queued screens until the code screen is found.
        Intent codeScreen = started(VerifyOtpActivity.class);
        assertEquals(PHONE, codeScreen.getStringExtra("userNumber"));

        VerifyOtpActivity verify = open(VerifyOtpActivity.class, codeScreen);
        TextView resend = verify.findViewById(R.id.btnResend);
        assertTrue(texts(verify).contains(PHONE));
        // One second lets the resend countdown tick: the label shows two digits and the button
        // stays disabled.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(resend.getText().toString().matches("Resend in \\d\\d sec") && !resend.isEnabled());
        // Always types a wrong code: 111111 when the real code is 000000, otherwise 000000.
        type(verify, R.id.etOTPCode, StandInServer.codeFor(PHONE).equals("000000") ? "111111" : "000000");
        waitFor(() -> dialogText().contains("Invalid verification code"));
        ShadowDialog.getLatestDialog().dismiss();
        // Sixty more seconds finish the countdown, so the label reads Resend OTP and the button
        // works again.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("Resend OTP", resend.getText().toString());
        resend.performClick();
        waitFor(() -> ("A verification code has been sent to " + PHONE).equals(ShadowToast.getTextOfLatestToast()));
        // A resend clears the typed code and disables the button for a new countdown.
        assertTrue(!resend.isEnabled() && text(verify, R.id.etOTPCode).isEmpty());
        // The new code comes by SMS: the manifest's receiver hands it to the code screen.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("Your DriveThru code is " + StandInServer.codeFor(PHONE)));
        Intent form = started(EditProfileActivity.class); // no name yet: the profile form

        EditProfileActivity edit = open(EditProfileActivity.class, form);
        assertEquals("(555) 123-4567", text(edit, R.id.etNumber));
        // Back is refused while the profile is incomplete: a toast shows, and the form stays open.
        edit.onBackPressed();
        assertEquals(edit.getString(R.string.msg_complete_profile), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        type(edit, R.id.etName, "Sam Lee", R.id.etEmail, "sam@example.com");
        click(edit, R.id.toolbarRightText);
        waitFor(edit::isFinishing);
        // Results return in the reverse order of opening: form to code screen, code screen to
        // welcome, welcome to Home.
        returnResult(verify, form, edit);
        returnResult(welcome, codeScreen, verify);
        returnResult(home, gate, welcome);
        // Home shows the name saved on the form.
        waitFor(() -> texts(home).contains("Sam Lee"));
    }

    /** J12: cancel does nothing; a stand-in account signs up once, its name and email reach the profile form. */
    @Test
    public void facebookSignIn() throws Exception {
        // The Orders tab, signed out, also leads to the welcome gate.
        WelcomeActivity welcome = open(WelcomeActivity.class, tab(open(HomeActivity.class, null), R.id.navigation_orders));
        LoginManager.setLoginAccount(null);
        click(welcome, R.id.btnFbSignUp);
        // A cancelled Facebook result shows no dialog and keeps the welcome screen open.
        shadowOf(welcome).receiveResult(started(FacebookActivity.class), Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(welcome.isFinishing());
        // Still one user, so the cancel created no account.
        assertEquals(1, server.data().getAsJsonArray("users").size());

        LoginManager.setLoginAccount(new AccessToken("fb-token", "4242"));
        // The Graph request answers no profile: the failure shows, nobody is signed up.
        GraphRequest.setMeProfile(null);
        click(welcome, R.id.btnFbSignUp);
        shadowOf(welcome).receiveResult(started(FacebookActivity.class), Activity.RESULT_OK, null);
        // The failure appears as a showing dialog, which is dismissed before the next attempt.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(1, server.data().getAsJsonArray("users").size());

        GraphRequest.setMeProfile(new JSONObject("{\"id\":\"4242\",\"name\":\"Ann Lee\",\"email\":\"ann@example.com\"}"));
        click(welcome, R.id.btnFbSignUp);
        shadowOf(welcome).receiveResult(started(FacebookActivity.class), Activity.RESULT_OK, null);
        EditProfileActivity edit = open(EditProfileActivity.class, started(EditProfileActivity.class)); // no phone yet
        // Exactly one new user, and the form is pre-filled from the Graph profile.
        assertEquals(2, server.data().getAsJsonArray("users").size());
        assertEquals("Ann Lee", text(edit, R.id.etName));
        assertEquals("ann@example.com", text(edit, R.id.etEmail));
    }

    /** J13: sign-up tab (name, email), sign-in (email, password), "Forgot password?" -> reset dialog; "" and "bob@" refused. */
    @Test
    public void emailSignInSignUpAndForgotPassword() {
        HomeActivity home = open(HomeActivity.class, null);
        Intent gate = tab(home, R.id.navigation_orders);
        WelcomeActivity welcome = open(WelcomeActivity.class, gate);
        click(welcome, R.id.tvEmailSignIn);
        Intent email = started(LoginRegisterActivity.class);
        LoginRegisterActivity screen = open(LoginRegisterActivity.class, email);
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        type(screen, R.id.etName, "Eve Park", R.id.etEmail, "eve@example.com");
        click(screen, R.id.btnSignup);
        // Sign-up both finishes the screen and stores the full name in prefs.
        waitFor(() -> screen.isFinishing() && "Eve Park".equals(AppSession.prefs.getFullName()));
        returnResult(welcome, email, screen);
        returnResult(home, gate, welcome);
        // After the results return, Home keeps the tab that triggered the gate.
        assertEquals(R.id.navigation_orders, ((BottomNavigationView) home.findViewById(R.id.nav_view)).getSelectedItemId());

        // Opened with no intent, as a fresh screen.
        LoginRegisterActivity again = open(LoginRegisterActivity.class, null);
        // The forgot-password intent stays queued through the sign-in below and is picked up at
        // the next started call.
        click(again, R.id.tvForgotPassword);
        // An account the server already holds, with a password it accepts.
        type(again, R.id.etEmail, "dana@example.com", R.id.etPassword, "Abcdefg1!x");
        click(again, R.id.btnSignin);
        waitFor(() -> again.isFinishing() && "Dana Driver".equals(AppSession.prefs.getFullName()));

        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, started(ForgotPasswordActivity.class));
        click(forgot, R.id.btnSend);
        assertError(forgot, R.id.etEmail, R.string.email_required);
        type(forgot, R.id.etEmail, "bob@");
        click(forgot, R.id.btnSend);
        assertError(forgot, R.id.etEmail, R.string.email_invalid);
        // Mixed case is accepted, and the dialog repeats the address in lower case.
        type(forgot, R.id.etEmail, "Dana@Example.com");
        click(forgot, R.id.btnSend);
        // dialogText joins every visible text of the dialog with "|": title, message, button.
        waitFor(() -> dialogText().equals("Reset Password|A link to reset your password has been sent to dana@example.com|OK"));
    }

    /** J14: Profile tab -> Edit: name_required, password_mismatch, picked and cropped photo, saved. */
    @Test
    public void editProfile() throws Exception {
        signIn();
        // Kept as a controller so the screen can be paused and resumed at the end.
        ActivityController<HomeActivity> home = start(HomeActivity.class, null);
        tab(home.get(), R.id.navigation_profile);
        // On the Profile tab, the toolbar's right text opens the edit form.
        click(home.get(), R.id.toolbarRightText);
        EditProfileActivity edit = open(EditProfileActivity.class, started(EditProfileActivity.class));
        // The signed-in account's phone, shown with the mask.
        assertEquals("(555) 010-0100", text(edit, R.id.etNumber));
        type(edit, R.id.etName, "");
        click(edit, R.id.toolbarRightText);
        // The error appears only after the save attempt is processed, so the test waits for it
        // before reading its text.
        waitFor(() -> ((TextView) edit.findViewById(R.id.etName)).getError() != null);
        assertError(edit, R.id.etName, R.string.name_required);
        // With the email kept, the new password is checked too.
        type(edit, R.id.etName, "Dana Cruz", R.id.etCurrentPassword, "Abcdefg1!x", R.id.etNewPassword, "Bcdefg2!", R.id.etConfirmPassword, "Bcdefg2!z");
        click(edit, R.id.toolbarRightText);
        // The confirmation differs by one trailing character, so only the mismatch error shows.
        assertError(edit, R.id.etConfirmPassword, R.string.password_mismatch);

        // Granted up front. started skips any permission screen regardless.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Uri photo = Uri.parse("content://media.test/photo.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 8x8 PNG, so the picked bytes decode as an image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver serves these bytes for the photo uri.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        click(edit, R.id.layoutEditAvatar);
        shadowOf(edit).receiveResult(started(Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(photo));
        Intent cropping = started(CropImageActivity.class);
        // The crop screen is built and created so it finishes with a result, which returnResult
        // hands back to the form.
        returnResult(edit, cropping, Robolectric.buildActivity(CropImageActivity.class, cropping).create().get());
        assertEquals("Image updated successfully..!!", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.etConfirmPassword, "Bcdefg2!"); // 8 characters, as the rules allow
        click(edit, R.id.toolbarRightText);
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The first user's record now holds a picture path beginning with user1_.
        assertTrue(server.data().getAsJsonArray("users").get(0).toString().contains("\"profilePicturePath\":\"user1_"));
        // Pausing and resuming Home makes it show the saved name.
        home.pause().resume();
        waitFor(() -> texts(home.get()).contains("Dana Cruz"));
    }

    /** J25: signed out -> sign-in first; signed in -> name, email, picked food, car, card; Logout. */
    @Test
    public void profileTabAndLogout() throws Exception {
        // Signed out, the Profile tab opens the gate with requestCode 802.
        assertEquals(802, tab(open(HomeActivity.class, null), R.id.navigation_profile).getIntExtra("requestCode", 0));
        // A default car for user 1, and an order holding dish 101, whose name and price appear on
        // the Profile tab.
        server.data().getAsJsonArray("cars").add(JsonParser.parseString("{id:1,userId:1,isDefault:true,image:'',name:'Toyota Corolla',"
                + "type:'Toyota',model:'2019',registrationNo:'ABC123',color:'Red'}"));
        server.data().getAsJsonArray("orders").add(JsonParser.parseString("{id:1,userId:1,orderDishes:[{dishId:101}]}"));
        signIn();
        HomeActivity home = open(HomeActivity.class, null);
        // The card can only be added once the payment customer id is known.
        waitFor(() -> !AppSession.prefs.getCustomerId().isEmpty());
        addCard(AppSession.prefs.getCustomerId());
        tab(home, R.id.navigation_profile);
        // The card shows only its last four digits.
        waitFor(() -> texts(home).containsAll(Arrays.asList("Dana Driver", "dana@example.com", "Classic Burger", "$ 7.99",
                "Toyota Corolla", "**** **** **** 4242")));

        AppDatabase db = AppDatabase.getInstance(home);
        // A local cart row, so the logout's wipe can be checked below.
        onWorker(() -> db.getOrderDao().insert(new Order(null, 101, "", "Classic Burger", "7.99", "1", "", "[]")));
        click(home, R.id.btnLogout);
        waitFor(() -> home.getString(R.string.msg_user_logout).equals(ShadowToast.getTextOfLatestToast()));
        // Logout restarts at the splash screen in a cleared task.
        assertTrue((started(SplashActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Prefs are reset: user id 0, and empty email, customer id and car name.
        assertEquals(Arrays.asList(0, "", "", ""), Arrays.asList(AppSession.prefs.getUserId(), AppSession.prefs.getEmail(),
                AppSession.prefs.getCustomerId(), AppSession.prefs.getDefaultCarName()));
        // An array so the lambda can write the count. -1 would show the worker never ran.
        int[] rows = {-1};
        onWorker(() -> rows[0] = db.getOrderDao().getAll().size());
        assertEquals(0, rows[0]);

        // The next launch, signed out: Home, whose profile request is refused, and no second logout.
        ShadowToast.reset();
        open(SplashActivity.class, null);
        // The splash screen forwards to Home.
        HomeActivity again = open(HomeActivity.class, started(HomeActivity.class));
        waitFor(() -> again.userViewModel.getProfileState().getValue() != null
                && again.userViewModel.getProfileState().getValue().status instanceof app.common.state.Error);
        // Only after the background tasks end and their posts are delivered is the absence of a
        // toast meaningful.
        finishBackgroundTasks();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** J28: a 401 refreshes the token; a refused refresh logs out; backend down -> message, no crash. */
    @Test
    public void expiredSessionAndBackendDown() throws Exception {
        signIn();
        String refresh = AppSession.prefs.getRefreshToken();
        // A token the server rejects, so the next request gets 401.
        Prefs.putString("authToken", "Bearer expired");
        ActivityController<HomeActivity> home = start(HomeActivity.class, null);
        tab(home.get(), R.id.navigation_profile);
        // The refresh replaced the refresh token and the auth token, and no error dialog appeared.
        waitFor(() -> !AppSession.prefs.getRefreshToken().equals(refresh));
        assertFalse(AppSession.prefs.getAuthToken().equals("Bearer expired"));
        assertNull(ShadowDialog.getLatestDialog());

        // Both tokens are now bad, so the refresh is refused and the resume ends in a logout.
        Prefs.putString("authToken", "Bearer expired");
        Prefs.putString("refreshToken", "stale");
        home.pause().resume();
        waitFor(() -> home.get().getString(R.string.msg_user_logout).equals(ShadowToast.getTextOfLatestToast()));
        started(SplashActivity.class);
        assertEquals(0, AppSession.prefs.getUserId());
        // Signed out, a 401 ends no session: the Profile tab's refused request logs out no one again.
        ShadowToast.reset();
        // The Profile tab's view model, scoped to the fragment in the container.
        ProfileViewModel profile = ViewModelProviders.of(home.get().getSupportFragmentManager().findFragmentById(R.id.container)).get(ProfileViewModel.class);
        // Cleared so the Error waited for below comes from this resume.
        profile.getProfileState().setValue(null);
        home.pause().resume();
        waitFor(() -> profile.getProfileState().getValue() != null && profile.getProfileState().getValue().status instanceof app.common.state.Error);
        finishBackgroundTasks();
        assertNull(ShadowToast.getTextOfLatestToast());

        // With the server stopped, the connection fails and the dialog names the local address.
        server.stop();
        server = null; // the next test starts a fresh one
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, null);
        type(forgot, R.id.etEmail, "dana@example.com");
        click(forgot, R.id.btnSend);
        waitFor(() -> dialogText().contains("127.0.0.1"));
        assertFalse(forgot.isFinishing());
    }

    /** Closes the test's screens: their view models drop the requests still running. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                // Pause, stop and destroy in that order. Screens that already went away throw and
                // are skipped.
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
    }

    private <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup runs the full launch sequence up to a visible, resumed screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** Picks a bottom tab; returns the sign-in screen it starts when signed out. */
    private static Intent tab(HomeActivity home, int tab) {
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        ShadowLooper.idleMainLooper();
        // null when signed in, since no gate opens then.
        return AppSession.prefs.getUserId() == 0 ? started(WelcomeActivity.class) : null;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void type(Activity screen, Object... fields) {
        // Pairs of id and text, for example type(s, id1, "a", id2, "b"). An odd count throws at
        // fields[k + 1].
        for (int k = 0; k < fields.length; k += 2) {
            ((EditText) screen.findViewById((Integer) fields[k])).setText((String) fields[k + 1]);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertError(Activity screen, int field, int message) {
        // String.valueOf gives "null" when no error is set, so a missing error fails the
        // comparison with a readable message.
        assertEquals(screen.getString(message), String.valueOf(((TextView) screen.findViewById(field)).getError()));
    }

    /** The next screen started (class or action), skipping others such as permission screens. */
    private static Intent started(Object screen) {
        // The class name for explicit intents, and the action otherwise, for example
        // Intent.ACTION_CHOOSER.
        String name = screen instanceof Class ? ((Class<?>) screen).getName() : (String) screen;
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains the queue. Intents passed over are dropped, so a later call cannot
            // find them.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (name.equals(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void returnResult(Activity caller, Intent started, Activity finished) {
        // A result can only come from a screen that has finished.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog exists or it is hidden. Otherwise all its texts are joined with
        // "|".
        return dialog == null || !dialog.isShowing() ? "" : String.join("|", texts(dialog.getWindow().getDecorView()));
    }

    /** An incoming SMS as the radio delivers it: one GSM deliver PDU with UCS-2 text. */
    private static Intent sms(String body) throws Exception {
        // The body as big-endian UTF-16, two bytes per character. The code message here is 29
        // characters, giving 58 bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The body length goes in a single byte, so a body over 255 bytes does not fit.
        pdu.write(new byte[]{0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 8, 0x42, 0x10, 0x10, 0, 0, 0, 0, (byte) text.length});
        pdu.write(text);
        // The format extra tells the platform to read the PDU as GSM.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /** Card 4242 for the payment customer, as the add-card screen saves it. */
    private static void addCard(String customer) throws Exception {
        // First creates a payment method with the publishable key, then attaches its id to the
        // customer with the secret key.
        String card = post("payment_methods", "pk_test_local", "type", "card", "card[number]", "4242424242424242",
                "card[exp_month]", "12", "card[exp_year]", "2030", "card[cvc]", "123");
        post("customers/" + customer + "/sources", "sk_test_local", "card", JsonParser.parseString(card).getAsJsonObject().get("id").getAsString());
    }

    private static String post(String path, String key, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int k = 0; k < form.length; k += 2) {
            body.add(form[k], form[k + 1]);
        }
        // The payment base URL comes from resources, and path is appended to it as is.
        String url = RuntimeEnvironment.getApplication().getString(R.string.payment_base_url) + path;
        // A synchronous call whose body is read whole as a string.
        return new OkHttpClient().newCall(new Request.Builder().url(url).header("Authorization", "Bearer " + key).post(body.build())
                .build()).execute().body().string();
    }

    /** Lets the app's background tasks (a logout's cart wipe among them) end, then delivers what they hand back. */
    private static void finishBackgroundTasks() throws InterruptedException {
        ExecutorService tasks = BackgroundExecutor.INSTANCE.getExecutor();
        // A fresh executor goes in first so that tasks started later still run. Then the old one
        // gets up to 10 seconds to finish.
        BackgroundExecutor.INSTANCE.setExecutor(Executors.newCachedThreadPool());
        tasks.shutdown();
        assertTrue(tasks.awaitTermination(10, TimeUnit.SECONDS));
        // Delivers what the finished tasks posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    /** Room refuses the main thread. */
    private static void onWorker(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        // join makes the work finish before the test reads its result.
        thread.start();
        thread.join();
    }
}
