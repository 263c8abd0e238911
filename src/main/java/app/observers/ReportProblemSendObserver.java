/*
 * Applies the result of sending a problem-report message. A success whose payload status is
 * "success" sets the send controls from the block flag, shows the chat layout, always replaces the
 * activity's messages with the returned chat, hands them to the chat adapter, clears the input and
 * scrolls to the last message. Any other success payload shows its message in a dialog and enables
 * the send button again, and an error enables the button, reports the throwable and logs it.
 * Loading and a null resource do nothing.
 */
package app.observers;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.adapter.ChatAdapter;
import app.model.ReportProblemResult;
import app.common.state.Error;
import app.common.state.Loading;
import app.common.state.Resource;
import app.common.state.Status;
import app.common.state.Success;
import app.common.state.callback.ApiMessageException;
import app.common.state.callback.ErrorReporter;
import app.extensions.ExtensionsKt;

import com.a2l.drivethru.R;
import com.a2l.drivethru.activities.ReportProblemActivity;

import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReportProblemSendObserver<T> implements Observer {
    /**
     * Activity holding the send controls, message list, adapter and error reporter.
     */
    public final ReportProblemActivity activity;

    public ReportProblemSendObserver(ReportProblemActivity reportProblemActivity) {
        this.activity = reportProblemActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object resource) {
        Resource response = (Resource) resource;
        Status status = response != null ? response.status : null;
        if (status instanceof Success) {
            ReportProblemResult reportProblemResult = (ReportProblemResult) response.data;
            // A null payload or any status other than the exact string "success" goes to the
            // dialog branch.
            if (Intrinsics.areEqual(reportProblemResult != null ? reportProblemResult.getStatus() : null, "success")) {
                // Blocked disables the send icon and input with the blocked hint; not blocked
                // enables them with the start-chat hint.
                if (((ReportProblemResult) response.data).getData().isBlock()) {
                    ImageView sendButton = (ImageView) this.activity.findViewCached(ViewIds.ivSend);
                    Intrinsics.checkExpressionValueIsNotNull(sendButton, "ivSend");
                    sendButton.setEnabled(false);
                    ((ImageView) this.activity.findViewCached(ViewIds.ivSend)).setImageResource(R.drawable.ic_send_disabled);
                    EditText messageField = (EditText) this.activity.findViewCached(ViewIds.etSendMessage);
                    Intrinsics.checkExpressionValueIsNotNull(messageField, "etSendMessage");
                    messageField.setEnabled(false);
                    ((EditText) this.activity.findViewCached(ViewIds.etSendMessage)).setHint(R.string.chat_block_msg);
                } else {
                    ImageView sendButton = (ImageView) this.activity.findViewCached(ViewIds.ivSend);
                    Intrinsics.checkExpressionValueIsNotNull(sendButton, "ivSend");
                    sendButton.setEnabled(true);
                    ((ImageView) this.activity.findViewCached(ViewIds.ivSend)).setImageResource(R.drawable.ic_send);
                    EditText messageField = (EditText) this.activity.findViewCached(ViewIds.etSendMessage);
                    Intrinsics.checkExpressionValueIsNotNull(messageField, "etSendMessage");
                    messageField.setEnabled(true);
                    ((EditText) this.activity.findViewCached(ViewIds.etSendMessage)).setHint(R.string.hint_start_chat);
                }
                LinearLayout linearLayout = (LinearLayout) this.activity.findViewCached(ViewIds.layoutChat);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "layoutChat");
                // The chat layout is shown whatever the block state.
                linearLayout.setVisibility(View.VISIBLE);
                // Unlike the chat-loading observer, the list is replaced every time with no size
                // comparison, using a mutable copy of the returned chat.
                ReportProblemActivity.setMessages(this.activity, CollectionsKt.toMutableList(((ReportProblemResult) response.data).getData().getChat()));
                ChatAdapter messageAdapter = ReportProblemActivity.getMessageAdapter(this.activity);
                // The adapter must already be set on the activity; otherwise the null-pointer
                // exception below is thrown.
                if (messageAdapter != null) {
                    messageAdapter.setChats(this.activity.messages);
                    ((EditText) this.activity.findViewCached(ViewIds.etSendMessage)).setText("");
                    ((RecyclerView) this.activity.findViewCached(ViewIds.rvMessages)).scrollToPosition(this.activity.messages.size() - 1);
                    // Returning here keeps the failure handling below from also running.
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            // A null payload or message appears in the dialog as "null".
            ExtensionsKt.buildMessageDialog(this.activity, "", String.valueOf(reportProblemResult != null ? reportProblemResult.getMessage() : null)).show();
            ImageView sendButton = (ImageView) this.activity.findViewCached(ViewIds.ivSend);
            Intrinsics.checkExpressionValueIsNotNull(sendButton, "ivSend");
            // The send button is enabled again after a rejected send, and the typed text is kept.
            sendButton.setEnabled(true);
        } else if (status instanceof Error) {
            ImageView sendButton = (ImageView) this.activity.findViewCached(ViewIds.ivSend);
            Intrinsics.checkExpressionValueIsNotNull(sendButton, "ivSend");
            // Enabled on an error too, so the user can try sending again.
            sendButton.setEnabled(true);
            ErrorReporter errorReporter = this.activity.errorReporter;
            Throwable th = response.throwable;
            if (th == null) {
                // A missing throwable is replaced so that the reporter gets a non-null value.
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
            // Logs the response's own throwable, which is "null" when the fallback was reported.
            Log.e("Failure ", String.valueOf(response.throwable));
        } else if (status instanceof Loading) {
        }
    }
}
