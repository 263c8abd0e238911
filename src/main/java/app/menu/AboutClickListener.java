/*
 * Handles taps on the about screen with one listener class: clickType picks the action, and
 * fragment supplies the AboutFragment that performs it. Cases 0 to 3 open fixed web or store pages
 * with a VIEW intent. Case 4 opens a share chooser with a text invite. Cases 5 to 8 call the
 * fragment's static helpers for social pages and feedback email.
 */
package app.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Set by AboutFragment.onViewCreated when it wires each row or icon; the values 0 to 8 map to
     * the switch cases below.
     */
    public final int clickType;
    /**
     * Typed as Object but cast to AboutFragment in every case, so any other type makes onClick
     * throw a ClassCastException.
     */
    public final Object fragment;

    public AboutClickListener(int clickType, Object fragment) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                AboutFragment aboutFragment = (AboutFragment) this.fragment;
                aboutFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                return;
            case 1:
                Intent siteIntent = new Intent("android.intent.action.VIEW");
                siteIntent.setData(Uri.parse("http://app.example/"));
                ((AboutFragment) this.fragment).startActivity(siteIntent);
                return;
            case 2:
                Intent termsIntent = new Intent("android.intent.action.VIEW");
                termsIntent.setData(Uri.parse("http://app.example/?page_id=467"));
                ((AboutFragment) this.fragment).startActivity(termsIntent);
                return;
            case 3:
                Intent privacyIntent = new Intent("android.intent.action.VIEW");
                privacyIntent.setData(Uri.parse("http://app.example/?page_id=465"));
                ((AboutFragment) this.fragment).startActivity(privacyIntent);
                return;
            case 4:
                ShareCompat.IntentBuilder.from(((AboutFragment) this.fragment).getActivity())
                        .setType("text/plain")
                        .setChooserTitle("Share via")
                        .setText("Want food? Try this  \n https://play.google.com/store/apps/details?id=com.example.app")
                        .startChooser();
                return;
            case 5:
                AboutFragment.openFacebookFrom((AboutFragment) this.fragment);
                return;
            case 6:
                AboutFragment.openInstagramFrom((AboutFragment) this.fragment);
                return;
            case 7:
                AboutFragment.openTwitterFrom((AboutFragment) this.fragment);
                return;
            case 8:
                AboutFragment.sendEmailFrom((AboutFragment) this.fragment);
                return;
            // Any clickType outside 0 to 8 reaches this branch, and throw null raises a
            // NullPointerException.
            default:
                throw null;
        }
    }
}
