/*
 * Shows chat messages in a RecyclerView, where each message's sender id decides which side of a
 * shared row layout it fills. onBindViewHolder compares the sender with the user id each
 * ChatViewHolder captured. It hides the text and time views of the other side, then fills and
 * shows those of the matching side, passing the time through the holder's formatTime. setChats
 * swaps the whole list and redraws every row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.Chat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatAdapter extends RecyclerView.Adapter {
    public List<Chat> chats;

    /**
     * The list is kept by reference; a null list aborts through the Kotlin parameter check.
     */
    public ChatAdapter(List<Chat> list) {
        if (list != null) {
            this.chats = list;
        } else {
            Intrinsics.checkParameterIsNotNull(list, "list");
            throw null;
        }
    }

    /**
     * notifyDataSetChanged makes every visible row rebind, since no per-item change is worked out.
     */
    public final void setChats(List<Chat> list) {
        if (list != null) {
            this.chats = list;
            notifyDataSetChanged();
            return;
        }
        Intrinsics.checkParameterIsNotNull(list, "chatList");
        throw null;
    }

    public int getItemCount() {
        return this.chats.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) viewHolder;
        if (chatViewHolder != null) {
            Chat chat = this.chats.get(position);
            if (chat == null) {
                Intrinsics.checkParameterIsNotNull(chat, "chat");
                throw null;
            } else if (chat.getSenderId() == chatViewHolder.currentUserId) {
                // The unused pair is hidden on every bind because holders are recycled; a row last
                // used for the other side would otherwise show both pairs.
                TextView otherMessage = chatViewHolder.otherMessage;
                if (otherMessage != null) {
                    otherMessage.setVisibility(View.GONE);
                }
                TextView otherTimeStamp = chatViewHolder.otherTimeStamp;
                if (otherTimeStamp != null) {
                    otherTimeStamp.setVisibility(View.GONE);
                }
                TextView message = chatViewHolder.message;
                if (message != null) {
                    message.setText(chat.getMessage());
                }
                TextView timeStamp = chatViewHolder.timeStamp;
                if (timeStamp != null) {
                    // The T between date and time is replaced with a space to fit formatTime's
                    // pattern, so yyyy-MM-ddT10:15:30.250 becomes yyyy-MM-dd 10:15:30.250 before
                    // parsing. A parse failure is thrown out of binding.
                    timeStamp.setText(chatViewHolder.formatTime(StringsKt.replace(chat.getTime(), "T", " ", false)));
                }
                TextView messageToShow = chatViewHolder.message;
                if (messageToShow != null) {
                    messageToShow.setVisibility(View.VISIBLE);
                }
                TextView timeStampToShow = chatViewHolder.timeStamp;
                if (timeStampToShow != null) {
                    timeStampToShow.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            } else {
                TextView message = chatViewHolder.message;
                if (message != null) {
                    message.setVisibility(View.GONE);
                }
                TextView timeStamp = chatViewHolder.timeStamp;
                if (timeStamp != null) {
                    timeStamp.setVisibility(View.GONE);
                }
                TextView otherMessage = chatViewHolder.otherMessage;
                if (otherMessage != null) {
                    otherMessage.setText(chat.getMessage());
                }
                TextView otherTimeStamp = chatViewHolder.otherTimeStamp;
                if (otherTimeStamp != null) {
                    otherTimeStamp.setText(chatViewHolder.formatTime(StringsKt.replace(chat.getTime(), "T", " ", false)));
                }
                TextView otherMessageToShow = chatViewHolder.otherMessage;
                if (otherMessageToShow != null) {
                    otherMessageToShow.setVisibility(View.VISIBLE);
                }
                TextView otherTimeStampToShow = chatViewHolder.otherTimeStamp;
                if (otherTimeStampToShow != null) {
                    otherTimeStampToShow.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(chatViewHolder, "holder");
            throw null;
        }
    }

    /**
     * viewType is ignored; own and other messages share one layout and differ only in which views
     * are visible.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewGroup != null) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            Intrinsics.checkExpressionValueIsNotNull(from, "inflater");
            return new ChatViewHolder(from, viewGroup);
        }
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        throw null;
    }
}
