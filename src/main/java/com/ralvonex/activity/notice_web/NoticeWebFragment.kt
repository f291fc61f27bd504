/*
 * Shows notice links one at a time in the shared web view and lets the user page through them with
 * previous and next buttons. currentIndex and noticesLinks are filled from the fragment arguments
 * in initWebViewInitialUrl. The button handlers then change currentIndex, and buildUrl and the
 * title read it. Every loaded URL goes through buildUrl, which applies the current web host and
 * appends the platform parameter. The page controller replaces the web page's own title with a
 * position title such as "(2/3)".
 */
package com.ralvonex.activity.notice_web

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dravoro.base.business.bg_service.float_notice.bean.UserFloatNotice
import com.dravoro.base_library.utils.UrlUtils
import com.ralvonex.R
import com.ralvonex.activity.webview.IWebViewPage
import com.ralvonex.activity.webview.ui.CommonWebViewFragment

class NoticeWebFragment : CommonWebViewFragment() {

    /**
     * Changed only by the buttons; since the previous and next buttons are hidden at the ends,
     * taps keep it within the list.
     */
    var currentIndex: Int = 0
    var noticesLinks: List<UserFloatNotice.ContentBean> = listOf()
    /**
     * Appended as platform=app to every URL built by buildUrl.
     */
    private val params = mutableMapOf(
        "platform" to "app"
    )

    override fun initEventBinding() {
        // Decrements before loading; the button is hidden at index 0, so taps never reach -1.
        binding.tvPre.setOnClickListener {
            // 获取上一个链接
            currentIndex--
            binding.webview.loadUrl(buildUrl(currentIndex))
            // 处理上一个、下一个按钮不同状态
            updateNavigationButtons(currentIndex, noticesLinks)
        }
        binding.tvNext.setOnClickListener {
            // 获取下一个链接
            currentIndex++
            binding.webview.loadUrl(buildUrl(currentIndex))
            // 处理上一个、下一个按钮不同状态
            updateNavigationButtons(currentIndex, noticesLinks)
        }
        binding.webviewTitleview.setLeftClickListener {
            activity?.finish()
        }
    }

    override fun initWebViewInitialUrl(): String {
        // The arguments are read here, on first load, rather than at creation. The notice bar is
        // shown only for two or more links, and otherwise left as the layout defines it.
        currentIndex = arguments?.getInt(KEY_WEBLINK_INDEX, 0) ?: 0
        noticesLinks = arguments?.getSerializable(KEY_DATA_WEBLINK_LIST) as? ArrayList<UserFloatNotice.ContentBean> ?: ArrayList()
        if (noticesLinks.size > 1) {
            binding.rlNoticeLayout.visibility = View.VISIBLE
            binding.bottomShaodow.visibility = View.VISIBLE
            updateNavigationButtons(currentIndex, noticesLinks)
        }
        return buildUrl(currentIndex)
    }

    override fun initWebViewPageController(activity: FragmentActivity): IWebViewPage {
        val webview = binding.webview
        return object: CommonWebViewPageImpl(activity, webview!!) {
            /**
             * Ignores the page's own title content and always writes the numbered notice title.
             */
            override fun setNavTitleContent(content: String?) {
                updateTitle(currentIndex, noticesLinks)
            }
        }
    }

    override val currentUrl: String get() {
        return binding.webview?.url ?: ""
    }

    // 将共同数据添加到最终h5页面的地址中
    private fun buildUrl(index: Int): String {
        // An out-of-range index or a missing url yields an empty link, which is still passed to
        // UrlUtils.progress.
        val link = noticesLinks.getOrNull(index)?.url ?: ""
        val host = com.dravoro.base.business.util.UrlUtils.ReplaceWithCurrentDravoroHost(
            com.dravoro.base.business.util.UrlUtils.getCurrentOnlineWebHost(context)
        )
        return UrlUtils.progress(
            link, host,
            object : UrlUtils.AppendParams(params) {
                override fun needHandle(uri: Uri): Boolean {
                    return true
                }
            }
        )
    }

    /**
     * Example with 3 links: at index 0 only next shows, at 1 both show, and at 2 only previous
     * shows.
     */
    private fun updateNavigationButtons(
        index: Int,
        noticesLinks: List<UserFloatNotice.ContentBean>
    ) {
        // title（a/b）
        updateTitle(index, noticesLinks)
        // 只有一条消息
        if (noticesLinks.size <= 1) {
            binding.tvPre.visibility = View.INVISIBLE
            binding.tvNext.visibility = View.INVISIBLE
            return
        }
        // 显示第一条消息
        if (index == 0) {
            binding.tvPre.visibility = View.INVISIBLE
            binding.tvNext.visibility = View.VISIBLE
        }
        // 显示中间消息
        else if (index > 0 && index < noticesLinks.size - 1) {
            binding.tvPre.visibility = View.VISIBLE
            binding.tvNext.visibility = View.VISIBLE
        }
        // 显示最后一条消息
        else if (index == noticesLinks.size - 1) {
            binding.tvPre.visibility = View.VISIBLE
            binding.tvNext.visibility = View.INVISIBLE
        }
    }

    private fun updateTitle(index: Int, noticesLinks: List<UserFloatNotice.ContentBean>) {
        val title = getString(R.string.important_notice_title)
        // Example: index 1 in a list of 3 gives "<title> (2/3)".
        binding.webviewTitleview.setTitleName("$title (${index + 1}/${noticesLinks.size})")
    }

    companion object {

        const val KEY_DATA_WEBLINK_LIST = "weblink_list"

        const val KEY_WEBLINK_INDEX = "weblink_index"

        /**
         * Passes the data as arguments so a recreated fragment gets the same list and index back.
         */
        fun getInstance(
            allNoticesLinks: ArrayList<UserFloatNotice.ContentBean>,
            index: Int
        ): NoticeWebFragment {
            val fragment = NoticeWebFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA_WEBLINK_LIST, allNoticesLinks)
            bundle.putInt(KEY_WEBLINK_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
