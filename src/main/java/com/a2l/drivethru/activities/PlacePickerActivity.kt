/*
 * Shows a map so the user can choose a location, then returns its coordinates and address to the
 * caller. onCreate starts a location-settings check and requests the map, and the success and
 * failure listeners get this activity as a reference. onMapReady asks for fine location or, if
 * already granted, enables the my-location layer and reads the last known location. The first
 * location fix and every camera stop write the shared latLng and address and show the address in
 * tvAddress. The tick button sends those values back with RESULT_OK.
 */
package com.a2l.drivethru.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.observers.PlacePickerFailureListener
import app.observers.PlacePickerLocationListener
import app.observers.PlacePickerSuccessListener
import app.common.state.AppSession
import com.a2l.drivethru.R
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.location.places.ui.PlacePicker
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.android.synthetic.main.activity_place_picker.ivTick
import java.util.Locale

class PlacePickerActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnCameraIdleListener, PlaceSelectionListener {

	private lateinit var fusedLocationClient: FusedLocationProviderClient
	private lateinit var locationCallback: LocationCallback
	private lateinit var locationRequest: LocationRequest
	private var locationPending: Boolean = false
	
	/**
	 * Written by the location callback and by the static setLastLocation.
	 */
	private lateinit var lastLocation: Location
	
	/**
	 * Assigned in onMapReady. onPlaceSelected and onCameraIdle use it afterwards.
	 */
	lateinit var map: GoogleMap
	// Set once the location settings check succeeds.
	@JvmField var isMapReady: Boolean = false
	
	/**
	 * latLng and address are set together by a location fix or a camera stop. The tick handler
	 * checks both before reading them.
	 */
	lateinit var latLng: LatLng
	lateinit var address: String
	lateinit var tvAddress: TextView
	
	companion object {
		/**
		 * This code is used for every permission request here; onRequestPermissionsResult starts
		 * location once it is granted.
		 */
		private const val REQUEST_LOCATION_PERMISSION = 1

		// Static accessors for the Java listeners, which hold only an activity reference.
		@JvmStatic fun setLastLocation(activity: PlacePickerActivity, location: Location) = activity.setLastLocation(location)
		@JvmStatic fun setLatLng(activity: PlacePickerActivity, latLng: LatLng) { activity.latLng = latLng }
	}

	/**
	 * Only request code 2 is handled. Any other code, including 3 from launchAutocomplete, goes
	 * only to super. After the user accepts the settings change, updates start at once if
	 * permission is held; otherwise the permission result starts them.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Request code 2 is the location settings resolution
		if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
				} else {
					fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
				}
			}
		}
	}
	protected override fun onCreate(savedInstanceState:Bundle?) {
		super.onCreate(savedInstanceState)
		
		setContentView(R.layout.activity_place_picker)

		// Assigned first, because the settings listeners, onMapReady and onActivityResult all use
		// it.
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
		val mapFragment = supportFragmentManager
			.findFragmentById(R.id.map) as SupportMapFragment
		mapFragment.getMapAsync(this)
		
		locationCallback = object : LocationCallback() {
			override fun onLocationResult(locationResult: LocationResult) {
				super.onLocationResult(locationResult)
				// The first fix becomes the selection and its shown address; updates then stop, so
				// a place the user moves the map to stands. A later camera stop can overwrite it.
				lastLocation = locationResult.lastLocation
				// Updates are removed from inside the callback, so it handles at most one fix per
				// request.
				fusedLocationClient.removeLocationUpdates(this)
				updateAddress(LatLng(lastLocation.latitude, lastLocation.longitude))
			}
		}
		
		// Updates come every 5000 ms at high accuracy. The same request feeds the settings check
		// below, so the check asks for what high accuracy needs.
		locationRequest = LocationRequest()
		locationRequest.setInterval(5000)
		locationRequest.setFastestInterval(5000)
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
		
		val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
		val client: SettingsClient = LocationServices.getSettingsClient(this)
		val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
		
		task.addOnSuccessListener(PlacePickerSuccessListener(this))

		task.addOnFailureListener(PlacePickerFailureListener(this))
		
		tvAddress = findViewById<TextView>(R.id.tvAddress)
		
		findViewById<FloatingActionButton>(R.id.fab).setOnClickListener{openAutocomplete()}
		
		// The result needs latLng and address to be set already, by a location fix or a camera
		// stop; until then the tick does nothing. Coordinates are returned as strings under "lat"
		// and "lng".
		ivTick.setOnClickListener{
			if (!::latLng.isInitialized || !::address.isInitialized) return@setOnClickListener
			var intent:Intent = Intent()
			// Numbers go out as text, so 12.5 becomes "12.5". An address from a failed lookup is
			// the empty string and is still returned.
			intent.putExtra("lat", latLng.latitude.toString())
			intent.putExtra("lng", latLng.longitude.toString())
			intent.putExtra("address", address)
			setResult(Activity.RESULT_OK, intent)
			finish()
		}

		// Initialized once per process with the key stored in preferences. Later launches skip it.
		if (!Places.isInitialized()) {
			Places.initialize(getApplicationContext(), AppSession.prefs.getPlacesApiKey())
		}

// Create a new Places client instance.
		Places.createClient(this)
		// The safe cast yields null if the fragment is absent or of another type, and the calls
		// below are then skipped.
		val autocompleteFragment: AutocompleteSupportFragment? =
			supportFragmentManager.findFragmentById(R.id.place_autocomplete_fragment)
					as? AutocompleteSupportFragment
// Specify the types of place data to return.
			autocompleteFragment?.setPlaceFields(
			listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
		)
// Set up a PlaceSelectionListener to handle the response.
		autocompleteFragment?.setOnPlaceSelectedListener(this)
	}
	
	/**
	 * firstOrNull covers a cancelled request with empty results. Null never equals
	 * PERMISSION_GRANTED, so nothing starts.
	 */
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Once granted, location starts as it would have had the permission been there already.
		if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
			// Re-runs onMapReady so the my-location layer turns on now that permission is held.
			// This is skipped if the map has not arrived yet, since onMapReady will run on its own
			// later.
			if (::map.isInitialized) onMapReady(map)
			fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
		}
	}

	override fun onDestroy() {
		// Removing the callback here also stops updates that never delivered a fix.
		fusedLocationClient.removeLocationUpdates(locationCallback)
		super.onDestroy()
	}

	private fun openAutocomplete() {
		launchAutocomplete()
	}
	
	override fun onError(status: Status) {
	
	}
	
	/**
	 * The autocomplete fragment requests LAT_LNG, which this relies on. Only the camera moves
	 * here; the camera stop after the animation then sets latLng again and looks up the address.
	 */
	override fun onPlaceSelected(place: Place) {
		latLng = place.getLatLng()!!
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12f))
	}
	
	/**
	 * The lint warning is suppressed because setMyLocationEnabled runs only in the branch where
	 * permission is granted.
	 */
	@SuppressLint("MissingPermission")
	override fun onMapReady(googleMap: GoogleMap) {
		map = googleMap
		map.setMapType(GoogleMap.MAP_TYPE_TERRAIN)
		map.uiSettings.setZoomControlsEnabled(false)
		map.setOnCameraIdleListener(this)
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
		} else {
			map.setMyLocationEnabled(true)
			// The last known location goes to PlacePickerLocationListener, which writes back
			// through the static setters.
			fusedLocationClient.lastLocation.addOnSuccessListener(this, PlacePickerLocationListener(this))
		}
	}
	
	/**
	 * Sets the selection and its displayed text in one step, so latLng and address stay in step.
	 */
	private fun updateAddress(k:LatLng) {
		latLng = k
		address = reverseGeocode(k)
		tvAddress.setText(address)
	}
	
	fun setLastLocation(g:Location) {
		lastLocation = g
	}
	
	/**
	 * Returns the first address line of at most one result. No result or any exception yields the
	 * empty string.
	 */
	fun reverseGeocode(lng:LatLng): String {
		val geocoder = Geocoder(this, Locale.getDefault())
		
		var addresses:List<Address>? = null
	
			try{
				addresses = geocoder.getFromLocation(lng.latitude, lng.longitude, 1)
				if (addresses != null && !addresses.isEmpty()) {
					return addresses[0].getAddressLine(0)
				}
			} catch (e:Exception) {
				e.printStackTrace()
			}
			
		return ""
	}
	
	/**
	 * Runs after a user drag, after animateCamera from onPlaceSelected, and after any other camera
	 * move. The map center becomes the selection. Exceptions are caught and the previous values
	 * stay.
	 */
	override fun onCameraIdle() {
		try {
			latLng = map.cameraPosition.target
			address = reverseGeocode(latLng)
			tvAddress.setText(address)
		} catch (e:Exception) {
		
		}
	}
	
	/**
	 * Uses request code 3. If Play services is missing or needs repair, the trace is printed and
	 * nothing opens.
	 */
	fun launchAutocomplete() {
		val builder = PlacePicker.IntentBuilder()
		
		try {
			startActivityForResult(builder.build(this), 3)
		} catch (e:GooglePlayServicesRepairableException) {
			e.printStackTrace()
			
		} catch (e:GooglePlayServicesNotAvailableException) {
			e.printStackTrace()
		}
	}
}
