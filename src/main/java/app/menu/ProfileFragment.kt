/*
 * Two view models feed the tab: ProfileViewModel for the profile, and PaymentViewModel for the
 * payment customer whose first card is shown. The header (name, email, avatar, car) is always
 * drawn from stored prefs by showUser, both on resume and after a successful profile load. The
 * observers are registered in onViewCreated, before onResume starts the fetches, so every reply
 * has a listener. The picked-food list instance is shared with its adapter and refilled in place.
 */
package app.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PickedFoodAdapter
import app.api.paging.CustomerResult
import app.common.state.AppSession
import app.common.state.Error
import app.common.state.Resource
import app.common.state.Success
import app.common.state.callback.ApiMessageException
import app.common.state.callback.ErrorReporter
import app.extensions.buildMessageDialog
import app.model.FoodPicked
import app.model.UserProfileResult
import app.viewmodel.PaymentViewModel
import app.viewmodel.ProfileViewModel
import com.a2l.drivethru.R
import com.a2l.drivethru.activities.ChooseCarActivity
import com.a2l.drivethru.activities.ChoosePaymentActivity
import com.a2l.drivethru.activities.EditProfileActivity
import com.a2l.drivethru.activities.PlateDetailActivity
import com.pixplicity.easyprefs.library.Prefs
import com.squareup.picasso.Picasso

/**
 * The Profile tab: the stored user, the dishes picked before, the default car and the first
 * card. Edit opens the profile form, the car and card rows their screens; Logout ends the session
 * through ErrorReporter.logout. Profile and card are fetched again each time the tab resumes.
 */
class ProfileFragment : Fragment() {
    private lateinit var viewModel: ProfileViewModel
    /**
     * Supplies the payment customer, whose sources hold the saved cards.
     */
    private lateinit var stripeViewModel: PaymentViewModel
    private lateinit var errorReporter: ErrorReporter
    /**
     * Shared with PickedFoodAdapter, so showProfile clears and refills this same list.
     */
    private val foodPicked: MutableList<FoodPicked> = ArrayList()
    private var foodPickedAdapter: PickedFoodAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders.of(this)[ProfileViewModel::class.java]
        stripeViewModel = ViewModelProviders.of(this)[PaymentViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorReporter = ErrorReporter(requireActivity())

        view.findViewById<RecyclerView>(R.id.rvFoodPicked).let {
            // A horizontal row of picked dishes.
            it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            foodPickedAdapter = PickedFoodAdapter(foodPicked, ::openPlate)
            it.adapter = foodPickedAdapter
        }
        view.findViewById<TextView>(R.id.toolbarRightText).setOnClickListener {
            startActivity(Intent(activity, EditProfileActivity::class.java))
        }
        view.findViewById<TextView>(R.id.tvCarDetail).setOnClickListener {
            startActivity(Intent(activity, ChooseCarActivity::class.java))
        }
        view.findViewById<TextView>(R.id.tvPaymentMethod).setOnClickListener {
            startActivity(Intent(activity, ChoosePaymentActivity::class.java))
        }
        // Uses the same session-ending steps as a refused authorisation: stored user keys removed,
        // cart cleared, app restarted.
        view.findViewById<Button>(R.id.btnLogout).setOnClickListener { errorReporter.logout() }

        // Tied to viewLifecycleOwner and registered before onResume triggers the fetches, so each
        // reply is delivered once per view.
        viewModel.getProfileState().observe(viewLifecycleOwner, Observer { showProfile(it) })
        stripeViewModel.getCustomerState().observe(viewLifecycleOwner, Observer { showCard(it) })
    }

    override fun onResume() {
        super.onResume()
        // Draws the stored values at once, before any network reply; showProfile draws them again
        // when the profile succeeds.
        showUser()
        viewModel.fetchProfile()
        // The card is fetched only when a payment customer id is stored; otherwise the card row
        // keeps its layout text.
        if (AppSession.prefs.customerId.isNotEmpty()) {
            stripeViewModel.getCustomer(AppSession.prefs.customerId)
        }
    }

    /**
     * Name, email, avatar and default car as stored by the last sign-in or profile load.
     */
    private fun showUser() {
        // Returns early if there is no view, since showUser also runs from the observer.
        val view = view ?: return
        view.findViewById<TextView>(R.id.userName).text = AppSession.prefs.fullName
        view.findViewById<TextView>(R.id.userEmail).text = AppSession.prefs.email
        // The stored avatar file name is appended to a fixed storage folder; the placeholder shows
        // while the image loads.
        Picasso.get().load(
            "https://storage.example/bucket/UserImages/" + Prefs.getString("avatar", "")
        ).placeholder(R.drawable.placeholder_avatar).into(view.findViewById<ImageView>(R.id.avatar), null)
        // An empty car name leaves the row's existing text instead of blanking it.
        if (AppSession.prefs.defaultCarName.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvCarDetail).text = AppSession.prefs.defaultCarName
        }
    }

    /**
     * ProfileViewModel has already stored the fields on a "success" status; any other status
     * shows the server message.
     */
    private fun showProfile(resource: Resource<UserProfileResult>?) {
        when (resource?.status) {
            is Success -> {
                val result = resource.data ?: return
                // A reply that arrives but does not have the "success" status counts as a failure
                // here and shows its message in a dialog instead of redrawing the tab.
                if (result.status == "success") {
                    showUser()
                    foodPicked.clear()
                    // Replaces the previous dishes; a null list leaves the row empty.
                    result.data.foodPicked?.let { foodPicked.addAll(it) }
                    foodPickedAdapter?.notifyDataSetChanged()
                } else {
                    buildMessageDialog(requireActivity(), "", result.message.toString()).show()
                }
            }
            is Error -> errorReporter.report(resource.throwable ?: ApiMessageException())
            else -> Unit
        }
    }

    /**
     * The first card of the payment customer, as on the cart screen.
     */
    private fun showCard(resource: Resource<CustomerResult>?) {
        val view = view ?: return
        // Loading and Error are ignored here, so a failed card fetch shows no dialog and leaves
        // the row as it was.
        if (resource?.status !is Success) return
        // For example, a first card with last4 "4242" shows as "**** **** **** 4242"; with no
        // cards the row is left unchanged.
        resource.data?.sources?.data?.firstOrNull()?.let {
            view.findViewById<TextView>(R.id.tvPaymentMethod).text = "**** **** **** " + it.last4
        }
    }

    private fun openPlate(food: FoodPicked) {
        val plateIntent = Intent(activity, PlateDetailActivity::class.java)
        // The plate id and its name travel as the "plateId" and "toolbarTitle" extras.
        plateIntent.putExtra("plateId", food.id)
        plateIntent.putExtra("toolbarTitle", food.name)
        startActivity(plateIntent)
    }

    companion object {

        fun newInstance() = ProfileFragment()

    }

}
