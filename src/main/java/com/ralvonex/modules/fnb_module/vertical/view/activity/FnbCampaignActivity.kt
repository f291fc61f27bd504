/*
 * Hosts the campaign page behind the "fnb_campaign_page" route. It sets a shared
 * fragment-container layout and reads its typed start parameters lazily from the launching intent
 * through KRouter. On a fresh start it passes the city id, city name and article list to a new
 * FnbCampaignFragment. When no start parameters are present, the activity closes itself instead of
 * showing an empty page.
 */
package com.ralvonex.modules.fnb_module.vertical.view.activity

import com.sankuai.waimai.router.annotation.RouterUri
import android.os.Bundle
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.fnb_module.vertical.view.FnbCampaignFragment

@RouterUri(path = ["fnb_campaign_page"])
class FnbCampaignActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(com.dravoro.R.layout.activity_base_fragment)
    }

    override fun bindEvent() {
    }

    override fun customRestoreInstanceState(savedInstanceState: Bundle?) {
        super.customRestoreInstanceState(savedInstanceState)

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val startParams = getStartParams()
            if (null != startParams) {
                val fragment = FnbCampaignFragment.newInstance(startParams.cityId, startParams.cityName, startParams.articles)
                supportFragmentManager.beginTransaction().add(com.dravoro.R.id.activity_load_fragment, fragment, "FnbCampaignFragment").commitAllowingStateLoss()
            } else {
                finish()
            }
        }
    }

    override fun initData() {
    }

    private val startParamsLazy: Lazy<FnbCampaignPageStartParams?> =
            lazy {
                KRouter.get().getStartParam(intent) as FnbCampaignPageStartParams?
            }

    private fun getStartParams(): FnbCampaignPageStartParams? = startParamsLazy.value
}
