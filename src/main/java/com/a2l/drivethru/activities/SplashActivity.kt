/*
 * Launcher screen that decides where the app opens. It sends the platform code and installed
 * version to VersionViewModel. SplashUpdateObserver then calls the static companion functions to
 * show a forced update dialog, an optional one, or to continue. Notification extras are parsed
 * into typeId, orderId and restaurantId so navigateToNextScreen can open the matching screen. A
 * messaging token is requested when none is stored.
 */
package com.a2l.drivethru.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.observers.FirebaseTokenListener
import app.observers.SplashUpdateObserver
import app.observers.UpdateAppListener
import app.common.state.AppSession
import app.common.state.callback.ErrorReporter
import app.extensions.createAlertDialog
import app.viewmodel.VersionViewModel
import com.a2l.drivethru.R
import com.google.firebase.iid.FirebaseInstanceId

@Suppress("DEPRECATION", "RedundantSamConstructor", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class SplashActivity : AppCompatActivity() {
	lateinit var errorReporter: ErrorReporter
	
	lateinit var viewModel : VersionViewModel
	/**
	 * Zero means the value was not present in the launch extras.
	 */
	var typeId: Int = 0
	var orderId : Int = 0
	var restaurantId: Int = 0
	val platform = 1
	
	init {
		errorReporter = ErrorReporter(this@SplashActivity)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		viewModel = ViewModelProviders.of(this).get(VersionViewModel::class.java)

		val pInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
		val appVersion = pInfo.versionName

		// The check starts before the observer is attached. LiveData hands the current value to an
		// observer when it becomes active, so an early result still arrives.
		viewModel.checkVersion(platform, appVersion)
		
		viewModel.getVersionResult().observe(this, SplashUpdateObserver(this))

		val extras = intent.extras
		if (extras != null) {
			Log.d("Notification: ", "Data: $extras")
			if (extras.containsKey("TypeId")) {
				// Extras arrive as strings: "42" becomes 42. A non-numeric value throws
				// NumberFormatException, and a null value fails at the not-null assertion.
				val typeIdString = extras.getString("TypeId")
				typeId = Integer.parseInt(typeIdString!!)
				Log.d("Notification: ", "TypeId: $typeId" )
			}
			if (extras.containsKey("OrderId")) {
				val orderIdString = extras.getString("OrderId")
				orderId = Integer.parseInt(orderIdString!!)
				Log.d("Notification: ", "OrderId: $orderId" )
			}
			if (extras.containsKey("restaurantId")) {
				val restaurantIdString = extras.getString("restaurantId")
				restaurantId = Integer.parseInt(restaurantIdString!!)
				Log.d("Notification: ", "RestaurantId: $restaurantId" )
			}
		}
		
		// The token is fetched only when the stored one is empty. FirebaseTokenListener handles
		// the completed task.
		if(AppSession.prefs.getFcmToken() == "") {
			FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(FirebaseTokenListener())
		}

	}

	/**
	 * Forced update: the dialog cannot be cancelled and has only the update button.
	 */
	fun showUpdateDialog() = createAlertDialog(this@SplashActivity, getString(R.string.title_update), getString(R.string.msg_update_app), R.string.lbl_update, UpdateAppListener(this@SplashActivity), cancelable = false).show()
	/**
	 * Optional update: two UpdateDialogListener instances, tagged 0 and 1, tell the update and
	 * cancel buttons apart.
	 */
	fun showUpdateDialogWithCancel() = createAlertDialog(this@SplashActivity, getString(R.string.title_update), getString(R.string.msg_update_app), R.string.lbl_update, UpdateDialogListener(0, this@SplashActivity), R.string.lbl_cancel, UpdateDialogListener(1, this@SplashActivity), false).show()

	fun navigateToNextScreen() {
		// A signed-in user with an incomplete profile is sent to the profile screen first
		if(AppSession.prefs.getUserId() != 0 && (AppSession.prefs.getUserName() == "" || AppSession.prefs.getUserPhone().trim() == "")) {
			var registerIntent = Intent(this, EditProfileActivity::class.java)
			registerIntent.putExtra("showHome", true)
			startActivity(registerIntent)
			finish()
		} else {
			
				// typeId 1 opens upcoming orders and 2 opens report a problem. Any other value,
				// including 0, opens home.
				val intent: Intent = when (typeId) {
					1 -> Intent(this,
						UpcomingOrderActivity::class.java)
					2 -> Intent(this,
						ReportProblemActivity::class.java)
					else -> Intent(this,
						HomeActivity::class.java)
				}
				// Extras and the clear-task flags are added only when both values are non-zero.
				// For example, typeId 2 with orderId 0 opens ReportProblemActivity without extras.
				if(typeId != 0 && orderId != 0) {
					intent.putExtra("TypeId", typeId)
					intent.putExtra("OrderId", orderId)
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
				}
				startActivity(intent)
				finish()
		}
	}

	// Static forms the Java update observer calls.
	companion object {
		@JvmStatic fun showForceUpdate(activity: SplashActivity) = activity.showUpdateDialog()
		@JvmStatic fun showOptionalUpdate(activity: SplashActivity) = activity.showUpdateDialogWithCancel()
		@JvmStatic fun continueToApp(activity: SplashActivity) = activity.navigateToNextScreen()
	}
}
