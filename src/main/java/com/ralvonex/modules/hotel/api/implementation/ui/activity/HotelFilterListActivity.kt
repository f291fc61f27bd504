/*
 * Hosts the hotel filter-list screen. It reads the router start params, seeds a shared ViewModel
 * with the incoming Schedule, and loads HotelListFiltersFragment as the root content. The nested
 * ViewModel keeps two LiveData streams: an editable input Schedule that each update method
 * rebuilds from the current value, and a title Schedule that the activity observes and hands back
 * to the caller on finish. Lifecycle callbacks report to ActivityTracker using the ViewModel's
 * creation timestamp as a key, and touches or pausing start its collapse animation.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.sankuai.waimai.router.annotation.RouterUri
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dravoro.R
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.ralvonex.app.tools.FragmentNavigator
import com.ralvonex.modules.hotel.api.external.param.HotelFilterListStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment
import com.ralvonex.widget.floating.activity.tracker.ActivityTracker

// Opened by name through KRouter.startPage("hotel_filter_list") (StartPageConfig); WMRouter finds the page by this path.
@RouterUri(path = ["hotel_filter_list"])
class HotelFilterListActivity : AbsBusinessActivity() {

    /**
     * Created on first access, which here is applyPageSource during initView; createViewModel
     * comes from the base activity.
     */
    private val viewModel: HotelFilterScheduleViewModel by lazy {
        createViewModel(HotelFilterScheduleViewModel::class.java)
    }

    /**
     * Read from the launching intent through KRouter and null when no params were passed; a
     * non-null param of another type makes this cast throw.
     */
    private val startParams: HotelFilterListStartParams? by lazy {
        KRouter.get().getStartParam(intent) as HotelFilterListStartParams?
    }

    /**
     * The layout must be set before loadRoot so that the activity_load_fragment container exists,
     * and the page source is stored before the fragment is created.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_base_fragment)
        applyPageSource()
        FragmentNavigator(supportFragmentManager).loadRoot(R.id.activity_load_fragment, HotelListFiltersFragment.createInstance())
    }

    /**
     * With params, a missing fromPage also falls back to "From Other Pages" and a missing
     * lastPageMethodEvent becomes empty; without params only pageSource is set, and
     * lastPageMethodEvent keeps its initial value.
     */
    private fun applyPageSource() {
        startParams?.let { startParam ->
            viewModel.pageSource = startParam.fromPage ?: "From Other Pages"
            viewModel.lastPageMethodEvent = startParam.lastPageMethodEvent ?: ""
        } ?: run {
            viewModel.pageSource = "From Other Pages"
        }
    }

    override fun initData() {
        // The same incoming schedule seeds both streams: the input stream is what the update
        // methods edit, and the title stream is what onResume observes and finish returns.
        startParams?.schedule?.let { schedule ->
            viewModel.updateInputSchedule(schedule)
            viewModel.updateTitleSchedule(schedule)
        } ?: run {
            // Without a schedule the page closes at once, and the log line still runs after
            // finish. Because finish is overridden, this path also sets RESULT_OK and sends the
            // title value, which is null unless updateTitleSchedule has already run.
            finish()
            LogUtil.w(TAG, "start params is NULL. fragment arguments is ${startParams}")
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The animation starts only while the window has focus, but the event is always passed on
        // to normal dispatch.
        if(hasWindowFocus()){
            ActivityTracker.startCollapseAnim()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        // Removing this activity's observers first keeps repeated onResume calls from stacking
        // duplicate observers on the same LiveData.
        viewModel.titleSchedule.removeObservers(this@HotelFilterListActivity)
        viewModel.titleSchedule.observe(this@HotelFilterListActivity, Observer {
            // Runs with the current title value when one is set and again on every later
            // updateTitleSchedule while the activity is active; a null countryId is sent as -1.
            ActivityTracker.showActivity(this,viewModel.activityCreateTime,"Hotel API",it.searchAssociateInfo.id, it.searchAssociateInfo.countryId?:-1)
        })
        // onResume, the observer above and onDestroy all pass activityCreateTime, so every
        // ActivityTracker call from this page receives the same key.
        ActivityTracker.onResume(this,viewModel.activityCreateTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityTracker.onDestroy(viewModel.activityCreateTime)
    }

    override fun onPause() {
        super.onPause()
        // Pausing starts the same collapse animation as a focused touch does.
        ActivityTracker.startCollapseAnim()
    }

    override fun finish() {
        // 将修改后的搜索条件返回给调用页
        val intent = Intent()
        // The caller receives titleSchedule, not inputScheduleInfo; the update methods below
        // change only the input stream, so their edits reach this extra only if the title stream
        // is also updated.
        intent.putExtra(
                "com.dravoro.hotel.api.extra.search_schedule",
                viewModel.titleSchedule.value
        )
        // The result is set before super.finish so it is attached when the activity closes; every
        // exit through finish reports RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    companion object {
        const val TAG = "HotelFilterListActivity"
        const val XSELL_VERTICAL_PAGE_TAG = "From Vertical Page - Exclusive Privilege (X-sell)"
        const val XSELL_LIST_PAGE_TAG = "From Listing Page - Exclusive Privilege Overlay (X-sell)"
    }

    /**
     * Holds the page state shared between the activity and its fragment: the page-source strings,
     * a creation key, and the two Schedule streams.
     */
    class HotelFilterScheduleViewModel : BaseViewModel() {

        var pageSource: String = ""
            get() = field

        var lastPageMethodEvent: String = ""
            get() = field

        /**
         * Captured once, when the ViewModel is constructed, as a millisecond timestamp string.
         */
        val activityCreateTime = System.currentTimeMillis().toString()

        /**
         * These are the mutable backing streams; outside code sees only the read-only LiveData
         * views below.
         */
        private val _inputScheduleInfo = MutableLiveData<Schedule>()
        private val _titleSchedule = MutableLiveData<Schedule>()

        val inputScheduleInfo: LiveData<Schedule>
            get() = _inputScheduleInfo

        val titleSchedule: LiveData<Schedule>
            get() = _titleSchedule

        /**
         * Accepts null, which clears the input stream; like every setter here, it uses
         * LiveData.setValue, so it must be called on the main thread.
         */
        fun updateInputSchedule(schedule: Schedule?) {
            _inputScheduleInfo.value = schedule
        }

        fun updateTitleSchedule(schedule: Schedule) {
            _titleSchedule.value = schedule
        }

        fun updateCitySchedule(searchAssociateInfo: SearchAssociateInfo) {
            // When an input schedule exists, dates, guests and the business flag are kept and only
            // the city changes. Otherwise a fresh schedule starts with zero rooms and guests and
            // isBusinessTravel set to false.
            val originFilter = inputScheduleInfo.value

            val schedule = if (originFilter != null) {
                originFilter.copy(
                        searchAssociateInfo = searchAssociateInfo
                )
            } else {
                 Schedule(
                        searchAssociateInfo = searchAssociateInfo,
                        isBusinessTravel = false,
                        filter = HotelRoomFilter(
                                checkInTime = "",
                                checkOutTime = "",
                                roomNum = 0,
                                adultNum = 0,
                                childNum = 0,
                                childAgeList = emptyList()
                        )
                )
            }
            _inputScheduleInfo.value = schedule
        }

        fun updateDateFilter(checkInDate: String, checkOutDate: String) {
            val originFilter = inputScheduleInfo.value

            val schedule = if (originFilter != null) {
                // Builds a new HotelRoomFilter rather than copying the old one: room and guest
                // counts carry over, and both dates are replaced.
                originFilter.copy(
                        filter = HotelRoomFilter(
                                checkInTime = checkInDate,
                                checkOutTime = checkOutDate,
                                roomNum = inputScheduleInfo.value?.filter?.roomNum ?: 0,
                                childAgeList = inputScheduleInfo.value?.filter?.childAgeList ?: emptyList(),
                                childNum = inputScheduleInfo.value?.filter?.childNum ?: 0,
                                adultNum = inputScheduleInfo.value?.filter?.adultNum ?: 0
                        )
                )
            } else {
                // Here the current value is null, so every fallback applies. For example, calling
                // updateDateFilter on an empty stream yields id 0, zero rooms and guests, an empty
                // child list and isBusinessTravel null, with only the two dates filled.
                Schedule(
                        searchAssociateInfo = SearchAssociateInfo(
                                id = inputScheduleInfo.value?.searchAssociateInfo?.id ?: 0,
                                name = inputScheduleInfo.value?.searchAssociateInfo?.name ?: "",
                                destination = inputScheduleInfo.value?.searchAssociateInfo?.destination ?: "",
                                countryName = inputScheduleInfo.value?.searchAssociateInfo?.countryName ?: "",
                                countryId = inputScheduleInfo.value?.searchAssociateInfo?.countryId
                        ),
                        isBusinessTravel = inputScheduleInfo.value?.isBusinessTravel,
                        filter = HotelRoomFilter(
                                checkInTime = checkInDate,
                                checkOutTime = checkOutDate,
                                roomNum = inputScheduleInfo.value?.filter?.roomNum ?:0,
                                childAgeList = inputScheduleInfo.value?.filter?.childAgeList ?:emptyList(),
                                childNum = inputScheduleInfo.value?.filter?.childNum ?:0,
                                adultNum = inputScheduleInfo.value?.filter?.adultNum ?:0
                        )
                )
            }
            _inputScheduleInfo.value = schedule
        }

        /**
         * childrenAges is stored as given, including null, while the check-in and check-out times
         * carry over from the current filter.
         */
        fun updatePeopleAndRoomFilter(roomNum: Int, adultNum: Int, childrenNum: Int, childrenAges: List<Int>?, isForce: Boolean = false) {
            val originFilter = inputScheduleInfo.value

            val schedule = if (originFilter != null) {
                originFilter.copy(
                        filter = HotelRoomFilter(
                                roomNum = roomNum,
                                adultNum = adultNum,
                                childNum = childrenNum,
                                childAgeList = childrenAges,
                                checkInTime = inputScheduleInfo.value?.filter?.checkInTime ?: "",
                                checkOutTime = inputScheduleInfo.value?.filter?.checkOutTime ?: ""
                        )
                )
            } else {
                // Same all-fallback build as in updateDateFilter, except that the room and guest
                // values come from the arguments.
                Schedule(
                        searchAssociateInfo = SearchAssociateInfo(
                                id = inputScheduleInfo.value?.searchAssociateInfo?.id ?: 0,
                                name = inputScheduleInfo.value?.searchAssociateInfo?.name ?: "",
                                destination = inputScheduleInfo.value?.searchAssociateInfo?.destination ?: "",
                                countryName = inputScheduleInfo.value?.searchAssociateInfo?.countryName ?: "",
                                countryId = inputScheduleInfo.value?.searchAssociateInfo?.countryId
                        ),
                        isBusinessTravel = inputScheduleInfo.value?.isBusinessTravel,
                        filter = HotelRoomFilter(
                                checkInTime = inputScheduleInfo.value?.filter?.checkInTime ?: "",
                                checkOutTime = inputScheduleInfo.value?.filter?.checkOutTime ?: "",
                                roomNum = roomNum,
                                adultNum = adultNum,
                                childNum = childrenNum,
                                childAgeList = childrenAges
                        )
                )
            }
            _inputScheduleInfo.value = schedule
        }

        fun updateIsBusinessTravelSchedule(isBusinessTravel: Boolean) {
            val originFilter = inputScheduleInfo.value
            // The same copy-or-build pattern written with an elvis operator; when a schedule
            // exists, only the business flag changes.
            val schedule = originFilter?.copy(isBusinessTravel = isBusinessTravel) ?: Schedule(
                    searchAssociateInfo = SearchAssociateInfo(
                            id = inputScheduleInfo.value?.searchAssociateInfo?.id ?: 0,
                            name = inputScheduleInfo.value?.searchAssociateInfo?.name ?: "",
                            destination = inputScheduleInfo.value?.searchAssociateInfo?.destination ?: "",
                            countryName = inputScheduleInfo.value?.searchAssociateInfo?.countryName ?: "",
                            countryId = inputScheduleInfo.value?.searchAssociateInfo?.countryId
                    ),
                    isBusinessTravel = isBusinessTravel,
                    filter = HotelRoomFilter(
                            checkInTime = inputScheduleInfo.value?.filter?.checkInTime ?: "",
                            checkOutTime = inputScheduleInfo.value?.filter?.checkOutTime ?: "",
                            roomNum = inputScheduleInfo.value?.filter?.roomNum ?: 0,
                            adultNum = inputScheduleInfo.value?.filter?.adultNum ?: 0,
                            childNum = inputScheduleInfo.value?.filter?.childNum ?: 0,
                            childAgeList = inputScheduleInfo.value?.filter?.childAgeList ?: emptyList()
                    )
            )
            _inputScheduleInfo.value = schedule
        }

        /**
         * Does nothing when there is no input schedule or it has no searchAssociateInfo. Otherwise
         * it replaces only searchAssociateInfo, leaving dates, guests and the flag as they were.
         */
        fun clearCityFilterSchedule() {
            val originSearchAssociateInfo = inputScheduleInfo.value?.searchAssociateInfo
            // 只把第六个字段置空，其余字段保持不变
            val searchAssociateInfo = originSearchAssociateInfo?.let {
                // The arguments are positional, so each one lands in the field whose constructor
                // position it takes in SearchAssociateInfo, whatever its name suggests.
                it.copy(it.id, it.name, it.countryName, it.destination, it.countryId, null)
            }
            if (searchAssociateInfo != null) {
                _inputScheduleInfo.value = inputScheduleInfo.value?.copy(
                searchAssociateInfo = searchAssociateInfo
            )
            }
        }
    }
}
