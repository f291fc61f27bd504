/*
 * Drives the gift-card refund screen, where the user picks how many units of each SKU on a ticket
 * to refund, chooses a reason and moves on to submission. initView sets up the binding and the
 * list, initData reads the ticket GUID and starts the fetch, and initEvent wires the view model
 * observers and click listeners. initEvent and the observer callbacks read `binding`, so initView
 * must run before them. Adapter callbacks write the counts, reason and description into the view
 * model and then refresh the select-all title, the adapter buttons, the apply button and the
 * price. A local "refund_successful_action" broadcast closes the screen.
 */
package com.ralvonex.modules.order_refund.gift_card

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.Resource
import com.ralvonex.activity.RefundReasonActivity
import com.ralvonex.adapter.applyRefund.ApplyRefundAdapter
import com.ralvonex.databinding.ActivityGiftCardRefundBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvonex.modules.order_refund.gift_card.bean.GiftCardRefundableResult
import com.ralvonex.net.NetworkStatus
import com.ralvonex.net.netbeans.order.PriceListBean
import com.ralvonex.net.netbeans.refund.RefundTicketBean

public class GiftCardRefundActivity : AbsBusinessActivity(), ApplyRefundAdapter.AdapterListener {

    companion object {
        @JvmStatic
        fun start(context: Context, ticketGuid: String) {
            val intent = Intent(context, GiftCardRefundActivity::class.java)
            intent.putExtra("ticket_guid", ticketGuid)
            context.startActivity(intent)
        }
    }

    private lateinit var binding : ActivityGiftCardRefundBinding
    private val viewModel by viewModels<GiftCardRefundViewModel>()
    /**
     * Built on first access, which is in initView when the list gets its adapter.
     */
    private val adapter by lazy { createAdapter() }
    /**
     * Created with no looper argument, so posted work runs on the thread that constructs the
     * activity.
     */
    private val handler = Handler()
    /**
     * A single shared instance lets removeCallbacks cancel a pending scroll re-enable before
     * another is posted.
     */
    private val enableScrollRunnable = Runnable { enableScrollPage() }
    private lateinit var activityReceiver: BroadcastReceiver
    private fun createAdapter(): GiftCardRefundAdapter {
        return GiftCardRefundAdapter()
    }

    override fun initData() {
        super.initData()
        viewModel.ticketGuid = intent.getStringExtra("ticket_guid") ?: ""
        viewModel.fetchData(this)
    }

    override fun initEvent() {
        super.initEvent()
        // Sets the button's enabled state and label from whatever state the view model holds
        // before any data arrives.
        updateApplyButtonState()
        // Finishes this screen when another part of the app broadcasts that a refund went through.
        activityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
        val filter = IntentFilter("refund_successful_action")
        LocalBroadcastManager.getInstance(this).registerReceiver(activityReceiver, filter)

        viewModel.onSuccess.observe(this) {
            handleUnitsLoaded(it)
        }
        viewModel.onFail.observe(this) {
            handleLoadFailure(it)
        }
        viewModel.onLoading.observe(this) { handlePostLoading(it) }

        binding.dravoroTitleView.setRightTvEnable(true)
        // The title's right-hand text works as the select-all and deselect-all toggle.
        binding.dravoroTitleView.setRightTvClickListener {
            onSelectAllClick(it)
        }
        binding.applyRefundTv.setOnClickListener { onApplyRefundClick(it) }
        binding.loadIndicatorView.setReloadListener { retryFetchData() }
        viewModel.priceLiveData.observe(this) { updatePriceText(it) }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding = ActivityGiftCardRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout manager asks the view model each time it checks scrolling, so flipping
        // canScrollPage locks or unlocks the list without replacing the manager.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return viewModel.canScrollPage
            }
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 291 is the request code passed in onClickRefundReason. A null result leaves the earlier
        // reason in place.
        if (requestCode == 291 && data != null) {
            val bean = data.extras?.getSerializable("reason") as RefundTicketBean.ReasonMessagesMultiLevelBean
            viewModel.reasonCode = bean.reason_code
            viewModel.inputType = bean.input_type
            adapter.updateRefundReason(bean)
            updateApplyButtonState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(activityReceiver)
    }

    override fun onClickRefundReason() {
        RefundReasonActivity.start(this, 291, viewModel.reasonCode, viewModel.refundReason)
    }

    override fun otherDescriptionTextChange(desc: String?) {
        viewModel.otherDescText = desc
        LogUtil.d("GiftCardRefundActivity", "edittext = $desc")
        updateApplyButtonState()
    }

    override fun onUnitChangeClick(
        skuId: String,
        num: Int,
        price: PriceListBean.Price?
    ) {
        // Together with the next line, the stored count is never negative: a num of -2 is saved as
        // 0.
        if (!viewModel.selectedCount.containsKey(skuId)) {
            viewModel.selectedCount[skuId] = 0
        }
        viewModel.selectedCount[skuId] = if (num > 0) num else 0
        // The title is recomputed after every change, so its label follows isSelectedAll for the
        // new counts.
        val selectedAll = viewModel.isSelectedAll()
        updateSelectButtonUI(selectedAll)
        viewModel.selectedAll = selectedAll
        viewModel.updateAddAndSubBtnStates(skuId, num)
        // The adapter refresh may be skipped while the list is moving, but the view model state is
        // already updated for the next refresh.
        refreshBtnStates()
        updateApplyButtonState()
        viewModel.calculatePrice()
    }

    override fun canScrollPage(scroll: Boolean) {
        // This debounces re-enabling: each call within 100 ms pushes the re-enable back. A false
        // value cancels any pending re-enable and locks scrolling at once.
        if (scroll) {
            handler.removeCallbacks(enableScrollRunnable)
            handler.postDelayed(enableScrollRunnable, 100)
        } else {
            handler.removeCallbacks(enableScrollRunnable)
            viewModel.canScrollPage = false
        }
    }

    override fun scrollTo(position: Int) {}

    /**
     * Returning false rejects the change. For example, with a max of 3, a num of 4 gives false and
     * a snackbar naming 3, while a num of -1 is rejected without a message.
     */
    override fun beforeUnitCountChange(skuId: String, num: Int, view: View): Boolean {
        if (num < 0) {
            return false
        }
        val maxCount = viewModel.getSkuCount(skuId)
        val result = num <= maxCount
        if (!result) {
            val format =
                StringUtils.getStringByPlaceHolder(this, com.ralvonex.R.string.partial_refund_max_refund_number, arrayOf("unit no"), arrayOf(maxCount))
            Snackbar
                .make(binding.recyclerView, format, Snackbar.LENGTH_LONG)
                .show()
        }
        return result
    }
    private fun enableScrollPage() {
        viewModel.canScrollPage = true;
    }

    private fun handleUnitsLoaded(joined: GiftCardRefundViewModel.Joined<*, *>) {
        // The loaded payload is the `a` side of the joined result. A null units_info counts as
        // nothing to refund.
        if((joined.a as GiftCardRefundableResult.Result).units_info != null){
            adapter.bindData(this, (joined.a as GiftCardRefundableResult.Result), viewModel.addAndSubBtnStates)
            binding.refundTotalPrice.setPrice("0", (joined.a as GiftCardRefundableResult.Result).currency)
            // The bottom panel slides in 100 ms after binding. The pending post is cleared in
            // onDestroy.
            handler.postDelayed({ showNextLayoutDelayed() }, 100)
            binding.loadIndicatorView.setLoadSuccessMode()
        }else{
            // The dialog cannot be dismissed except through its button, which finishes the
            // activity.
            DravoroMaterialDialog.Builder(this)
                .content("No refundable units")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveButton(getString(com.ralvonex.R.string.invite_activity_dialog_sure)) { dialog, view -> onDialogConfirm(dialog, view) }
                .build().show()
            binding.loadIndicatorView.setLoadFailedMode()
        }
        // Both branches reset the title to the select-all label.
        binding.dravoroTitleView.setTitleRight(getString(com.ralvonex.R.string.partial_refund_select_all_units))
    }

    private fun showNextLayoutDelayed() {
        showNextLayout()
    }

    private fun showNextLayout() {
        val animation = AnimationUtils.loadAnimation(this, com.ralvonex.R.anim.specific_activity_iccid_layout_show)
        animation.setAnimationListener(object : Animation.AnimationListener {
            // The panel becomes visible when the animation starts so the slide is seen. The shadow
            // appears only after it ends.
            override fun onAnimationStart(animation: Animation) {
                binding.partialRefundNextLayout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.shadowView.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.partialRefundNextLayout.startAnimation(animation)
    }

    /**
     * Updating the adapter while RecyclerView is scrolling or computing layout can trigger its
     * "cannot call this method while computing a layout" exception, so the refresh is skipped in
     * those states.
     */
    private fun refreshBtnStates() {
        if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        if (binding.recyclerView.isComputingLayout) {
            return
        }
        adapter.updateBtnStates(this)
    }

    private fun onDialogConfirm(dialog: MaterialDialog?, view: View?) {
        finish()
    }

    /**
     * 加载失败
     */
    private fun handleLoadFailure(result: Resource<GiftCardRefundableResult>) {
        // isErrorOther picks the error-code view. Every other failure shows the generic failed
        // view with its reload listener.
        if (result.isErrorOther){
            binding.loadIndicatorView.setErrorCodeMode()
        }else{
            binding.loadIndicatorView.setLoadFailedMode()
        }
    }

    private fun handlePostLoading(status: NetworkStatus.Loading) {
        binding.loadIndicatorView.setLoadingMode()
    }

    private fun onSelectAllClick(view: View) {
        /**
         * 全选或全不选
         */
        viewModel.selectedAll = !viewModel.selectedAll
        updateSelectButtonUI(viewModel.selectedAll)
        if (viewModel.selectedAll) {
            // The view model's button states change before the adapter redraws from them in
            // refreshBtnStates.
            viewModel.setBtnStatesSelectedAll()
        } else {
            viewModel.setBtnStatesDeselectAll()
        }
        refreshBtnStates()
        updateApplyButtonState()
        viewModel.calculatePrice()
    }

    private fun updateSelectButtonUI(selectAll: Boolean) {
        binding.dravoroTitleView.setTitleRight(
            getString(if (selectAll) com.ralvonex.R.string.partial_refund_deselect_all_units else com.ralvonex.R.string.partial_refund_select_all_units))
    }

    private fun onApplyRefundClick(view: View) {
        // The raw selectedCount map goes along with the submit parameters, so zero entries are
        // passed on as they are.
        GiftCardSubmitRefundActivity.start(this, viewModel.getSubmitRefundParam(), viewModel.unitInfo, viewModel.currency, viewModel.selectedCount)
    }

    private fun retryFetchData() {
        viewModel.fetchData(this)
    }

    private fun updatePriceText(string: String) {
        binding.refundTotalPrice.setPriceNoFormat(viewModel.currency, string)
    }

    private fun updateApplyButtonState() {
        // Sums the counts across all SKUs, so {a: 2, b: 1} gives 3.
        var total = 0
        for ((_, value) in viewModel.selectedCount) {
            total += value
        }
        // Enabling needs at least one unit, a chosen reason (reasonCode other than -1) and
        // inputForNext to pass.
        var enable = total > 0 && viewModel.reasonCode != -1
        enable = enable && viewModel.inputForNext()
        LogUtil.d("GiftCardRefundActivity", "enable = $enable")
        binding.applyRefundTv.isEnabled = enable
        binding.applyRefundLayout.isEnabled = enable
        // With no units selected the label shows the plain subtotal title. Otherwise the total
        // fills the "item no" placeholder.
        val text = if (total == 0) {
            getString(com.ralvonex.R.string.partial_refund_submit_subtotal_title)
        } else {
            StringUtils.getStringByPlaceHolder(this, com.ralvonex.R.string.partial_refund_select_item_counts, arrayOf("item no"), arrayOf(total.toString()))
        }
        binding.orderTvQuantityTotal.text = text
    }
}
