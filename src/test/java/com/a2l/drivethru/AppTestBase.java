package com.a2l.drivethru;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.state.AppSession;
import com.a2l.drivethru.db.AppDatabase;
import app.viewmodel.AuthViewModel;
import backend.StandInServer;

import static org.junit.Assert.fail;

/** Runs each test against the in-process stand-in backend on the port the app's settings name. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;

    @Before
    public void startBackend() throws Exception {
        // One server serves every test in the process; reset() below puts its data back before
        // each test.
        if (server == null) {
            // The port the app's base_url setting names.
            String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            // base_url must carry an explicit port, because Uri.getPort returns -1 when it has
            // none.
            server = StandInServer.start(android.net.Uri.parse(url).getPort());
        }
        server.reset();
        // Static state of the app, new in each process: no place picked yet.
        AppSession.selectedCity = "";
        // The cart database is a process-wide singleton: each test starts with the new app's own.
        AppDatabase.instance = null;
        // The host installs the manifest's providers before the app runs.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Lets the main looper run until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // There is a ten-second limit; a condition still false after that fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // This runs main-thread work already posted, so replies handed to the main looper land
            // before the check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short pause lets the network threads make progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Signs the seeded user in through the app's own view model, as the sign-in screen does. */
    protected static void signIn() {
        new AuthViewModel().login("dana@example.com", "Abcdefg1!x", "");
        // A user id of 0 means no one is signed in yet.
        waitFor(() -> AppSession.prefs.getUserId() != 0);
    }

    /** Notes the row ranges the adapter reports as changed or inserted. */
    protected static void record(RecyclerView.Adapter<?> adapter, String name, List<String> events) {
        // Only changes and inserts are noted; removals and moves are not recorded.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                events.add(name + " changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add(name + " inserted " + start + "+" + count);
            }
        });
    }

    /** Every visible text under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE views are both skipped, along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only text a user could see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
