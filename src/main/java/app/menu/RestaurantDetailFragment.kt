/*
 * Shows the details of one restaurant and keeps a cart bar in step with the locally stored order
 * rows. onAttach obtains the view model before onViewCreated uses it. onViewCreated reads the
 * restaurant id, asks the view model to load the shop, shows a shimmer skeleton, wires three lists
 * with empty data, and observes shopLiveData. bindRestaurant fills the views from a
 * RestaurantDetailData and copies the phone, coordinates, name and logo into fields that the click
 * handlers read later. bindRestaurant, onResume and onActivityResult each count the order rows on
 * a background thread and show the cart bar only when the view still exists.
 */
package app.menu

import app.adapter.FoodCategoryAdapter
import app.adapter.ReviewAdapter
import app.adapter.TopPlateAdapter
import app.common.state.AppSession
import app.common.state.callback.ErrorReporter
import app.model.FoodCategoryDishes
import app.model.RestaurantDetailData
import app.model.Review
import app.model.TopPlate
import app.viewmodel.RestaurantViewModel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.a2l.drivethru.R
import com.a2l.drivethru.activities.HomeActivity
import com.a2l.drivethru.activities.PlateDetailActivity
import com.a2l.drivethru.activities.ReviewsActivity
import com.a2l.drivethru.activities.WelcomeActivity
import com.a2l.drivethru.activities.YourOrderActivity
import com.a2l.drivethru.db.AppDatabase
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class RestaurantDetailFragment : Fragment() {
    /**
     * Assigned in onAttach, so any read before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var viewModel: RestaurantViewModel
    @JvmField var errorReporter: ErrorReporter? = null
    var reviewAdapter: ReviewAdapter? = null
    var topPlatesAdapter: TopPlateAdapter? = null
    var foodCategoryAdapter: FoodCategoryAdapter? = null
    var supportActionBar: ActionBar? = null
    /**
     * Taken from the "ItemId" argument; getInt gives 0 when the key is missing but a bundle
     * exists, and null only when there are no arguments at all.
     */
    var restaurantId: Int? = null
    /**
     * totalReviews and rating are copied from the bound data and later sent to ReviewsActivity as
     * extras.
     */
    var totalReviews: Int = 0
    var rating: Double = 0.toDouble()
    /**
     * If this is already set when onViewCreated finishes, it is bound at once without waiting for
     * the observer.
     */
    @JvmField var restaurant: RestaurantDetailData? = null
    @JvmField var skeletonView: ViewSkeletonScreen? = null
    private val liveData = MutableLiveData<Any>()
    /**
     * These three lists start empty, so the adapters built in onViewCreated show nothing until
     * bindRestaurant swaps in real data.
     */
    var topPlates: List<TopPlate> = emptyList()
    var foodCategoryDishes: List<FoodCategoryDishes> = emptyList()
    var reviews: List<Review> = emptyList()

    /**
     * These stay empty until bindRestaurant runs, so a dial or map tap before binding uses empty
     * values.
     */
    var phone = ""
    var latitude = ""
    var longitude = ""
    var restaurantName = ""
    var restaurantLogo = ""
    /**
     * Passed by openPlateDetail and checked in onActivityResult, so only results from
     * PlateDetailActivity trigger a recount there.
     */
    val requestCode = 112


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return(inflater.inflate(R.layout.fragment_restaurant_detail, container, false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        errorReporter = ErrorReporter(activity!!)
        activity!!.applyStatusBarColor(false)

        restaurantId = arguments?.getInt("ItemId")

        // The !! throws when there are no arguments; with arguments but no "ItemId", loadShop
        // receives 0.
        viewModel.loadShop(restaurantId!!)

        // The cast ties this fragment to HomeActivity; under any other activity it throws
        // ClassCastException.
        val homeActivity = activity as HomeActivity
        // The toolbar from this layout becomes the activity's action bar each time the view is
        // created.
        homeActivity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.pinToolbar))
        supportActionBar = homeActivity.supportActionBar
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        // The skeleton covers the whole root layout until RestaurantDetailObserver reacts to
        // shopLiveData.
        skeletonView = Skeleton.bind(requireView().findViewById<CoordinatorLayout>(R.id.rootViewRestaurantDetail))
            .shimmer(true)
            .angle(10)
            .duration(1200)
            .color(R.color.light_trans)
            .load(R.layout.shimmer_layout_restaurant_detail)
            .show()

        requireView().findViewById<RecyclerView>(R.id.rvTopPlates).run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            topPlatesAdapter = TopPlateAdapter(topPlates, PlateClickListener(this@RestaurantDetailFragment))
            adapter = topPlatesAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rvFoodCategoryDishes).run {
            layoutManager = LinearLayoutManager(activity)
            foodCategoryAdapter = FoodCategoryAdapter(foodCategoryDishes, CategoryClickHandler(this@RestaurantDetailFragment))
            adapter = foodCategoryAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rvReviews).run {
            layoutManager = LinearLayoutManager(activity)
            // Reviews pass through modifyReviews both here and in bindRestaurant, so the adapter
            // only ever gets the transformed list.
            reviewAdapter = ReviewAdapter(reviews.modifyReviews())
            adapter = reviewAdapter
        }


        // The action id decides how host is cast in onClick: ids 0, 2 and 3 need the fragment, and
        // id 1 needs HomeActivity, as passed on the next listener.
        requireView().findViewById<TextView>(R.id.tvViewAllReviews).setOnClickListener(RestaurantClickListener(0, this))

        requireView().findViewById<RelativeLayout>(R.id.btnViewCart).setOnClickListener(RestaurantClickListener(1, homeActivity))

        requireView().findViewById<TextView>(R.id.tvViewAllPlates).setOnClickListener {
            // The plates are turned into JSON when the user taps, so the menu gets whatever list
            // was bound last.
            HomeActivity.showFragmentWithOptions(homeActivity, RestaurantMenuFragment.newInstance(), RestaurantDetailFragment.javaClass.simpleName, null, null, Gson().toJson(topPlates), 12)
        }



        requireView().findViewById<TextView>(R.id.tvPhone).setOnClickListener(RestaurantClickListener(2, this))

        requireView().findViewById<TextView>(R.id.tvAddress).setOnClickListener(RestaurantClickListener(3, this))

        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // isCollapsed starts true, so the first offset that is not fully collapsed hides the
            // title and switches to the light arrow.
            var isCollapsed = true
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The scroll range is read once, on the first callback, and reused from then on.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed; with a range of 300, an offset of -300 gives 0, so the title shows
                // and the dark arrow is used.
                if (scrollRange + verticalOffset == 0) {
                    view.findViewById<TextView>(R.id.toolbarTitle).visibility = View.VISIBLE
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)
                    isCollapsed = true
                } else if (isCollapsed) {
                    view.findViewById<TextView>(R.id.toolbarTitle).visibility = View.GONE
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                    isCollapsed = false
                }
            }
        })

        // Observed for the life of this view, so a recreated view adds no second observer.
        viewModel.shopLiveData.observe(viewLifecycleOwner, RestaurantDetailObserver<Any>(this))
        restaurant?.let { bindRestaurant(it) }
    }

    fun bindRestaurant(data: RestaurantDetailData) {
        restaurantName = data.title
        rating = data.score
        totalReviews = data.totalReviews

        // "View all" appears only above ten reviews: 10 hides it and 11 shows it.
        if (totalReviews > 10) {
            requireView().findViewById<TextView>(R.id.tvViewAllReviews).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvViewAllReviews).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tvTitle).text = restaurantName

        requireView().findViewById<TextView>(R.id.toolbarTitle).text = restaurantName

        requireView().findViewById<TextView>(R.id.tvLocation).text = data.fullAddress

        requireView().findViewById<TextView>(R.id.tvDeliveryTiming).text = data.deliveryTiming

        restaurantLogo = data.logo
        Picasso.get().load("https://images.example/RestaurantImages/${restaurantLogo}").fit().centerCrop().into(requireView().findViewById<ImageView>(R.id.ivCover))

        topPlates = data.topPlates
        // With no top plates, both the section header and the list are hidden; otherwise both are
        // made visible again and the adapter gets the new list.
        if(topPlates.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.lvTopPlate).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvTopPlates).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.lvTopPlate).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvTopPlates).visibility = View.VISIBLE
            topPlatesAdapter?.topPlates = topPlates
            topPlatesAdapter?.notifyDataSetChanged()
        }

        foodCategoryDishes = data.foodCategoryDishes
        // Categories are always replaced, even with an empty list.
        foodCategoryAdapter?.categories = foodCategoryDishes
        foodCategoryAdapter?.notifyDataSetChanged()

        reviews = data.review
        reviewAdapter?.reviews = reviews.modifyReviews()
        reviewAdapter?.notifyDataSetChanged()
        // The reviews section is only ever hidden here and never shown again, so a later bind with
        // reviews leaves it hidden.
        if(reviews.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.layoutReviews).visibility = View.GONE
        }

        // The !! throws if the data carries no open flag.
        if (data.isOpen!!) {
            requireView().findViewById<TextView>(R.id.tvTimingRestaurant).text = "Open Now"
        } else {
            requireView().findViewById<TextView>(R.id.tvTimingRestaurant).text = "Closed Now"
        }


        // The first timing entry fills slot 1; with none, slot 1 is hidden and the divider below
        // gets margins of 30, 0, 30, 25 pixels, since setMargins takes pixels.
        if(data.timing.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvSlot1).text = data.timing[0].description
            requireView().findViewById<TextView>(R.id.tvSlot1Timing).text = data.timing[0].timing
        } else {
            var params: LinearLayout.LayoutParams = requireView().findViewById<View>(R.id.viewSlotBottom).layoutParams as LinearLayout.LayoutParams
            params.setMargins(30, 0, 30, 25)
            requireView().findViewById<View>(R.id.viewSlotBottom).layoutParams = params
            requireView().findViewById<LinearLayout>(R.id.lvSlot1).visibility = View.GONE
        }

        // Slot 2 is filled only when there are at least two entries; any entries after the second
        // are not shown.
        if(data.timing.size > 1) {
            requireView().findViewById<TextView>(R.id.tvSlot2).text = data.timing[1].description
            requireView().findViewById<TextView>(R.id.tvSlot2Timing).text = data.timing[1].timing
        } else {
            requireView().findViewById<LinearLayout>(R.id.lvSlot2).visibility = View.GONE
        }


        requireView().findViewById<TextView>(R.id.tvAddress).text = data.fullAddress
        phone = data.phone
        latitude = data.latitude
        longitude = data.longitude

        requireView().findViewById<TextView>(R.id.tvPhone).text = phone

        requireView().findViewById<TextView>(R.id.tvReview).text = totalReviews.toString()


        var count = 0

        // The order table is read off the main thread and the result is applied in uiThread.
        doAsync {
            count = AppDatabase.getInstance(view!!.context)!!.orderDao().all.size

            uiThread {
                // The user may have left the screen meanwhile: no view, nothing to show.
                view ?: return@uiThread
                // This path only shows the cart bar and never hides it; hiding on zero is left to
                // onResume and onActivityResult.
                if (count > 0 ) {
                    // Update the cart bar
                    requireView().findViewById<TextView>(R.id.tvItemsCount).text = count.toString()
                    requireView().findViewById<RelativeLayout>(R.id.btnViewCart).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Looks a view up in the fragment's view; null while there is no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * A nested class, not an inner one, so it reaches the screen only through the host it is
     * given.
     */
    class RestaurantClickListener(private val actionId: Int, private val host: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when(actionId) {
                0 -> {
                    onReviewsClick(host as RestaurantDetailFragment)
                }
                1 -> {
                    // A user id of 0 opens WelcomeActivity with "toLogin" and request code 801;
                    // otherwise YourOrderActivity opens with 803. Both start from the activity, so
                    // their results go to HomeActivity rather than to this fragment.
                    if(AppSession.prefs.getUserId() == 0)
                        (host as HomeActivity).startActivityForResult(Intent(host, WelcomeActivity::class.java).putExtra("toLogin", true).putExtra("requestCode", 801), 801)
                    else
                        (host as HomeActivity).startActivityForResult(Intent(host, YourOrderActivity::class.java), 803)
                }
                2 -> {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${(host as RestaurantDetailFragment).phone}"))
                    host.startActivity(intent)
                }
                3 -> {
                    // The map query carries the latitude and longitude, with the restaurant name
                    // in parentheses as the pin label.
                    val strUri = "http://maps.google.com/maps?q=loc:${(host as RestaurantDetailFragment).latitude},${host.longitude} (${host.restaurantName})"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUri))
                    host.startActivity(intent)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = RestaurantDetailFragment()

        @JvmStatic
        fun openPlateDetail(host: RestaurantDetailFragment, plateData: TopPlate) {
            // The restaurant id, name and logo come from the fields filled by bindRestaurant, and
            // the plate id and name come from the tapped plate.
            val intent = Intent((host.activity as HomeActivity), PlateDetailActivity::class.java)
                    .putExtra("restaurantId", host.restaurantId)
                    .putExtra("restaurantName", host.restaurantName)
                    .putExtra("restaurantImage", host.restaurantLogo)
                    .putExtra("plateId", plateData.id)
                    .putExtra("toolbarTitle", plateData.name)

            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // with request code 112.
            host.startActivityForResult(intent, host.requestCode)
        }

        @JvmStatic
        fun onReviewsClick(host: RestaurantDetailFragment) {
            host.openReviews()
        }

        @JvmStatic
        fun onCategoryClick(host: RestaurantDetailFragment, categoryDish: FoodCategoryDishes) {
            host.showCategoryDishes(categoryDish)
        }
    }

    /**
     * A category with no dishes shows a toast instead of opening the menu screen; mode 4 and the
     * category name go with the JSON dish list.
     */
    private fun showCategoryDishes(categoryDish: FoodCategoryDishes) {
        if (categoryDish.foodCategoryDish.isNotEmpty()) {
            HomeActivity.showFragmentWithOptions(activity as HomeActivity, RestaurantMenuFragment.newInstance(), RestaurantDetailFragment.javaClass.simpleName, null, categoryDish.name, Gson().toJson(categoryDish.foodCategoryDish), 4)
        } else Toast.makeText(activity, "No Dish Found!", Toast.LENGTH_LONG).show()
    }

    private fun openReviews() {
        // The reviews already loaded are sent as JSON, so ReviewsActivity starts with the same
        // list this screen shows.
        startActivity(Intent(activity, ReviewsActivity::class.java).putExtra("restaurantId", restaurantId!!)
                .putExtra("restaurantName", restaurantName)
                .putExtra("restaurantImage", restaurantLogo)
                .putExtra("restaurantRating", rating)
                .putExtra("restaurantTotalReviews", totalReviews)
                .putExtra("dataList", Gson().toJson(reviews)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from plate detail triggers a recount; unlike bindRestaurant, a count
        // of zero here resets the label to "0" and hides the bar.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            var count = -1
            doAsync {
                count = AppDatabase.getInstance(view!!.context)!!.orderDao().all.size
                uiThread {
                    view ?: return@uiThread
                    if (count > 0 ) {
                        requireView().findViewById<TextView>(R.id.tvItemsCount).text = count.toString()
                        requireView().findViewById<RelativeLayout>(R.id.btnViewCart).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.tvItemsCount).text = "0"
                        requireView().findViewById<RelativeLayout>(R.id.btnViewCart).visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onAttach(activityContext: Context) {
        super.onAttach(activityContext)
        // The view model is scoped to this fragment, and getting it in onAttach makes it ready
        // before onViewCreated calls loadShop.
        viewModel = ViewModelProviders.of(this).get(RestaurantViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home arrow taps.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // The up arrow pops the back stack instead of finishing the activity.
                activity?.supportFragmentManager?.popBackStack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // The bar is recounted on every resume, so returning from the order or login screens shows
        // or hides it to match the stored order rows.
        var count = -1

        doAsync {
            count = AppDatabase.getInstance(view!!.context)!!.orderDao().all.size
            uiThread {
                view ?: return@uiThread
                if (count <= 0 ) {
                    requireView().findViewById<RelativeLayout>(R.id.btnViewCart).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.btnViewCart).visibility = View.VISIBLE
                }
            }
        }
    }
}
