/*
 * Hosts the hotel room and guest count filter and returns the chosen numbers to the opener as an
 * activity result. A fresh start reads its start params from the intent and loads the filter
 * fragment as the root. The ViewModel holds the latest counts and emits a bare signal on each
 * update. The activity's observer reacts by reading those counts into extras, setting the result
 * and finishing at once.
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
import com.ralvonex.modules.hotel.api.external.param.HotelApiPersonAndRoomFilterStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelApiPersonAndRoomFilterFragment

// Opened by name through KRouter.startPage("hotel_person_and_room_filter") (StartPageConfig); WMRouter finds the page by this path.
@RouterUri(path = ["hotel_person_and_room_filter"])
class HotelApiPersonAndRoomFilterActivity : AbsBusinessActivity() {
    /**
     * Result extra keys: three Int counts and an IntArray of child ages.
     */
    companion object {
        const val EXTRA_ROOM_NUM = "com.dravoro.hotel.api.extra.room_num"
        const val EXTRA_ADULT_NUM = "com.dravoro.hotel.api.extra.adult_num"
        const val EXTRA_CHILD_NUM = "com.dravoro.hotel.api.extra.child_num"
        const val EXTRA_CHILD_AGE_LIST = "com.dravoro.hotel.api.extra.child_age_list"
    }

    private val viewModel by lazy {
        createViewModel(HotelApiPersonAndRoomFilterViewModel::class.java) as HotelApiPersonAndRoomFilterViewModel
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.login_close_exit_anim)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_api_person_and_room_filter)
        // Skipped on recreation because the fragment manager restores the fragment already shown.
        if (savedInstanceState == null) {
            val startParams = KRouter.get().getStartParam<HotelApiPersonAndRoomFilterStartParams>(intent)!!
            FragmentNavigator(supportFragmentManager).loadRoot(R.id.root, HotelApiPersonAndRoomFilterFragment.newInstance(startParams))
        }
    }

    override fun initData() {
        // The emitted value is only a signal; the counts are read from the ViewModel when the
        // observer runs.
        viewModel.triggerUpdate.observe(this, Observer {
            val activity = this
            val intent = Intent()
            intent.putExtra(EXTRA_ROOM_NUM, viewModel.roomNum)
            intent.putExtra(EXTRA_ADULT_NUM, viewModel.adultNum)
            intent.putExtra(EXTRA_CHILD_NUM, viewModel.childNum)
            val childAgeList = viewModel.childAgeList
            // A null age list leaves the extra out entirely, so the caller finds no
            // EXTRA_CHILD_AGE_LIST key rather than an empty array.
            if (null != childAgeList) {
                intent.putExtra(EXTRA_CHILD_AGE_LIST, childAgeList.toIntArray())
            }
            activity.setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    class HotelApiPersonAndRoomFilterViewModel : BaseViewModel() {
        /**
         * Holds only a change signal, with no data of its own.
         */
        private val _triggerUpdate = MutableLiveData<Any>()
        val triggerUpdate: LiveData<Any>
        get() = _triggerUpdate

        /**
         * Each count stays -1 until the first update.
         */
        var roomNum: Int = -1
            private set
        var adultNum = -1
            private set
        var childNum = -1
            private set
        var childAgeList: List<Int>? = null
            private set

        /**
         * All four fields are assigned before the signal fires, so the observer reads one
         * consistent set; update(2, 3, 1, listOf(5)) yields extras 2, 3, 1 and [5].
         */
        fun update(roomNum: Int, adultNum: Int, childNum: Int, childAgeList: List<Int>?) {
            this.roomNum = roomNum
            this.adultNum = adultNum
            this.childNum = childNum
            this.childAgeList = childAgeList
            // Must run on the main thread; each call emits a new object and triggers the observer.
            _triggerUpdate.value = Any()
        }
    }
}
