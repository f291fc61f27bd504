/*
 * Hosts the hotel vertical search page: it shows HotelVerticalFragment as its root and keeps a
 * nested ViewModel that holds the search state as LiveData. On start, initData asks for the search
 * history. If the history is empty, a default schedule is fetched for the device location, and if
 * that fetch fails a local default is built. The update methods rebuild the input schedule either
 * by copying the current one or by creating a new one. Each new input schedule is reported to
 * ActivityTracker under the ViewModel's creation-time key, and the same key is passed on resume
 * and destroy.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.sankuai.waimai.router.annotation.RouterUri
import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dravoro.R
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.ralvonex.widget.floating.activity.tracker.ActivityTracker
import com.ralvonex.data.DataCacheCenter
import com.ralvonex.app.tools.FragmentNavigator
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelVerticalFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Opened by name through KRouter.startPage("hotel_vertical") (StartPageConfig); WMRouter finds the page by this path.
@RouterUri(path = ["hotel_vertical"])
class HotelApiVerticalActivity : AbsBusinessActivity() {

    /**
     * Keeps three separate streams: the schedule being edited, the history list, and the default
     * schedule used when no history exists.
     */
    class HotelApiVerticalActivityViewModel : BaseViewModel() {

        /**
         * Looked up once on first access by interface and key. When it is null, every direct call
         * through it is skipped via ?., and each awaited query yields null.
         */
        private val hotelVerticalModel: HotelVerticalModel? by lazy {
            KRouter.get().getService(HotelVerticalModel::class.java, "dravoro_hotel_vertical_model")
        }

        var searchMethodEvent = ""

        /**
         * Fixed when this ViewModel is constructed. The activity uses it as the ActivityTracker
         * key in showActivity, onResume and onDestroy, so all three refer to the same session.
         */
        val activityCreateTime = System.currentTimeMillis().toString()

        /**
         * Stays null until one of the update methods sets it, which is why each update method has
         * a branch that builds a Schedule from scratch.
         */
        private val mInputScheduleInfo = MutableLiveData<Schedule?>()

        /**
         * Set only when the history query returns a non-empty list, and reset to null by
         * clearSearchHistory.
         */
        private val mHistorySchedule = MutableLiveData<List<Schedule>?>()

        /**
         * Receives either the server result or the locally built fallback; it is never cleared.
         */
        private val mHotelDefaultSchedule = MutableLiveData<Schedule?>()

        /**
         * Runs the location-based query through async/await, so the LiveData is set from inside
         * the async block. The coordinates are read from DataCacheCenter when the block runs.
         */
        private fun queryDefaultSchedule() {
            async {
                when (val result = await {
                    hotelVerticalModel?.queryHotelDefaultSchedule(HotelVerticalModel.LocationQuery(
                        longitude = DataCacheCenter.getInstance().mLongitude,
                        latitude = DataCacheCenter.getInstance().mLatitude
                    ))
                }) {
                    is HotelVerticalModel.DefaultScheduleResult.Success -> {
                        mHotelDefaultSchedule.value = result.schedule
                        LogUtil.d(TAG, "loading basic info succeed: data = ${result.schedule}")
                    }
                    is HotelVerticalModel.DefaultScheduleResult.Failure -> {
                        /**兜底默认值*/
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        // The fallback has no destination, one room, two adults and no children.
                        // If today is day D, check-in is D+40 and check-out is D+41, a one-night
                        // stay. Each date is formatted as yyyy-MM-dd with Locale.US so the string
                        // uses ASCII digits whatever the device locale.
                        val schedule = Schedule(
                            searchAssociateInfo = SearchAssociateInfo(
                                id = 0,
                                name = "",
                                countryName = "",
                                destination = ""
                            ),
                            isBusinessTravel = false,
                            filter = HotelRoomFilter(
                                checkInTime = format.format(Calendar.getInstance().apply {
                                    add(
                                        Calendar.DATE,
                                        40
                                    )
                                }.time),
                                checkOutTime = format.format(Calendar.getInstance().apply {
                                    add(
                                        Calendar.DATE,
                                        41
                                    )
                                }.time),
                                roomNum = 1,
                                adultNum = 2,
                                childNum = 0,
                                childAgeList = null
                            )
                        )
                        mHotelDefaultSchedule.value = schedule
                        LogUtil.d(TAG, "loading basic info failed: error msg = ${result.tips}")
                    }
                    // A null result means the service was not found; nothing is posted, so
                    // observers of the default schedule receive no value.
                    null -> Unit
                }
            }
        }

        /**
         * The when has only an else branch, so a null result, a null list and an empty list are
         * all handled the same way.
         */
        fun queryHistorySchedule() {
            async {


                when (val result = await { hotelVerticalModel?.querySearchHistoryList() }) {
                    else -> {
                        LogUtil.d(TAG, "historyList: data = $result")
                        // For example, a result whose hotelList is emptyList() gives firstOrNull()
                        // == null, so the default query runs instead. History observers then keep
                        // whatever value they had before.
                        if (result?.hotelList?.firstOrNull() == null) {
                            queryDefaultSchedule()
                        } else {
                            mHistorySchedule.value = result?.hotelList
                        }
                    }
                }

            }
        }


        fun getHistorySchedule(): LiveData<List<Schedule>?> = mHistorySchedule

        fun getHotelDefaultSchedule(): LiveData<Schedule?> = mHotelDefaultSchedule

        fun getInputScheduleInfo(): LiveData<Schedule?> = mInputScheduleInfo

        /**
         * The LiveData is cleared before the service call, so observers see an empty history even
         * when the service is null.
         */
        fun clearSearchHistory() {
            mHistorySchedule.value = null
            hotelVerticalModel?.clearSearchHistory()
        }

        /**
         * Only persists through the service. mHistorySchedule is not updated here, so the observed
         * list stays as it was until queryHistorySchedule runs again.
         */
        fun saveSearchHistory(schedule: Schedule) {
            hotelVerticalModel?.saveSearchHistory(
                HotelVerticalModel.SearchHistoryRecord(
                    schedule
                )
            )

        }


        /**
         * With an existing schedule, only the destination changes. Without one, the new schedule
         * has empty dates, zero counts and an empty age list.
         */
        fun updateCitySchedule(searchAssociateInfo: SearchAssociateInfo) {

            mInputScheduleInfo.value = getInputScheduleInfo().value?.copy(
                searchAssociateInfo = searchAssociateInfo
            ) ?: Schedule(
                searchAssociateInfo = searchAssociateInfo,
                isBusinessTravel = false,
                filter = HotelRoomFilter(
                    checkInTime = "",
                    checkOutTime = "",
                    roomNum = 0,
                    adultNum = 0,
                    childNum = 0,
                    childAgeList = listOf()
                )

            )

        }

        /**
         * The fallback branch runs only when the current value is null. Every lookup inside it
         * therefore resolves to its default: id 0, empty strings, null countryId, empty dates,
         * zero counts and an empty age list.
         */
        fun updateIsBusinessTravelSchedule(isBusinessTravel: Boolean) {
            mInputScheduleInfo.value = getInputScheduleInfo().value?.copy(
                isBusinessTravel = isBusinessTravel
            ) ?: Schedule(
                searchAssociateInfo = SearchAssociateInfo(
                    id = getInputScheduleInfo().value?.searchAssociateInfo?.id?:0,
                    name = getInputScheduleInfo().value?.searchAssociateInfo?.name?:"",
                    destination = getInputScheduleInfo().value?.searchAssociateInfo?.destination?:"",
                    countryName = getInputScheduleInfo().value?.searchAssociateInfo?.countryName?:"",
                    countryId = getInputScheduleInfo().value?.searchAssociateInfo?.countryId
                ),
                isBusinessTravel = isBusinessTravel,
                filter = HotelRoomFilter(
                    checkInTime = getInputScheduleInfo().value?.filter?.checkInTime?:"",
                    checkOutTime = getInputScheduleInfo().value?.filter?.checkOutTime?:"",
                    roomNum = getInputScheduleInfo().value?.filter?.roomNum?:0,
                    adultNum = getInputScheduleInfo().value?.filter?.adultNum?:0,
                    childNum = getInputScheduleInfo().value?.filter?.childNum?:0,
                    childAgeList = getInputScheduleInfo().value?.filter?.childAgeList?:listOf()
                )
            )
        }

        /**
         * Replaces the whole filter with one carrying the new dates. Room, adult and child counts
         * and the age list are carried over from the current filter, falling back to 0 and an
         * empty list. The fallback schedule gets a null isBusinessTravel.
         */
        fun updateDateFilter(checkInDate: String, checkOutDate: String) {
            mInputScheduleInfo.value = getInputScheduleInfo().value?.copy(
                filter = HotelRoomFilter(
                    checkInTime = checkInDate,
                    checkOutTime = checkOutDate,
                    roomNum = getInputScheduleInfo().value?.filter?.roomNum?:0,
                    adultNum = getInputScheduleInfo().value?.filter?.adultNum?:0,
                    childNum = getInputScheduleInfo().value?.filter?.childNum?:0,
                    childAgeList = getInputScheduleInfo().value?.filter?.childAgeList?:listOf()
                )
            ) ?: Schedule(
                searchAssociateInfo = SearchAssociateInfo(
                    id = getInputScheduleInfo().value?.searchAssociateInfo?.id?:0,
                    name = getInputScheduleInfo().value?.searchAssociateInfo?.name?:"",
                    destination = getInputScheduleInfo().value?.searchAssociateInfo?.destination?:"",
                    countryName = getInputScheduleInfo().value?.searchAssociateInfo?.countryName?:"",
                    countryId = getInputScheduleInfo().value?.searchAssociateInfo?.countryId
                ),
                isBusinessTravel = getInputScheduleInfo().value?.isBusinessTravel,
                filter = HotelRoomFilter(
                    checkInTime = checkInDate,
                    checkOutTime = checkOutDate,
                    roomNum = getInputScheduleInfo().value?.filter?.roomNum?:0,
                    adultNum = getInputScheduleInfo().value?.filter?.adultNum?:0,
                    childNum = getInputScheduleInfo().value?.filter?.childNum?:0,
                    childAgeList = getInputScheduleInfo().value?.filter?.childAgeList?:listOf()
                )
            )
        }

        /**
         * Keeps the current check-in and check-out strings, or empty strings, and sets all counts
         * from the arguments. childrenAges is stored as given, so null passes through.
         */
        fun updatePeopleAndRoomFilter(
            roomNum: Int,
            adultNum: Int,
            childrenNum: Int,
            childrenAges: List<Int>?,
            isForce: Boolean = false
        ) {
            mInputScheduleInfo.value = getInputScheduleInfo().value?.copy(
                filter = HotelRoomFilter(
                    checkInTime = getInputScheduleInfo().value?.filter?.checkInTime?:"",
                    checkOutTime = getInputScheduleInfo().value?.filter?.checkOutTime?:"",
                    adultNum = adultNum,
                    roomNum = roomNum,
                    childNum = childrenNum,
                    childAgeList = childrenAges
                )
            ) ?: Schedule(
                searchAssociateInfo = SearchAssociateInfo(
                    id = getInputScheduleInfo().value?.searchAssociateInfo?.id?:0,
                    name = getInputScheduleInfo().value?.searchAssociateInfo?.name?:"",
                    destination = getInputScheduleInfo().value?.searchAssociateInfo?.destination?:"",
                    countryName = getInputScheduleInfo().value?.searchAssociateInfo?.countryName?:"",
                    countryId = getInputScheduleInfo().value?.searchAssociateInfo?.countryId
                ),
                isBusinessTravel = getInputScheduleInfo().value?.isBusinessTravel,
                filter = HotelRoomFilter(
                    checkInTime = getInputScheduleInfo().value?.filter?.checkInTime?:"",
                    checkOutTime = getInputScheduleInfo().value?.filter?.checkOutTime?:"",
                    roomNum = roomNum,
                    adultNum = adultNum,
                    childNum = childrenNum,
                    childAgeList = childrenAges
                )
            )
        }

        /**
         * Replaces the schedule wholesale; passing null resets it so the next update method takes
         * its from-scratch branch.
         */
        fun updateInputSchedule(schedule: Schedule?) {
            mInputScheduleInfo.value = schedule
        }
        /**
         * A null argument means "keep the current part". With no current schedule, the DEFAULT
         * constants are used and isBusinessTravel is false; otherwise isBusinessTravel is kept by
         * copy.
         */
        fun updateSchedule(searchAssociateInfo: SearchAssociateInfo?, filter: HotelRoomFilter?) {
            mInputScheduleInfo.value = getInputScheduleInfo().value?.copy(
                searchAssociateInfo = searchAssociateInfo ?: getInputScheduleInfo().value?.searchAssociateInfo
                ?: SearchAssociateInfo.DEFAULT,
                filter = filter ?: getInputScheduleInfo().value?.filter
                ?: HotelRoomFilter.DEFAULT
            ) ?: Schedule(
                searchAssociateInfo = searchAssociateInfo ?: SearchAssociateInfo.DEFAULT,
                isBusinessTravel = false,
                filter = filter ?: HotelRoomFilter.DEFAULT
            )
        }
    }


    companion object {

        const val TAG = "HotelApiVerticalActivity"

    }

    /**
     * Created on the first getViewModel() call, which happens in initEvent, initData or a
     * lifecycle callback, whichever comes first.
     */
    private val viewModelLazy = lazy {
        createViewModel(HotelApiVerticalActivityViewModel::class.java)
    }

    private val startParamsLazy = lazy {
        // The !! throws a NullPointerException on first access, in initView, if the intent carries
        // no HotelVerticalPageStartParams.
        KRouter.get().getStartParam<HotelVerticalPageStartParams>(intent)!!
    }

    override fun initEvent() {
        super.initEvent()
        // Reports every new input schedule to the tracker.
        getViewModel().getInputScheduleInfo().observe(this) {
            ActivityTracker.showActivity(
                        this@HotelApiVerticalActivity,
                        getViewModel().activityCreateTime,
                        "Hotel API",
                it?.searchAssociateInfo?.id ?: -1,
                it?.searchAssociateInfo?.countryId ?: -1,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // removeObservers(this) also drops the observer added in initEvent, so only one observer
        // owned by this activity remains after each resume. Because LiveData delivers the latest
        // value to a newly added active observer, showActivity runs again on every resume once a
        // schedule has been set.
        getViewModel().getInputScheduleInfo().removeObservers(this)
        getViewModel().getInputScheduleInfo().observe(this) {
            ActivityTracker.showActivity(
                this@HotelApiVerticalActivity,
                getViewModel().activityCreateTime,
                "Hotel API",
                it?.searchAssociateInfo?.id ?: -1,
                it?.searchAssociateInfo?.countryId ?: -1,
            )
        }
        // Called after the observer is re-registered, with the same creation-time key.
        ActivityTracker.onResume(this, getViewModel().activityCreateTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the session key to the tracker when the activity is destroyed.
        ActivityTracker.onDestroy(getViewModel().activityCreateTime)
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.startCollapseAnim()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch event reaching the activity while its window has focus starts the collapse
        // animation, including move events. The event is always passed on to the superclass.
        if(hasWindowFocus()){
            ActivityTracker.startCollapseAnim()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        // Starts the history query; the default-schedule query follows only if no history comes
        // back.
        getViewModel().queryHistorySchedule()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout supplies the activity_load_fragment container into which the root fragment is
        // loaded with the start parameters.
        setContentView(R.layout.activity_base_fragment)
        FragmentNavigator(supportFragmentManager).loadRoot(
            R.id.activity_load_fragment,
            HotelVerticalFragment.createInstance(getStartParams())
        )
    }

    private fun getStartParams() = startParamsLazy.value

    private fun getViewModel() = viewModelLazy.value
}
