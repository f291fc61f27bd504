/*
 * Shows the user's valid bookings as a paged list. initView finds the recycler and load indicator,
 * and initData builds the model and adapter and fetches the first page. initEvent wires retry and
 * load-more to that same fetch. Each fetch asks for ten orders of the current page; a success
 * appends them and advances the page unless it was the last. Tapping a ticket posts a
 * feedback-selection event and closes the hosting activity.
 */
package com.ralvonex.userinfo.feedback

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyAdapter
import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.router.KRouter
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.order_external.order_list.bean.OrderListBean
import com.dravoro.widget.LoadMoreRecyclerView
import com.ralvonex.R
import com.ralvonex.adapter.orderList.OrderListModelImpl
import com.ralvonex.utils.checklogin.LoginChecker
import com.ralvonex.view.dialog.DialogManager

class ExistingBookingFragment : BaseFragment() {

    private lateinit var mOrderListModel: OrderListModelImpl

    private lateinit var mAdapter: RecentlyViewedAdapter

    private lateinit var mRecyclerView: LoadMoreRecyclerView

    private lateinit var mLoadIndicatorView: LoadIndicatorView

    /**
     * Next page to request, starting at 1. It advances only after a successful page that is not
     * the last, so a failed load or a retry asks for the same page again.
     */
    var page = 1


    /**
     * Fetches ten "valid" orders for the current page, observed with this fragment as lifecycle
     * owner; the callbacks below update the rows, the footer and the indicator.
     */
    private fun loadOrders() {
        mOrderListModel.fetchOrderList(
            10,
            page,
            "valid"
        ).observe(this, object : AbstractObserver<OrderListBean>(this) {
            override fun dealSuccess(result: OrderListBean) {
                mLoadIndicatorView.setLoadSuccessMode()
                // This runs before page is advanced, so showOrders still sees the number of the
                // page just loaded and can tell the first page apart.
                showOrders(result.result.orders)

                // A page count at or below page means this was the last page: the footer gets
                // load-more type 3 and no more is reported. Otherwise it gets type 1 and page
                // moves on. For example, with num_page 3, page 3 stops here, while page 2 becomes
                // 3.
                if (result.result.num_page <= page) {
                    mRecyclerView.setLoadMoreType(3)
                    mRecyclerView.onSuccess(false)
                    mAdapter.notifyDataSetChanged()
                } else {
                    mRecyclerView.setLoadMoreType(1)
                    mRecyclerView.onSuccess(true)
                    page++
                }

            }

            // The indicator shows failure and a login check runs with an expired token. After
            // login, account info is requested and the same page is fetched again. A failed login
            // finishes the activity.
            override fun dealNotLogin(resource: Resource<OrderListBean>?): Boolean {

                mLoadIndicatorView.setLoadFailedMode()

                LoginChecker.with(this@ExistingBookingFragment.context)
                    .isTokenExpire(true)
                    .onLoginSuccess {

                        val accountInfoProvider = KRouter.get()
                            .getService(IAccountInfoService::class.java, "AccountInfoServiceImpl")
                        accountInfoProvider.requestUserAccountInfo(lifecycleOwner)

                        loadOrders()
                    }.onLoginFailed {
                        activity?.finish()
                    }
                    .startCheck()
                return true
            }

            override fun dealFailed(resource: Resource<OrderListBean>?): Boolean {
                // After the first page, a failure only sets the footer to load-more type 2, so
                // loaded rows stay visible; on the first page the whole indicator shows failure.
                if (page > 1) {
                    mRecyclerView.setLoadMoreType(2)
                } else {
                    mLoadIndicatorView.setLoadFailedMode()
                }

                DialogManager.processSslError(mBaseActivity, resource?.errorMessage)
                return true
            }

            // Uses the same footer-or-indicator split as dealFailed; the result is true only for
            // error code 040036.
            override fun dealOtherError(resource: Resource<OrderListBean>?): Boolean {
                if (page > 1) {
                    mRecyclerView.setLoadMoreType(2)
                } else {
                    mLoadIndicatorView.setLoadFailedMode()
                }
                return TextUtils.equals(resource?.errorCode, "040036")
            }

        })
    }

    fun showOrders(result: List<OrderListBean.Order>?) {
        // A null or empty result shows the empty model only on the first page; on later pages the
        // list is left as it is.
        if (result.isNullOrEmpty()) {
            if (page == 1) {
                mAdapter.bindEmptyView()
                mRecyclerView.smoothScrollToPosition(0)
            }
            return
        }
        // The first page replaces earlier rows, and later pages append to them.
        if (page == 1) {
            mAdapter.clearAllData()
        }
        mAdapter.bindData(result)
    }


    /**
     * Uses the views found in initView, so that must run first; the loading state shows until the
     * first fetch answers.
     */
    override fun initData() {
        mOrderListModel = OrderListModelImpl()
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter = RecentlyViewedAdapter(context)
        mRecyclerView.adapter = mAdapter
        mLoadIndicatorView.setLoadingMode()
        loadOrders()
    }

    override fun initEvent() {
        mLoadIndicatorView.setReloadListener {
            mLoadIndicatorView.setLoadingMode()
            loadOrders()
        }
        mRecyclerView.setOnLoadMoreListener {
            loadOrders()
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_existing_booking, container, false)
        mRecyclerView = rootView.findViewById(R.id.rv_existing_booking)
        mLoadIndicatorView = rootView.findViewById(R.id.loading_indicator)
        return rootView
    }


    /**
     * Keeps the bound orders beside the Epoxy models it adds, with one ExistingBookingModel per
     * order.
     */
    class RecentlyViewedAdapter(val context: Context) : EpoxyAdapter() {

        private val orders = mutableListOf<OrderListBean.Order>()
        fun bindData(data: List<OrderListBean.Order>) {
            orders.addAll(data)
            for (order in data) {
                // A click posts the ticket's activity name and booking reference with the order
                // number, then casts context to Activity and finishes it, so this adapter needs an
                // Activity context.
                addModel(ExistingBookingModel(order, context, object : ExistingBookingModel.ItemClickListener {
                    override fun onItemClickListener(ticket: OrderListBean.Ticket, orderNo: String) {
                        val activityName: String = ticket.activity_name
                        val bookingRefNo = ticket.booking_reference_no
                        EventBusHelper.postEvent(FeedbackSelectActivityBean(0, activityName, "existing_booking", bookingRefNo, orderNo))
                        (context as Activity).finish()
                    }
                }))
            }
        }

        /**
         * Clears the held orders before adding the single empty-state model.
         */
        fun bindEmptyView() {
            clearAllData()
            addModel(ExistingBookingEmptyModel())
        }

        fun clearAllData() {
            val size = orders.size
            orders.clear()
            notifyItemRangeRemoved(0, size)
        }
    }
}
