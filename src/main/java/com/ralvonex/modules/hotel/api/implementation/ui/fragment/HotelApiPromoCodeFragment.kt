/*
 * Lists the promo codes available to a hotel booking and lets the user apply one or redeem a typed
 * code. When the view is created, it builds a fetch request from the StartParams in the arguments.
 * GetPromoCodeCallback then loads the result into the adapter and marks the preselected code. The
 * adapter calls back into applyPromoCode and redeemPromoCode. A redeem that succeeds adds the code
 * to the list and then either applies it or explains why it is unusable. Applying hands the choice
 * to the activity-scoped PlaceOrderViewModel and pops this fragment off the back stack.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import com.dravoro.R
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.ui.config.PaymentFeatureFlags
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.common.ObserverWithProgressView
import com.ralvonex.common.settlement.promo.viewmodel.PromoCodeViewModel
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelBookingPlaceOrderPageActivity
import com.ralvonex.modules.settlement.external.bean.PromoCode
import com.ralvonex.modules.settlement.implementation.model.bean.post.GetPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.GetPromoCodeResBean
import com.ralvonex.modules.settlement.implementation.model.bean.response.RedeemPromoCodeResBean
import com.ralvonex.modules.settlement.implementation.view.adapter.promocode.PromoCodeAdapter
import common.base.service.language.api.languageService
import common.base.ui.status.LoadProgressView
import common.base.ui.status.NetworkErrorView
import kotlinx.android.parcel.Parcelize
class HotelApiPromoCodeFragment : Fragment() {

    private lateinit var activity: BaseActivity

    /**
     * This is null when the arguments are missing or hold some other Parcelable; in that case no
     * request is sent and only a warning is logged.
     */
    private val startParams: StartParams? by lazy { arguments?.getParcelable<Parcelable>(ARGUMENT_START_PARAMS) as? StartParams }

    /**
     * The view model is built directly by this fragment instead of through a provider, so it is
     * not shared with the host activity.
     */
    private val viewModel: PromoCodeViewModel by lazy { PromoCodeViewModel() }
    /**
     * The adapter gets applyPromoCode for tapping a listed code and redeemPromoCode for a typed
     * code. It is internal so that the nested callbacks can update it.
     */
    internal val adapter: PromoCodeAdapter by lazy { PromoCodeAdapter(::applyPromoCode, ::redeemPromoCode) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promo_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cached once; the cast throws if the host is not a BaseActivity, whose loading and
        // network-error views the callbacks need.
        if (!::activity.isInitialized) {
            activity = requireActivity() as BaseActivity
        }

        mDravoroTitleView.setLeftClickListener(View.OnClickListener {
            fragmentManager?.popBackStack()
        })

        mPromoList.apply {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            setAdapter(this@HotelApiPromoCodeFragment.adapter)
        }

        // A null mobile is sent as an empty string. The payment-method list is
        // listOf("paywithgoogle") only when the Google Pay flag is on, and null otherwise.
        startParams?.let { startParams ->
            viewModel.getPromoCode(
                GetPromoCodePostBean(
                    startParams.amount,
                    startParams.currency,
                    languageService().currentLanguageSymbol,
                    startParams.mobile.orEmpty(),
                    "android",
                    1,
                    listOf(startParams.shoppingCartId),
                    true.takeIf { PaymentFeatureFlags.isGooglePayEnable }?.let { listOf("paywithgoogle") }
                )
            ).observe(this, GetPromoCodeCallback(startParams, activity.getLoadProgressView(), activity.getNetworkErrorView(), false, this))
        } ?: run {
            LogUtil.w(TAG, "onViewCreated -> start params is NULL")
        }
    }

    /**
     * A code already in the list is not redeemed again; the list just scrolls to it. Only a code
     * the adapter reports at a negative position is sent to the server.
     */
    private fun redeemPromoCode(code: String) {
        val position = adapter.getPositionIfExist(code)
        if (position >= 0) {
            mPromoList.smoothScrollToPosition(position)
        } else {
            // Same field order and payment-method rule as the fetch request, with the typed code
            // added after the amount.
            startParams?.let { startParams ->
                viewModel.redeemPromoCode(
                    RedeemPromoCodePostBean(
                        startParams.amount,
                        code,
                        startParams.currency,
                        languageService().currentLanguageSymbol,
                        startParams.mobile.orEmpty(),
                        "android",
                        1,
                        listOf(startParams.shoppingCartId),
                        listOf("paywithgoogle").takeIf { PaymentFeatureFlags.isGooglePayEnable }
                    )
                ).observe(this, RedeemPromoCodeCallback(activity.getLoadProgressView(), activity.getNetworkErrorView(), false, this, code))
            }
        }
    }

    /**
     * A null promo code asks the shared view model to recompute settlement with no code, which
     * clears the selection. A real code first sets the restriction-notice flag and then queries
     * with that code. Either way the fragment closes.
     */
    internal fun applyPromoCode(promoCode: PromoCode?) {
        activityViewModels<HotelBookingPlaceOrderPageActivity.PlaceOrderViewModel>().value.also {
            if (promoCode == null) {
                it.querySettlementInfo(promoCode = null)
            } else {
                it.setNeedShowPromoCodeRestrict(true)
                it.querySettlementInfo(promoCode = promoCode.getCode())
            }
        }
        fragmentManager?.popBackStack()
    }

    /**
     * The dialog cannot be dismissed without pressing the button. The button scrolls to the
     * rejected code, which RedeemPromoCodeCallback added to the list before opening the dialog.
     */
    private fun showReasonDialog(promoCode: PromoCode) {
        DravoroMaterialDialog.Builder(context)
            .content(promoCode.getReason())
            .cancelable(false)
            .positiveButton(getString(R.string.make_sure), object : DravoroMaterialDialog.OperationButtonListener {
                override fun onButtonClicked(dialog: com.afollestad.materialdialogs.MaterialDialog?, view: View?) {
                    val position = adapter.getPositionIfExist(promoCode.getCode())
                    if (position >= 0) {
                        mPromoList.smoothScrollToPosition(position)
                    }
                }
            }).build().show()
    }

    /**
     * Passes false for showLoading, so the fetch shows no loading view. On success it replaces the
     * adapter data.
     */
    private class GetPromoCodeCallback(
        private val params: StartParams,
        loadProgressView: LoadProgressView,
        networkErrorView: NetworkErrorView,
        showLoading: Boolean,
        private val fragment: HotelApiPromoCodeFragment
    ) : ObserverWithProgressView<GetPromoCodeResBean>(loadProgressView, networkErrorView, showLoading) {
        override fun dealSuccess(data: GetPromoCodeResBean) {
            super.dealSuccess(data)
            LogUtil.d(TAG, "dealSuccess: data = $data")
            // A missing preselected code becomes an empty string, so the adapter always gets a
            // non-null selection key.
            fragment.adapter.setData(data.getResult(), params.selectedPromoCode ?: "")
        }
    }

    /**
     * Handles a typed code's redeem response with loading also turned off.
     */
    private class RedeemPromoCodeCallback(
        loadProgressView: LoadProgressView,
        networkErrorView: NetworkErrorView,
        showLoading: Boolean,
        private val fragment: HotelApiPromoCodeFragment, code: String
    ) : ObserverWithProgressView<RedeemPromoCodeResBean>(loadProgressView, networkErrorView, showLoading) {
        override fun dealSuccess(data: RedeemPromoCodeResBean) {
            super.dealSuccess(data)
            LogUtil.d(TAG, "dealSuccess: data = $data")
            // A null result does nothing. Otherwise the code is added to the list first, so both
            // the apply path and the dialog's scroll can find it.
            data.getResult()?.let {
                fragment.adapter.addPromoCode(it)
                if (it.getUsable()) {
                    fragment.applyPromoCode(it)
                } else {
                    fragment.showReasonDialog(it)
                }
            }
        }
    }

    companion object {

        private const val TAG = "HotelApiPromoCodeFragment"

        /**
         * Bundle key used both to store and to read StartParams.
         */
        private const val ARGUMENT_START_PARAMS = "argument"

        /**
         * Stores the params in the fragment arguments, which the fragment framework restores after
         * recreation, so the lazy startParams reads them back there.
         */
        fun createInstance(startParams: StartParams): HotelApiPromoCodeFragment {
            val instance = HotelApiPromoCodeFragment()
            val args = Bundle()
            args.putParcelable(ARGUMENT_START_PARAMS, startParams)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Parcelable so it can travel in the arguments bundle. amount and currency are sent to the
     * server as given.
     */
    @Parcelize
    data class StartParams(
            val selectedPromoCode: String?,
            val amount: String,
            val currency: String,
            val mobile: String?,
            val shoppingCartId: String
        ) : Parcelable
}
