package app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.model.RestaurantList
import com.a2l.drivethru.R
import com.a2l.drivethru.activities.HomeActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The restaurants of the list (the "arrayList" argument, their JSON) as map markers titled with the
 * restaurant title. ivListView goes back to the list.
 */
class RestaurantMapFragment : Fragment(), OnMapReadyCallback {
    /**
     * Stays empty until onViewCreated parses the "arrayList" argument; with no such argument the
     * map shows no markers and the camera is not moved.
     */
    @JvmField var restaurants: List<RestaurantList> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_restaurant_map, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before getMapAsync below, so the list is already set when onMapReady reads it.
        arguments?.getString("arrayList")?.let {
            // The anonymous TypeToken keeps the element type, so Gson builds RestaurantList
            // objects rather than plain maps.
            restaurants = Gson().fromJson(it, object : TypeToken<List<RestaurantList>>() {}.type)
        }
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // The cast assumes HomeActivity is the host; under any other activity a click throws
        // ClassCastException.
        view.findViewById<ImageView>(R.id.ivListView).setOnClickListener {
            (activity as HomeActivity).showFragment(RestaurantsFragment.newInstance(), null, null, null, null)
        }
    }

    /**
     * One marker per restaurant whose coordinates parse; the camera starts on the first one.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setOnMarkerClickListener(MarkerClickHandler(this))
        var first: LatLng? = null
        for (restaurant in restaurants) {
            // A null or non-numeric coordinate, such as "" or "n/a", skips only that restaurant.
            val latitude = restaurant.latitude?.toDoubleOrNull() ?: continue
            val longitude = restaurant.longitude?.toDoubleOrNull() ?: continue
            val position = LatLng(latitude, longitude)
            googleMap.addMarker(MarkerOptions().position(position).title(restaurant.title))
            if (first == null) first = position
        }
        // With no parseable restaurant the camera stays where it is; 12f is the zoom level.
        first?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 12f)) }
    }

    /**
     * The map's marker-click listener. The map delivers the click through
     * maps.ipc.OnMarkerClickListenerStub, which reads fragment and shows the popup of the restaurant
     * titled like the marker.
     */
    class MarkerClickHandler(@JvmField val fragment: RestaurantMapFragment) : GoogleMap.OnMarkerClickListener {

        /**
         * Returning true consumes the click, so the map neither moves to the marker nor opens its
         * info window.
         */
        override fun onMarkerClick(marker: Marker) = true

    }

    companion object {

        fun newInstance() = RestaurantMapFragment()

    }

}
