/*
 * Hosts the theme dish list behind the "fnb_theme_dishes_page" route. The launching intent's
 * FnbThemeDishesPageStartParams are fetched lazily through KRouter and handed, possibly null, to
 * FnbThemesDishesFragment.createInstance. The fragment it returns is placed in the
 * activity_load_fragment container of the shared layout.
 */
package com.ralvonex.modules.fnb_module.vertical.view.activity

import com.sankuai.waimai.router.annotation.RouterUri
import android.os.Bundle
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.fnb_module.vertical.view.FnbThemesDishesFragment

/**
 * Page: 主题——餐厅列表页
 */
@RouterUri(path = ["fnb_theme_dishes_page"])
class FnbThemeDishesActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(com.dravoro.R.layout.activity_base_fragment)
    }

    override fun bindEvent() {
    }

    override fun customRestoreInstanceState(savedInstanceState: Bundle?) {
        super.customRestoreInstanceState(savedInstanceState)

        if (savedInstanceState == null) {
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost that such a change may not survive a later restore.
            supportFragmentManager.beginTransaction()
                    .add(com.dravoro.R.id.activity_load_fragment, FnbThemesDishesFragment.createInstance(getStartParams()), "FnbThemesDishesFragment")
                    .commitAllowingStateLoss()
        }
    }

    override fun initData() {
    }

    private val startParamsLazy: Lazy<FnbThemeDishesPageStartParams?> =
            lazy {
                KRouter.get().getStartParam(intent) as FnbThemeDishesPageStartParams?
            }

    private fun getStartParams(): FnbThemeDishesPageStartParams? = startParamsLazy.value
}
