/*
 * Lets the user report how they arrived for an order, and confirm pickup. The order id and
 * restaurant id come from the launching intent. Each arrival button stores its type in orderType,
 * restyles the four buttons so only it is filled, and sends an ArrivedRequest through
 * HomeViewModel. Replies come back on two LiveData streams watched by observers that get this
 * activity. The companion accessors expose the progress dialog, error reporter and order type to
 * any code holding the activity. The rating dialog ends the screen with a result for the caller.
 */
package com.a2l.drivethru.activities

import app.common.state.callback.ErrorReporter
import app.extensions.createProgressDialog
import app.extensions.isLocationEnabled
import app.extensions.showLocationSettingsDialog
import app.model.ArrivedRequest
import app.observers.ArrivedShareObserver
import app.observers.ArrivedStateObserver
import app.viewmodel.HomeViewModel
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.RatingBar
import com.a2l.drivethru.R
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.activity_arrived.*

class ArrivedActivity : AppCompatActivity(), View.OnClickListener {

    // Set in onCreate; ViewModelProviders hands back the same instance after a rotation, so the
    // model outlives recreations of this activity.
    private lateinit var orderViewModel: HomeViewModel
    // Created in onCreate; because the property is lateinit, getProgressDialog throws if it is
    // called before then.
    private lateinit var progressDialog: ProgressDialog
    private val errorReporter: ErrorReporter = ErrorReporter(this)
    // Stays 0 when the intent has no extras or no OrderId key, since getInt falls back to 0.
    private var orderId:Int = 0
    // Stays empty unless the launching intent carries extras.
    private var restaurantId:String = ""
    // Default arrival type, so Share Location sends "Curbside" until another arrival button is
    // accepted.
    private var orderType:String = "Curbside"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arrived)

        val extras = intent.extras
        if (extras != null) {
            orderId = extras.getInt("OrderId")
            restaurantId = extras.getString("restaurantId")
        }

        orderViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        progressDialog = createProgressDialog(this)
        // Both observers are bound to this activity's lifecycle: they get updates only while it is
        // started and are removed when it is destroyed.
        orderViewModel!!.getArrivedLiveData().observe(this,
            ArrivedShareObserver(this)
        )
        orderViewModel!!.getPickedUpLiveData().observe(this,
            ArrivedStateObserver(this)
        )

        // All seven controls go to onClick, which picks a branch by view id.
        btnBackLot.setOnClickListener(this)
        btnFrontLot.setOnClickListener(this)
        btnCurbSide.setOnClickListener(this)
        btnWalkIn.setOnClickListener(this)
        btnShareLocation.setOnClickListener(this)
        btnPickedUp.setOnClickListener(this)
        ivCross.setOnClickListener(this)
    }

    // Sends the given arrival type with this order and restaurant id; the two middle
    // ArrivedRequest arguments are passed as null.
    fun updateOrderStatus(orderStatus: String) {
        orderViewModel!!.notifyUserArrived(ArrivedRequest(orderId, restaurantId, null,null,orderStatus)!!)
    }

    // Ends the screen with RESULT_OK and orderStatus 7 whether the user rates or cancels. Picking
    // 4 stars returns ratingValue 4.0; cancelling returns 0.0.
    fun showRatingDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.cutsom_rating_layout)

        val ratingBar = dialog.findViewById(R.id.dialogRatingBar) as RatingBar
        // Runs on the first rating change, so one tap both sets the value and finishes the
        // activity; fromUser is not checked.
        ratingBar.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(ratingBar: RatingBar?, fRating: Float, fromUser: Boolean) {
                val intent = Intent()
                intent.putExtra("orderStatus", 7)
                intent.putExtra("ratingValue", fRating)
                setResult(Activity.RESULT_OK, intent)
                dialog.dismiss()
                finish()
            }
        }
        // Cancelling the dialog, for example with Back, still returns orderStatus 7 but with a
        // zero rating.
        dialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialogInterface: DialogInterface?) {
                val intent = Intent()
                intent.putExtra("orderStatus", 7)
                intent.putExtra("ratingValue", 0.0)
                setResult(Activity.RESULT_OK, intent)
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
    }

    // A null view or an unlisted id matches no branch and does nothing.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnCurbSide -> {
                // Each location choice is skipped while location is off; the location settings
                // dialog shows instead and orderType keeps its old value.
                if (!isLocationEnabled(this)) {
                    showLocationSettingsDialog(this)
                    return
                }
                orderType = "Curbside"
                btnCurbSide.setBackgroundResource(R.drawable.bg_button_pink)
                btnWalkIn.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnFrontLot.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnBackLot.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnCurbSide.setTextColor(ContextCompat.getColor(this, R.color.white))
                btnWalkIn.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                btnFrontLot.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                btnBackLot.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                updateOrderStatus(orderType)
            }

            // Same flow as Curbside: the location check comes first, then only the Walk-In button
            // is filled and "Walk-In" is sent.
            R.id.btnWalkIn -> {
                if (!isLocationEnabled(this)) {
                    showLocationSettingsDialog(this)
                    return
                }
                orderType = "Walk-In"
                btnWalkIn.setBackgroundResource(R.drawable.bg_button_pink)
                btnCurbSide.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnFrontLot.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnBackLot.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnCurbSide.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                btnWalkIn.setTextColor(ContextCompat.getColor(this, R.color.white))
                btnFrontLot.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                btnBackLot.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                updateOrderStatus(orderType)
            }

            // Same pattern again; the stored string "FrontLot" has no space or hyphen, unlike
            // "Walk-In".
            R.id.btnFrontLot -> {
                if (!isLocationEnabled(this)) {
                    showLocationSettingsDialog(this)
                    return
                }
                orderType = "FrontLot"
                btnCurbSide.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnWalkIn.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnFrontLot.setBackgroundResource(R.drawable.bg_button_pink)
                btnBackLot.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnCurbSide.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                btnWalkIn.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                btnFrontLot.setTextColor(ContextCompat.getColor(this, R.color.white))
                btnBackLot.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                updateOrderStatus(orderType)
            }

            // BackLot gets the same location check, styling and send as the other three choices.
            R.id.btnBackLot -> {
                if (!isLocationEnabled(this)) {
                    showLocationSettingsDialog(this)
                    return
                }
                orderType = "BackLot"
                btnCurbSide.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnWalkIn.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnFrontLot.setBackgroundResource(R.drawable.bg_button_pink_outline)
                btnBackLot.setBackgroundResource(R.drawable.bg_button_pink)
                btnCurbSide.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                btnWalkIn.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                btnFrontLot.setTextColor(ContextCompat.getColor(this, R.color.textColorPink))
                btnBackLot.setTextColor(ContextCompat.getColor(this, R.color.white))
                updateOrderStatus(orderType)
            }

            // Closes without setting a result, so the caller gets the default RESULT_CANCELED.
            R.id.ivCross -> {
                finish()
            }

            // Resends the last accepted arrival type, or "Curbside" if none was picked. Unlike the
            // four arrival buttons, this does not check whether location is on.
            R.id.btnShareLocation -> {
                orderViewModel!!.notifyUserArrived(ArrivedRequest(orderId, restaurantId, null,null,orderType)!!)
            }

            // Reports pickup by order id alone; with no OrderId extra this sends 0.
            R.id.btnPickedUp -> {
                orderViewModel!!.markOrderPickedUp(orderId)
            }
        }
    }

    // Static accessors for the Java observers, which hold only an activity reference.
    companion object {
        /**
         * Each accessor reads the current field value, so getOrderType gives the latest accepted
         * button choice.
         */
        @JvmStatic fun getProgressDialog(activity: ArrivedActivity) = activity.progressDialog
        @JvmStatic fun getErrorReporter(activity: ArrivedActivity) = activity.errorReporter
        @JvmStatic fun getOrderType(activity: ArrivedActivity) = activity.orderType
    }
}
