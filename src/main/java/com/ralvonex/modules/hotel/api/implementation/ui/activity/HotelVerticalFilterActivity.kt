/*
 * Hosts HotelVerticalFilterFragment and hands the user's filter choices back to the caller as an
 * activity result. The starting HotelVerticalFilterPageParams are read from the launching intent
 * through KRouter and passed to the fragment, while results come back through FilterViewModel.
 * Once update is called, triggerUpdate fires, and the observer set up in initData packs the three
 * lists into a new HotelVerticalFilterPageParams, sets RESULT_OK and finishes the activity.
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
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.FliterItem
import com.dravoro.hotel_external.bean.HotelFilter
import com.ralvonex.app.tools.FragmentNavigator
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalFilterPageParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelVerticalFilterFragment

// Opened by name through KRouter.startPage("hotel_vertical_filter") (StartPageConfig); WMRouter finds the page by this path.
@RouterUri(path = ["hotel_vertical_filter"])
class HotelVerticalFilterActivity: AbsBusinessActivity() {
    /**
     * Lazy, so the view model is created on first use, which is in initData.
     */
    private val filterViewModel by lazy { createViewModel(FilterViewModel::class.java) }
    override fun finish() {
        super.finish()
        // Replaces the default exit transition with the close animation and no enter animation; it
        // must follow super.finish to apply to this exit.
        overridePendingTransition(0, R.anim.login_close_exit_anim)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_api_person_and_room_filter)

        // On recreation the fragment manager restores the fragment itself, so loading the root
        // again would add a second copy.
        if (savedInstanceState == null) {
            FragmentNavigator(supportFragmentManager).loadRoot(R.id.root, HotelVerticalFilterFragment.newInstance(
                KRouter.get().getStartParam<HotelVerticalFilterPageParams>(intent)
            ))
        }

    }

    override fun initData() {
        filterViewModel.triggerUpdate.observe(this, Observer {
            setResult(Activity.RESULT_OK, KRouter.get().putResultData(Intent(), HotelVerticalFilterPageParams(filterViewModel.filterList, filterViewModel.postList, filterViewModel.selectList)))
            finish()
        })
    }

    /**
     * Keeps the last lists passed to update; the setters are private, so update is the only way to
     * change them, and it sets all three before notifying.
     */
    class FilterViewModel: BaseViewModel() {

        var filterList: List<HotelFilter> = emptyList()
            private set
        var postList: List<HotelFilter> = emptyList()
            private set
        var selectList: List<FliterItem> = emptyList()
            private set

        private val mutableTriggerUpdate = MutableLiveData<Any>()

        fun update(filterList: List<HotelFilter>,
                   postList: List<HotelFilter>,
                   selectList: List<FliterItem>) {
            this.filterList = filterList
            this.postList = postList
            this.selectList = selectList

            // A fresh object each time makes every update reach the observer, even when the lists
            // are identical; setting value must happen on the main thread.
            this@FilterViewModel.mutableTriggerUpdate.value = Any()
        }

        val triggerUpdate: LiveData<Any>
            get() = mutableTriggerUpdate
    }
}
