/*
 * Applies a loaded problem-report chat to the report screen. A success whose payload status is
 * "success" sets the send controls from the block flag, shows the chat layout, switches between
 * the empty-chat placeholder and the message list, and passes a new message list to the chat
 * adapter only when its size differs from the activity's current messages. Any other success
 * payload shows its message in a dialog; an error goes to the activity's error reporter and the
 * log. Loading and a null resource change nothing, and this observer never touches a progress
 * dialog.
 */
package app.observers;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReportProblemChatObserver<T> implements Observer {
    /**
     * Activity whose cached views, message list, adapter and error reporter are read and written
     * here.
     */
    public final ReportProblemActivity activity;

    public ReportProblemChatObserver(ReportProblemActivity reportProblemActivity) {
        this.activity = reportProblemActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object resource) {
        Resource response = (Resource) resource;
        Status status = response != null ? response.status : null;
        if (status instanceof Success) {
            // A success with no payload at all throws the null-pointer exception below.
            if (response.data != null) {
                if (Intrinsics.areEqual(((ReportProblemResult) response.data).getStatus(), "success")) {
                    ReportProblemResult reportProblemResult = (ReportProblemResult) response.data;
                    // A blocked chat disables the send icon and the input and shows the blocked
                    // hint; otherwise both are enabled with the normal icon and the start-chat
                    // hint.
                    if (reportProblemResult.getData().isBlock()) {
                        ImageView sendButton = (ImageView) this.activity.findViewCached(ViewIds.ivSend);
                        Intrinsics.checkExpressionValueIsNotNull(sendButton, "ivSend");
                        sendButton.setEnabled(false);
                        ((ImageView) this.activity.findViewCached(ViewIds.ivSend)).setImageResource(R.drawable.ic_send_disabled);
                        EditText messageField = (EditText) this.activity.findViewCached(ViewIds.etSendMessage);
                        Intrinsics.checkExpressionValueIsNotNull(messageField, "etSendMessage");
                        messageField.setEnabled(false);
                        ((EditText) this.activity.findViewCached(ViewIds.etSendMessage)).setHint(R.string.chat_block_msg);
                    } else {
                        // This branch enables the controls again, so a chat that was blocked and
                        // is no longer blocked becomes usable.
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
                    // The chat layout is made visible whatever the block state.
                    linearLayout.setVisibility(View.VISIBLE);
                    // A mutable copy of the returned chat, so the response's list itself is not
                    // stored on the activity.
                    List chats = CollectionsKt.toMutableList(reportProblemResult.getData().getChat());
                    // An empty chat shows the placeholder and hides the list; any message hides
                    // the placeholder and shows the list.
                    if (chats.isEmpty()) {
                        TextView placeholderView = (TextView) this.activity.findViewCached(ViewIds.tvPlaceholderMessages);
                        Intrinsics.checkExpressionValueIsNotNull(placeholderView, "tvPlaceholderMessages");
                        placeholderView.setVisibility(View.VISIBLE);
                        RecyclerView messagesView = (RecyclerView) this.activity.findViewCached(ViewIds.rvMessages);
                        Intrinsics.checkExpressionValueIsNotNull(messagesView, "rvMessages");
                        messagesView.setVisibility(View.GONE);
                    } else {
                        TextView placeholderView = (TextView) this.activity.findViewCached(ViewIds.tvPlaceholderMessages);
                        Intrinsics.checkExpressionValueIsNotNull(placeholderView, "tvPlaceholderMessages");
                        placeholderView.setVisibility(View.GONE);
                        RecyclerView messagesView = (RecyclerView) this.activity.findViewCached(ViewIds.rvMessages);
                        Intrinsics.checkExpressionValueIsNotNull(messagesView, "rvMessages");
                        messagesView.setVisibility(View.VISIBLE);
                    }
                    // only refresh the list when the number of messages changed
                    if (chats.size() != this.activity.messages.size()) {
                        // The new list is stored first, and the adapter is then given the
                        // activity's list, so both hold the same messages.
                        ReportProblemActivity.setMessages(this.activity, chats);
                        ChatAdapter messageAdapter = ReportProblemActivity.getMessageAdapter(this.activity);
                        // The adapter must be set on the activity before a changed chat arrives;
                        // if it is null, the exception below is thrown.
                        if (messageAdapter != null) {
                            messageAdapter.setChats(this.activity.messages);
                            ((RecyclerView) this.activity.findViewCached(ViewIds.rvMessages)).scrollToPosition(this.activity.messages.size() - 1);
                            // Returning after the scroll skips the failure dialog further down.
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Sizes match, for example 4 messages loaded and 4 shown, so the adapter and
                    // scroll position are left as they are.
                    return;
                }
                // The message is passed without String.valueOf, unlike the null-safe dialogs
                // elsewhere.
                ExtensionsKt.buildMessageDialog(this.activity, "", ((ReportProblemResult) response.data).getMessage()).show();
                return;
            }
            // Reached only when a success carries null data.
            Intrinsics.throwNpe();
            throw null;
        } else if (status instanceof Error) {
            // The activity's reporter is used directly, with no check that it was set.
            ErrorReporter errorReporter = this.activity.errorReporter;
            Throwable th = response.throwable;
            if (th == null) {
                // Used when the error has no throwable of its own.
                th = new ApiMessageException(null, 1);
            }
            errorReporter.report(th);
            // The original throwable is logged, so "null" is written when the fallback exception
            // was the one reported.
            Log.e("Failure ", String.valueOf(response.throwable));
        } else if (status instanceof Loading) {
        }
    }
}
