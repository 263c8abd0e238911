package com.a2l.drivethru.activities;

import app.resources.ViewIds;
import app.menu.SignInFragmentProvider;
import app.menu.SignUpFragmentProvider;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.a2l.drivethru.R;
import com.google.android.material.tabs.TabLayout;

import f.a.k.m_2;
import f.l.a.d;
import f.l.a.q_2;

import java.util.HashMap;

/**
 * Sign-in and sign-up screen with two tabs that share one container. The "loginRegister" extra
 * picks which tab is shown first.
 */
public final class LoginRegisterActivity extends m_2 {
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);

        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        f.a.k.a_2 supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.c(true);
            supportActionBar.e(true);
            supportActionBar.a("");
            // drawable resource id
            supportActionBar.a(2131231136);
        }

        Bundle extras = getIntent().getExtras();
        String loginRegister = extras != null ? extras.getString("loginRegister") : null;

        TabLayout tablayout = (TabLayout) findCachedViewById(ViewIds.tablayout);
        TabLayout.g_2 signInTab = tablayout.d();
        signInTab.a(getString(R.string.lbl_signin));
        tablayout.a(signInTab);
        TabLayout.g_2 signUpTab = tablayout.d();
        signUpTab.a(getString(R.string.lbl_signup));
        tablayout.a(signUpTab);

        // Only the exact value "SignUp" opens the sign-up tab. A missing extra, null or any other
        // string falls back to sign-in.
        if ("SignUp".equals(loginRegister)) {
            TabLayout.g_2 tab = tablayout.c(1);
            if (tab != null) {
                tab.a();
            }
            showFragment(SignUpFragmentProvider.Companion.newInstance());
        } else {
            TabLayout.g_2 tab = tablayout.c(0);
            if (tab != null) {
                tab.a();
            }
            showFragment(SignInFragmentProvider.Companion.newInstance());
        }

        // The listener is attached after the first tab is selected, so the starting fragment comes
        // only from the showFragment calls above.
        tablayout.a(new TabLayout.d() {
            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void c(TabLayout.g_2 tab) {

            }

            // Shows the fragment that belongs to the picked tab
            @Override
            public void b(TabLayout.g_2 tab) {
                // Position 0 is sign in and every other position is sign up. This matches the
                // order the tabs were added.
                if (tab.d == 0) {
                    showFragment(SignInFragmentProvider.Companion.newInstance());
                } else {
                    showFragment(SignUpFragmentProvider.Companion.newInstance());
                }
            }
        });
    }

    /**
     * Looks up each view id once and reuses the result. A null lookup is stored too, but it is
     * retried on the next call because null counts as a miss.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Puts the given fragment into R.id.container in one transaction and commits it. Every tab
     * switch passes a freshly built fragment.
     */
    public final void showFragment(d fragment) {
        q_2 transaction = getSupportFragmentManager().a();
        ((f.l.a.a_2) transaction).a(R.id.container, fragment, null, 2);
        transaction.a();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the system back button.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
