/*
 * Hosts a NoticeWebFragment in containerFl, passing it a list of notice links and a starting index
 * that start put into the intent extras. initData copies the extras under the activity's keys into
 * the fragment's own argument keys through getInstance.
 */
package com.ralvonex.activity.notice_web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravoro.base.business.bg_service.float_notice.bean.UserFloatNotice
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.galileo.page_tracker.GalileoPage
import com.ralvonex.R

@GalileoPage(spm = "CommonWebView")
class NoticeWebActivity : AbsBusinessActivity(){
    companion object {
        @JvmStatic
        fun start(context: Context, allNoticesLinks: ArrayList<UserFloatNotice.ContentBean>, index: Int) {
            val intent = Intent(context, NoticeWebActivity::class.java)
            intent.putExtra("intent_data_weblink_list", allNoticesLinks)
            intent.putExtra("intent_data_weblink_index", index)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    override fun initData() {
        // A missing index becomes 0, and a missing or wrongly typed list becomes an empty list.
        val currentIndex = intent.getIntExtra("intent_data_weblink_index", 0)
        val noticesLinks =
            intent.getSerializableExtra("intent_data_weblink_list") as? ArrayList<UserFloatNotice.ContentBean>?: ArrayList()
        val fragment = NoticeWebFragment.getInstance(noticesLinks, currentIndex)
        // Adds the fragment only when the container is empty, so a recreated activity that already
        // restored its fragment does not stack a second one.
        if (supportFragmentManager.findFragmentById(R.id.containerFl) == null) {
            supportFragmentManager.beginTransaction().add(R.id.containerFl, fragment).commitAllowingStateLoss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_webview_new)
    }
}
