/*
 * Handles marker-click transactions by matching the clicked marker's title against the restaurants
 * of the owning RestaurantMapFragment, then shows a details dialog for the first match. The click
 * listener in the zzb subclass's zzj field must be a RestaurantMapFragment.MarkerClickHandler. Its
 * fragment field supplies both the restaurant list and the activity for the dialog. Only code 1 is
 * handled, and unless an exception is thrown it replies with no exception and the boolean true,
 * whether or not a restaurant matched.
 */
package maps.ipc;

import app.resources.ViewIds;
import app.menu.RestaurantMapFragment;
import app.menu.RestaurantPopupClickListener;
import app.model.RestaurantList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.a2l.drivethru.R;

import com.google.android.gms.common.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public abstract class OnMarkerClickListenerStub extends com.google.android.gms.internal.maps.zzb implements OnMarkerClickListener {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The marker binder is turned into a delegate by zzu.zzg; checkNotNull below then throws
        // NullPointerException if that gives null.
        com.google.android.gms.internal.maps.zzt markerDelegate = com.google.android.gms.internal.maps.zzu.zzg(data.readStrongBinder());
        com.google.android.gms.maps.GoogleMap.OnMarkerClickListener clickListener = ((com.google.android.gms.maps.zzb) this).zzj;

        Preconditions.checkNotNull(markerDelegate);

        // This cast throws ClassCastException if the listener is of any other type.
        RestaurantMapFragment.MarkerClickHandler handler = (RestaurantMapFragment.MarkerClickHandler) clickListener;
        // the fragment that owns the click handler
        for (RestaurantList restaurantList : handler.fragment.restaurants) {
            String title = restaurantList.getTitle();
            String markerTitle;
            // Title of the clicked marker, read from its delegate over the binder
            try {
                // The marker title is fetched again for every restaurant checked, which means one
                // remote call per loop pass through code 6 on the marker proxy.
                com.google.android.gms.internal.maps.zza markerProxy = (com.google.android.gms.internal.maps.zzv) markerDelegate;
                Parcel titleReply = markerProxy.zza(6, markerProxy.zza());
                markerTitle = titleReply.readString();
                titleReply.recycle();
            } catch (RemoteException e) {
                // A failed remote read becomes an unchecked RuntimeRemoteException, which ends the
                // handler before any reply is written.
                throw new com.google.android.gms.maps.model.RuntimeRemoteException(e);
            }

            // Null-safe comparison, so two null titles count as equal.
            if (Intrinsics.areEqual(title, markerTitle)) {
                RestaurantMapFragment fragment = handler.fragment;
                View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.custom_dialog_map, null);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
                dialogBuilder.setView(dialogView);
                TextView tvTitle = dialogView.findViewById(ViewIds.tvTitle);
                tvTitle.setText(restaurantList.getTitle());
                TextView tvSubTitle = dialogView.findViewById(ViewIds.tvSubTitle);
                tvSubTitle.setText(restaurantList.getCuisines());
                TextView tvTime = dialogView.findViewById(ViewIds.tvTime);
                tvTime.setText(restaurantList.getDeliveryTiming());
                TextView tvNumbRatings = dialogView.findViewById(ViewIds.tvNumbRatings);
                // The review count is shown in parentheses; for example, 42 becomes "(42)".
                tvNumbRatings.setText("(" + restaurantList.getTotalReviews() + ")");
                RatingBar ratingBar = dialogView.findViewById(ViewIds.ratingBar);
                ratingBar.setRating((float) restaurantList.getScore());
                // The logo file name is appended to a fixed base address, and Picasso scales the
                // image to fill the view and crops its centre.
                RequestCreator request = Picasso.get()
                        .load(new StringBuilder().append("https://media.example/RestaurantImages/")
                        .append(restaurantList.getLogo()).toString());
                request.fit();
                request.centerCrop();
                request.into((ImageView) dialogView.findViewById(ViewIds.ivRestaurant), null);
                // The popup click listener is attached after show() because it needs the dialog
                // instance that show() returns.
                AlertDialog alert = dialogBuilder.show();
                ((CardView) dialogView.findViewById(ViewIds.layoutPopUp)).setOnClickListener(new RestaurantPopupClickListener(fragment, restaurantList, alert));
                if (alert != null) {
                    Window window = alert.getWindow();
                    if (window != null) {
                        // A transparent window background leaves only the inflated layout visible.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }
                // The loop stops at the first restaurant whose title matches, so each click opens
                // at most one dialog.
                break;
            }
        }
        reply.writeNoException();
        com.google.android.gms.internal.maps.zzc.writeBoolean(reply, true);
        return true;
    }
}
