/*
 * Hosts the nearby-restaurants list behind the "fnb_nearby_page" route. It sets a shared
 * fragment-container layout and lazily fetches FnbNearByPageStartParams from the intent through
 * KRouter. On a fresh start it adds the fragment that FnbNearByFragment.createInstance builds from
 * those parameters, which may be null.
 */
package com.ralvonex.modules.fnb_module.vertical.view.activity

import com.sankuai.waimai.router.annotation.RouterUri
import android.os.Bundle
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.fnb_module.vertical.view.FnbNearByFragment

/**
 * Page: 附近餐厅列表页
 */
@RouterUri(path = ["fnb_nearby_page"])
class FnbNearByActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(com.dravoro.R.layout.activity_base_fragment)
    }

    override fun bindEvent() {
    }

    override fun customRestoreInstanceState(savedInstanceState: Bundle?) {
        super.customRestoreInstanceState(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(com.dravoro.R.id.activity_load_fragment, FnbNearByFragment.createInstance(getStartParams()), "FnbNearByFragment")
                    .commitAllowingStateLoss()
        }
    }

    override fun initData() {
    }


    /**
     * The lambda runs once, on first access, so the intent is read a single time, and a null
     * result stays null through the nullable cast.
     */
    private val startParamsLazy: Lazy<FnbNearByPageStartParams?> =
            lazy {
                KRouter.get().getStartParam(intent) as FnbNearByPageStartParams?
            }

    private fun getStartParams(): FnbNearByPageStartParams? = startParamsLazy.value
}
