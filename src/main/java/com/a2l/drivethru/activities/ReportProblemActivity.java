/*
 * Shows the message thread for one order and lets the user send a problem report about it.
 * onCreate reads the order id, the restaurant id and the showHome flag from the intent extras,
 * sets up the toolbar and a RecyclerView over the messages list, asks the view model to load the
 * thread, and then attaches three observers to the view model's status, messages and reply
 * results. The send icon forwards the typed text with both ids to the view model. onResume and
 * onPause report to the view model whether this screen is in the foreground. Static accessors let
 * other classes reach the adapter, the message list and the progress dialog of a given activity.
 */
package com.a2l.drivethru.activities;

import app.resources.ViewIds;
import app.adapter.ChatAdapter;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;
import app.model.Chat;
import app.observers.ReportProblemChatObserver;
import app.observers.ReportProblemObserver;
import app.observers.ReportProblemSendObserver;
import app.viewmodel.MessagesViewModel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ReportProblemActivity extends AppCompatActivity {

    /**
     * Lazily created map from view id to the view found for it; only findViewCached reads or fills
     * it.
     */
    public HashMap viewCache;
    public ChatAdapter messageAdapter;
    /**
     * Stays 0 when the extra is absent; the same id is passed to loadMessages, sendMessage and
     * updateStatus.
     */
    public int orderId = 0;
    public MessagesViewModel viewModel;
    /**
     * When true, leaving this screen opens HomeActivity instead of returning to the previous
     * screen.
     */
    public boolean showHome = false;
    public ErrorReporter errorReporter;
    /**
     * Backing list given to ChatAdapter in onCreate; setMessages reassigns only this field, not
     * the adapter's reference.
     */
    public List<Chat> messages = new ArrayList<>();
    public ProgressDialog progressDialog;

    public ReportProblemActivity() {
        // the created live data is not kept
        new MutableLiveData<>();
        errorReporter = new ErrorReporter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_problem);
        // Held in an IntRef so the anonymous send listener can read the value parsed below.
        final Ref.IntRef restaurantId = new Ref.IntRef();
        restaurantId.element = 0;
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("OrderId")) {
                orderId = bundle.getInt("OrderId");
            }
            if (bundle.containsKey("restaurantId")) {
                // The restaurant id arrives as a string extra and is parsed here, for example "42"
                // becomes 42. A non-numeric string makes parseInt throw NumberFormatException.
                String id = bundle.getString("restaurantId", "0");
                Intrinsics.checkExpressionValueIsNotNull(id, "bundle.getString(Restaurant_Id, \"0\")");
                restaurantId.element =  Integer.parseInt(id);
            }
            if (bundle.containsKey("showHome")) {
                showHome = bundle.getBoolean("showHome", false);
            }

        }
        Toolbar toolbar = (Toolbar) findViewCached(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
        }
        if (ab != null) {
            ab.setTitle("");
        }
        // set the back icon
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
        }
        // set the title
        TextView toolbarTitle = (TextView) findViewCached(ViewIds.toolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull(toolbarTitle, "toolbarTitle");
        toolbarTitle.setText(getString(R.string.title_report_problem));
        // ViewModelProviders.of(this) returns the same MessagesViewModel for this activity across
        // configuration changes, so an in-flight load survives a rotation.
        MessagesViewModel tmpViewModel = ViewModelProviders.of(this).get(MessagesViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(tmpViewModel, "ViewModelProviders.of(th…hatViewModel::class.java)");
        viewModel = tmpViewModel;
        progressDialog = ExtensionsKt.createProgressDialog(this);
        RecyclerView rv = (RecyclerView) this.findViewCached(ViewIds.rvMessages);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        messageAdapter = new ChatAdapter(messages);
        rv.setAdapter(this.messageAdapter);
        MessagesViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Loading starts before the observers below are attached. LiveData hands its latest value
        // to an observer when it becomes active, so a result produced before observe() is still
        // delivered.
        model.loadMessages(this.orderId);
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        model.getStatusResult().observe(this, new ReportProblemObserver(this));
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        model.getMessagesResult().observe(this, new ReportProblemChatObserver(this));
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        model.getReplyResult().observe(this, new ReportProblemSendObserver(this));
        ImageView sendIcon = (ImageView) this.findViewCached(ViewIds.ivSend);
        sendIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                ImageView sendButton = (ImageView) ReportProblemActivity.this.findViewCached(ViewIds.ivSend);
                Intrinsics.checkExpressionValueIsNotNull(sendButton, "ivSend");
                // The icon is disabled first so that repeated taps cannot send the same text
                // twice. It is re-enabled here only on the empty-text path; when text is sent, it
                // stays disabled after this handler returns.
                sendButton.setEnabled(false);
                boolean hasText = false;
                EditText messageField = (EditText) ReportProblemActivity.this.findViewCached(ViewIds.etSendMessage);
                Intrinsics.checkExpressionValueIsNotNull(messageField, "etSendMessage");
                // Only an empty field counts as empty. Whitespace such as "  " has length 2 and is
                // sent.
                if (messageField.getText().toString().length() > 0) {
                    hasText = true;
                }

                if (hasText) {
                    ReportProblemActivity activity = ReportProblemActivity.this;
                    MessagesViewModel activityModel = activity.viewModel;
                    if (activityModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    }

                    int currentOrderId = activity.orderId;
                    // Reads the restaurant id captured in onCreate. It is 0 when the extra was
                    // missing.
                    int currentRestaurantId = restaurantId.element;
                    EditText input = (EditText) activity.findViewCached(ViewIds.etSendMessage);
                    Intrinsics.checkExpressionValueIsNotNull(input, "etSendMessage");
                    activityModel.sendMessage(currentOrderId, currentRestaurantId, input.getText().toString());
                } else {
                    String hint = "Type Message First!";
                    Toast.makeText(ReportProblemActivity.this.getApplicationContext(), hint, Toast.LENGTH_SHORT).show();
                    sendButton = (ImageView) ReportProblemActivity.this.findViewCached(ViewIds.ivSend);
                    Intrinsics.checkExpressionValueIsNotNull(sendButton, "ivSend");
                    sendButton.setEnabled(true);
                }

            }
        });
    }

    /**
     * Static accessors take the activity as a parameter and expose its fields to other classes.
     */
    public static final ChatAdapter getMessageAdapter(ReportProblemActivity activity) {
        return activity.messageAdapter;
    }

    public static final void setMessages(ReportProblemActivity activity, List messages) {
        activity.messages = messages;
    }

    /**
     * Throws through Intrinsics if called before onCreate has assigned progressDialog, so the
     * throw null after it is never reached.
     */
    public static final ProgressDialog getProgressDialog(ReportProblemActivity activity) {
        ProgressDialog dialog = activity.progressDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // With showHome set, HomeActivity is started and this activity is finished. Otherwise the
        // default back behaviour applies.
        if (showHome) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item gives a null id and falls through to the superclass. Only the toolbar's up
        // arrow is routed to onBackPressed, so it follows the same showHome rule.
        Integer itemId = item != null ? item.getItemId() : null;
        if (itemId != null && itemId == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MessagesViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Reports false for this order while paused, and onResume reports true, so the view model
        // sees whether the thread is on screen.
        model.updateStatus(this.orderId, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MessagesViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        model.updateStatus(this.orderId, true);
    }

    /**
     * Returns the view for the id from the cache, or looks it up in the content view and stores
     * it. A lookup that finds nothing stores null, so that id is searched again on every later
     * call.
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
