/*
 * Shows cart orders, each row with plate name, total price, quantity, the chosen modifiers decoded
 * from JSON, and a rounded dish image. The minus and plus buttons of each row get listener objects
 * that hold that row's holder, per-plate price, formatter, context, order and cart callback, so
 * quantity changes are handled there. cartListener must be assigned before the first bind. The
 * companion exposes context and listener to Java callers.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.a2l.drivethru.R
import app.data.db.Order
import app.listener.Callback
import app.model.ModifierGroupId
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.math.RoundingMode
import java.text.DecimalFormat
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class OrderAdapter(
    @JvmField var orders: List<Order>,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var cartListener: Callback
    /**
     * Delegates to cartListener, so reading or writing activity reads or writes the same callback.
     */
    var activity: Callback by this::cartListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit {
        holder as DishViewHolder
        val order = orders[position]
        // Reading this lateinit property before it is set throws
        // UninitializedPropertyAccessException.
        val listener = cartListener
        val ctx = context
        // Shows at most two decimals and drops trailing zeros, rounding half up. For example,
        // 3.456 becomes "3.46" and 4.0 becomes "4".
        val formatter = DecimalFormat("#.##")
        formatter.roundingMode = RoundingMode.HALF_UP
        // platePrice holds the total for all plates of the order, and both it and the quantity
        // text are parsed as numbers. For example, "21.00" with quantity "3" gives a per-plate
        // price of 7.0.
        val totalPlatePrice = order.platePrice.toDouble()
        val quantity = order.plateQuantity
        // price of a single plate
        val price = totalPlatePrice / quantity.toDouble()

        holder.name?.text=order.plateName
        holder.price?.text="$"+formatter.format(totalPlatePrice)
        holder.quantity?.text=quantity
        // order.groups is a JSON array of modifier groups, each holding the modifiers chosen in
        // it.
        val selectModifierGroups = Gson().fromJson(
            order.groups,
            Array<ModifierGroupId>::class.java
        )
        var orderDescription = ""
        for (orderGroup in selectModifierGroups) {
            if (orderGroup.modifiers.isNotEmpty()) {
                for (currentOrderedModifier in orderGroup.modifiers) {
                    // Each modifier becomes one line such as "+ Cheese $0.5 " ending in a newline.
                    // Groups with no modifiers add nothing.
                    orderDescription += "+ ${currentOrderedModifier.name} $"
                                        .plus(
                                            "${currentOrderedModifier.price} "
                                        ).plus(
                                            "\n"
                                        )
                }
            }
        }

        // Removes the final newline and trailing space, and leaves an empty string when no
        // modifiers were chosen.
        orderDescription=orderDescription.trim()

        holder.modifiers?.text=orderDescription

        val current=order.plateLogo


        // The plate logo is appended to a fixed image path. A failed load shows the error
        // drawable, and the corners are rounded with radius 20 and margin 5.
        Picasso.get()
            .load("https://media.example/DishesImages/$current")
            .fit()
            .error(R.drawable.ic_progress_bar_error_starter)
            .centerCrop()
            .transform(RoundedCornersTransformation(20, 5))
            .into(holder.dishImage)

        // Both buttons get the per-plate price rather than the row total.
        holder.minusButton?.setOnClickListener(
            QuantityDecreaseListener(
                holder, price, formatter, ctx, order, listener
            )
        )


        holder.plusButton?.setOnClickListener(
            QuantityIncreaseListener(
                holder, price, formatter, ctx, order, listener
            )
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DishViewHolder(LayoutInflater.from(parent.context), parent)

    override fun getItemCount(): Int = orders.size

    companion object {
        @JvmStatic fun getContext(adapter: OrderAdapter): Context = adapter.context

        @JvmStatic fun getListener(adapter: OrderAdapter): Callback = adapter.cartListener
    }
}
