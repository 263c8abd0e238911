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
            // Only a status of exactly "success" fills the screen; any other status shows the
            // response message in a dialog.
            if (Intrinsics.areEqual(response != null ? response.getStatus() : null, "success")) {
                this.activity.plateData = ((PlateDetailResult) resource.data).getData();
                PlateData plateData = this.activity.plateData;
                // The image URL is built from the logo name; a null logo ends up as the text
                // "null" in the URL.
                RequestCreator requestCreator = Picasso.get().load("https://images.example/DishesImages/" + (plateData != null ? plateData.getLogo() : null));
                // Placeholder shown while the image loads and when it fails.
                requestCreator.placeholder(R.drawable.placeholder_dish);
                requestCreator.fit();
                requestCreator.centerCrop();
                requestCreator.into((ImageView) this.activity.findCachedView(ViewIds.ivPlate), null);
                TextView textView = (TextView) this.activity.findCachedView(ViewIds.tvPrice);
                Intrinsics.checkExpressionValueIsNotNull(textView, "tvPrice");
                PlateData plateData2 = this.activity.plateData;
                textView.setText(plateData2 != null ? plateData2.getPrice() : null);
                PlateDetailActivity plateDetailActivity = this.activity;
                PlateData plateData3 = plateDetailActivity.plateData;
                String price = plateData3 != null ? plateData3.getPrice() : null;
                // The price is needed as a number for the totals; a missing price throws rather
                // than showing no price.
                if (price == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // A non-numeric price string throws NumberFormatException here.
                PlateDetailActivity.setPrice(plateDetailActivity, Double.parseDouble(price));
                TextView textView2 = (TextView) this.activity.findCachedView(ViewIds.tvTotalPrice);
                Intrinsics.checkExpressionValueIsNotNull(textView2, "tvTotalPrice");
                StringBuilder totalPriceText = new StringBuilder();
                totalPriceText.append('$');
                totalPriceText.append(this.activity.priceFormat.format(this.activity.price));
                textView2.setText(totalPriceText.toString());
                TextView textView3 = (TextView) this.activity.findCachedView(ViewIds.tvIngredients);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "tvIngredients");
                PlateData plateData4 = this.activity.plateData;
                textView3.setText(plateData4 != null ? plateData4.getDescription() : null);
                PlateDetailActivity plateDetailActivity2 = this.activity;
                PlateData plateData5 = plateDetailActivity2.plateData;
                if (plateData5 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                plateDetailActivity2.modifierGroups = plateData5.getModifierGroups();
                PlateDetailActivity plateDetailActivity3 = this.activity;
                // The flattened group list is kept on the activity and passed to the adapter if
                // one exists.
                plateDetailActivity3.modifierGroupList = PlateDetailActivity.getModifierGroupList(plateDetailActivity3);
                ModifierGroupAdapter modifierGroupAdapter = this.activity.modifierAdapter;
                if (modifierGroupAdapter != null) {
                    List modifierGroupList = PlateDetailActivity.getModifierGroupList(this.activity);
                    Intrinsics.checkParameterIsNotNull(modifierGroupList, "list");
                    modifierGroupAdapter.groups = modifierGroupList;
                    modifierGroupAdapter.notifyDataSetChanged();
                }
                PlateData plateData6 = this.activity.plateData;
                PlateRestaurant restaurant = plateData6 != null ? plateData6.getRestaurant() : null;
                PlateDetailActivity plateDetailActivity4 = this.activity;
                // A plate without restaurant data throws; the fields set here feed the totals
                // computed by updateTotals.
                if (restaurant != null) {
                    plateDetailActivity4.restaurantId = restaurant.getId();
                    this.activity.restaurantName = restaurant.getTitle();
                    this.activity.restaurantLogo = restaurant.getLogo();
                    this.activity.restaurantAddress = restaurant.getFullAddress();
                    // Tax and fee are kept as strings, so numbers become text such as "8.0".
                    this.activity.salesTax = String.valueOf(restaurant.getSalesTax());
                    this.activity.bookingFee = String.valueOf(restaurant.getBookingFee());
                    // Must run after salesTax and bookingFee are set, because it uses them.
                    this.activity.updateTotals();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            // The failure dialog has an empty title; a missing message shows as "null".
            String title = "";
            PlateDetailResult plateDetailResponse = (PlateDetailResult) resource.data;
            if (plateDetailResponse != null) {
                message = plateDetailResponse.getMessage();
            }
            ExtensionsKt.buildMessageDialog(this.activity, title, String.valueOf(message)).show();
        } else if ((resource != null ? resource.status : null) instanceof Error) {
            PlateDetailActivity.getProgressDialog(this.activity).dismiss();
            Throwable throwable = resource.throwable;
            // A null throwable is replaced by a placeholder exception so the reporter always gets
            // a non-null value.
            this.activity.errorReporter.report(throwable == null ? new ApiMessageException(null, 1) : throwable);
        } else {
            if ((resource != null ? resource.status : null) instanceof Loading) {
                PlateDetailActivity.getProgressDialog(this.activity).show();
            }
        }
    }
}
