/*
 * Shows one notification's text with a close button and a details button. onCreate copies the
 * OrderId, TypeId and NotificationBody extras into fields, splits the body across two text views
 * and gives each button a ClickHandler. The handler reads orderId and typeId from this activity
 * when tapped, so it uses the values set here.
 */
package com.a2l.drivethru.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ViewIds;

import com.a2l.drivethru.R;

import java.util.HashMap;

public final class NotificationActivity extends AppCompatActivity {
    /**
     * Stays 0 when the OrderId extra is absent.
     */
    public int orderId;
    /**
     * Stays 0 when absent; ClickHandler acts on 1 and 2.
     */
    public int typeId;
    public HashMap<Integer, View> viewCache;
    public String notificationBody = "";

    /**
     * Finds each id once and reuses the cached view after that.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        Bundle bundle = getIntent().getExtras();
        // With no extras the fields keep their defaults, so the body stays "".
        if (bundle != null) {
            if (bundle.containsKey("OrderId"))
                orderId = bundle.getInt("OrderId");

            if (bundle.containsKey("TypeId"))
                typeId = bundle.getInt("TypeId");

            if (bundle.containsKey("NotificationBody"))
                notificationBody = bundle.getString("NotificationBody", "");
        }

        // The first word goes above the rest; a body of one word shows whole, with no status.
        String[] words = notificationBody.split(" ", 2);
        ((TextView) findCachedViewById(ViewIds.tvBody)).setText(words[0]);
        ((TextView) findCachedViewById(ViewIds.tvStatus)).setText(words.length > 1 ? words[1] : "");

        // 0 closes the screen, 1 opens the order details
        ((ImageView) findCachedViewById(ViewIds.ivCross)).setOnClickListener(new ClickHandler(0, this));

        ((TextView) findCachedViewById(ViewIds.tvCheckDetails)).setOnClickListener(new ClickHandler(1, this));
    }
}
