/*
 * Routed screen registered under the "voucher" path. It inflates a fixed layout and copies the
 * voucher token from the router's start parameter into its view model. On close, it plays its own
 * exit animation.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.external.param.VoucherDetailParam
import com.ralvonex.modules.voucher.new_voucher.implementation.viewmodel.VoucherViewModel
import com.sankuai.waimai.router.annotation.RouterUri

@RouterUri(path = ["voucher"])
class VoucherActivity : BaseActivity() {

    private val viewModel by viewModels<VoucherViewModel>()

    override fun finish() {
        super.finish()
        // This runs after super.finish() so that the custom exit animation replaces the default
        // one. The 0 means there is no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.login_close_exit_anim)
    }

    override fun initData() {
        // A missing start parameter, or one of another type, becomes null through the safe cast
        // instead of throwing. In that case the view model's token is left untouched.
        val info = KRouter.get().getStartParam(intent) as? VoucherDetailParam

        info?.let {
            viewModel.voucherToken = it.voucherToken
            LogUtil.d(TAG, "VoucherActivity Voucher Token ${it.voucherToken}")
        }
    }

    override fun bindEvent() {}

    override fun initView(state: Bundle?) {
        setContentView(R.layout.activity_voucher)
    }

    companion object {
        const val TAG = "VoucherActivity"
    }
}
