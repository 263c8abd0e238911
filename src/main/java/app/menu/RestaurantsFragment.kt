/*
 * Shows restaurants around a search position in two lists: a horizontal nearby row and a paged
 * vertical list of all restaurants. Any change to the position, the filters or the refresh state
 * reloads page 1. The position comes from fused location updates or from a place the user picks.
 * Updates start once location permission is held and the Google API client connects, and a picked
 * place then outranks device fixes through AppSession.prefs.selectedCity. Filter and place-picker
 * results come back through onActivityResult, which stores the new search state and calls
 * loadRestaurants, which hands every search value to the view model. The view model is created in
 * onAttach because onCreate already observes its LiveData.
 */
package app.menu

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.NearbyRestaurantAdapter
import app.adapter.RestaurantsAdapter
import app.common.state.AppSession
import app.common.state.callback.ErrorReporter
import app.extensions.createAlertDialog
import app.extensions.createProgressDialog
import app.extensions.isLocationEnabled
import app.extensions.showLocationSettingsDialog
import app.model.RestaurantList
import app.viewmodel.RestaurantViewModel
import com.a2l.drivethru.R
import com.a2l.drivethru.activities.FilterActivity
import com.a2l.drivethru.activities.HomeActivity
import com.a2l.drivethru.activities.PlacePickerActivity
import com.a2l.drivethru.activities.WelcomeActivity
import com.a2l.drivethru.activities.YourOrderActivity
import com.a2l.drivethru.db.AppDatabase
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.pixplicity.easyprefs.library.Prefs
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class RestaurantsFragment : Fragment(),
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    LocationListener {
    /**
     * These request codes let onActivityResult tell apart the two screens this fragment starts
     * itself. The cart screens are started on the activity with 801 and 803, so their results
     * never reach this fragment.
     */
    private val placePickerRequestCode = 13
    private val filterRequestCode = 11
    private var pendingRequestCode = 0
    private var locationRequest: LocationRequest? = null
    private var apiClient: GoogleApiClient? = null
    /**
     * The search position starts from the coordinates kept in AppSession.prefs. It is replaced by
     * a device fix or a picked place before the page-1 reload that follows.
     */
    private var latitude = AppSession.prefs.latitude
    private var longitude = AppSession.prefs.longitude
    @JvmField var currentPage = 1
    @JvmField var totalPages = 0

    /**
     * These lists are handed to the two adapters in onViewCreated. allRestaurants is also
     * serialized to JSON when the map screen opens.
     */
    @JvmField var allRestaurants: MutableList<RestaurantList> = mutableListOf()
    @JvmField var nearbyRestaurants: MutableList<RestaurantList> = mutableListOf()
    private var allRestaurantsAdapter: RestaurantsAdapter? = null
    private var nearbyRestaurantsAdapter: NearbyRestaurantAdapter? = null
    private lateinit var viewModel: RestaurantViewModel
    @JvmField var errorReporter: ErrorReporter? = null

    /**
     * These filter values are sent with every load. Both enabled flags stay 0 until a filter
     * result picks range code 1, 2 or 3. cuisineIds stays empty until a filter result or a nonzero
     * ItemId argument sets it.
     */
    private var cuisineIds = listOf<Int>()
    private var priceFilterEnabled = 0
    private var maxPrice = 0
    private var timeFilterEnabled = 0
    private var maxTime = 0
    /**
     * Set true after a swipe-to-refresh starts a load. The companion's setRefreshing is the only
     * shown way to change it afterwards.
     */
    @JvmField var isRefreshing = false

    @JvmField var allRestaurantsSkeleton: SkeletonScreen? = null
    @JvmField var nearbyRestaurantsSkeleton: SkeletonScreen? = null

    /**
     * Set true by every page-1 load and again after the first load in onViewCreated. No method in
     * this class sets it back to false.
     */
    @JvmField var isLoading = false

    /**
     * Builds a new client wired to this fragment's connection and failure callbacks, then connects
     * it. Location updates begin only later, in onConnected.
     */
    @Synchronized
    private fun connectGoogleApi() {
        activity?.let {
            val builder = GoogleApiClient.Builder(it)
            builder.addConnectionCallbacks(this)
            builder.addOnConnectionFailedListener(this)
            builder.addApi(LocationServices.API)
            apiClient = builder.build()
            apiClient?.connect()
            return
        }
            ?: throw NullPointerException()
    }

    /**
     * Connection failure and suspension are ignored. No fixes arrive, and searches keep using the
     * last stored position.
     */
    override fun onConnectionFailed(result: ConnectionResult) = Unit

    override fun onConnectionSuspended(cause: Int) = Unit

    /**
     * Each accepted fix rewrites the stored last position and location name, sets the toolbar text
     * to "Current Location" and reloads page 1. With updates requested every 3000 ms, the list can
     * reload on each new fix. The first check returns when the fragment has no view, because
     * requireView below would throw. Any exception, including one for a null fix, is printed and
     * dropped.
     */
    override fun onLocationChanged(location: Location?) {
        try {
            view?.findViewById<TextView>(R.id.toolbarLeftText) ?: return
            // the device location is only used while no location has been picked
            if (AppSession.prefs.selectedCity.isNotEmpty()) return
            if (location == null)
                throw NullPointerException()
            Prefs.putDouble("lastLatitude", location.latitude)
            Prefs.putDouble("lastLongitude", location.longitude)
            Prefs.putString(
                "lastLocationName",
                "Current Location"
            )
            latitude = location.latitude
            longitude = location.longitude
            requireView().findViewById<TextView>(R.id.toolbarLeftText).text =
                "Current Location"
            loadRestaurants(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConnected(connectionHint: Bundle?) {
        // Asks for a fix about every 3000 ms, never faster than every 1000 ms, at balanced power
        // accuracy. The request is made only while fine location is granted; otherwise this client
        // delivers no fixes.
        locationRequest = LocationRequest()
        locationRequest?.interval = 3000
        locationRequest?.fastestInterval = 1000
        locationRequest?.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        activity?.let {
            if (ContextCompat.checkSelfPermission(
                    it, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                    apiClient,
                    locationRequest,
                    this
                )
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Re-enables the location text that ActionClickListener disabled before opening the place
        // picker. This runs for every result, cancelled ones included.
        requireView().findViewById<TextView>(R.id.toolbarLeftText)!!.isEnabled =
            true
        // Any OK result reloads page 1 with the current search state, whatever its request code. A
        // cancelled picker or filter screen leaves both the state and the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == placePickerRequestCode) {
                // The picker returns its coordinates as strings, and they are parsed below. Both
                // lat and lng must be present and numeric.
                val lat = data?.getStringExtra("lat")
                val lng = data?.getStringExtra("lng")
                val address = data?.getStringExtra("address")
                requireView()
                    .findViewById<TextView>(R.id.toolbarLeftText)!!.text =
                    address
                latitude = lat!!.toDouble()
                longitude = lng!!.toDouble()
                Prefs.putString("lastLocationName", address)
                // A picked place stands until another is picked: device fixes no longer replace it.
                AppSession.prefs.selectedCity = address.orEmpty()
                Prefs.putDouble("lastLatitude", latitude)
                Prefs.putDouble("lastLongitude", longitude)
            } else if (requestCode == filterRequestCode) {
                // Range codes map to upper limits: price 1, 2 and 3 give 9, 99 and 999, and time
                // 1, 2 and 3 give 20, 50 and 100. A missing extra counts as 1. For example,
                // priceRange 2 with no timeRange sends maxPrice 99 and maxTime 20, with both flags
                // at 1. Any other code keeps the earlier limit and flag, and no path here sets a
                // flag back to 0.
                val price = data?.getIntExtra("priceRange", 1)
                val time = data?.getIntExtra("timeRange", 1)
                // The cuisine list is replaced as a whole, and becomes empty when the result
                // carries no cuisinesIds.
                cuisineIds =
                    data?.getIntegerArrayListExtra("cuisinesIds") ?: emptyList()
                when (price) {
                    1 -> {
                        priceFilterEnabled = 1
                        maxPrice = 9
                    }
                    2 -> {
                        priceFilterEnabled = 1
                        maxPrice = 99
                    }
                    3 -> {
                        priceFilterEnabled = 1
                        maxPrice = 999
                    }
                }
                when (time) {
                    1 -> {
                        timeFilterEnabled = 1
                        maxTime = 20
                    }
                    2 -> {
                        timeFilterEnabled = 1
                        maxTime = 50
                    }
                    3 -> {
                        timeFilterEnabled = 1
                        maxTime = 100
                    }
                }
            }
            loadRestaurants(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The observer uses the fragment itself as lifecycle owner, so it outlives view
        // recreation. viewModel is already set because onAttach runs before onCreate.
        viewModel.getRestaurantsLiveData().observe(this, RestaurantStateObserver<Any>(this))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_restaurants, parent, false
        )
    }

    /**
     * The location client belongs to the view: onViewCreated connects a new one each time, so this
     * one stops its updates and disconnects.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        apiClient?.let {
            if (it.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(it, this)
            it.disconnect()
        }
        apiClient = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a HomeActivity; with any other host this cast throws.
        val mainActivity = activity as HomeActivity
        errorReporter = ErrorReporter(mainActivity)
        createProgressDialog(mainActivity)

        // A nonzero ItemId argument narrows the search to that one cuisine id before the first
        // load.
        val filterId = arguments?.getInt("ItemId")

        if (filterId != 0) {
            cuisineIds = listOf(filterId!!)
        }

        mainActivity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        mainActivity.supportActionBar?.title = ""
        // The toolbar shows the picked place, or "Add Location" when none is picked. A later
        // device fix replaces this with "Current Location" only while no place is picked.
        if (AppSession.prefs.selectedCity.isEmpty())
            requireView().findViewById<TextView>(R.id.toolbarLeftText).text = "Add Location"
        else
            requireView().findViewById<TextView>(R.id.toolbarLeftText).text =
                AppSession.prefs.selectedCity
        // drawable shown left of the location text
        requireView().findViewById<TextView>(R.id.toolbarLeftText)
            .setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.drawable.ic_location, null), null, null, null
            )

        requireView().findViewById<TextView>(R.id.toolbarRightText).text = ""
        // The OK button runs VerifyEmailDismissListener, which stores the flag as false.
        if (AppSession.prefs.showVerifyEmail) {
            createAlertDialog(
                mainActivity,
                "Verify Email",
                "Please verify your email to place order",
                R.string.lbl_ok,
                VerifyEmailDismissListener
            ).show()
        }


        // The nearby row scrolls horizontally, and its item listener is built with type 0; the
        // full list uses type 1. Each list shows a skeleton of 10 shimmering placeholder rows over
        // its real adapter, using a 1200 ms shimmer cycle.
        requireView().findViewById<RecyclerView>(R.id.rvNearbyRestaurant).let {
            it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            nearbyRestaurantsAdapter =
                NearbyRestaurantAdapter(nearbyRestaurants, ItemClickListener(0, this))
            it.adapter = nearbyRestaurantsAdapter

            nearbyRestaurantsSkeleton = Skeleton.bind(requireView().findViewById<RecyclerView>(R.id.rvNearbyRestaurant))
                .adapter(nearbyRestaurantsAdapter)
                .shimmer(true)
                .count(10)
                .frozen(false)
                .duration(1200)
                .angle(3)
                .color(R.color.light_trans)
                .load(R.layout.shimmer_item_nearby_restaurant)
                .show()
        }


        requireView().findViewById<RecyclerView>(R.id.rvAllRestaurant).let {
            it.layoutManager = LinearLayoutManager(activity)
            allRestaurantsAdapter = RestaurantsAdapter(allRestaurants, ItemClickListener(1, this))
            it.adapter = allRestaurantsAdapter

            allRestaurantsSkeleton = Skeleton.bind(requireView().findViewById<RecyclerView>(R.id.rvAllRestaurant))
                .adapter(allRestaurantsAdapter)
                .shimmer(true)
                .count(10)
                .frozen(false)
                .duration(1200)
                .angle(3)
                .color(R.color.light_trans)
                .load(R.layout.shimmer_item_all_restaurant)
                .show()
        }

        // The scroll listener on the full list is given the fragment itself.
        requireView().findViewById<RecyclerView>(R.id.rvAllRestaurant)
            .addOnScrollListener(PageScrollListener(this))

        // The first load starts before isLoading becomes true.
        loadRestaurants(1)
        isLoading = true

        // Orders are counted on a background thread, and the count is passed to CartSummaryUpdater
        // on the UI thread. The -1 start value is always overwritten before uiThread runs.
        var orderCount = -1
        doAsync {
            orderCount = AppDatabase.getInstance(view.context)!!
                .orderDao()
                .getAll()
                .size
            uiThread(CartSummaryUpdater(CartCountTask(this@RestaurantsFragment, orderCount)))
        }

        // A swipe reloads page 1, then marks the fragment as refreshing.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
            .setOnRefreshListener {
                loadRestaurants(1)
                isRefreshing = true
            }

        // Tapping the toolbar text opens the place picker (type 0); tapping the map icon opens the
        // map (type 1).
        requireView().findViewById<TextView>(R.id.toolbarLeftText)
            .setOnClickListener(ActionClickListener(0, this, mainActivity))

        requireView().findViewById<ImageView>(R.id.ivMapView)
            .setOnClickListener(ActionClickListener(1, this, mainActivity))

        requireView().findViewById<RelativeLayout>(R.id.btnViewCart)
            .setOnClickListener(CartClickListener(mainActivity))

        // When location services are off, the user is sent a settings dialog, and the permission
        // flow below still runs.
        if (!isLocationEnabled(mainActivity)) {
            showLocationSettingsDialog(mainActivity)
        }

        val manager = mainActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // On API 23 and later, missing permissions are requested first, and the client is then
        // connected from the Dexter callback. Below API 23, the client connects straight away.
        if (Build.VERSION.SDK_INT >= 23 && !hasLocationPermissions())
            requestLocationPermissions()
        else connectGoogleApi()
    }

    /**
     * clickType 0 opens the place picker, or asks for location permission when it is missing.
     * clickType 1 opens the map fragment with the current full list. Any other type throws.
     */
    class ActionClickListener(
        private val clickType: Int,
        private val fragment: RestaurantsFragment,
        private val activity: HomeActivity
    )
        : View.OnClickListener {

        override fun onClick(v: View) {
            when (clickType) {
                0 -> {
                    if (fragment.hasLocationPermissions())
                        try {
                            // Disabling the text keeps a second tap from launching another picker
                            // while one is open. onActivityResult re-enables it.
                            fragment.requireView()
                                .findViewById<TextView>(R.id.toolbarLeftText).isEnabled = false
                            // The picker is started on the fragment so its result reaches this
                            // fragment's onActivityResult with placePickerRequestCode.
                            fragment.startActivityForResult(
                                Intent(activity, PlacePickerActivity::class.java),
                                fragment.placePickerRequestCode
                            )
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                    // Reached only when permission is missing, since both paths above return.
                    fragment.requestLocationPermissions()
                }

                1 -> {
                    // The map screen receives allRestaurants as JSON, with 14 as the final
                    // argument.
                    HomeActivity.showFragmentWithOptions(
                        activity, RestaurantMapFragment.newInstance(), null, null, null,
                        Gson().toJson(fragment.allRestaurants), 14
                    )
                }

                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Stores showVerifyEmail as false in Prefs, then closes the dialog.
     */
    object VerifyEmailDismissListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, i: Int) {
            Prefs.putBoolean("showVerifyEmail", false)
            dialog.dismiss()
        }

    }

    /**
     * A userId of 0 sends the user to WelcomeActivity with toLogin set; any other user goes to the
     * order screen. Both screens are started on the activity, so results with 801 and 803 go to
     * HomeActivity rather than to this fragment.
     */
    class CartClickListener(private val activity: HomeActivity)
        : View.OnClickListener {

        override fun onClick(v: View) {
            activity.run {
                if (AppSession.prefs.userId == 0) {
                    val intent = Intent(this, WelcomeActivity::class.java).apply {
                        putExtra("toLogin", true)
                        putExtra("requestCode", 801)
                    }
                    startActivityForResult(intent, 801)
                    return
                }
                startActivityForResult(
                    Intent(this, YourOrderActivity::class.java),
                    803
                )
            }
        }
    }

    /**
     * Reads position, page, cuisine list and filter fields at call time, so callers must update
     * those fields before calling.
     */
    fun loadRestaurants(page: Int) {
        // A page-1 load starts the list again: no further page is asked for until it answers.
        if (page == 1) isLoading = true
        viewModel.searchRestaurants(
            latitude,
            longitude,
            page,
            cuisineIds,
            timeFilterEnabled,
            maxTime,
            priceFilterEnabled,
            maxPrice
        )
    }

    /**
     * True only when both fine and coarse location are granted. The fragment must be attached,
     * since activity is force-unwrapped.
     */
    private fun hasLocationPermissions() =
        ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * Asks for fine and coarse location together through Dexter. The listener below reacts to the
     * combined report.
     */
    private fun requestLocationPermissions() {
        Dexter.withActivity(activity).withPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).withListener(
            object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report == null)
                        throw NullPointerException()
                    // Connects only when no client exists yet, so a grant after the request from
                    // onViewCreated starts the first client and does not build a second one.
                    if (report.areAllPermissionsGranted() &&
                        apiClient == null) {
                        connectGoogleApi()
                    }
                    // After a permanent denial the system prompt no longer appears. This dialog
                    // instead leads to this app's details page in system settings.
                    if (report.isAnyPermissionPermanentlyDenied) {
                        createAlertDialog(
                            activity!!,
                            "Permission Required",
                            getString(R.string.rationale_location),
                            R.string.lbl_ok,
                            object : DialogInterface.OnClickListener {

                                override fun onClick(dialog: DialogInterface, i: Int) {
                                    startActivity(
                                        Intent().apply {
                                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            data = Uri.fromParts(
                                                "package",
                                                activity!!.packageName,
                                                null
                                            )
                                        }
                                    )
                                    dialog.dismiss()
                                }

                            },
                            R.string.lbl_cancel,
                            PermissionCancelListener,
                            false
                        ).show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues the request without showing a custom rationale, so the system
                    // prompt appears directly.
                    token?.continuePermissionRequest()
                }
            }
        ).check()
    }

    object PermissionCancelListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, bt: Int) {
            dialog.dismiss()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is scoped to this fragment and created here so that onCreate can observe
        // it.
        viewModel = ViewModelProviders.of(this)[RestaurantViewModel::class.java]
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the filter and cart actions handled in onOptionsItemSelected.
        inflater?.inflate(R.menu.menu_filter, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item?.itemId) {
            R.id.filter -> {
                // Started on the fragment so the result returns with filterRequestCode to
                // onActivityResult.
                startActivityForResult(
                    Intent(activity, FilterActivity::class.java),
                    filterRequestCode
                )
                true
            }

            R.id.cart -> {
                // Opens the order screen on the activity with code 803, without the userId check
                // that CartClickListener makes.
                activity?.startActivityForResult(
                    Intent(activity, YourOrderActivity::class.java),
                    803
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Recounts orders every time the fragment resumes, for example after the order screen closes.
     * The count is passed to CartSummaryRefresher on the UI thread.
     */
    override fun onResume() {
        super.onResume()
        var orderCount = -1
        doAsync {
            orderCount = AppDatabase.getInstance(view!!.context)!!
                .orderDao()
                .getAll()
                .size
            uiThread(CartSummaryRefresher(CartCountRefreshTask(this@RestaurantsFragment, orderCount)))
        }
    }

    /**
     * Looks a view up in the fragment's view; null while there is no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * These static helpers let Java callers reach the private adapters and set the paging and
     * refresh fields.
     */
    companion object {

        fun newInstance() = RestaurantsFragment()

        @JvmStatic
        fun getAllRestaurantsAdapter(fragment: RestaurantsFragment) = fragment.allRestaurantsAdapter

        @JvmStatic
        fun getNearbyRestaurantsAdapter(fragment: RestaurantsFragment) = fragment.nearbyRestaurantsAdapter

        @JvmStatic
        fun setCurrentPage(fragment: RestaurantsFragment, page: Int) {
            fragment.currentPage = page
        }

        @JvmStatic
        fun setRefreshing(fragment: RestaurantsFragment, refreshing: Boolean) {
            fragment.isRefreshing = refreshing
        }

        // Opens the detail fragment on the hosting HomeActivity, passing the restaurant's id and
        // 24.
        fun openRestaurant(fragment: RestaurantsFragment, restaurant: RestaurantList) {
            HomeActivity.showFragmentWithOptions(
                fragment.activity as HomeActivity, RestaurantDetailFragment.newInstance(),
                javaClass.simpleName,
                restaurant.id, null, null, 24
            )
        }

    }

}
