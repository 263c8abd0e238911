/*
 * A view model fetched in onAttach feeds two lists built in onViewCreated. The cuisine grid starts
 * behind a shimmer skeleton and is filled by CuisineListObserver. The restaurant list is redrawn
 * by showRestaurants from the keyword search LiveData. The skeleton and error reporter are private
 * lateinit fields, so the companion's static getters let Java helpers reach them. Those helpers,
 * and the select handlers that call back into the companion, only work once onViewCreated has set
 * those fields.
 */
package app.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CuisineSearchAdapter
import app.adapter.SearchRestaurantAdapter
import app.common.state.AppSession
import app.common.state.Error
import app.common.state.Resource
import app.common.state.Success
import app.common.state.callback.ApiMessageException
import app.common.state.callback.ErrorReporter
import app.model.CuisinesData
import app.model.RestaurantList
import app.model.SearchRestaurantResult
import app.viewmodel.RestaurantViewModel
import com.a2l.drivethru.R
import com.a2l.drivethru.activities.HomeActivity
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

/**
 * The search tab: the cuisine grid, filtered as the user types, and the restaurants a submitted
 * keyword finds. A cuisine opens the restaurant list filtered by it; a restaurant opens its detail.
 */
@Suppress("UNCHECKED_CAST")
class CuisineFragment : Fragment() {
    @JvmField var cuisines: List<CuisinesData>? = null
    /**
     * Public so Java helpers can reach it; it stays null until onViewCreated builds it, which is
     * why the query listener uses safe calls.
     */
    @JvmField var cuisineAdapter: CuisineSearchAdapter? = null
    /**
     * The same list instance is given to SearchRestaurantAdapter, so clearing and filling it here
     * changes what the adapter shows; notifyDataSetChanged must follow each change.
     */
    private val restaurants: MutableList<RestaurantList> = ArrayList()
    private var restaurantAdapter: SearchRestaurantAdapter? = null
    /**
     * Set in onViewCreated; reading it through getSkeleton before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var skeleton: SkeletonScreen
    private lateinit var errorReporter: ErrorReporter
    private lateinit var viewModel: RestaurantViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the fragment rather than its view, so the view model and its LiveData outlive
        // a view rebuilt from the back stack, and new observers receive the last value again.
        viewModel = ViewModelProviders.of(this)[RestaurantViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from the host activity so its dialogs appear on that screen; requireActivity is
        // safe to call here because the fragment is attached by now.
        errorReporter = ErrorReporter(requireActivity())

        view.findViewById<RecyclerView>(R.id.rvCousines).let {
            it.layoutManager = GridLayoutManager(activity, 2)
            // Starts empty; CuisineListObserver fills it when the cuisines arrive. The handlers are
            // raw Java Function1s, hence the casts.
            cuisineAdapter = CuisineSearchAdapter(ArrayList(), CuisineSelectHandler(this) as (CuisinesData) -> Unit)
            it.adapter = cuisineAdapter
            // Puts ten shimmering single_item_search rows in place of the grid until hide is
            // called on the skeleton, which restores cuisineAdapter.
            skeleton = Skeleton.bind(it)
                .adapter(cuisineAdapter)
                .shimmer(true)
                .count(10)
                .frozen(false)
                .duration(1200)
                .angle(3)
                .color(R.color.light_trans)
                .load(R.layout.single_item_search)
                .show()
        }

        view.findViewById<RecyclerView>(R.id.rvRestaurants).let {
            it.layoutManager = LinearLayoutManager(activity)
            // Shares the restaurants list instance with showRestaurants.
            restaurantAdapter = SearchRestaurantAdapter(restaurants, RestaurantSelectHandler(this) as (RestaurantList) -> Unit)
            it.adapter = restaurantAdapter
        }

        view.findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing filters the cuisine grid; clearing the text also hides the last keyword's
            // restaurants.
            override fun onQueryTextChange(text: String?): Boolean {
                // A null text is passed as an empty string, since the filter is always run with a
                // string.
                cuisineAdapter?.filter?.filter(text ?: "")
                // Only the section is hidden; its rows stay in the list until the next successful
                // search replaces them.
                if (text.isNullOrEmpty()) {
                    view.findViewById<LinearLayout>(R.id.layoutRestaurants).visibility = View.GONE
                }
                return true
            }

            // A submitted keyword searches the restaurants around the last known location.
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning true marks the submit as handled, so the SearchView does nothing else,
                // even for an empty query.
                if (query.isNullOrEmpty()) return true
                // Uses whatever coordinates were last stored in prefs; this screen does not ask
                // for a fresh location.
                viewModel.searchByKeyword(AppSession.prefs.latitude, AppSession.prefs.longitude, query)
                return true
            }
        })

        // Tied to viewLifecycleOwner, so the observers are dropped with the view and a rebuilt
        // view does not add a second set.
        viewModel.getCuisinesLiveData().observe(viewLifecycleOwner, CuisineListObserver<Any>(this))
        viewModel.getSearchLiveData().observe(viewLifecycleOwner, Observer { showRestaurants(it) })
        // Requested again on every view creation, not only on the first.
        viewModel.loadCuisines()
    }

    /**
     * Success replaces the rows (the placeholder shows when none match); Error goes to the error
     * reporter; Loading changes nothing.
     */
    private fun showRestaurants(resource: Resource<SearchRestaurantResult>?) {
        // Without a view there is nothing to update, so the resource is ignored.
        val view = view ?: return
        when (resource?.status) {
            is Success -> {
                restaurants.clear()
                // A success with no data leaves the list empty after the clear, so the placeholder
                // shows.
                resource.data?.data?.let { restaurants.addAll(it) }
                restaurantAdapter?.notifyDataSetChanged()
                // For example, a keyword matching no restaurants makes the section visible with
                // only the placeholder in it.
                view.findViewById<LinearLayout>(R.id.layoutRestaurants).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvRestaurantPlaceholder).visibility =
                    if (restaurants.isEmpty()) View.VISIBLE else View.GONE
            }
            is Error -> errorReporter.report(resource.throwable ?: ApiMessageException())
            else -> Unit
        }
    }

    companion object {

        fun newInstance() = CuisineFragment()

        /**
         * Static accessor for Java callers; it throws if it is called before onViewCreated.
         */
        @JvmStatic
        fun getSkeleton(fragment: CuisineFragment) = fragment.skeleton

        @JvmStatic
        fun getErrorReporter(fragment: CuisineFragment) = fragment.errorReporter

        /**
         * Opens the restaurant list filtered by the cuisine (its "ItemId"); Back returns here.
         */
        @JvmStatic
        fun selectCuisine(fragment: CuisineFragment, cuisine: CuisinesData) {
            (fragment.activity as HomeActivity).showFragment(
                RestaurantsFragment.newInstance(),
                CuisineFragment::class.java.simpleName,
                cuisine.id,
                null,
                null
            )
        }

        /**
         * Passes restaurant.id as the item to open, and tags the step with this fragment's class
         * name as selectCuisine does. The fragment must be attached to a HomeActivity, or the cast
         * fails.
         */
        @JvmStatic
        fun selectRestaurant(fragment: CuisineFragment, restaurant: RestaurantList) {
            (fragment.activity as HomeActivity).showFragment(
                RestaurantDetailFragment.newInstance(),
                CuisineFragment::class.java.simpleName,
                restaurant.id,
                null,
                null
            )
        }

    }

}
