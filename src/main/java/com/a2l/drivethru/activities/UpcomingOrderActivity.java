/*
 * Shows one order's progress and pickup time, and sends the user on to the arrival, review, detail
 * and problem-report screens. onCreate reads the order id and sets up the toolbar. It then
 * attaches an UpcomingOrderObserver to the HomeViewModel's order-detail data before asking the
 * view model to load the order. Pull-to-refresh, and a RESULT_OK from the arrival or review
 * screen, repeat that load. showOrderDetails paints the steps and buttons from the order's status.
 * onClick builds its intents from orderData and does nothing while that field is null. Every view
 * lookup goes through findViewCached, which keeps found views in viewCache.
 */
package com.a2l.drivethru.activities;

import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;
import app.model.OrdersData;
import app.observers.UpcomingOrderObserver;
import app.viewmodel.HomeViewModel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.a2l.drivethru.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks one order, loaded by its "OrderId" extra: its steps, pickup time and order number, and the
 * ways on from it (arrival, order detail, review, problem chat). Pull to refresh reloads it.
 */
public final class UpcomingOrderActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views found so far, keyed by the boxed id. findViewCached creates this map on first use.
     */
    public HashMap viewCache;
    /**
     * Stays 0 when the extra is missing, and loadOrder is then called with 0.
     */
    public int orderId = 0;
    /**
     * Set when SplashActivity opened this screen from a notification ("TypeId") in a fresh task;
     * back then opens HomeActivity.
     */
    public boolean showHome = false;
    public HomeViewModel viewModel;
    /**
     * onClick reads its ids and JSON from this, and ignores every click while it is null.
     */
    public OrdersData orderData;
    public final ErrorReporter errorReporter = new ErrorReporter(this);
    /**
     * Created in onCreate. getProgressDialog throws if it is read before that.
     */
    public ProgressDialog progressDialog;
    /**
     * Request code of the arrival and review screens; their RESULT_OK reloads the order.
     */
    public final int requestCode = 121;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_order);
        Intent intent = getIntent();
        // Fails at once with a named expression if there is no launching intent, before its extras
        // are read.
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("OrderId", 0);
            // Only the presence of the key matters: the TypeId value itself is never read.
            showHome = bundle.containsKey("TypeId");
        }
        Toolbar toolbar = (Toolbar) findViewCached(R.id.toolbar);
        // The toolbar must become the support action bar before getSupportActionBar can return it.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            // The action bar title is left empty because showOrderDetails writes the restaurant
            // name into toolbarTitle instead.
            ab.setTitle("");
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        }
        progressDialog = ExtensionsKt.createProgressDialog(this);
        // Scoped to this activity, so the same view model, and any request it is running, outlives
        // a rotation.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // The observer is bound to this activity's lifecycle, so it receives the order only while
        // the screen is active.
        viewModel.getOrderDetailLiveData().observe(this, new UpcomingOrderObserver(this));
        viewModel.loadOrder(orderId);

        // Final so that the anonymous refresh listener can stop its spinner.
        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) findViewCached(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The progress dialog shows the reload, so the spinner is put away at once.
                pullToRefresh.setRefreshing(false);
                viewModel.loadOrder(orderId);
            }
        });
        // All four views share onClick, which tells them apart by view id.
        findViewCached(R.id.btnArrived).setOnClickListener(this);
        findViewCached(R.id.tvViewOrder).setOnClickListener(this);
        findViewCached(R.id.tvWriteReview).setOnClickListener(this);
        findViewCached(R.id.chat).setOnClickListener(this);
    }

    /**
     * Fills the screen from the loaded order. A step is reached when the status has come to it;
     * status 7 is picked up.
     */
    public final void showOrderDetails(OrdersData order) {
        // Worked example: status 3 checks received, confirmed and ready, leaves picked unchecked,
        // shows Arrived and hides the review link.
        int status = order.getStatus();
        TextView toolbarTitle = (TextView) findViewCached(R.id.toolbarTitle);
        toolbarTitle.setText(order.getRestaurantName());
        TextView tvOrderNumb = (TextView) findViewCached(R.id.tvOrderNumb);
        tvOrderNumb.setText("Order# " + order.getPrefixedOrderNo());
        // The preferred pickup time when one was chosen, else the estimated one.
        String time = order.getGetPreferredPicTime();
        // Null and empty are treated alike. Either one falls back to the estimated time.
        if (time == null || time.isEmpty()) {
            time = order.getGetEstimatedTime();
        }
        TextView tvTime = (TextView) findViewCached(R.id.tvEsimatedTime);
        tvTime.setText(formatTime(time));
        showStep(R.id.ivOrderReceived, true);
        showStep(R.id.ivOrderConfirmed, status >= 2);
        showStep(R.id.ivFoodReady, status >= 3);
        // Pickup needs exactly 7. A status of 5, for example, gives three checks, no pickup check,
        // and a visible Arrived button.
        showStep(R.id.ivFoodPicked, status == 7);
        findViewCached(R.id.btnArrived).setVisibility(status != 7 ? View.VISIBLE : View.GONE);
        // Both conditions are needed: a status-7 order that already has a review shows neither
        // Arrived nor the review link.
        findViewCached(R.id.tvWriteReview).setVisibility(status == 7 && !order.isAlreadyReviews() ? View.VISIBLE : View.GONE);
    }

    /**
     * The id must name an ImageView. Only the check icon changes.
     */
    public final void showStep(int id, boolean reached) {
        ImageView step = (ImageView) findViewCached(id);
        step.setImageResource(reached ? R.drawable.ic_check_on : R.drawable.ic_check_off);
    }

    /**
     * The server sends UTC times as "yyyy-MM-ddTHH:mm:ss.SSS"; they are shown as local "hh:mm a".
     * Any other text is shown as it is.
     */
    public final String formatTime(String time) {
        // Null and empty both give an empty label, so no parse is attempted.
        if (time == null || time.isEmpty()) {
            return "";
        }
        // parse(String) reads from the start and ignores trailing text, so anything after the
        // seconds does not stop the parse.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // Input is read as UTC. The output format keeps the device's default zone, and that is
        // where the conversion happens: 18:05:00 UTC on a UTC-5 device shows "01:05 PM".
        input.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat("hh:mm a", Locale.US).format(input.parse(time));
        } catch (ParseException e) {
            // Text that does not match the pattern is shown unchanged, not blanked.
            return time;
        }
    }

    @Override
    public void onClick(View view) {
        // Read once into a local. Before an order is present, every click is ignored.
        OrdersData order = this.orderData;
        if (order == null) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.btnArrived:
                intent = new Intent(this, ArrivedActivity.class);
                intent.putExtra("OrderId", order.getId());
                intent.putExtra("restaurantId", order.getRestaurantId());
                // The result comes back to onActivityResult under requestCode.
                startActivityForResult(intent, requestCode);
                break;
            case R.id.tvWriteReview:
                intent = new Intent(this, WriteReviewActivity.class);
                intent.putExtra("OrderId", order.getId());
                intent.putExtra("restaurantId", order.getRestaurantId());
                startActivityForResult(intent, requestCode);
                break;
            case R.id.tvViewOrder:
                intent = new Intent(this, UpcomingOrderDetailActivity.class);
                // The detail screen receives the whole order as a JSON string, not an id.
                intent.putExtra("storeData", new Gson().toJson(order));
                // Started without a result, so returning from the detail or chat screen triggers
                // no reload.
                startActivity(intent);
                break;
            case R.id.chat:
                intent = new Intent(this, ReportProblemActivity.class);
                intent.putExtra("OrderId", order.getId());
                intent.putExtra("restaurantId", order.getRestaurantId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Arrival, pickup or a review changed the order: show its new state.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            viewModel.loadOrder(orderId);
        }
    }

    /**
     * Throws instead of returning null; it must not be called before onCreate.
     */
    public static final ProgressDialog getProgressDialog(UpcomingOrderActivity activity) {
        ProgressDialog dialog = activity.progressDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            // Not reached, since the call above always throws. It only ends the branch for Java's
            // flow rules.
            throw null;
        }
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification with no screen behind it, back goes to Home and closes this
        // screen instead of leaving the app.
        if (showHome) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Boxed so that a null item falls through to the superclass.
        Integer itemId = item != null ? item.getItemId() : null;
        if (itemId != null && itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Looks each id up once. A null result is stored too, but get then returns null, so missing
     * ids are looked up again on every call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
