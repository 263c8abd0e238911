package app.menu;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.RestaurantList;

import com.a2l.drivethru.activities.HomeActivity;

/**
 * Click on the map popup of a restaurant: closes the popup and opens the restaurant's detail, with
 * Back returning to the map.
 */
public final class RestaurantPopupClickListener implements View.OnClickListener {
    public final RestaurantMapFragment fragment;
    public final RestaurantList restaurant;
    public final AlertDialog dialog;

    /**
     * Holds the dialog, so the click can close the popup it belongs to.
     */
    public RestaurantPopupClickListener(RestaurantMapFragment fragment, RestaurantList restaurant, AlertDialog dialog) {
        this.fragment = fragment;
        this.restaurant = restaurant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The popup goes first, before showRestaurant changes the screen; the id is passed as its
        // decimal string.
        this.dialog.dismiss();
        ((HomeActivity) this.fragment.getActivity()).showRestaurant(String.valueOf(this.restaurant.getId()));
    }
}
