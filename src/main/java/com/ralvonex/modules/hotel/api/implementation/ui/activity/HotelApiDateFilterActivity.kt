/*
 * Hosts the hotel date filter screen and hands the chosen check-in and check-out dates back to the
 * opener as an activity result. On a fresh start it reads its start params from the launching
 * intent and loads the date filter fragment as the root. Once the ViewModel's update is called,
 * the observer registered in initData copies the date pair into result extras and closes the
 * screen half a second later.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.sankuai.waimai.router.annotation.RouterUri
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dravoro.R
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.ralvonex.app.tools.FragmentNavigator
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.api.external.param.HotelApiDateFilterStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelApiDateFilterFragment

// Opened by name through KRouter.startPage("hotel_date_filter") (StartPageConfig); WMRouter finds the page by this path.
@RouterUri(path = ["hotel_date_filter"])
class HotelApiDateFilterActivity : AbsBusinessActivity() {
    /**
     * Keys under which the result intent carries the two date strings.
     */
    companion object {
        const val EXTRA_CHECK_IN_DATE = "com.dravoro.hotel.api.extra.check_in_date"
        const val EXTRA_CHECK_OUT_DATE = "com.dravoro.hotel.api.extra.check_out_date"
    }

    private val viewModel by lazy {
        createViewModel(HotelApiDateFilterActivity.HotelApiDateFilterViewModel::class.java) as HotelApiDateFilterActivity.HotelApiDateFilterViewModel
    }

    /**
     * Plays the close exit animation, with no enter animation for the screen underneath.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.login_close_exit_anim)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_api_date_filter)
        // After recreation the fragment manager restores the fragment itself, so loading the root
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            // Throws if the intent carries no start params.
            val startParams = KRouter.get().getStartParam<HotelApiDateFilterStartParams>(intent)!!
            FragmentNavigator(supportFragmentManager).loadRoot(R.id.root, HotelApiDateFilterFragment.createInstance(startParams))
        }
    }

    override fun initData() {
        viewModel.checkInAndOutDate.observe(this, Observer {
            // 日期更新了
            val activity = this
            val intent = Intent()
            intent.putExtra(EXTRA_CHECK_IN_DATE, it.first)
            intent.putExtra(EXTRA_CHECK_OUT_DATE, it.second)
            activity.setResult(Activity.RESULT_OK, intent)
            // The result is already set, so the caller receives the dates whenever the delayed
            // finish runs.
            postDelayed({ this@HotelApiDateFilterActivity.finish() }, 500)
        })
    }

    class HotelApiDateFilterViewModel : BaseViewModel() {
        private val _checkInAndOutDate = MutableLiveData<Pair<String, String>>()
        val checkInAndOutDate: LiveData<Pair<String, String>>
        get() = _checkInAndOutDate

        fun update(startDate: String, endDate: String) {
            // Setting value must happen on the main thread, and every call notifies the observer,
            // even with an unchanged pair.
            _checkInAndOutDate.value = Pair(startDate, endDate)
        }
    }
}
