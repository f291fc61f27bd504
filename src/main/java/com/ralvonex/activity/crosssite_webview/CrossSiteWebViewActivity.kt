/*
 * Router page for crosssite-webview, with WebViewPageInterceptor listed as its interceptor. It
 * reads is_voucher, title_visible and url from the start params and hosts a
 * CrossSiteWebViewFragment in containerFl. Refresh requests go to that fragment first.
 */
package com.ralvonex.activity.crosssite_webview

import android.os.Bundle
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.activity.webview.ui.WebViewPageInterceptor

@KPageRouter(pageUrl = ["dravoro-h5://crosssite-webview"], interceptors = [WebViewPageInterceptor::class])
class CrossSiteWebViewActivity : AbsBusinessActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_webview_new)
    }

    /**
     * Assigned on both paths of initData, so refresh can use it afterwards.
     */
    private lateinit var crossSiteWebViewFragment: CrossSiteWebViewFragment
    override fun initData() {
        // A recreated page gets its fragment back from the fragment manager; adding another would
        // stack a second web page on it.
        val restored = supportFragmentManager.findFragmentById(R.id.containerFl) as? CrossSiteWebViewFragment
        if (restored != null) {
            crossSiteWebViewFragment = restored
            return
        }
        val pageStartParams = intent.getPageStartParams()
        // toBoolean is true only for "true" in any case, so a missing or unexpected value turns
        // voucher mode off. title_visible defaults to on: "TRUE" gives true, and "yes" gives
        // false.
        val isVoucher = pageStartParams.stringValueOfKey("is_voucher", "false").toBoolean()
        val titlevisible = pageStartParams.stringValueOfKey("title_visible", "true").toBoolean()
        // The !! turns a null lookup result into a NullPointerException.
        val url = pageStartParams.stringValueOfKey("url", "")!!
        crossSiteWebViewFragment = CrossSiteWebViewFragment.getInstance(isVoucher,titlevisible,url)

        // commitAllowingStateLoss lets the add go through even after the activity's state is
        // saved.
        supportFragmentManager.beginTransaction()
                .add(R.id.containerFl, crossSiteWebViewFragment)
                .commitAllowingStateLoss()
    }

    override fun refresh() {
        // The fragment's refresh runs first. The activity's own refresh runs only when the
        // fragment returns false.
        if (!crossSiteWebViewFragment.refresh()) {
            super.refresh()
        }
    }
}
