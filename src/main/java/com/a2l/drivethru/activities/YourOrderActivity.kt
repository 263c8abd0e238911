/*
 * Shows the current cart for one restaurant and collects what checkout needs: a car, a payment
 * card and an optional pickup time. onCreate fills the header from stored preferences and sets the
 * pickers to the current time. It also starts loading orders and the customer record and attaches
 * observers to the view model results. Button clicks go through ActionClickListener with numeric
 * codes, and the car and payment screens report back through onActivityResult. Both paths share
 * the public fields carId, cardSource, pickupTime and orderRequest. The Callback methods reload
 * the orders on error or clear the cart view on success.
 */
package com.a2l.drivethru.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.a2l.drivethru.R
import com.google.android.material.appbar.AppBarLayout
import com.pixplicity.easyprefs.library.Prefs
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_your_order.*
import kotlinx.android.synthetic.main.custom_dialog_for_tax_booking_fee.view.*

import app.observers.DishSwipeCallback
import app.observers.OrderResultObserver
import app.observers.YourOrderListObserver
import app.observers.YourOrderObserver
import app.adapter.OrderAdapter
import app.common.state.AppSession
import app.common.state.callback.ErrorReporter
import app.data.db.Order
import app.listener.Callback
import app.model.PlaceOrderRequest
import app.model.Plates
import app.extensions.createProgressDialog
import app.viewmodel.HomeViewModel
import app.viewmodel.PaymentViewModel

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar

class YourOrderActivity : AppCompatActivity(), Callback {
    lateinit var orderViewModel: HomeViewModel
    lateinit var stripeViewModel: PaymentViewModel
    lateinit var dishAdapter: OrderAdapter
    /**
     * totalAmount is set through the companion's setTotalAmount; taxAmount is read by
     * showTaxDialog and getTaxAmount.
     */
    @JvmField var totalAmount = 0.0
    @JvmField var taxAmount = 0.0
    lateinit var orderRequest: PlaceOrderRequest
    lateinit var progressDialog: ProgressDialog

    private var actionBar: ActionBar? = null
    /**
     * Read once when the activity is built and passed to getCustomer in onCreate.
     */
    private val userId = AppSession.getPreference().userId()
    @JvmField var cartItems: MutableList<Order> = mutableListOf()
    @JvmField var taxRate : Double = AppSession.getPreference().taxRate().toDouble()
    @JvmField val bookingFee = AppSession.getPreference().bookingFee().toDouble()
    @JvmField val selectedOptions = mutableListOf<Plates>()
    @JvmField val errorReporter = ErrorReporter(this)
    /**
     * Starts from the stored car; a value of 0 makes checkout ask the user to pick a car.
     */
    var carId = AppSession.getPreference().carId()
    private var carName = AppSession.getPreference().carName()
    private var carImage = AppSession.getPreference().carImage()
    /**
     * Both request codes are matched in onActivityResult to tell the car result from the payment
     * result.
     */
    val  CAR_REQUEST_CODE = 19
    val  PAYMENT_REQUEST_CODE = 29
    var  pickupTime = ""
    /**
     * Stays empty until a payment result with a non-null source arrives, and checkout is refused
     * while it is empty.
     */
    @JvmField var cardSource = ""
    /**
     * Index 0 is AM and index 1 is PM; these match amPmPicker's values and the lookups in
     * ActionClickListener.
     */
    val amPmOptions = arrayOf("AM", "PM")
    /**
     * Prints up to two decimals and drops trailing zeros: with HALF_UP set in onCreate, 2.125
     * gives "2.13" and 3.0 gives "3".
     */
    @JvmField val priceFormat = DecimalFormat("#.##")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_your_order)
        // Set before any price is formatted, so every use of priceFormat rounds half up.
        priceFormat.roundingMode = RoundingMode.HALF_UP

        // Both view models are scoped to this activity, so the listener and the observers reach
        // the same instances through its fields.
        orderViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        stripeViewModel = ViewModelProviders.of(this).get(PaymentViewModel::class.java)
        progressDialog = createProgressDialog(this)
        setSupportActionBar(pinToolbar)
        actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(true)
        actionBar?.title = ""
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        tvTitle.text = AppSession.getPreference().restaurantName()
        toolbarTitle.text = getString(R.string.title_your_order)
        tvLocation.text = AppSession.getPreference().location()
        Picasso.get()
            .load("https://images.example/RestaurantImages/${AppSession.getPreference().restaurantImage()}")
            .fit()
            .centerCrop()
            .placeholder(R.drawable.ic_placeholder_cover)
            .into(ivCover)

        tvCarDescription.text = carName
        Picasso.get()
            .load("https://images.example/UserCarImages/$carImage")
            .centerCrop()
            .fit()
            .placeholder(R.drawable.placeholder_car)
            .into(ivCar)

        amPmPicker.minValue = 0

        // The range 0..1 lets displayedValues show the two labels in place of the numbers.
        amPmPicker.maxValue = amPmOptions.size - 1

        amPmPicker.displayedValues = amPmOptions
        val calendar: Calendar = Calendar.getInstance()
        val  hourOfDay : Int = calendar.get(Calendar.HOUR_OF_DAY)
        val  minute : Int = calendar.get(Calendar.MINUTE)
        // Show the current time on the 12-hour pickers
        if (hourOfDay == 0){
            // Hour 0 is shown as 12 AM.
            hourPicker.value = 12
            amPmPicker.value = 0
        }
        else if (hourOfDay ==12){
            // Noon is shown as 12 PM.
            hourPicker.value = hourOfDay
            amPmPicker.value =1

        }
        else if (hourOfDay<12){
            hourPicker.value = hourOfDay
            amPmPicker.value =0

        }
        else if (hourOfDay >12){
            // For example, 15:00 is shown as 3 PM.
            hourPicker.value = hourOfDay - 12
            amPmPicker.value =1
        }
        hourPicker.wrapSelectorWheel = false
        hourPicker.setFormatter(PickUpTimeFormatterHour())
        minutesPicker.value = minute
        minutesPicker.setFormatter(PickUpTimeFormatterMinutes())
        val recyclerView = rvOrderDishes
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        dishAdapter = OrderAdapter(cartItems, recyclerView.context)
        dishAdapter.activity = this

        recyclerView.adapter = dishAdapter

        val itemTouchHelper = ItemTouchHelper(DishSwipeCallback(recyclerView, recyclerView.context,this))
       itemTouchHelper.attachToRecyclerView(rvOrderDishes)
        // The load starts before the observer is attached; the observer then receives the cart
        // data when it is published.
        orderViewModel.loadOrders()
        orderViewModel.ordersLiveData.observe(this,YourOrderListObserver(this))

        // The customer record is requested for the stored userId, and YourOrderObserver gets its
        // state.
        stripeViewModel.getCustomer(userId)
        stripeViewModel.customerState.observe(this,YourOrderObserver(this))
        btnCheckOut.setOnClickListener(ActionClickListener(0,this))
        // The result of submitOrder, started by the checkout click, arrives here.
        orderViewModel.orderLiveData.observe(this,
            OrderResultObserver(this))
        pickupCar.setOnClickListener(ActionClickListener(1,this))
        paymentMethod.setOnClickListener(ActionClickListener(2,this))
        // The toolbar title appears only when the app bar is fully collapsed and hides again when
        // it opens.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var isTitleVisible = true
            private var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The scroll range is read on the first callback, once layout has measured the
                // bar.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }

                // verticalOffset runs from 0 down to minus the range: with a range of 300, an
                // offset of -300 gives 0, so the bar is fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    toolbarTitle.visibility = View.VISIBLE
                    actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)
                    isTitleVisible = true
                } else if (isTitleVisible) {
                    toolbarTitle.visibility = View.GONE
                    actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                    isTitleVisible = false
                }
            }
        })
        // Only toggles the pickers; checkout reads the switch again to decide whether to use the
        // chosen time.
        switchPickupTime.setOnCheckedChangeListener { _, isChecked ->
            layoutTimePcker.visibility = if (isChecked){
                View.VISIBLE
            } else{
                View.GONE
            }
        }
        ivInfo.setOnClickListener(ActionClickListener(3,this))
        ivBack.setOnClickListener(ActionClickListener(4,this))

    }
        /**
         * An error from the callback triggers a fresh load of the orders.
         */
        override fun onError() {
        orderViewModel.loadOrders()
    }
    /**
     * On success, the cart view is replaced by the placeholder, and the stored cart restaurant and
     * total are reset.
     */
    override fun onSuccess() {
        cartLayout.visibility = View.GONE
        placeholderLayout.visibility= View.VISIBLE
        Prefs.putInt("orderRestaurantId", 0)
        Prefs.putString("totalPrice", "0.0")
        // Dismiss keyboard
        val view = this.currentFocus ?: tvNotes
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken,0)
    }
    /**
     * Builds the tax breakdown dialog: the rate as stored, taxAmount through priceFormat, and the
     * booking fee unformatted.
     */
    fun showTaxDialog(){
        val dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_for_tax_booking_fee,null)
        val alertDialog =  AlertDialog.Builder(this@YourOrderActivity)
        alertDialog.setView(dialogView)
        dialogView.lbl_tax.text = "Tax (${taxRate}%)"
        dialogView.tvTax.text = "$${priceFormat.format(taxAmount)}"
        dialogView.tvBookingFee.text = ("$${bookingFee}")
        // show() builds the dialog and returns it, so the close icon can dismiss that instance.
        val dialog  = alertDialog.show()
        dialogView.ivCross.setOnClickListener(DismissClickListener(dialog))
        // The window background is cleared after show, so the custom layout's own shape is what
        // appears.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       // Cancelled or failed child screens change nothing.
       if (resultCode == RESULT_OK){
           if (requestCode == CAR_REQUEST_CODE){
               data?.let {
                   // A missing CarId extra gives 0, which checkout treats as no car.
                   carId = it.getIntExtra("CarId",0)
                   carName = it.getStringExtra("CarName")
                   carImage = it.getStringExtra("CarImage")
                   tvCarDescription.text = carName
                   Picasso.get()
                       .load("https://images.example/UserCarImages/$carImage")
                       .placeholder(R.drawable.placeholder_car)
                       .into(ivCar)
                }
           }
           else if (requestCode == PAYMENT_REQUEST_CODE){
               data?.let {
                   val cardBrand = it.getStringExtra("cardBrand")
                   val cardLastFourDigits = it.getStringExtra("cardDigits")
                   val source = it.getStringExtra("cardSource")
                   val expiryMonth = it.getStringExtra("cardExpire")
                   // A result without a source keeps the card chosen earlier.
                   if (source != null) {
                       cardSource = source
                   }
                   when {


                       // The brand match ignores case, and a null brand matches neither branch, so
                       // it gets the unknown icon.
                       cardBrand.equals("MasterCard", ignoreCase = true)-> ivPayment.setImageResource(
                           R.drawable.ic_mastercard
                       )

                       cardBrand.equals("Visa", ignoreCase = true) -> ivPayment.setImageResource(R.drawable.ic_visa)

                       else-> ivPayment.setImageResource(R.drawable.ic_unknown)
                        }
                   tvCardNumber.text = "**** **** **** $cardLastFourDigits"
                   tvCardExpire.text = expiryMonth
               }
           }
       }
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button.
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Static accessors for the Java observers, which hold only an activity reference.
    companion object {
        /**
         * Each accessor only reads or writes the field of the activity passed in.
         */
        @JvmStatic fun getProgressDialog(activity: YourOrderActivity) = activity.progressDialog
        @JvmStatic fun setTotalAmount(activity: YourOrderActivity, totalAmount: Double) { activity.totalAmount = totalAmount }
        @JvmStatic fun getTaxAmount(activity: YourOrderActivity) = activity.taxAmount
    }
}
