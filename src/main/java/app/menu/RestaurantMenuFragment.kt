/*
 * Shows the dishes of one menu category. When the view is created, it parses the dish list passed
 * in the arguments as a JSON string, sets up the toolbar with the given title and a back arrow,
 * and fills a RecyclerView whose row taps open the dish detail screen. The cart button starts a
 * screen for a result on the host activity; which screen depends on the stored cart count. The
 * share menu item is inflated but kept hidden, and the up arrow pops the back stack. On resume,
 * stored order rows are counted on a background thread.
 */
package app.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RestaurantMenuAdapter
import app.common.state.AppSession
import app.model.FoodCategoryDish
import app.resources.ViewIds
import com.a2l.drivethru.R
import com.a2l.drivethru.activities.HomeActivity
import com.a2l.drivethru.activities.PlateDetailActivity
import com.a2l.drivethru.activities.WelcomeActivity
import com.a2l.drivethru.activities.YourOrderActivity
import com.a2l.drivethru.db.AppDatabase
import com.google.gson.Gson
import com.google.gson.JsonArray
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class RestaurantMenuFragment : Fragment() {

    /**
     * Filled in onViewCreated and handed to the adapter as the same list object; parsed dishes are
     * appended, never cleared first.
     */
    var categories = mutableListOf<FoodCategoryDish>()

    companion object {
        // Creates the fragment with no arguments, so callers must set "title" and "arrayList"
        // before it is shown, because onViewCreated reads both.
        fun newInstance(): RestaurantMenuFragment {
            return RestaurantMenuFragment()
        }

        // Lives in the companion so the adapter's click lambda can call it with the fragment. It
        // casts the host to HomeActivity and passes the dish id and name as the "plateId" and
        // "toolbarTitle" extras.
        private fun openPlateDetail(fragment: RestaurantMenuFragment, dish: FoodCategoryDish) {
            val home = (fragment.activity as HomeActivity)
            val plateIntent = Intent(home, PlateDetailActivity::class.java)
            plateIntent.putExtra("plateId", dish.id)
            plateIntent.putExtra("toolbarTitle", dish.name)
            fragment.startActivity(plateIntent)
        }
    }

    /**
     * Passes false so the view is not attached here; the fragment manager adds the returned view
     * to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_restaurant_menu, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * All setup happens here rather than in onCreateView, because requireView only works once
     * onCreateView has returned the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = arguments?.getString("title")

        // the dishes arrive as a JSON array string
        var jsonList: JsonArray = Gson().fromJson(arguments?.getString("arrayList"), JsonArray::class.java)
        // Each element is turned back into a string and parsed again as a FoodCategoryDish. An
        // empty array adds nothing, leaving the list empty.
        for (i in 0 until jsonList.size()) {
            val jsonObj: FoodCategoryDish = Gson().fromJson(jsonList[i].toString()
                , FoodCategoryDish::class.java)
            categories.add(jsonObj)
        }

        // The host must be an AppCompatActivity. The fragment's toolbar becomes its support action
        // bar, with the built-in title blanked so only the custom TextView shows the title.
        val activity = (activity as AppCompatActivity)
        activity.setSupportActionBar(requireView().findViewById(ViewIds.toolbar))
        val actionBar: ActionBar? = activity.supportActionBar
        actionBar?.setTitle("")
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        // Taps on this arrow reach onOptionsItemSelected as android.R.id.home.
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)

        val tvToolbarTitle = requireView().findViewById<TextView>(ViewIds.toolbarTitle)
        // A missing "title" argument gives null, which leaves the TextView empty.
        tvToolbarTitle.text = title

        val rvRestaurantMenu = requireView().findViewById<RecyclerView>(ViewIds.rvRestaurantMenu)
        val llm = LinearLayoutManager(activity)
        rvRestaurantMenu.layoutManager = llm
        // The callback passes this fragment to the companion helper, which starts the detail
        // activity from it.
        rvRestaurantMenu.adapter = RestaurantMenuAdapter(categories) {
            dish -> openPlateDetail(this, dish)
        }

        val btnViewCart = requireView().findViewById<RelativeLayout>(ViewIds.btnViewCart)
        btnViewCart.setOnClickListener {
            // With a cart count of 0, the welcome screen opens with "toLogin" set and request code
            // 801, also sent as an extra. Any other count opens the order screen with code 803.
            // Both results go to HomeActivity, since it starts them.
            if (AppSession.prefs.getCartCount() == 0) {
                val yourOrderIntent = Intent(activity, WelcomeActivity::class.java)
                yourOrderIntent.putExtra("toLogin", true)
                yourOrderIntent.putExtra("requestCode", 801)
                (activity as HomeActivity).startActivityForResult(yourOrderIntent, 801)
            } else {
                (activity as HomeActivity).startActivityForResult(Intent(activity, YourOrderActivity::class.java), 803)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, neither onCreateOptionsMenu nor onOptionsItemSelected runs for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.menu_share, menu)
        // Kept in shareMenuItem; it is hidden and disabled right away, and nothing else in this
        // class turns it back on.
        shareMenuItem = menu?.findItem(R.id.share)
        shareMenuItem?.isVisible = false
        shareMenuItem?.isEnabled = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            // The up arrow removes the top back-stack entry instead of finishing the activity, and
            // returning true marks the event as handled.
            android.R.id.home -> {
                var fragmentManager = activity?.supportFragmentManager
                fragmentManager?.popBackStack()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Written only in onCreateOptionsMenu.
     */
    private var shareMenuItem: MenuItem? = null

    /**
     * Looks a view up in the fragment's view; null while there is no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onResume() {
        super.onResume()
        var itemCount = -1
        // counts the stored order items off the main thread
        doAsync {
            // The fragment's view must still exist when the background block starts, because
            // view!! throws otherwise.
            val context = view!!.context
            val db = AppDatabase.getInstance(context)!!
            itemCount = db.getOrderDao().getAll().size
            uiThread {
                // Returns early if the view was destroyed while counting, so the requireView below
                // cannot throw.
                view ?: return@uiThread
                val cartBar = requireView().findViewById<LinearLayout>(R.id.cartBar)
            }
        }
    }
}
