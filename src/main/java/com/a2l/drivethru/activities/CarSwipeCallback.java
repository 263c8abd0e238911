/*
 * Handles a swipe on a row of ChooseCarActivity's car list and works directly on that activity's
 * cars, adapter, view model and selectedPosition. A swipe on the default car is undone by
 * redrawing the list, and a message dialog explains why. Any other car is sent to the view model
 * for removal by its id.
 */
package com.a2l.drivethru.activities;

import app.common.state.SwipeDeleteCallback;
import app.extensions.ExtensionsKt;
import app.viewmodel.CarsViewModel;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import kotlin.jvm.internal.Intrinsics;

public final class CarSwipeCallback extends SwipeDeleteCallback {
    public final ChooseCarActivity activity;
    public final RecyclerView recyclerView;

    public CarSwipeCallback(RecyclerView recyclerView, Context context, ChooseCarActivity chooseCarActivity) {
        super(context);
        this.recyclerView = recyclerView;
        this.activity = chooseCarActivity;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder != null) {
            // The adapter position is stored on the activity and then used as an index into cars,
            // so cars is assumed to be in the same order as the rows on screen.
            this.activity.selectedPosition = viewHolder.getAdapterPosition();
            // The default car cannot be deleted; the swipe is undone instead.
            if (this.activity.cars.get(this.activity.selectedPosition).isDefault()) {
                RecyclerView.Adapter adapter = this.activity.adapter;
                if (adapter != null) {
                    // Redrawing every row puts the swiped default car back in place, and nothing
                    // is removed.
                    adapter.notifyDataSetChanged();
                    Context context = this.recyclerView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    String string = this.activity.getString(R.string.msg_del_default);
                    Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.msg_del_default)");
                    ExtensionsKt.buildMessageDialog(context, string).show();
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            CarsViewModel carViewModel = this.activity.viewModel;
            if (carViewModel != null) {
                // Only the removal request goes out here, and this method leaves cars and the
                // adapter unchanged.
                carViewModel.removeCar(this.activity.cars.get(this.activity.selectedPosition).getId());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            throw null;
        }
    }
}
