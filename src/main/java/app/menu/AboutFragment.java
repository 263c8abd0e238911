/*
 * Builds the about screen: it inflates the layout, shows the running app's version from the
 * package manager, and binds nine AboutClickListener instances that call back into the fragment's
 * open and send methods. Views are found through findCachedViewById, which keeps them in viewCache
 * until onDestroyView clears it. Each of the four open and send methods first tries a dedicated
 * app or chooser, then falls back to a plain browser intent or a toast. A null argument or missing
 * host activity ends in a thrown exception rather than a silent return.
 */
package app.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.extensions.ExtensionsKt;

import app.resources.ViewIds;

import com.a2l.drivethru.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps a view id to the view found for it. findCachedViewById creates it lazily, and
     * onDestroyView empties it so views from a destroyed layout are not reused.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        if (layoutInflater != null) {
            return layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        }
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after super.onDestroyView, so the next onViewCreated looks every
        // view up again in the new layout.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The try exists for getPackageInfo, whose checked NameNotFoundException is passed on
        // unchanged through sneakyThrow, since this override cannot declare it.
        try {
            if (view != null) {
                super.onViewCreated(view, bundle);
                TextView textView = (TextView) findCachedViewById(ViewIds.toolbarTitle);
                Intrinsics.checkExpressionValueIsNotNull(textView, "toolbarTitle");
                textView.setText(getString(R.string.title_about));
                Activity activity = getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    PackageManager packageManager = activity.getPackageManager();
                    Activity hostActivity = getActivity();
                    if (hostActivity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity!!");
                        PackageInfo packageInfo = packageManager.getPackageInfo(hostActivity.getPackageName(), PackageManager.GET_ACTIVITIES);
                        TextView appVersionView = (TextView) findCachedViewById(ViewIds.tvAppVersion);
                        Intrinsics.checkExpressionValueIsNotNull(appVersionView, "tvAppVersion");
                        // With versionName 2.1 the label reads App Version 2.1. The nine calls
                        // that follow give the rows and icons clickType 0 to 8, and these must
                        // stay in step with the cases of AboutClickListener.onClick.
                        appVersionView.setText("App Version " + packageInfo.versionName);
                        ((ConstraintLayout) findCachedViewById(ViewIds.viewRateUs)).setOnClickListener(new AboutClickListener(0, this));
                        ((ConstraintLayout) findCachedViewById(ViewIds.viewLink)).setOnClickListener(new AboutClickListener(1, this));
                        ((ConstraintLayout) findCachedViewById(ViewIds.viewTermsService)).setOnClickListener(new AboutClickListener(2, this));
                        ((ConstraintLayout) findCachedViewById(ViewIds.viewPrivacy)).setOnClickListener(new AboutClickListener(3, this));
                        ((ConstraintLayout) findCachedViewById(ViewIds.viewInviteFriend)).setOnClickListener(new AboutClickListener(4, this));
                        ((ImageView) findCachedViewById(ViewIds.ivFacebook)).setOnClickListener(new AboutClickListener(5, this));
                        ((ImageView) findCachedViewById(ViewIds.ivInstagram)).setOnClickListener(new AboutClickListener(6, this));
                        ((ImageView) findCachedViewById(ViewIds.ivTwitter)).setOnClickListener(new AboutClickListener(7, this));
                        ((ImageView) findCachedViewById(ViewIds.ivEmail)).setOnClickListener(new AboutClickListener(8, this));
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                // With no host activity, throwNpe raises a NullPointerException after the toolbar
                // title has already been set.
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * These static forwarders let AboutClickListener cases 5 to 8 reach the instance methods using
     * only the fragment reference it holds.
     */
    public static final void openFacebookFrom(AboutFragment aboutFragment) {
        aboutFragment.openFacebook();
    }

    public static final void openInstagramFrom(AboutFragment aboutFragment) {
        aboutFragment.openInstagram();
    }

    public static final void openTwitterFrom(AboutFragment aboutFragment) {
        aboutFragment.openTwitter();
    }

    public static final void sendEmailFrom(AboutFragment aboutFragment) {
        aboutFragment.sendEmail();
    }

    /**
     * Returns the cached view for id, or looks it up under getView and stores it. It returns null
     * without caching when the fragment has no view. A lookup that finds nothing stores null, so
     * the next call searches the layout again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void openFacebook() {
        String webUrl = "https://www.facebook.com/" + "exampleapp";
        String appUrl = "fb://page/" + "exampleapp";
        try {
            Activity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                // getPackageInfo throws NameNotFoundException when the app is not installed, and
                // the catch turns that into the web fallback. Versions at or above the threshold
                // get the facewebmodal link carrying webUrl; older ones get the page link.
                if (activity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=" + webUrl)));
                } else {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appUrl)));
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception unused) {
            // Also reached when startActivity in the try finds no handler, since
            // ActivityNotFoundException is an Exception.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
        }
    }

    public final void openInstagram() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/exampleapp/"));
        // setPackage limits the intent to that one app. If the app is not installed, startActivity
        // throws ActivityNotFoundException, and the unrestricted intent below opens the same URL
        // elsewhere.
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/exampleapp/")));
        }
    }

    public final void openTwitter() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/exampleapp"));
        // Same pattern as openInstagram: the package-bound intent first, then the same URL without
        // a package.
        intent.setPackage("com.twitter.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/exampleapp")));
        }
    }

    public final void sendEmail() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setData(Uri.parse("mailto:"));
        intent.setType("message/rfc822");
        // EXTRA_EMAIL takes a String array of recipients, and EXTRA_TEXT is empty, so the body
        // starts blank.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"admin@app.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
        intent.putExtra("android.intent.extra.TEXT", "");
        try {
            startActivity(Intent.createChooser(intent, "Choose Email Client..."));
        } catch (Exception e) {
            // A failure to start the chooser is shown as a toast with the exception message. A
            // null message or a missing activity throws instead.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                String message = e.getMessage();
                if (message != null) {
                    ExtensionsKt.showToast(activity, message);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so the
        // original throwable, checked or not, is thrown unchanged. The declared return type only
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final AboutFragment newInstance() {
            return new AboutFragment();
        }
    }
}
