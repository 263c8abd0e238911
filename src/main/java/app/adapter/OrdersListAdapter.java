/*
 * Binds past orders into rows showing the restaurant name, a completion check, the item count, the
 * order number, the order day, the total and the restaurant logo. setOrders replaces the data and
 * redraws every row. Each bind attaches an OrderClickListener carrying that row's order to
 * onItemClick. Parsing the creation date can throw a checked exception, which the catch rethrows
 * unchanged.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.model.OrdersListData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import kotlin.collections.CollectionsKt;

/**
 * Orders tab adapter. Date parsing failures inside bind are rethrown unchecked.
 */
public final class OrdersListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced as a whole by setOrders; getItemCount and each bind read it.
     */
    public List<OrdersListData> orders;
    public Function1<? super OrdersListData, Unit> onItemClick;


    public OrdersListAdapter(List<OrdersListData> list, Function1<? super OrdersListData, Unit> onItemClick) {
        this.orders = list;
        this.onItemClick = onItemClick;
    }

    public final void setOrders(List<OrdersListData> list) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter until setOrders is called again; notifyDataSetChanged then rebinds all rows.
        this.orders = CollectionsKt.toMutableList(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            OrderHolder orderHolder = (OrderHolder) viewHolder;
            OrdersListData order = this.orders.get(i);
            Function1 clickListener = this.onItemClick;

            TextView titleView = orderHolder.title;
            if (titleView != null) {
                titleView.setText(order.getRestaurantName());
            }
            // The check image appears only when the status equals 7; any other status sets GONE,
            // so a recycled row does not keep the check.
            if (order.getStatus() == 7) {
                ImageView checkImage = orderHolder.checkImage;
                if (checkImage != null) {
                    checkImage.setVisibility(View.VISIBLE);
                }
            } else {
                ImageView checkImage = orderHolder.checkImage;
                if (checkImage != null) {
                    checkImage.setVisibility(View.GONE);
                }
            }

            TextView itemsView = orderHolder.description;
            if (itemsView != null) {
                // A count of 3 shows as "3 item (s)".
                itemsView.setText(order.getItem() + " item (s)");
            }

            TextView orderNumberView = orderHolder.transactionId;
            if (orderNumberView != null) {
                // getPrefixedOrderNo follows the "Order# " label with no space, for example
                // "Order# A12".
                orderNumberView.setText("Order# " + order.getPrefixedOrderNo());
            }

            TextView dateView = orderHolder.date;
            if (dateView != null) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM dd");
                Calendar instance = Calendar.getInstance();
                // Only the text before the first "T" is parsed, so a timestamp of the form
                // yyyy-MM-ddTHH:mm:ss gives just its day. Text with no "T" is parsed whole, and a
                // bad day throws ParseException, which ends the bind.
                instance.setTime(inputFormat.parse(order.getCreatedat().split("T", -1)[0]));
                // The day of the week in its long form, giving text such as "Thursday, March 04".
                // The month format uses the default locale.
                dateView.setText(instance.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + outputFormat.format(instance.getTime()));
            }
            TextView priceView = orderHolder.price;
            if (priceView != null) {
                // The total is joined as it is, with a space after the sign, so 12.5 shows as "$
                // 12.5".
                priceView.setText("$ " + order.getTotal());
            }

            // The logo name is appended to a fixed image base path; the placeholder shows until
            // the download completes.
            RequestCreator load = Picasso.get().load("https://storage.example/RestaurantImages/" + order.getRestaurantLogo());
            load.placeholder(R.drawable.placeholdeheader);
            load.transform(new RoundedCornersTransformation(20,2));
            // Picasso only allows centerCrop after a target size is set, and fit supplies it from
            // the ImageView's measured size.
            load.fit();
            load.centerCrop();
            load.into(orderHolder.foodImage, null);

            // A new listener per bind captures this row's order, so a recycled row reports the
            // order it now shows.
            orderHolder.itemView.setOnClickListener(new OrderClickListener(clickListener, order));
        } catch (Throwable thrown) {
            // The original exception comes out unchanged, so a ParseException reaches the caller
            // even though onBindViewHolder declares none.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new OrderHolder(inflater, viewGroup);
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    // Rethrows checked exceptions (such as ParseException) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, and T is inferred as RuntimeException at the
        // call site, so the Throwable is thrown as it is; this method never returns normally.
        throw (T) thrown;
    }
}
