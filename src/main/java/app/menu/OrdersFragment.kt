/*
 * The paging state (currentPage, totalPages, isLoading) is shared by the scroll listener,
 * loadOrders and the orders observer. loadOrders records the page it asks for before it calls the
 * view model. The observer then uses that page to decide whether to replace or append rows, and to
 * roll the page back on failure. isLoading and totalPages are set only from the LiveData statuses,
 * so the scroll listener asks for more only after a page has arrived and none is pending.
 */
package app.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.OrdersListAdapter
import app.common.state.Error
import app.common.state.Loading
import app.common.state.Resource
import app.common.state.Success
import app.common.state.callback.ApiMessageException
import app.common.state.callback.ErrorReporter
import app.model.MyOrdersResult
import app.model.OrdersListData
import app.viewmodel.HomeViewModel
import com.a2l.drivethru.R
import com.a2l.drivethru.activities.HomeActivity
import com.a2l.drivethru.activities.UpcomingOrderActivity

/**
 * The Orders tab: the user's orders, a page at a time (the next page loads when the list is
 * scrolled to its end), pull to refresh. A row opens the order's tracking screen.
 */
class OrdersFragment : Fragment() {
    private lateinit var viewModel: HomeViewModel
    private lateinit var errorReporter: ErrorReporter
    private val orders: MutableList<OrdersListData> = ArrayList()
    private var ordersAdapter: OrdersListAdapter? = null
    /**
     * The page last requested. It is set before the reply comes back, so showOrders reads it to
     * choose between replacing and appending.
     */
    private var currentPage = 1
    /**
     * Stays 0 until the first success, so the scroll check currentPage < totalPages (1 < 0) blocks
     * paging before page 1 arrives.
     */
    private var totalPages = 0
    /**
     * True from the Loading status until Success or Error, so repeated scroll events do not
     * request the same page twice.
     */
    private var isLoading = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProviders.of(this)[HomeViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_orders, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorReporter = ErrorReporter(requireActivity())

        view.findViewById<RecyclerView>(R.id.rvOrders).let {
            it.layoutManager = LinearLayoutManager(activity)
            // The adapter holds the same orders list instance that showOrders fills.
            ordersAdapter = OrdersListAdapter(orders, ::openOrder)
            it.adapter = ordersAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list cannot move further down,
                    // meaning it is at its end. For example, page 2 of 3 with no load pending
                    // loads page 3; on page 3 of 3 nothing more is asked for.
                    if (!isLoading && currentPage < totalPages && !recyclerView.canScrollVertically(1)) {
                        loadOrders(currentPage + 1)
                    }
                }
            })
        }
        // A refresh restarts at page 1, whose success clears the old rows.
        view.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh).setOnRefreshListener { loadOrders(1) }

        // Observed with viewLifecycleOwner so a rebuilt view does not add duplicate observers.
        viewModel.getMyOrdersLiveData().observe(viewLifecycleOwner, Observer { showOrders(it) })
        // Each new view starts again from the first page.
        loadOrders(1)
    }

    private fun loadOrders(page: Int) {
        // Must be assigned before the request, because showOrders and the Error rollback both read
        // it.
        currentPage = page
        viewModel.loadMyOrders(page)
    }

    /**
     * Page 1 replaces the rows and later pages append; the hint shows while there are none.
     */
    private fun showOrders(resource: Resource<MyOrdersResult>?) {
        val view = view ?: return
        val pullToRefresh = view.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
        when (resource?.status) {
            is Loading -> isLoading = true
            is Success -> {
                isLoading = false
                pullToRefresh.isRefreshing = false
                // The refresh spinner and loading flag are already cleared, so a success without
                // data only stops the update.
                val result = resource.data ?: return
                // Taken from every page's reply, so a changed total on the server changes where
                // paging stops.
                totalPages = result.totalPage
                // For example, a refresh (page 1) clears and refills the rows, while page 2 adds
                // its rows after them.
                if (currentPage == 1) orders.clear()
                result.data?.let { orders.addAll(it) }
                // Passes the same list back so the adapter redraws with the merged rows.
                ordersAdapter?.setOrders(orders)
                view.findViewById<TextView>(R.id.tvHint).visibility =
                    if (orders.isEmpty()) View.VISIBLE else View.GONE
            }
            is Error -> {
                // Cleared on failure too; otherwise paging would stay blocked for good.
                isLoading = false
                pullToRefresh.isRefreshing = false
                // The page did not arrive, so the next scroll asks for it again.
                if (currentPage > 1) currentPage--
                errorReporter.report(resource.throwable ?: ApiMessageException())
            }
            else -> Unit
        }
    }

    private fun openOrder(order: OrdersListData) {
        // The order's id travels in the "OrderId" extra.
        startActivity(Intent(activity, UpcomingOrderActivity::class.java).putExtra("OrderId", order.id))
    }

    companion object {

        /**
         * The tab is only shown inside HomeActivity, which passes itself; the fragment reaches it
         * through getActivity() once attached.
         */
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(activity: HomeActivity) = OrdersFragment()

    }

}
