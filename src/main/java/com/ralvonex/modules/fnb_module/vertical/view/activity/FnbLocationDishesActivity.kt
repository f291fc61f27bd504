/*
 * Hosts the location-based dish list behind the "fnb_location_dishes_page" route in a shared
 * fragment-container layout. The start parameters are read lazily from the launching intent
 * through KRouter and passed, possibly null, to FnbLocationsDishesFragment.createInstance, which
 * builds the single fragment added on a fresh start.
 */
package com.ralvonex.modules.fnb_module.vertical.view.activity

import com.sankuai.waimai.router.annotation.RouterUri
import android.os.Bundle
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.fnb_module.vertical.view.FnbLocationsDishesFragment

/**
 * Page: 餐厅列表页
 */
@RouterUri(path = ["fnb_location_dishes_page"])
class FnbLocationDishesActivity: BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(com.dravoro.R.layout.activity_base_fragment)
    }

    override fun bindEvent() {
    }

    override fun customRestoreInstanceState(savedInstanceState: Bundle?) {
        super.customRestoreInstanceState(savedInstanceState)

        // This is skipped when restoring from saved state, because the fragment manager then
        // recreates the tagged fragment by itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(com.dravoro.R.id.activity_load_fragment, FnbLocationsDishesFragment.createInstance(getStartParams()), "FnbLocationsDishesFragment")
                    .commitAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    private val startParamsLazy: Lazy<FnbLocationDishesPageStartParams?> =
            lazy {
                KRouter.get().getStartParam(intent) as FnbLocationDishesPageStartParams?
            }

    private fun getStartParams(): FnbLocationDishesPageStartParams? = startParamsLazy.value
}
