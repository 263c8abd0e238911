/*
 * Shows a sign-in and sign-up screen as two tabs and puts the matching fragment into the
 * container. onCreate sets up the toolbar with a back arrow, builds both tabs, selects the one
 * named by the "loginRegister" extra and shows its fragment. Only after that does it attach the
 * tab listener, which swaps in a new fragment on each later tab change. The toolbar's home button
 * goes back through onBackPressed.
 */
package com.a2l.drivethru.activities;

import app.resources.ViewIds;
import app.menu.SignInFragment;
import app.menu.SignUpFragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.a2l.drivethru.R;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

public final class LoginRegisterActivity extends AppCompatActivity {
    /**
     * Maps view ids to views and is created on the first lookup.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);

        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            // An empty title leaves only the back arrow in the bar.
            supportActionBar.setTitle("");
            // drawable resource id
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing key give null, which leads to the sign-in branch below.
        String loginRegister = extras != null ? extras.getString("loginRegister") : null;

        TabLayout tablayout = (TabLayout) findCachedViewById(ViewIds.tablayout);
        TabLayout.Tab signInTab = tablayout.newTab();
        signInTab.setText(getString(R.string.lbl_signin));
        tablayout.addTab(signInTab);
        TabLayout.Tab signUpTab = tablayout.newTab();
        signUpTab.setText(getString(R.string.lbl_signup));
        tablayout.addTab(signUpTab);

        // Only the exact string "SignUp" opens the sign-up tab. null or any other value selects
        // sign-in.
        if ("SignUp".equals(loginRegister)) {
            TabLayout.Tab tab = tablayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
            showFragment(SignUpFragment.Companion.newInstance());
        } else {
            TabLayout.Tab tab = tablayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
            showFragment(SignInFragment.Companion.newInstance());
        }

        // The listener is attached after the first selection, so the select call above does not
        // show a second fragment.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // Shows the fragment that belongs to the picked tab
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    showFragment(SignInFragment.Companion.newInstance());
                } else {
                    showFragment(SignUpFragment.Companion.newInstance());
                }
            }
        });
    }

    /**
     * Looks up each id once and returns the cached view after that. A null from findViewById is
     * stored, but get then returns null again, so that id is looked up anew on the next call.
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

    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops whatever fragment is in the container, so sign-in and sign-up never show
        // at once.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow enabled in onCreate.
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
