/*
 * Shows a booking's logistics in a bottom-sheet styled activity. The start method passes the
 * booking reference as an extra, initData copies it into LogisticsViewModel, and bindEvent
 * observes fetchData, whose LiveData emits Loading and then the request's result.
 * handleNetworkStatus maps each status to a loading-view mode and, on success, fills the title,
 * description and an Epoxy list.
 */
package com.ralvonex.modules.order_detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity
import com.dravoro.base.business.ui.util.BaseSwipeDialogActivityHelper
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.network.http.HttpServiceCreator
import com.ralvonex.R
import com.ralvonex.databinding.ViewViewLogisticsBinding
import com.ralvonex.modules.order_detail.apis.OrderDetailApis
import com.ralvonex.modules.order_detail.model.bean.ViewLogisticsResult
import com.ralvonex.modules.order_detail.view.widget.logistics.LogisticsInfoViewModel_
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import kotlin.coroutines.suspendCoroutine

class ViewLogisticsDialog : BaseAnimBottomToUpActivity(), INetworkErrorView {
    companion object {
        const val BOOKING_REF_NO = "booking_ref_no"

        @JvmStatic
        fun start(context: Context, bookingRefNo: String) {
            context.startActivity(Intent(context, ViewLogisticsDialog::class.java).also {
                it.putExtra(BOOKING_REF_NO, bookingRefNo)
            })
        }

        private fun dismissDialog(dialog: ViewLogisticsDialog, it: View?) {
            dialog.finish()
        }

        private fun applySwipeStyle(dialog: ViewLogisticsDialog) {
            val decorView = dialog.findViewById<View>(android.R.id.content)
            BaseSwipeDialogActivityHelper(dialog, 0.4f, true)
            decorView.setBackgroundResource(R.drawable.shape_bottom_sheet_dialog_bg_white)
        }

        /**
         * Indices serve as model ids, and only items after the first get a 16 dp top margin. For
         * three items the ids are 0, 1 and 2, and items 1 and 2 are spaced. A null list adds no
         * models.
         */
        private fun buildLogisticsModels(list: List<ViewLogisticsResult.Logistics>?, controller: EpoxyController) {
            list?.forEachIndexed { index, item ->
                val model = LogisticsInfoViewModel_()
                model.id(index)
                model.logisticsResult(item)
                if (index > 0) {
                    model.marginTopDp(16)
                }
                controller.add(model)
            }
        }

        private fun handleNetworkStatus(
            dialog: ViewLogisticsDialog,
            networkStatus: NetworkStatus<ViewLogisticsResult>
        ) {
            // Every branch except NotLogin sets the loading view's visibility and mode. NotLogin
            // changes nothing, so the view stays as the previous status left it.
            when (networkStatus) {
                is NetworkStatus.Loading -> {
                    dialog.loadingView.run {
                        visibility = View.VISIBLE
                        setLoadMode(1)
                    }
                }

                is NetworkStatus.OtherError -> {
                    dialog.loadingView.run {
                        visibility = View.VISIBLE
                        setLoadMode(4)
                    }
                }

                is NetworkStatus.OnFail -> {
                    dialog.loadingView.run {
                        visibility = View.VISIBLE
                        setLoadMode(2)
                    }
                }

                is NetworkStatus.Success -> {
                    dialog.loadingView.run {
                        visibility = View.GONE
                        setLoadMode(3)
                    }
                    // All shown content comes from data.result, and the list is rebuilt through
                    // showLogistics.
                    dialog.showLogistics(networkStatus.data.result.logistics)
                    dialog.descView.text = networkStatus.data.result.content
                    dialog.titleView.text = networkStatus.data.result.logistic_status
                }

                is NetworkStatus.NotLogin -> {
                }
            }
        }
    }

    override fun isNeedChangeStatusBar(): Boolean = false

    private lateinit var binding: ViewViewLogisticsBinding

    val model by viewModels<LogisticsViewModel>()
    private val loadingView get() = binding.loadingView
    private val epoxyRecyclerView get() = binding.epoxyRecyclerView
    private val titleView get() = binding.titleTv
    private val descView get() = binding.descTv
    private val closeButton get() = binding.listClose
    private val rootLayout get() = binding.rootLayout

    private fun showLogistics(result: List<ViewLogisticsResult.Logistics>?) {
        // withModels runs this block to build the list, and a later call replaces the previous
        // models.
        epoxyRecyclerView.withModels {
            buildLogisticsModels(result, this)
        }
    }

    override fun bindEvent() {
        model.fetchData(this).observe(this) {
            handleNetworkStatus(this, it)
        }
        closeButton.setOnClickListener {
            dismissDialog(this, it)
        }

    }

    override fun initData() {
        // A missing extra becomes an empty reference, which is still sent in the request.
        model.bookingRefNo = intent.getStringExtra(BOOKING_REF_NO) ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ViewViewLogisticsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // Posting defers the swipe helper and background until the queued message runs after
        // onStart returns. This happens again on every onStart.
        rootLayout.post {
            applySwipeStyle(this)
        }
    }

    class LogisticsViewModel : ViewModel() {
        /**
         * This is read when the request is built, so it must be set before fetchData's LiveData
         * becomes active.
         */
        var bookingRefNo: String = ""

        private suspend fun requestLogisticsInfo(owner: LifecycleOwner): NetworkStatus<ViewLogisticsResult> =
            suspendCoroutine {
                val apiServer = HttpServiceCreator.create(OrderDetailApis::class.java)
                apiServer.fetchLogisticsInfo(bookingRefNo).observe(owner, CoroutineAbstractObserver(it))
            }

        /**
         * The block starts once the returned LiveData has an active observer. Each fetchData call
         * creates a new LiveData, and with it a new request.
         */
        fun fetchData(lifecycle: LifecycleOwner): LiveData<NetworkStatus<ViewLogisticsResult>> = liveData {
            emit(NetworkStatus.Loading)
            emit(requestLogisticsInfo(lifecycle))
        }
    }
}
