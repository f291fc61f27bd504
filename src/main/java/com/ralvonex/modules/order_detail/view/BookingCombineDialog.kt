/*
 * Shows a bottom-sheet screen with the combine-booking details for one order: a list of booking
 * items, a title, a description, price rows and an optional action button. startCombineDialog
 * passes the order number and a type string as extras. initData copies them into the ViewModel.
 * bindEvent then calls loadData, which observes a LiveData that emits Loading and then the network
 * result. On success the views are filled and the button is wired. The type decides which price
 * layout is shown and whether a click posts a CancelBookingEvent or follows a deep link, and
 * either click closes the screen.
 */
package com.ralvonex.modules.order_detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity
import com.dravoro.base.business.ui.util.BaseSwipeDialogActivityHelper
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.databinding.ViewBookingCombineBinding
import com.ralvonex.modules.order_detail.apis.OrderDetailApis
import com.ralvonex.modules.order_detail.model.bean.CombineBookingResult
import com.ralvonex.modules.order_detail.view.widget.combine.CombineBookingViewModel_
import com.ralvonex.net.CoroutineAbstractObserver
import com.ralvonex.net.NetworkStatus
import com.ralvonex.utils.deeplink.DeepLinkManager
import com.ralvonex.view.SmallLoadIndicatorView
import kotlin.coroutines.suspendCoroutine

class BookingCombineDialog : BaseAnimBottomToUpActivity(), INetworkErrorView {

    /**
     * Activity-scoped ViewModel that holds the order number and type that fetchData sends with the
     * request.
     */
    val model: LogisticsViewModel by viewModels()
    /**
     * Assigned in initView, so every view getter below throws if it is read before inflation.
     */
    lateinit var binding: ViewBookingCombineBinding
    private val beforePayLayout: LinearLayout
        get() = binding.beforePayLayout
    private val cancelPriceTitle: TextView
        get() = binding.cancelPriceTitle
    private val cancelPriceView: PriceView
        get() = binding.cancelPriceView
    private val combineButton: LinearLayout
        get() = binding.combineButton
    private val combineClick: TextView
        get() = binding.combineClick
    private val defaultPriceLayout: LinearLayout
        get() = binding.defaultPriceLayout
    private val descTv: TextView
        get() = binding.descTv
    private val epoxyRecyclerView: EpoxyRecyclerView
        get() = binding.epoxyRecyclerView
    private val listClose: ImageButton
        get() = binding.listClose
    private val loadingView: SmallLoadIndicatorView
        get() = binding.loadingView
    private val priceLayout: LinearLayout
        get() = binding.priceLayout
    private val priceTitle: TextView
        get() = binding.priceTitle
    private val priceView: PriceView
        get() = binding.priceView
    private val rootLayout: FrameLayout
        get() = binding.rootLayout
    private val shadowView: View
        get() = binding.shadowView
    private val titleTv: TextView
        get() = binding.titleTv

    /**
     * Rebuilds the Epoxy list with the list index as the model id; with 3 items, showLine is true
     * for indexes 0 and 1 and false for 2, so the last row has no divider; a null list builds
     * nothing.
     */
    private fun showBookingItems(bookingItems: List<CombineBookingResult.BookingItem>?) {
        epoxyRecyclerView.withModels {
            bookingItems?.forEachIndexed { index, item ->
                CombineBookingViewModel_()
                    .id(index)
                    .showLine(index < bookingItems.size - 1)
                    .bookingItem(item)
                    .addTo(this)
            }
        }
    }

    /**
     * A reload tap calls loadData again, which requests a fresh LiveData and adds a new observer
     * each time.
     */
    override fun bindEvent() {
        loadingView.setReloadListener { loadData() }
        listClose.setOnClickListener { finish() }
        loadData()
    }

    override fun initData() {
        // Missing extras become empty strings, and the request is sent with those values.
        model.orderNo = intent.getStringExtra(ORDER_NO) ?: ""
        model.type = intent.getStringExtra(TYPE) ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = ViewBookingCombineBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Maps each NetworkStatus to a loadingView mode: Loading 1, Success 3, OnFail 2, OtherError 4.
     * Only Success hides the indicator and fills the content.
     */
    fun loadData() {
        model.fetchData(this).observe(this, Observer {
            when (it) {
                is NetworkStatus.Loading -> {
                    loadingView.visibility = View.VISIBLE
                    loadingView.setLoadMode(1)
                }
                is NetworkStatus.Success -> {
                    loadingView.visibility = View.GONE
                    loadingView.setLoadMode(3)
                    val result = it.data.result
                    showBookingItems(result.bookingItems)
                    descTv.text = result.desc
                    titleTv.text = result.title
                    // Only the exact type "default" shows defaultPriceLayout; any other type,
                    // including "cancel" or an empty string, shows beforePayLayout and the shadow
                    // instead.
                    if (model.type == "default") {
                        shadowView.visibility = View.GONE
                        defaultPriceLayout.visibility = View.VISIBLE
                        beforePayLayout.visibility = View.GONE
                        val defaultPriceInfo = result.priceInfo
                        // When priceInfo is null, the cancel-price title and price are left
                        // unchanged.
                        if (defaultPriceInfo != null) {
                            cancelPriceTitle.text = defaultPriceInfo.title
                            cancelPriceView.setPrice(
                                defaultPriceInfo.totalPrice,
                                defaultPriceInfo.payCurrency
                            )
                        }

                    } else {
                        shadowView.visibility = View.VISIBLE
                        beforePayLayout.visibility = View.VISIBLE
                        defaultPriceLayout.visibility = View.GONE
                    }

                    // The same priceInfo also drives the general price row for every type, so a
                    // null value hides that row.
                    val priceInfo = result.priceInfo
                    if (priceInfo != null) {
                        priceTitle.text = priceInfo.title
                        priceLayout.visibility = View.VISIBLE
                        priceView.setPrice(priceInfo.totalPrice, priceInfo.payCurrency)
                    } else {
                        priceLayout.visibility = View.GONE
                    }

                    // The button row is hidden when the result has no button object.
                    if (result.button != null) {
                        combineButton.visibility = View.VISIBLE
                        combineClick.text = result.button?.title
                    } else {
                        combineButton.visibility = View.GONE
                    }

                    // The listener is set even when the button is hidden. Type "cancel" broadcasts
                    // the order number through EventBus; otherwise the button's deep link is
                    // followed, which may be null. Both paths finish the screen.
                    combineClick.setOnClickListener {
                        if (model.type == "cancel") {
                            EventBusHelper.postEvent(CancelBookingEvent(model.orderNo))
                        } else {
                            DeepLinkManager.newInstance(context).linkTo(result.button?.deepLink)
                        }
                        finish()
                    }
                }
                is NetworkStatus.OnFail -> {
                    // Both failure states keep the indicator visible, with its reload listener,
                    // instead of showing content.
                    loadingView.visibility = View.VISIBLE
                    loadingView.setLoadMode(2)
                }
                is NetworkStatus.OtherError -> {
                    loadingView.visibility = View.VISIBLE
                    loadingView.setLoadMode(4)
                }
                else -> {
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Posting defers the swipe-dialog setup and the background change until the root has been
        // laid out and the content view exists.
        rootLayout.post {
            val contentView = findViewById<View>(android.R.id.content)
            BaseSwipeDialogActivityHelper(this@BookingCombineDialog, 0.4f, true)
            contentView.setBackgroundResource(R.drawable.combine_shape_bottom_sheet_dialog_bg_white)
        }
        // Gives the button area bottom padding equal to the system window bottom inset and returns
        // the insets unchanged.
        binding.buttonLayout.setOnApplyWindowInsetsListener { view, insets ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
            insets
        }
    }

    companion object {
        const val ORDER_NO = "orderNo"
        const val TYPE = "type"

        @JvmStatic
        fun startCombineDialog(context: Context, orderNo: String, type: String) {
            val intent = Intent(context, BookingCombineDialog::class.java).apply {
                putExtra(ORDER_NO, orderNo)
                putExtra(TYPE, type)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Holds the request parameters that the activity sets in initData and reads in loadData.
     */
    class LogisticsViewModel : ViewModel() {
        var type = ""
        var orderNo = ""

        /**
         * Turns the LiveData-based API call into a suspend call: CoroutineAbstractObserver resumes
         * the continuation with the observed status, and the observation is tied to the given
         * lifecycle owner.
         */
        private suspend fun requestCombineBooking(lifecycle: LifecycleOwner): NetworkStatus<CombineBookingResult> =
            suspendCoroutine { continuation ->
                val observer = HttpServiceCreator.create(OrderDetailApis::class.java)
                observer.fetchCombineBooking(orderNo, type).observe(lifecycle, CoroutineAbstractObserver(continuation))
            }

        fun fetchData(lifecycle: LifecycleOwner): LiveData<NetworkStatus<CombineBookingResult>> {
            // The builder block runs once the LiveData gains an active observer: it emits Loading
            // first, then suspends until the request's status arrives and emits it.
            return liveData {
                emit(NetworkStatus.Loading)
                emit(requestCombineBooking(lifecycle))
            }
        }
    }

    /**
     * Tells the base activity that this screen does not change the status bar.
     */
    override fun isNeedChangeStatusBar(): Boolean = false
}
