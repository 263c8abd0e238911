/*
 * Turns the plate-detail response into screen state. When the status is "success", it loads the
 * dish image with Picasso and shows the price and description. It parses the price into the
 * activity, passes the modifier groups to the adapter and copies the restaurant fields before
 * calling updateTotals. Any other status shows the response message in a dialog. A missing price,
 * data object or restaurant throws instead of leaving the screen half filled.
 */
package app.observers;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.resources.ViewIds;
import app.adapter.ModifierGroupAdapter;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.extensions.ExtensionsKt;
import app.model.PlateData;
import app.model.PlateDetailResult;
import app.model.PlateRestaurant;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.PlateDetailActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the plate screen from the detail response: Success holds the data, Loading shows the
 * progress dialog, Error reports.
 */
public final  class PlateDetailObserver<T> implements Observer {

    public final PlateDetailActivity activity;

    public PlateDetailObserver(PlateDetailActivity plateDetailActivity) {
        this.activity = plateDetailActivity;
    }

    @Override
    public void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        String message = null;
        if ((resource != null ? resource.status : null) instanceof Success) {
            PlateDetailActivity.getProgressDialog(this.activity).dismiss();
            PlateDetailResult response = (PlateDetailResult) resource.data;
            // The status string must equal "success" exactly, and areEqual is null-safe. A null
            // response or a status such as "Success" falls through to the message dialog.
            if (Intrinsics.areEqual(response != null ? response.getStatus() : null, "success")) {
                this.activity.plateData = ((PlateDetailResult) resource.data).getData();
                PlateData plateData = this.activity.plateData;
                // The logo name is appended to a fixed image path, so a null plateData or logo
                // puts the text "null" into the path.
                RequestCreator requestCreator = Picasso.get().load("https://images.example/DishesImages/" + (plateData != null ? plateData.getLogo() : null));
                // The placeholder shows until the image loads. fit and centerCrop scale it to fill
                // the ImageView bounds, so the request waits until the view has been measured.
                requestCreator.placeholder(R.drawable.placeholder_dish);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.into((ImageView) this.activity.findCachedView(ViewIds.ivPlate), null);
                TextView priceView = (TextView) this.activity.findCachedView(ViewIds.tvPrice);
                Intrinsics.checkExpressionValueIsNotNull(priceView, "tvPrice");
                priceView.setText(plateData != null ? plateData.getPrice() : null);
                String price = plateData != null ? plateData.getPrice() : null;
                if (price == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Parses the price text into a double, so "12.50" becomes 12.5. A non-numeric
                // string throws NumberFormatException before the total text is written.
                PlateDetailActivity.setPrice(this.activity, Double.parseDouble(price));
                TextView totalPriceView = (TextView) this.activity.findCachedView(ViewIds.tvTotalPrice);
                Intrinsics.checkExpressionValueIsNotNull(totalPriceView, "tvTotalPrice");
                StringBuilder totalPriceText = new StringBuilder();
                totalPriceText.append('$');
                // The starting total is the unit price alone: a dollar sign followed by the
                // activity's formatted price.
                totalPriceText.append(this.activity.priceFormat.format(this.activity.price));
                totalPriceView.setText(totalPriceText.toString());
                TextView ingredientsView = (TextView) this.activity.findCachedView(ViewIds.tvIngredients);
                Intrinsics.checkExpressionValueIsNotNull(ingredientsView, "tvIngredients");
                ingredientsView.setText(plateData != null ? plateData.getDescription() : null);
                if (plateData == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // plateData is known to be non-null from here on, so the null guards below always
                // take their non-null side.
                this.activity.modifierGroups = plateData.getModifierGroups();
                this.activity.modifierGroupList = PlateDetailActivity.getModifierGroupList(this.activity);
                ModifierGroupAdapter modifierGroupAdapter = this.activity.modifierAdapter;
                // Without an adapter, only the activity fields change; with one, it gets the group
                // list and redraws.
                if (modifierGroupAdapter != null) {
                    List modifierGroupList = PlateDetailActivity.getModifierGroupList(this.activity);
                    Intrinsics.checkParameterIsNotNull(modifierGroupList, "list");
                    modifierGroupAdapter.groups = modifierGroupList;
                    modifierGroupAdapter.notifyDataSetChanged();
                }
                PlateRestaurant restaurant = plateData != null ? plateData.getRestaurant() : null;
                if (restaurant != null) {
                    this.activity.restaurantId = restaurant.getId();
                    this.activity.restaurantName = restaurant.getTitle();
                    this.activity.restaurantLogo = restaurant.getLogo();
                    this.activity.restaurantAddress = restaurant.getFullAddress();
                    // Tax and fee are kept as strings, so 8.25 becomes "8.25". updateTotals runs
                    // last so it sees every restaurant field already set.
                    this.activity.salesTax = String.valueOf(restaurant.getSalesTax());
                    this.activity.bookingFee = String.valueOf(restaurant.getBookingFee());
                    this.activity.updateTotals();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            // The dialog has an empty title. A null response or a null message shows the text
            // "null" because of String.valueOf.
            String title = "";
            PlateDetailResult plateDetailResponse = (PlateDetailResult) resource.data;
            if (plateDetailResponse != null) {
                message = plateDetailResponse.getMessage();
            }
            ExtensionsKt.buildMessageDialog(this.activity, title, String.valueOf(message)).show();
        } else if ((resource != null ? resource.status : null) instanceof Error) {
            PlateDetailActivity.getProgressDialog(this.activity).dismiss();
            Throwable throwable = resource.throwable;
            // A missing throwable is replaced with an ApiMessageException, so the reporter never
            // receives null.
            this.activity.errorReporter.report(throwable == null ? new ApiMessageException(null, 1) : throwable);
        } else {
            // A null resource matches none of the branches and changes nothing.
            if ((resource != null ? resource.status : null) instanceof Loading) {
                PlateDetailActivity.getProgressDialog(this.activity).show();
            }
        }
    }
}
