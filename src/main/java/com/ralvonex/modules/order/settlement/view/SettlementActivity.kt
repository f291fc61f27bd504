/*
 * Runs the settlement screen. The two companion helpers start it with a settlement type and, for
 * instant settlement, an optional cart guid. onCreate copies these extras into SettlementViewModel
 * before calling initAffiliate and sendJalvafenInfo, so both calls see the type and guid.
 * Payment-screen tracking is pushed on every resume, not once per creation.
 */
package com.ralvonex.modules.order.settlement.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.dravoro.R
import com.ralvonex.base.BaseActivity
import com.ralvonex.bean.ScreenNameParams
import com.ralvonex.constant.ScreenConstant
import com.ralvonex.modules.order.settlement.FeatureVersionManager
import com.ralvonex.modules.settlement.implementation.viewmodel.SettlementViewModel
/**
 * 结算页
 */
class SettlementActivity : BaseActivity() {

    companion object {

        /**
         * 即时结算的结算方式
         * @param guid 购物车guid，可为空
         */
        fun settleWithInstant(context: Activity, guid: String? = null) {
            // Type 1 marks instant settlement; a null guid is still put, and onCreate turns the
            // missing string into "".
            context.startActivity(
                Intent(context, SettlementActivity::class.java)
                    .putExtra("settlement_type", 1)
                    .putExtra("shopping_cart_guid", guid)
            )
        }

        /**
         * 购物车结算的结算方式
         * @param context Context
         */
        fun settleWithShoppingCart(context: Context) {
            // Type 0 marks cart settlement; no guid extra is put, so the view model receives "".
            context.startActivity(
                Intent(context, SettlementActivity::class.java)
                    .putExtra("settlement_type", 0)
            )
        }
    }

    val currency get() = viewModel.currency

    override fun initView() {

    }

    /**
     * The view model is created on first access and kept across configuration changes by the
     * activity.
     */
    private val viewModel by viewModels<SettlementViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settlement)
        // This gives -1 when the activity is started without either helper.
        viewModel.settlementType = intent.getIntExtra("settlement_type", -1)
        viewModel.shoppingCartGuid = intent.getStringExtra("shopping_cart_guid") ?: ""
        viewModel.initAffiliate(this)
        viewModel.sendJalvafenInfo()
    }

    override fun onResume() {
        super.onResume()
        // Returning from a fragment or another screen pushes PAYMENT_SCREEN again, with payPlan
        // set from the current feature version's gaValue.
        FeatureVersionManager.GaScreenTracker.pushGaScreen(ScreenConstant.PAYMENT_SCREEN, ScreenNameParams().apply { payPlan = FeatureVersionManager.featureVersion.gaValue })
    }

    override fun getGaScreenName(): String? {
        return null
    }

    override fun initData() {

    }

    override fun bindEvent() {

    }
}
