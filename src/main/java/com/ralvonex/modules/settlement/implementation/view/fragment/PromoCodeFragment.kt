/*
 * Runs the promo code picker for settlement. It loads usable and unusable codes, lists them
 * through an Epoxy controller, lets the user redeem a typed code, and writes the chosen code back
 * to the shared view model before navigating up. initData pulls the calls and the starting
 * selection from the view model when the host is SettlementActivity, then feeds the loaded list
 * into the controller's init. A redeem first looks for the code among the listed rows; otherwise
 * the redeem result is added to the controller and either applied or explained in a dialog.
 * buildModels reads selectedPromoCode, hasPromoItem and isUsingSrvCode, so the lateinit
 * selectedPromoCode must be set before any model build or the read throws.
 */
package com.ralvonex.modules.settlement.implementation.view.fragment

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import com.airbnb.epoxy.EpoxyController
import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.call.ApiCall
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource
import com.ralvonex.modules.settlement.external.bean.PromoCode
import com.ralvonex.modules.settlement.implementation.model.bean.response.GetPromoCodeResBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemPromoCodeResBean
import com.ralvonex.modules.settlement.implementation.view.SettlementActivity
import com.ralvonex.modules.settlement.implementation.view.adapter.promocode.CancelModel_
import com.ralvonex.modules.settlement.implementation.view.adapter.promocode.PromoCodeModel_
import com.ralvonex.modules.settlement.implementation.view.adapter.promocode.PromoTipsModel_
import com.ralvonex.modules.settlement.implementation.view.adapter.promocode.RedeemInputModel_
import com.ralvonex.modules.settlement.implementation.view.adapter.promocode.UnusableTitleModel_
import com.ralvonex.modules.settlement.external.SettlementBiz
import com.dravoro.tracker.external.page.KTrackerPage

@KTrackerPage(
    name = "PromoCode"
)
class PromoCodeFragment : BaseSettlementFragment() {

    override val layoutId: Int = R.layout.fragment_promo_code

    /**
     * Assigned in initData only when hosted by SettlementActivity; with any other host it must be
     * set from outside before initData, because it is observed unconditionally.
     */
    lateinit var getPromoCode: ApiCall<GetPromoCodeResBean>

    /**
     * Factory that builds the redeem call for an entered code; redeem reassigns it on every call
     * when hosted by SettlementActivity.
     */
    lateinit var redeemPromoCode: (String) -> ApiCall<RedeemPromoCodeResBean>

    //首次进入时的promo code
    lateinit var selectedPromoCode: String

    var hasPromoItem = false
    /**
     * Set in initData when a code is already selected and the view model's useSrvPromoCode is on;
     * it swaps the tip shown and clears the selection once the list loads.
     */
    var isUsingSrvCode = false

    /**
     * Keeps usable and unusable codes in separate lists, and every change to them requests a model
     * rebuild.
     */
    private val epoxyController = object : EpoxyController() {

        private val usableList = ArrayList<PromoCode>()
        private val unusableList = ArrayList<PromoCode>()

        // No duplicate check here; redeem only reaches this path for a code not found among the
        // adapter's current rows.
        fun addPromoCode(promoCode: PromoCode) {
            if (promoCode.usable) {
                usableList.add(promoCode)
            } else {
                unusableList.add(promoCode)
            }

            requestModelBuild()
        }

        // Row order is tips, input, optional cancel, usable codes, then the unusable title and
        // codes. With hasPromoItem true and isUsingSrvCode false only the promoItemTips row shows;
        // with isUsingSrvCode true only srvTips shows.
        override fun buildModels() {
            if (hasPromoItem && (!isUsingSrvCode)) {
                PromoTipsModel_()
                    .id("promoItemTips")
                    .textRes(R.string._17077)
                    .addTo(this)
            }

            if (isUsingSrvCode) {
                PromoTipsModel_()
                    .id("srvTips")
                    .textRes(R.string.srv_forbid_tips)
                    .addTo(this)
            }

            RedeemInputModel_()
                .id("input")
                .onRedeem(this@PromoCodeFragment::redeem)
                .addTo(this)

            // The cancel row appears only while a code is selected, and tapping it clears the
            // selection through doUse(null).
            if (selectedPromoCode.isNotEmpty()) {
                CancelModel_()
                    .id("cancel")
                    .onCancel { doUse(null) }
                    .addTo(this)
            }

            //可用的code
            usableList.forEach { promoCode ->
                PromoCodeModel_()
                    .id("usable", promoCode.code)
                    .mPromoCode(promoCode)
                    .mIsSelected(promoCode.code == selectedPromoCode)
                    .onUse(doUse)
                    .addTo(this)
            }

            //不可用的code
            if (unusableList.isNotEmpty()) {
                UnusableTitleModel_(0)
                    .id("unusableTitle")
                    .addTo(this)
            }
            // Unusable rows are never marked selected and get no use callback, so they cannot be
            // applied.
            unusableList.forEach { promoCode ->
                PromoCodeModel_()
                    .id("unusable", promoCode.code)
                    .mPromoCode(promoCode)
                    .mIsSelected(false)
                    .onUse(null)
                    .addTo(this)
            }
        }

        // Scans the adapter's current models for the first PromoCodeModel_ with this code,
        // triggers its splash as a side effect, and returns its adapter position, or -1 if absent.
        // A code added but not yet built into the adapter is not found.
        fun getPositionIfExist(code: String): Int {
            return adapter.copyOfModels
                .find { it is PromoCodeModel_ && it.mPromoCode.code == code }
                ?.apply {
                    (this as PromoCodeModel_).showSplash()
                }?.run { adapter.getModelPosition(this) }
                ?: -1
        }


        // Appends to the existing lists rather than replacing them; a null result or null list
        // adds nothing, but the build still runs so the input row appears.
        fun init(result: GetPromoCodeResBean.Result?) {
            result?.usable?.run { usableList.addAll(this) }
            result?.unusable?.run { unusableList.addAll(this) }

            requestModelBuild()
        }
    }

    /**
     * A chosen code is stored and turns on needShowPromoCodeRestrict; null stores an empty string.
     * Either way settlement is flagged for update and the fragment navigates up.
     */
    var doUse: (PromoCode?) -> Unit = {
        viewModel.setMixpanelSelectedPromoCode(it)
        if (it != null) {
            viewModel.selectedPromoCode = it.code
            viewModel.needShowPromoCodeRestrict = true
        } else {
            viewModel.selectedPromoCode =  ""
        }
        viewModel.getNeedUpdateSettlement().value = true
        findNavController().navigateUp()
    }

    // Scrolls to the code if it is already listed, otherwise redeems it
    private fun redeem(code: String): Unit {
        val position = epoxyController.getPositionIfExist(code)
        if (position >= 0) {
            mPromoList.smoothScrollToPosition(position)
            return
        }

        // Rebinding here makes the redeem call come from the activity's view model.
        if (baseActivity is SettlementActivity) {
            redeemPromoCode = { viewModel.redeemPromoCode(it) }
        }

        // The lazy resultObserver is the same instance for every redeem.
        redeemPromoCode(code).observe(this, resultObserver)
    }

    /**
     * The dialog cannot be dismissed without the button; the row lookup runs on the tap, after the
     * row added just before may have been built.
     */
    private fun showReasonDialog(b: PromoCode) {
        DravoroMaterialDialog.Builder(context)
            .content(b.reason)
            .cancelable(false)
            .positiveButton(getString(R.string.make_sure)) { _, _ ->
                val position = epoxyController.getPositionIfExist(b.code)
                if (position >= 0) {
                    mPromoList.smoothScrollToPosition(position)
                }
            }
            .build()
            .show()
    }

    override fun initData() {
        if (baseActivity is SettlementActivity) {
            getPromoCode = viewModel.getPromoCode()
            selectedPromoCode = viewModel.selectedPromoCode
            hasPromoItem = viewModel.getHasPromoItem()
            // For example, a selected "" gives false whatever useSrvPromoCode is.
            isUsingSrvCode = viewModel.selectedPromoCode.isNotEmpty() && viewModel.useSrvPromoCode
        }

        getPromoCode.observe(this, object : ObserverWithProgressView<GetPromoCodeResBean>(baseActivity.loadProgressView, baseActivity.networkErrorView, false) {
            override fun dealFailed(resource: Resource<GetPromoCodeResBean>): Boolean {
                LogUtil.d("PromoCodeFragment", "dealFailed: resource = $resource")
                return super.dealFailed(resource)
            }

            override fun dealSuccess(data: GetPromoCodeResBean) {
                super.dealSuccess(data)
                LogUtil.d("PromoCodeFragment", "dealSuccess: data = $data")
                // Clearing before init matters: the build requested by init then shows no row as
                // selected and hides the cancel row.
                if (isUsingSrvCode) {
                    selectedPromoCode = ""
                }

                epoxyController.init(data.result)
            }
        })
    }

    override fun initEvent() {
        // Inside SettlementActivity the fragment is a navigation destination, so back pops it;
        // with any other host the whole activity is finished.
        mDravoroTitleView.setLeftClickListener {
            if (baseActivity is SettlementActivity) {
                findNavController().navigateUp()
            } else {
                baseActivity.finish()
            }
        }

        val epoxyRecyclerView = mPromoList
        epoxyRecyclerView.setHasFixedSize(true)
        epoxyRecyclerView.itemAnimator = DefaultItemAnimator()
        // Attaching the controller binds the models it builds to this list.
        epoxyRecyclerView.setController(epoxyController)
    }

    /**
     * Lazy because it needs baseActivity's progress and error views, which are read on first use.
     */
    private val resultObserver by lazy {
        // Each redeem outcome reports success or failure to analytics before the default handling.
        object : ObserverWithProgressView<RedeemPromoCodeResBean>(baseActivity.loadProgressView, baseActivity.networkErrorView, false) {
            override fun dealSuccess(data: RedeemPromoCodeResBean) {
                super.dealSuccess(data)
                LogUtil.d("PromoCodeFragment", "dealSuccess: data = $data")
                SettlementBiz.GoogleAnalytics.paymentScreen("Payment Screen Promo Code Redeemed", "Successful")
                // A null result only records the analytics event.
                data.result?.run {
                    epoxyController.addPromoCode(this)

                    // A usable code is applied at once and the screen closes; an unusable one
                    // stays listed and its reason is shown.
                    if (usable) {
                        doUse(this)
                    } else {
                        showReasonDialog(this)
                    }
                }
            }

            override fun dealFailed(resource: Resource<RedeemPromoCodeResBean>): Boolean {
                SettlementBiz.GoogleAnalytics.paymentScreen("Payment Screen Promo Code Redeemed", "Unsuccessful")
                return super.dealFailed(resource)
            }

            override fun dealNotLogin(resource: Resource<RedeemPromoCodeResBean>): Boolean {
                SettlementBiz.GoogleAnalytics.paymentScreen("Payment Screen Promo Code Redeemed", "Unsuccessful")
                return super.dealNotLogin(resource)
            }

            override fun dealOtherError(resource: Resource<RedeemPromoCodeResBean>): Boolean {
                SettlementBiz.GoogleAnalytics.paymentScreen("Payment Screen Promo Code Redeemed", "Unsuccessful")
                return super.dealOtherError(resource)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
