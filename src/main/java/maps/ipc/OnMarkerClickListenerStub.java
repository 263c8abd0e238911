package maps.ipc;

import app.resources.ViewIds;
import app.menu.RestaurantMapFragment;
import app.menu.RestaurantPopupClickListener;
import app.model.RestaurantList;

import util.StringBuilders;
import a.l.a.u;
import a.l.a.y;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.a2l.drivethru.R;

import f.w.v;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binder stub for marker clicks; the cast below requires the listener to be a
 * RestaurantMapFragment.MarkerClickHandler.
 */
public abstract class OnMarkerClickListenerStub extends a.h.a.c.h.g.b implements OnMarkerClickListener {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean a(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only transaction code 1 is handled.
        if (i != 1) {
            return false;
        }
        a.h.a.c.h.g.g_2 markerDelegate = a.h.a.c.h.g.h_2.a(parcel.readStrongBinder());
        a.h.a.c.j.b.b_2 clickListener = ((a.h.a.c.j.k_2) this).d;

        // Fails here on a null marker binder, before any remote call.
        v.a(markerDelegate);

        // Cast throws ClassCastException if any other listener type is installed.
        RestaurantMapFragment.MarkerClickHandler handler = (RestaurantMapFragment.MarkerClickHandler) clickListener;
        // this$0 is the fragment that owns the click handler
        for (RestaurantList restaurantList : handler.this$0.restaurants) {
            String title = restaurantList.getTitle();
            String markerTitle;
            // Title of the clicked marker, read from its delegate over the binder
            try {
                a.h.a.c.h.g.a_2 markerProxy = (a.h.a.c.h.g.i_2) markerDelegate;
                // Code 6 on the marker delegate returns its title string.
                Parcel reply = markerProxy.a(6, markerProxy.zza());
                markerTitle = reply.readString();
                reply.recycle();
            } catch (RemoteException e) {
                // Remote failures are rethrown unchecked, aborting the click handling.
                throw new a.h.a.c.j.h.d(e);
            }

            // Null-safe comparison; a null title matches a null marker title. The first match
            // wins, so duplicate titles show only the first restaurant.
            if (Intrinsics.areEqual((Object) title, (Object) markerTitle)) {
                RestaurantMapFragment fragment = handler.this$0;
                View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.custom_dialog_map, null);
                f.l.a.e_2 activity = fragment.getActivity();
                f.a.k.l_2.a_2 dialogBuilder = new f.a.k.l_2.a_2(activity);
                dialogBuilder.a(dialogView);
                TextView tvTitle = (TextView) dialogView.findViewById(ViewIds.tvTitle);
                tvTitle.setText(restaurantList.getTitle());
                TextView tvSubTitle = (TextView) dialogView.findViewById(ViewIds.tvSubTitle);
                tvSubTitle.setText(restaurantList.getCuisines());
                TextView tvTime = (TextView) dialogView.findViewById(ViewIds.tvTime);
                tvTime.setText(restaurantList.getDeliveryTiming());
                TextView tvNumbRatings = (TextView) dialogView.findViewById(ViewIds.tvNumbRatings);
                // Review count shown in parentheses, for example 42 becomes "(42)".
                tvNumbRatings.setText("(" + restaurantList.getTotalReviews() + ")");
                RatingBar ratingBar = (RatingBar) dialogView.findViewById(ViewIds.ratingBar);
                ratingBar.setRating((float) restaurantList.getScore());
                y request = u.a()
                        .a(StringBuilders.create("https://media.example/RestaurantImages/")
                        .append(restaurantList.getLogo()).toString());
                // Set before the load call so it applies to the request; loading happens
                // asynchronously into the image view.
                request.d_4 = true;
                request.a();
                request.a((ImageView) dialogView.findViewById(ViewIds.ivRestaurant), null);
                f.a.k.l_2 alert = dialogBuilder.b();
                ((CardView) dialogView.findViewById(ViewIds.layoutPopUp)).setOnClickListener(new RestaurantPopupClickListener(fragment, restaurantList, alert));
                // Transparent window background lets the card layout define the popup shape.
                if (alert != null) {
                    Window window = alert.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }
                break;
            }
        }
        // If no restaurant matches, no dialog is shown but the click is still reported as
        // consumed.
        parcel2.writeNoException();
        // Writes true, telling the map the click was handled so its default marker behaviour is
        // suppressed.
        a.h.a.c.h.g.c.a(parcel2, true);
        return true;
    }
}
