package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

/**
 * Handles one click per index set in AboutFragment. 0 opens the store page, 1 the site, 2 terms, 3
 * privacy, and 4 a share invite. 5 to 8 open the social links and email. fragment must be an
 * AboutFragment in every case.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final int clickType;
    public final Object fragment;

    public AboutClickListener(int i, Object obj) {
        this.clickType = i;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                AboutFragment aboutFragment = (AboutFragment) this.fragment;
                aboutFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                return;
            case 1:
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://app.example/"));
                ((AboutFragment) this.fragment).startActivity(intent);
                return;
            case 2:
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("http://app.example/?page_id=467"));
                ((AboutFragment) this.fragment).startActivity(intent2);
                return;
            case 3:
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse("http://app.example/?page_id=465"));
                ((AboutFragment) this.fragment).startActivity(intent3);
                return;
            case 4:
                AboutFragment aboutFragment2 = (AboutFragment) this.fragment;
                // Builds a plain-text share intent and opens a chooser titled "Share via".
                f.h.e.l_2 shareBuilder = new f.h.e.l_2(aboutFragment2.getActivity());
                shareBuilder.b.setType("text/plain");
                shareBuilder.c = "Share via";
                shareBuilder.b.putExtra("android.intent.extra.TEXT",
                        (CharSequence) "Want food? Try this  \n https://play.google.com/store/apps/details?id=com.example.app");
                Activity activity = shareBuilder.a;
                ArrayList<String> arrayList = shareBuilder.d;
                // Each recipient list is moved into the intent and then nulled, so a second build
                // does not add it again.
                if (arrayList != null) {
                    shareBuilder.a("android.intent.extra.EMAIL", arrayList);
                    shareBuilder.d = null;
                }
                ArrayList<String> arrayList2 = shareBuilder.e;
                if (arrayList2 != null) {
                    shareBuilder.a("android.intent.extra.CC", arrayList2);
                    shareBuilder.e = null;
                }
                ArrayList<String> arrayList3 = shareBuilder.f;
                if (arrayList3 != null) {
                    shareBuilder.a("android.intent.extra.BCC", arrayList3);
                    shareBuilder.f = null;
                }
                ArrayList<Uri> arrayList4 = shareBuilder.g;
                // The action changes only on a mismatch. More than one stream Uri turns a
                // non-SEND_MULTIPLE intent into SEND_MULTIPLE. SEND_MULTIPLE with at most one Uri
                // becomes SEND carrying only the first Uri. Any other combination starts
                // unchanged.
                boolean z = arrayList4 != null && arrayList4.size() > 1;
                boolean equals = shareBuilder.b.getAction().equals("android.intent.action.SEND_MULTIPLE");
                if (z || !equals) {
                    if (z && !equals) {
                        shareBuilder.b.setAction("android.intent.action.SEND_MULTIPLE");
                        ArrayList<Uri> arrayList5 = shareBuilder.g;
                        if (arrayList5 == null || arrayList5.isEmpty()) {
                            shareBuilder.b.removeExtra("android.intent.extra.STREAM");
                        } else {
                            shareBuilder.b.putParcelableArrayListExtra("android.intent.extra.STREAM", shareBuilder.g);
                        }
                    }
                    activity.startActivity(Intent.createChooser(shareBuilder.b, shareBuilder.c));
                    return;
                }
                shareBuilder.b.setAction("android.intent.action.SEND");
                ArrayList<Uri> arrayList6 = shareBuilder.g;
                if (arrayList6 == null || arrayList6.isEmpty()) {
                    shareBuilder.b.removeExtra("android.intent.extra.STREAM");
                } else {
                    shareBuilder.b.putExtra("android.intent.extra.STREAM", shareBuilder.g.get(0));
                }
                shareBuilder.g = null;
                activity.startActivity(Intent.createChooser(shareBuilder.b, shareBuilder.c));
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
            default:
                // Any index outside 0 to 8 throws.
                throw null;
        }
    }
}
