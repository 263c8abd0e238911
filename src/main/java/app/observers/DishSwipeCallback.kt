/*
 * Deletes an order dish when its row is swiped. It finds the order list in the YourOrderActivity
 * given at construction, takes its OrderAdapter, and runs an OrderDishDeleteTask for the swiped
 * row in the background.
 */
package app.observers

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.adapter.OrderAdapter
import app.adapter.OrderDishDeleteTask
import app.common.state.SwipeDeleteCallback
import app.resources.ViewIds
import com.a2l.drivethru.activities.YourOrderActivity
import org.jetbrains.anko.doAsync

class DishSwipeCallback : SwipeDeleteCallback {
    private val activity: YourOrderActivity

    constructor(
        listView: RecyclerView, context: Context, activity: YourOrderActivity
    ) : super(context) {
        this.activity = activity
        }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val rvOrderDishes = activity.findViewById<RecyclerView>(ViewIds.rvOrderDishes)!!
        val adapter = rvOrderDishes.adapter as OrderAdapter
        // The row position is read here on the main thread, before the background task starts.
        val task = OrderDishDeleteTask(adapter, viewHolder.adapterPosition)
        adapter.doAsync(task = { task.invoke(this) })
    }
}
