/*
 * Shows a list of modifiers as rows, each with a name, a fee and either a radio button or a
 * checkbox. onCreateViewHolder inflates a ModifierViewHolder and onBindViewHolder fills it from
 * the modifier at that position. Each bind attaches a ModifierClickListener, which passes the
 * clicked modifier and its current position to onItemClick. The adapter holds the list by
 * reference and never changes selection itself; the callback's owner has to update the modifiers
 * and notify the adapter for a new checked state to appear.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierAdapter extends RecyclerView.Adapter {

    public List<Modifier> modifiers;
    /**
     * Chooses the row control: true shows the radio button, false the checkbox.
     */
    public boolean singleChoice;

    /**
     * Receives the tapped modifier and the row's adapter position at the time of the tap.
     */
    public Function2<? super Modifier, ? super Integer, Unit> onItemClick;

    public ModifierAdapter(List<Modifier> list, boolean singleChoice, Function2<? super Modifier, ? super Integer, Unit> onItemClick) {
        this.modifiers = list;
        this.singleChoice = singleChoice;
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ModifierViewHolder holder = (ModifierViewHolder) viewHolder;
        Modifier modifier = this.modifiers.get(position);
        boolean single = this.singleChoice;
        Function2<? super Modifier, ? super Integer, Unit> callback = this.onItemClick;

        TextView name = holder.name;
        if (name != null) {
            name.setText(modifier.getDescription());
        }

        TextView price = holder.price;
        if (price != null) {
            // The fee is joined as it is, so a fee of 1.5 shows as "+ $1.5".
            price.setText("+ $" + modifier.getFee());
        }

        // Both branches set both controls, so a recycled row never keeps the other mode's control
        // visible; INVISIBLE keeps the hidden control's space in the layout.
        if (single) {
            RadioButton radioButton = holder.radioButton;
            if (radioButton != null) {
                radioButton.setVisibility(View.VISIBLE);
            }

            CheckBox checkBox = holder.checkBox;
            if (checkBox != null) {
                checkBox.setVisibility(View.INVISIBLE);
            }
        } else {
            RadioButton radioButton = holder.radioButton;
            if (radioButton != null) {
                radioButton.setVisibility(View.INVISIBLE);
            }

            CheckBox checkBox = holder.checkBox;
            if (checkBox != null) {
                checkBox.setVisibility(View.VISIBLE);
            }
        }

        // Both controls get the checked state, whichever one is visible, so a switch of mode still
        // shows the right state.
        if (modifier.getSelected()) {
            RadioButton radioButton = holder.radioButton;
            if (radioButton != null) {
                radioButton.setChecked(true);
            }

            CheckBox checkBox = holder.checkBox;
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
        } else {
            RadioButton radioButton = holder.radioButton;
            if (radioButton != null) {
                radioButton.setChecked(false);
            }

            CheckBox checkBox = holder.checkBox;
            if (checkBox != null) {
                checkBox.setChecked(false);
            }
        }

        // A new listener on each bind captures this row's modifier, replacing the one a recycled
        // row carried.
        holder.itemView.setOnClickListener(new ModifierClickListener(holder, callback, modifier));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ModifierViewHolder(inflater, parent);
    }

    @Override
    public int getItemCount() {
        return this.modifiers.size();
    }
}
