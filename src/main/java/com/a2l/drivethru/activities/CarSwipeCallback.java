package com.a2l.drivethru.activities;

import app.common.state.SwipeDeleteCallback;
import app.viewmodel.CarViewModel;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

import f.w.v;

import m.j.b.e_2;

/**
 * Swipe-to-delete for the car list, reporting back to ChooseCarActivity.
 */
public final class CarSwipeCallback extends SwipeDeleteCallback {
    public final ChooseCarActivity $receiver;
    public final RecyclerView $this_run;

    public CarSwipeCallback(RecyclerView recyclerView, Context context, ChooseCarActivity chooseCarActivity) {
        super(context);
        this.$this_run = recyclerView;
        this.$receiver = chooseCarActivity;
    }

    @Override
    public void a(RecyclerView.c0 viewHolder, int i) {
        if (viewHolder != null) {
            // The adapter position is stored on the activity and used as the index into its cars
            // list, so both must stay in the same order.
            this.$receiver.selectedPosition = viewHolder.getAdapterPosition();
            ChooseCarActivity chooseCarActivity = this.$receiver;
            // The default car cannot be deleted; the swipe is undone instead.
            if (chooseCarActivity.cars.get(chooseCarActivity.selectedPosition).isDefault()) {
                RecyclerView.f_2 adapter = this.$receiver.adapter;
                if (adapter != null) {
                    // Refreshing the whole adapter redraws the swiped row back in place.
                    adapter.notifyDataSetChanged();
                    Context context = this.$this_run.getContext();
                    e_2.a((Object) context, "context");
                    String string = this.$receiver.getString(R.string.msg_del_default);
                    e_2.a((Object) string, "getString(R.string.msg_del_default)");
                    v.a(context, (String) null, string, 0, 10).show();
                    return;
                }
                e_2.a();
                throw null;
            }
            ChooseCarActivity chooseCarActivity2 = this.$receiver;
            CarViewModel carViewModel = chooseCarActivity2.viewModel;
            if (carViewModel != null) {
                // Only a removal request is sent here. The list itself is updated by the view
                // model's observers.
                carViewModel.removeCar(chooseCarActivity2.cars.get(chooseCarActivity2.selectedPosition).getId());
            } else {
                e_2.b("viewModel");
                throw null;
            }
        } else {
            e_2.a("viewHolder");
            throw null;
        }
    }
}
