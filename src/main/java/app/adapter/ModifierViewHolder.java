/*
 * Holds the views of one modifier row, inflating the row layout and looking up its name, price,
 * radio button and checkbox once. ModifierAdapter shows only one of the two controls.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a2l.drivethru.R;

public final class ModifierViewHolder extends RecyclerView.ViewHolder {

    public TextView name;
    public TextView price;
    /**
     * Shown in single-choice mode.
     */
    public RadioButton radioButton;
    /**
     * Shown when more than one modifier can be chosen.
     */
    public CheckBox checkBox;
    
    public ModifierViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        super(inflater.inflate(R.layout.single_item_modifier, viewGroup, false));
        
        this.name = (TextView) this.itemView.findViewById(R.id.tvName);
        this.price = (TextView) this.itemView.findViewById(R.id.tvPrice);
        this.radioButton = (RadioButton) this.itemView.findViewById(R.id.radioButton);
        // Each lookup gives null if the layout lacks that id, which is why the adapter checks
        // every field before use.
        this.checkBox = (CheckBox) this.itemView.findViewById(R.id.checkboxButton);
    }
}
