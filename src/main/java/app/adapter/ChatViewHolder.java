/*
 * Holds the views of one chat row from single_item_msg, which has a text and time pair for the
 * user's own messages and another pair for the other side. It also turns stored UTC times into
 * local display text.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.common.state.AppSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read once from AppSession when the holder is built; ChatAdapter compares each message's
     * sender id against this value.
     */
    public final int currentUserId = AppSession.prefs.getUserId();
    public TextView message = ((TextView) this.itemView.findViewById(R.id.tvMessage));
    public TextView otherMessage = ((TextView) this.itemView.findViewById(R.id.tvOtherMessage));
    public TextView otherTimeStamp = ((TextView) this.itemView.findViewById(R.id.tvOtherTimeStamp));
    public TextView timeStamp = ((TextView) this.itemView.findViewById(R.id.tvTimeStamp));

    public ChatViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(inflate(layoutInflater, viewGroup));
    }

    // Checks the arguments before the item view is inflated for the superclass constructor.
    private static View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (layoutInflater == null) {
            Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
            throw null;
        }
        if (viewGroup == null) {
            Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
            throw null;
        }
        return layoutInflater.inflate(R.layout.single_item_msg, viewGroup, false);
    }

    /**
     * Parses time as UTC with the pattern yyyy-MM-dd HH:mm:ss.SSS and reformats it with the same
     * pattern in the device's default zone. It then keeps only the text before the first dot,
     * which drops the milliseconds. Example: 10:15:30.250 UTC, with a default zone two hours
     * ahead, becomes 12:15:30 on the matching day.
     */
    public final String formatTime(String time) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = simpleDateFormat.parse(time);
            // Switching the zone on the same formatter after parsing is what converts the instant;
            // formatting in UTC would give back the same clock time.
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            String formatted = simpleDateFormat.format(date);
            Intrinsics.checkExpressionValueIsNotNull(formatted, "df.format(date)");
            return StringsKt.split(formatted, new String[]{"."}, false, 0).get(0);
        } catch (Throwable thrown) {
            // Any failure, such as a ParseException for text that does not match the pattern,
            // reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception (such as a parse error) without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
