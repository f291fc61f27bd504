/*
 * Routes the help-center and ask pages to a screen that holds one HelpCenterFragment in the
 * containerFl view. It passes the category and url start parameters to that fragment, and reuses a
 * fragment the FragmentManager already restored instead of adding another.
 */
package com.ralvonex.activity.help_center

import android.os.Bundle
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R

/**
 * CommonWebView Activity
 */
@GalileoPage(spm = "CommonWebView")
@KPageRouter(
    pageUrl = ["dravoro-native://common/help_center", "dravoro-native://common/ask_dravoro"],
    interceptors = [HelpCenterPageInterceptor::class])
class HelpCenterActivity : AbsBusinessActivity() {
    /**
     * Set on both paths of initData, to either the restored fragment or a new one.
     */
    lateinit var helpCenterFragment: HelpCenterFragment

    override fun initData() {
        val startParams = getPageStartParams(intent)
        val category = stringValueOfKey(startParams, HelpCenterFragment.KEY_CATEGORY, "")!!
        val url = stringValueOfKey(startParams, HelpCenterFragment.KEY_URL, "")!!
        // After recreation the fragment manager re-attaches the earlier fragment, so adding a new
        // one here would stack two in the container.
        val restored = supportFragmentManager.findFragmentById(R.id.containerFl) as? HelpCenterFragment
        if (restored != null) {
            helpCenterFragment = restored
            return
        }
        helpCenterFragment = HelpCenterFragment.getInstance(category, url)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.containerFl, helpCenterFragment)
            .commitAllowingStateLoss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_webview_new)
    }
}
