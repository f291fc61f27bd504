/*
 * Hosts the settlement screen. On creation it inflates the settlement layout and copies the router
 * start parameters (settlement type and shopping cart GUID) into the activity-scoped
 * SettlementViewModel. On every resume it pushes a payment-screen analytics event. initView,
 * initData and bindEvent do nothing, and getGaScreenName returns null while screen reporting
 * happens in onResume.
 */
package com.ralvonex.modules.settlement.implementation.view

import android.os.Bundle
import androidx.activity.viewModels
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.bean.ScreenNameParams
import com.ralvonex.modules.settlement.external.param.SettlementPageStartParams
import com.ralvonex.modules.settlement.external.SettlementBiz
import com.ralvonex.modules.settlement.implementation.viewmodel.SettlementViewModel

class SettlementActivity : BaseActivity() {

    private val viewModelDelegate = viewModels<SettlementViewModel>()

    private val viewModel: SettlementViewModel by viewModelDelegate

    private val startParamsDelegate = lazy {
        // A null start parameter yields null, but a value of any other type throws
        // ClassCastException.
        KRouter.get().getStartParam(intent) as SettlementPageStartParams?
    }

    private val startParams: SettlementPageStartParams? by startParamsDelegate

    /**
     * Reads the view model at call time, so it returns whatever currency the view model currently
     * holds.
     */
    fun getCurrency(): String = viewModel.currency

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun getGaScreenName(): Nothing? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.dravoro.R.layout.activity_settlement)

        // Without start parameters the view model keeps its own settlementType and
        // shoppingCartGuid values.
        startParams?.run {
            viewModel.settlementType = type
            viewModel.shoppingCartGuid = shoppingCartGuid
        }
    }

    override fun initData() {

    }

    override fun bindEvent() {
    }

    override fun onResume() {
        super.onResume()

        val screenNameParams = ScreenNameParams()
        // The pay plan is the same fixed value on every resume.
        screenNameParams.payPlan = "program1"

        SettlementBiz.GoogleAnalytics.pushGaScreen(ScreenConstant.PAYMENT_SCREEN, screenNameParams)
    }
}
