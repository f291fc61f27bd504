/*
 * Hosts the hotel detail screen. On first creation it places a HotelDetailPageFragment, built from
 * the router start params, into R.id.root. An activity-scoped HotelDetailViewModel holds LiveData
 * that components share: the cached schedule, scroll and expand requests, forwarded touch events
 * and booking choices. Every touch is logged, collapses the ActivityTracker floating view when the
 * window has focus, and is then pushed into the view model before normal dispatch. ActivityTracker
 * calls are keyed by the view model's creation timestamp, and finishing returns the current
 * schedule as a RESULT_OK extra.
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
import com.dravoro.hotel_external.bean.RoomPackageInfo
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.dravoro.hotel_external.param.HotelDetailPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelDetailPageFragment
import com.ralvonex.widget.floating.activity.tracker.ActivityTracker
import com.ralvonex.app.tools.FragmentNavigator

// Opened by name through KRouter.startPage("hotel_detail") (StartPageConfig); WMRouter finds the page by this path.
@RouterUri(path = ["hotel_detail"])
class HotelDetailPageActivity : AbsBusinessActivity() {

    /**
     * Created on first access. The cast assumes createViewModel returns a HotelDetailViewModel for
     * this class.
     */
    private val viewModel: HotelDetailViewModel by lazy { createViewModel(HotelDetailViewModel::class.java) as HotelDetailViewModel }
    /**
     * The !! throws if the intent carries no start params. It is first read in initView, and only
     * on a fresh start.
     */
    private val startParams: HotelDetailPageStartParams by lazy { KRouter.get().getStartParam<HotelDetailPageStartParams>(intent)!! }
    /**
     * Reports each schedule change to ActivityTracker. The id and countryId each fall back to -1
     * when the schedule or its searchAssociateInfo is null.
     */
    private val scheduleObserver = Observer<Schedule?> {
        ActivityTracker.showActivity(this, viewModel.activityCreateTime, "Hotel API", it?.searchAssociateInfo?.id ?: -1, it?.searchAssociateInfo?.countryId
                ?: -1)
    }

    companion object {
        /**
         * Key under which finish() returns the schedule to the calling page.
         */
        const val EXTRA_SCHEDULE = "hotel.api.extra.schedule"
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hotel_detail_page)
        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // loading here again would add a second root.
        if (savedInstanceState == null) {
            FragmentNavigator(supportFragmentManager).loadRoot(R.id.root, HotelDetailPageFragment.createInstance(startParams))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same timestamp key as onResume, so the tracker entry for this page is released.
        ActivityTracker.onDestroy(viewModel.activityCreateTime)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the single observer is removed and registered again.
        viewModel.scheduleInfo.removeObserver(scheduleObserver)
        viewModel.scheduleInfo.observe(this, scheduleObserver)
        ActivityTracker.onResume(this, viewModel.activityCreateTime)
    }

    override fun onPause() {
        super.onPause()
        ActivityTracker.startCollapseAnim()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is logged through action -1.
        LogUtil.v("HotelDetailPageActivity", "dispatchTouchEvent -> ${MotionEvent.actionToString(ev?.action ?: -1)}")
        // While another window such as a dialog holds focus, touches leave the floating view as it
        // is.
        if (this.hasWindowFocus()) {
            ActivityTracker.startCollapseAnim()
        }
        // LiveData setValue notifies active observers synchronously, so touchEvent observers see
        // the event before the view hierarchy handles it.
        viewModel.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        val intent = Intent()
        // The value is null if updateSchedule was never called.
        intent.putExtra(EXTRA_SCHEDULE, viewModel.scheduleInfo.value)
        // The result is set before super.finish() so the caller receives it.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * activity 级别的 [ViewModel]
     * Hotel API 整体流程需要传递参数 及 组件通信，设置到 activity 上
     */
    class HotelDetailViewModel : BaseViewModel() {
        /**
         * Captured once when the view model is constructed, and then reused as the tracker key.
         */
        private val activityCreateTimeValue = System.currentTimeMillis().toString()
        private val scheduleInfoData = MutableLiveData<Schedule>()
        private val triggerScrollToRoomData = MutableLiveData<Any>()
        private val triggerScrollAndExpandData = MutableLiveData<Long>()
        private val touchEventData = MutableLiveData<MotionEvent>()
        private val goBookingData = MutableLiveData<RoomPackageInfo>()
        private val supplierIdData = MutableLiveData<Long>()

        val activityCreateTime
            get() = activityCreateTimeValue
        /**
         * Each public property exposes its backing MutableLiveData as read-only LiveData, so only
         * this class's methods can post values.
         */
        val scheduleInfo
            get() = scheduleInfoData as LiveData<Schedule>
        val triggerScrollToRoomSection
            get() = triggerScrollToRoomData as LiveData<Any>

        val triggerScrollAndExpandRoom
            get() = triggerScrollAndExpandData as LiveData<Long>

        val touchEvent
            get() = touchEventData as LiveData<MotionEvent>

        val goBooking
            get() = goBookingData as LiveData<RoomPackageInfo>

        val supplierId
            get() = supplierIdData as LiveData<Long>

        /**
         * 用于缓存酒店信息的数据设置
         */
        fun updateSchedule(searchAssociateInfo: SearchAssociateInfo?, filter: HotelRoomFilter?) {
            // The first call builds a Schedule with the flag set to false and defaults for null
            // arguments. Later calls copy the existing one and keep the previous field for any
            // null argument. For example, updateSchedule(info, null) followed by
            // updateSchedule(null, f) leaves info and f together.
            scheduleInfoData.value =
                    if (scheduleInfoData.value == null) {
                        Schedule(searchAssociateInfo ?: SearchAssociateInfo.DEFAULT, false, filter
                                ?: HotelRoomFilter.DEFAULT)
                    } else {
                        scheduleInfoData.value?.copy(
                                searchAssociateInfo ?: scheduleInfo.value?.searchAssociateInfo
                                ?: SearchAssociateInfo.DEFAULT,
                                filter = filter ?: scheduleInfo.value?.filter ?: HotelRoomFilter.DEFAULT)
                    }
        }

        /**
         * 回调外部，让其主动滚动到列表位置
         */
        fun requestScrollToRoomSection() {
            // A fresh token object. Observers react to the event itself, not to its content.
            triggerScrollToRoomData.value = Any()
        }

        /**
         * 回调外部滚动到指定列表位置，并将其扩展
         */
        fun requestScrollAndExpandRoomOf(roomId: Long) {
            triggerScrollAndExpandData.value = roomId
        }

        /**
         * 用于注册对 touchEvent 的分发
         */
        fun dispatchTouchEvent(ev: MotionEvent?) {
            // May post null when the activity receives a null event.
            touchEventData.value = ev
        }

        fun goBooking(packageInfo: RoomPackageInfo, supplierId: Long) {
            // Package info is set before supplierId. An observer of goBooking that reads
            // supplierId.value still sees the previous supplier.
            goBookingData.value = packageInfo
            supplierIdData.value = supplierId
        }
    }

}
