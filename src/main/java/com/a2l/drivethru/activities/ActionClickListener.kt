/*
 * Handles the order screen's clicks, with one action code fixed when the listener is built, and
 * always acts on a YourOrderActivity passed as target. Checkout (code 0) reads the optional pickup
 * time and checks the car and card. It then builds a PlaceOrderRequest on the activity and passes
 * it to the activity's view model. Codes 1 and 2 open child screens whose results come back
 * through the activity's onActivityResult. Codes 3 and 4 show the tax dialog or close the screen.
 */
package com.a2l.drivethru.activities

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Switch

import com.shawnlin.numberpicker.NumberPicker

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import app.resources.ViewIds
import app.common.state.AppSession
import app.model.PlaceOrderRequest
import app.extensions.buildMessageDialog

/**
 * target is typed Any, so each branch casts it to YourOrderActivity; onCreate binds codes 0 to 4
 * to checkout, car, payment, info and back.
 */
class ActionClickListener(private val action: Int, private val target: Any) :
    View.OnClickListener {


    override fun onClick(view: View) {
        when(action) {
            0 -> {
                if ((target as YourOrderActivity).findViewById<Switch>(ViewIds.switchPickupTime).isChecked) {
                    var hour = target.findViewById<NumberPicker>(ViewIds.hourPicker).value
                    val minutes = target.findViewById<NumberPicker>(ViewIds.minutesPicker).value
                    // Convert the 12-hour picker value to the 24-hour clock
                    hour = if (target.amPmOptions[target.findViewById<NumberPicker>(ViewIds.amPmPicker).value] == "AM" && hour == 12) {
                        // 12 AM is midnight, so it becomes hour 0.
                        0
                    } else if (target.amPmOptions[target.findViewById<NumberPicker>(ViewIds.amPmPicker).value] == "PM" && hour < 12) {
                        // For example, 3 PM gives 15, while 12 PM falls to the else branch and
                        // stays 12.
                        hour + 12
                    } else {
                        hour
                    }
                    // Only hour and minute are replaced, so the date stays today and the seconds
                    // and milliseconds stay those of now.
                    val calendar = Calendar.getInstance()
                    val currentTime = calendar.time
                    // Set the selected time to the calendar instance
                    calendar[Calendar.HOUR_OF_DAY] = hour
                    calendar[Calendar.MINUTE] = minutes
                    val selectedTime = calendar.time
                    // A time earlier today, or the current minute itself, is not after now and is
                    // rejected; it is never moved to tomorrow.
                    if (!selectedTime.after(currentTime)){
                        buildMessageDialog(
                            target,
                            message = "Please select future time"
                        ).show()
                        return
                    }
                    // The stored string is in UTC with milliseconds, so the chosen local hour is
                    // shifted by the device's offset.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    target.pickupTime = dateFormat.format(selectedTime)
                }
                // With the switch off, pickupTime keeps its earlier value, which is empty at
                // first. The car is checked before the card, so only the first missing item is
                // reported; carId 0 means no car is chosen.
                val message = when {
                    target.carId==0 -> "Please pick car first"
                    target.cardSource.isEmpty() -> "Please pick payment card"
                    else-> {
                        target.orderRequest = PlaceOrderRequest(
                            carId = target.carId,
                            restaurantId = AppSession.getPreference().restaurantId(),
                            notes = target.findViewById<EditText>(ViewIds.tvNotes).text.toString(),
                            pickUpTime = target.pickupTime,
                            orderPlates = target.selectedOptions
                        )
                        target.orderViewModel.submitOrder(target.orderRequest)
                        // After submitting, return skips the message dialog. The result arrives through
                        // OrderResultObserver.
                        return
                    }
                }
                buildMessageDialog(target, message = message).show()
            }
            1 -> {

                // The chosen car comes back to YourOrderActivity.onActivityResult under
                // CAR_REQUEST_CODE.
                val yourCarIntent = Intent(target as YourOrderActivity, ChooseCarActivity::class.java)
                target.startActivityForResult(
                    yourCarIntent,
                    target.CAR_REQUEST_CODE
                )
            }

            2 -> {
                val yourPaymentIntent = Intent(target as YourOrderActivity, ChoosePaymentActivity::class.java)
                target
                    .startActivityForResult(yourPaymentIntent, target.PAYMENT_REQUEST_CODE)
            }
            3 -> (target as YourOrderActivity).showTaxDialog()
            4 -> (target as YourOrderActivity).finish()
            else -> {
                throw NullPointerException()
            }
        }

    }

}
