/*
 * Draws a coloured background and a delete icon behind a RecyclerView row while it is swiped left,
 * and leaves the swipe outcome to subclasses, which must implement onSwiped. The icon and its
 * intrinsic size are loaded once in the constructor and read on each onChildDraw frame. On each
 * frame the background grows with the swipe offset and the icon sits vertically centred near the
 * row's right edge. Drag is disabled, and one adapter position is kept from being swiped at all.
 */
package app.common.state;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public final Drawable deleteIcon;
    public final Integer iconWidth;
    public final Integer iconHeight;
    public final ColorDrawable background;
    public final int backgroundColor;
    public final Paint clearPaint;

    public SwipeDeleteCallback(Context context) {
        // No drag directions and left as the only swipe direction, so rows can only be swiped
        // leftward.
        super(0, ItemTouchHelper.LEFT);
        this.deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_white_24dp);
        // Both sizes are null when the drawable cannot be loaded; onChildDraw then throws on its
        // first frame that is not cancelled.
        iconWidth = deleteIcon != null ? Integer.valueOf(deleteIcon.getIntrinsicWidth()) : null;
        iconHeight = deleteIcon != null ? Integer.valueOf(deleteIcon.getIntrinsicHeight()) : null;
        background = new ColorDrawable();
        backgroundColor = Color.parseColor("#f44336");
        Paint paint = new Paint();
        // CLEAR transfer mode makes the drawn pixels fully transparent, which wipes the area a
        // cancelled swipe had uncovered.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint = paint;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getBottom() - itemView.getTop();
        // Cancelled means the row is back at rest with no finger on it; no background or icon is
        // drawn then.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;
        if (isCanceled) {
            // Clear the area the item uncovered while it was swiped.
            canvas.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), clearPaint);
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        background.setColor(backgroundColor);
        // dX is negative during a left swipe, so the strip runs from the row's right edge back by
        // the swipe distance; right 1080 and dX -300 give a strip from 780 to 1080.
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(canvas);
        if (iconHeight == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int deleteIconTop = itemView.getTop() + (itemHeight - iconHeight.intValue()) / 2;
        // The gap above the icon and the gap to its right are the same; a 200 px row with a 48 px
        // icon gives a margin of 76, so the icon starts 76 px below the row top.
        int deleteIconMargin = (itemHeight - iconHeight.intValue()) / 2;
        if (iconWidth == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Continuing the example, a right edge of 1080 places the icon from 956 to 1004, so it
        // lies fully inside the coloured strip only once dX reaches -124.
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconWidth.intValue();
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + iconHeight.intValue();
        // A Drawable renders inside its bounds, so the bounds are set before draw.
        if (deleteIcon != null) {
            deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        }
        if (deleteIcon != null) {
            deleteIcon.draw(canvas);
        }
        // The superclass call moves the row itself by dX, after the background has been painted
        // beneath it.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The item at adapter position 10 cannot be swiped.
        if (viewHolder.getAdapterPosition() == 10) {
            return 0;
        }
        // Every other position gets the left-swipe flags set in the constructor.
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means no row is ever moved; drag is already turned off by the
        // constructor flags.
        return false;
    }
}
