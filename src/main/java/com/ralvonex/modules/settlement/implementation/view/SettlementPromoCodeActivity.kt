/*
 * Hosts a promo-code picker built around the PromoCodeFragment embedded in its layout. initData
 * reads the router start parameters and uses typeKey to choose between the car-rental and general
 * PromoCodeService calls. It gives the fragment the fetch result, a redeem callback and the
 * preselected code. The fragment reports the chosen code through doUse, which the activity returns
 * to its caller as the "promo_code" extra with RESULT_OK before finishing. promoCodeFragment finds
 * the fragment by id lazily, so it can only be touched after initView has set the layout.
 */
package com.ralvonex.modules.settlement.implementation.view

import android.content.Intent
import android.os.Bundle
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.R
import com.ralvonex.modules.settlement.external.param.SettlementPromoCodePageStartParams
import com.ralvonex.modules.settlement.implementation.model.bean.post.GetPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.model.bean.post.RedeemPromoCodePostBean
import com.ralvonex.modules.settlement.implementation.view.fragment.PromoCodeFragment
import com.ralvonex.modules.settlement.implementation.model.PromoCodeService

class SettlementPromoCodeActivity : BaseActivity() {

    companion object {
        /**
         * Only an exact match with typeKey selects the car-rental endpoints, and any other value,
         * including null, takes the general ones.
         */
        const val CAR_RENTAL_KEY: String = "car_rental"
    }

    private val startParamsDelegate = lazy {
        KRouter.get().getStartParam(intent) as SettlementPromoCodePageStartParams?
    }

    private val startParams: SettlementPromoCodePageStartParams? by startParamsDelegate

    private val promoCodeServiceDelegate = lazy { PromoCodeService() }

    private val promoCodeService: PromoCodeService by promoCodeServiceDelegate

    private val promoCodeFragmentDelegate = lazy {
        // The lookup runs once and is cached. The non-null cast throws if the layout has no
        // fragment with this id or it has another type.
        supportFragmentManager.findFragmentById(R.id.promoCodeFragment) as PromoCodeFragment
    }

    private val promoCodeFragment: PromoCodeFragment by promoCodeFragmentDelegate

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(com.dravoro.R.layout.activity_settlement_promo_code)
    }

    override fun getGaScreenName(): Nothing? {
        return null
    }

    override fun initData() {
        startParams?.run {
            if (typeKey == CAR_RENTAL_KEY) {
                // getPromoCode receives the service call's return value immediately. A null mobile
                // is sent as an empty string, and the cart GUID is wrapped in a one-element list.
                promoCodeFragment.getPromoCode =
                    promoCodeService.getPromoCodeForCarRental(
                        GetPromoCodePostBean(
                            amount = amount,
                            currency = currency,
                            mobile = mobile ?: "",
                            shoppingcart_guid_list = listOf(shoppingCartGuid)
                        )
                    )

                // Redeem is a lambda, so each code the fragment passes in builds its own request
                // with the same amount, currency, mobile and cart.
                promoCodeFragment.redeemPromoCode = { code ->
                    promoCodeService.redeemPromoCodeForCarRental(
                        RedeemPromoCodePostBean(
                            amount = amount,
                            coupon_code = code,
                            currency = currency,
                            mobile = mobile ?: "",
                            shoppingcart_guid_list = listOf(shoppingCartGuid)
                        )
                    )
                }
            } else {
                promoCodeFragment.getPromoCode =
                    promoCodeService.getPromoCode(
                        GetPromoCodePostBean(
                            amount = amount,
                            currency = currency,
                            mobile = mobile ?: "",
                            shoppingcart_guid_list = listOf(shoppingCartGuid)
                        )
                    )
                promoCodeFragment.redeemPromoCode = { code ->
                    promoCodeService.redeemPromoCode(
                        RedeemPromoCodePostBean(
                            amount = amount,
                            coupon_code = code,
                            currency = currency,
                            mobile = mobile ?: "",
                            shoppingcart_guid_list = listOf(shoppingCartGuid)
                        )
                    )
                }

                // isUsingSrvCode is forwarded only on this branch, so car-rental keeps the
                // fragment's own value.
                promoCodeFragment.isUsingSrvCode = isUsingSrvCode
            }
            // Runs for both branches, and a null preselected code becomes an empty string.
            promoCodeFragment.selectedPromoCode = selectedPromoCode ?: ""
        }
    }

    override fun bindEvent() {
        // Sets the result before finish so the caller receives the chosen code in its activity
        // result.
        promoCodeFragment.doUse = {
            setResult(
                RESULT_OK,
                Intent().putExtra("promo_code", it)
            )
            finish()
        }
    }

    /**
     * Finishes without setting a result, so unless doUse has already run, the caller gets
     * RESULT_CANCELED and no code.
     */
    override fun onBackPressed() {
        finish()
    }
}
