package com.ralvonex.activity.webview.ui

import android.os.Bundle

import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.R

@KPageRouter(pageUrl = ["dravoro-h5://webview"], interceptors = arrayOf(WebViewPageInterceptor::class))
@GalileoPage(spm = "CommonWebView")
@KTrackerPage(name = "CommonWebView")
class WebViewActivity : AbsBusinessActivity() {

    /**
     * Set only in initData, so refresh must not run before initData; otherwise Kotlin throws for
     * an uninitialized lateinit property.
     */
    lateinit var commonWebViewFragment: CommonWebViewFragment
    
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_webview_new)
    }

    override fun initData() {
        // A recreated page gets its fragment back from the fragment manager; adding another would
        // stack a second web page on it.
        val restored = supportFragmentManager.findFragmentById(R.id.containerFl) as? CommonWebViewFragment
        if (restored != null) {
            commonWebViewFragment = restored
            return
        }
        val getParamsUtils = intent.getPageStartParams()
        // String.toBoolean is true only for "true" in any letter case, so a missing key or any
        // other text gives false here, while title_visible defaults to shown.
        val isVoucher = getParamsUtils.stringValueOfKey("is_voucher", "false").toBoolean()
        val titleVisible = getParamsUtils.stringValueOfKey("title_visible", "true").toBoolean()
        val xhsBackUrl = getParamsUtils.stringValueOfKey("xhs_back_url", "") ?: ""
        val mUrl = getParamsUtils.stringValueOfKey("url", "")!!
        commonWebViewFragment = CommonWebViewFragment.getInstance(
            isVoucher = isVoucher,
            titleViewVisible = titleVisible,
            url = mUrl,
            xhsBackFlag = xhsBackUrl)
        supportFragmentManager.beginTransaction()
            .add(R.id.containerFl, commonWebViewFragment)
            .commitAllowingStateLoss()
    }

    override fun refresh() {
        // The fragment's refresh reports whether it handled the request, and the base activity's
        // refresh runs only when it returns false.
        if (!commonWebViewFragment.refresh()) {
            super.refresh()
        }
    }

}
