/*
 * Shows a read-only list of the dishes in an order. Each row has the dish name, its total price, a
 * plate count with a singular or plural label, one line per modifier, and a rounded image. No
 * click handling is attached.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.a2l.drivethru.R
import app.model.OrderDish
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class OrderDishAdapter(private val list: List<OrderDish>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit {
        holder as OrderDishViewHolder
        val dish = list[position]
        holder.nameView?.text = dish.name
        holder.priceView?.text = "$ ${dish.totalPrice}"
        // Only a quantity of exactly 1 reads "1 plate". For example, 0 gives "0 plates" and 2
        // gives "2 plates".
        if (dish.quantity == 1){
            holder.platesView?.text = "${dish.quantity.toString()} plate"
        }else {
            holder.platesView?.text = "${dish.quantity.toString()} plates"
        }


        var modifiersString = ""
        for (modifier in dish.modifiers)
            // Uses the same "+ name $price " line per modifier as the cart rows. The trim below
            // removes the last newline.
            modifiersString += "+ ${modifier.name} $" + "${modifier.price} "+ "\n"

        holder.modifiersView?.text = modifiersString.trim()



        val current="${dish.logo}"


        // The logo is appended to a fixed image path, and a failed load shows the error drawable.
        Picasso.get()
            .load("https://media.example/DishesImages/$current")
            .fit()
            .transform(RoundedCornersTransformation(20, 5))
            .centerCrop()
            .error(R.drawable.ic_progress_bar_error_starter)
            .into(holder.dishImage)




}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OrderDishViewHolder(LayoutInflater.from(parent.context), parent)

override fun getItemCount(): Int = list.size
}
