/*
 * Lets the user pick a promo code for the settlement screen or redeem a new one, and writes the
 * choice back through the shared `viewModel`. `initData` loads the available codes into a
 * `PromoCodeAdapter` together with the current selection. The adapter then reports taps through
 * two callbacks. Choosing a code goes to `use`, which records it, flags the settlement for
 * recalculation and pops back. Redeeming goes to `redeem`, whose network result is handled by
 * `mRedeemResponseObserver`; each outcome sends a Google Analytics event, and a success appends
 * the code to the list before it is applied or explained in a dialog.
 */
package com.ralvonex.modules.order.settlement.view.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import com.dravoro.R
import com.ralvonex.modules.settlement.implementation.view.fragment.BaseSettlementFragment
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.common.ObserverWithProgressView
import com.dravoro.network.http.Resource
import com.ralvonex.modules.settlement.external.bean.PromoCode
import com.ralvonex.modules.settlement.implementation.model.bean.response.GetPromoCodeResBean
import com.ralvonex.modules.order.settlement.model.bean.response.RedeemPromoCodeResBean
import com.ralvonex.modules.settlement.implementation.view.adapter.promocode.PromoCodeAdapter
import com.ralvonex.modules.settlement.external.SettlementBiz
import com.afollestad.materialdialogs.MaterialDialog

class PromoCodeFragment : BaseSettlementFragment() {
    override val layoutId: Int
        get() =  R.layout.fragment_promo_code


    /**
     * Adapter callback for choosing a code; a null argument means clearing the selection. The
     * trailing `Unit` fixes the lambda type as `(PromoCode?) -> Unit`.
     */
    private val mDoUse = { code: PromoCode? ->
        LogUtil.d("PromoCodeFragment", "doUse called with: code = [$code]")
        use(code)
        Unit
    }

    private val mDoRedeem = { code: String ->
        LogUtil.d("PromoCodeFragment", "redeem called with: code = [$code]")
        redeem(code)
    }


    /**
     * Lazy single instance shared by `initData`, `initEvent` and the redeem observer, so all of
     * them add to and read the same list.
     */
    private val mUsePromoCodeAdapter by lazy {
        PromoCodeAdapter(mDoUse,mDoRedeem)
    }

    /**
     * Analytics always receives the raw value, null included. A null code stores an empty string
     * as the selected code and leaves the restrict flag untouched. Setting `needUpdateSettlement`
     * before `navigateUp` makes the previous screen recalculate with the new choice.
     */
    private fun use(code: PromoCode?  ) {
        viewModel.setMixpanelSelectedPromoCode(code)
        if (code != null){
            viewModel.setSelectedPromoCode(code.code)
            viewModel.setNeedShowPromoCodeRestrict(true)
        }else{
            viewModel.setSelectedPromoCode("")
        }
        viewModel.needUpdateSettlement.value = true
        findNavController().navigateUp()
    }

    override fun initData() {
        viewModel.getPromoCode().observe(this, object : ObserverWithProgressView<GetPromoCodeResBean>(pageView.loadProgressView,pageView.networkErrorView,false) {
            override fun dealFailed(resource: Resource<GetPromoCodeResBean>?): Boolean {
                LogUtil.d("PromoCodeFragment", "dealFailed: resource = $resource")
                return super.dealFailed(resource)
            }
            override fun dealSuccess(data: GetPromoCodeResBean) {
                super.dealSuccess(data)
                LogUtil.d("PromoCodeFragment", "dealSuccess: data = $data")
                data.let {
                    // The current selection is passed so the adapter can mark the chosen code in
                    // the freshly loaded list.
                    mUsePromoCodeAdapter.setData(it.result,viewModel.selectedPromoCode)
                }
            }
        })
    }



    override fun initEvent() {
        // The title's back arrow only pops this screen and changes no selection.
        mDravoroTitleView.setLeftClickListener(View.OnClickListener { findNavController().navigateUp() })
        mPromoList.setHasFixedSize(true)
        mPromoList.itemAnimator = DefaultItemAnimator()
        mPromoList.adapter = mUsePromoCodeAdapter
    }

    /**
     * Lazy, so one observer is reused for every redeem request. Each failure path sends an
     * "Unsuccessful" event and then defers to the base class for the progress and error views.
     */
    private val mRedeemResponseObserver by lazy {
        object : ObserverWithProgressView<RedeemPromoCodeResBean>(pageView.loadProgressView, pageView.networkErrorView, false) {
            override fun dealOtherError(resource: Resource<RedeemPromoCodeResBean>?): Boolean {
                SettlementBiz.GoogleAnalytics.paymentScreen(
                        "Payment Screen Promo Code Redeemed",
                        "Unsuccessful"
                )
                return super.dealOtherError(resource)
            }

            override fun dealFailed(resource: Resource<RedeemPromoCodeResBean>?): Boolean {
                SettlementBiz.GoogleAnalytics.paymentScreen(
                        "Payment Screen Promo Code Redeemed",
                        "Unsuccessful"
                )
                return super.dealFailed(resource)
            }

            override fun dealNotLogin(resource: Resource<RedeemPromoCodeResBean>?): Boolean {
                SettlementBiz.GoogleAnalytics.paymentScreen(
                        "Payment Screen Promo Code Redeemed",
                        "Unsuccessful"
                )
                return super.dealNotLogin(resource)
            }

            override fun dealSuccess(data: RedeemPromoCodeResBean) {
                super.dealSuccess(data)
                LogUtil.d("PromoCodeFragment", "dealSuccess: data = $data")
                SettlementBiz.GoogleAnalytics.paymentScreen(
                        "Payment Screen Promo Code Redeemed",
                        "Successful"
                )
                data.apply {
                    // The code is added to the adapter first, so the reason dialog can later find
                    // its position. A usable code is applied at once, which also closes this
                    // screen.
                    result.let { promoCode ->
                        mUsePromoCodeAdapter.addPromoCode(promoCode)
                        if (promoCode.usable){
                            use(promoCode)
                        }else{
                            showReasonDialog(promoCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * For example, if "ABC" already sits at position 3, the list scrolls to position 3 and no
     * request is sent.
     */
    private fun redeem(code: String) {
        // A code that is already listed is scrolled to instead of being redeemed again
        val positionIfExist = mUsePromoCodeAdapter.getPositionIfExist(code)
        if (positionIfExist >= 0) {
            mPromoList.smoothScrollToPosition(positionIfExist)
            return
        }
        // Each call observes a new request with the same shared observer.
        viewModel.redeemPromoCode(code = code).observe(this,mRedeemResponseObserver )
    }





    /**
     * The dialog cannot be dismissed without pressing the button. On that press, the list scrolls
     * to the unusable code that was just added; if the code is not found, the position is negative
     * and nothing happens.
     */
    private fun showReasonDialog(promoCode: PromoCode) {
        DravoroMaterialDialog.Builder(context)
                .content(promoCode.reason)
                .cancelable(false)
                .positiveButton(getString(R.string.make_sure),object : DravoroMaterialDialog.OperationButtonListener{
                    override fun onButtonClicked(dialog: MaterialDialog?, view: View?) {
                        val positionIfExist = mUsePromoCodeAdapter.getPositionIfExist(promoCode.code)
                        if (positionIfExist >= 0) {
                            mPromoList.smoothScrollToPosition(positionIfExist)
                        }
                    }
                })
                .build()
                .show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
