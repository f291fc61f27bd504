/*
 * Hosts one feedback list screen chosen by the fragment_type extra that jump puts on the intent.
 * initView reads that extra, adds ExistingBookingFragment or RecentlyViewedFragment to
 * fragment_layout, and keeps the type and the title view. initData then titles the screen from the
 * same type, and bindEvent makes the title's left button go back. An unknown or missing type,
 * including FRAGMENT_OTHER_ACTIVITY, adds no fragment and sets no title.
 */
package com.ralvonex.userinfo.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentTransaction

import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.views.DravoroTitleView
import com.ralvonex.R

/**
 * feedback 选择 activity
 */
class FeedbackSelectActivity : BaseActivity() {

    companion object {
        fun jump(context: Context, type: String) {
            val intent = Intent(context, FeedbackSelectActivity::class.java)
            // This key must match the one read in initView, or the screen opens with no fragment.
            intent.putExtra("fragment_type", type)
            context.startActivity(intent)
        }

        const val FRAGMENT_EXISTING_BOOKING = "existing_booking"
        const val FRAGMENT_RECENTLY_VIEWED = "recently_viewed"
        const val FRAGMENT_OTHER_ACTIVITY = "other_activity"
    }

    private var mTitleView: DravoroTitleView? = null
    private var fragmentType: String? = null


    override fun bindEvent() {
        // Because of the safe calls, initData and bindEvent leave the title untouched if they run
        // before initView has found it.
        mTitleView?.setLeftClickListener { v -> onBackPressed() }
    }

    override fun initData() {
        when (fragmentType) {
            FRAGMENT_EXISTING_BOOKING -> {
                mTitleView?.setTitleName(resources.getString(R.string.feedback_exsiting_booking))
            }
            FRAGMENT_RECENTLY_VIEWED -> {
                mTitleView?.setTitleName(resources.getString(R.string.group_title_recently_view))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feedback_existing_book)
        mTitleView = findViewById(R.id.feedback_titleview)

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        var fragment: BaseFragment? = null
        fragmentType = intent.getStringExtra("fragment_type")
        when (fragmentType) {
            FRAGMENT_EXISTING_BOOKING -> {
                fragment = ExistingBookingFragment()
            }
            FRAGMENT_RECENTLY_VIEWED -> {
                fragment = RecentlyViewedFragment()
            }
        }
        if (fragment != null) {
            transaction.add(R.id.fragment_layout, fragment)
            // commitAllowingStateLoss does not throw if the activity's state was already saved,
            // but the add may then be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }
}
