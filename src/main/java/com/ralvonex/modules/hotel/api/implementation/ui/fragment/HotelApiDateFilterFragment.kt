/*
 * Shows a vertical calendar for picking a check-in and check-out range and passes each complete
 * pick to the host activity's view model. The selectable window runs from today to today plus
 * selectDateCount days. When the view is created, that count is read from a key-value cache, the
 * calendar is built, and then a background query may return a new count. A new count is written
 * back to the cache and the calendar is rebuilt. The cache read must come before the first
 * setupCalendar call, or the first build uses the 180 default.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.dravoro.R
import com.dravoro.base_platform.app.BaseFragment
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.ralvonex.modules.hotel.api.implementation.model.cache.HotelKVCache
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.param.HotelApiDateFilterStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelApiDateFilterActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.VerticalCalendarView
import com.dravoro.base_library.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * @Description: 酒店日历选择界面
 */
class HotelApiDateFilterFragment : BaseFragment() {

    /**
     * 界面启动参数
     */
    private val startParamsLazy: Lazy<HotelApiDateFilterStartParams?> = lazy {
        // This is null when there are no arguments or no "argument" entry. The lazy delegate reads
        // the bundle only once.
        arguments?.getParcelable<HotelApiDateFilterStartParams>("argument")
    }

    private fun getStartParams(): HotelApiDateFilterStartParams? = startParamsLazy.value

    /**
     * 底层下发的选择区间, 默认180天
     */
    private var selectDateCount: Int = 180

    /**
     * For example, with selectDateCount 180 the last selectable day is 180 days after today. The
     * maximum stay defaults to 28 and the minimum to 1, and the hint text shows the same maximum.
     */
    private fun setupCalendar() {
        val calendarView = requireView().findViewById<VerticalCalendarView>(R.id.calendar)
        calendarView.setup(
            VerticalCalendarView.Params(
                dateFormat.format(Calendar.getInstance().time),
                dateFormat.format(Calendar.getInstance().apply {
                    add(Calendar.DATE, selectDateCount)
                }.time),
                getStartParams()?.maxSelectDate ?: 28,
                getStartParams()?.minSelectDate ?: 1,
                getStartParams()?.checkInDate,
                getStartParams()?.checkOutDate,
                null,
                StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_date_filter_max_select_count_indication, "0", getStartParams()?.maxSelectDate ?: 28)
            ),
            dateSelectedCallback = { startDate, endDate ->
                if (startDate != null && endDate != null) {
                    LogUtil.d("HotelApiDateFilterFragment", "calendar callback -> start date = $startDate, end date = $endDate")

                    // The view model is scoped to the activity, so the activity sees the same
                    // instance. It is only updated when both dates are non-null.
                    val viewModel by activityViewModels<HotelApiDateFilterActivity.HotelApiDateFilterViewModel>()
                    viewModel.update(startDate, endDate)
                } else {
                    // A half-finished selection, with only one end set, is logged and not
                    // forwarded.
                    LogUtil.w("HotelApiDateFilterFragment", "calendar callback -> start date = $startDate, end date = $endDate")
                }
            }
        )
    }

    /**
     * This is initialized when the fragment is constructed, so it is ready before onViewCreated
     * calls setupCalendar. Locale.US keeps the digits ASCII.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hotel_api_date_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.run {
            // A zero or negative cached value falls back to the 180-day default.
            selectDateCount =
                HotelKVCache.getInstance(this).getInt(HotelKVCache.DRAVORO_HOTEL_SELECT_DATE_RANGE)
            if (selectDateCount <= 0) {
                selectDateCount = 180
            }
        }

        // Closing only works when the host context is an AppCompatActivity; otherwise the click
        // does nothing.
        requireView().findViewById<ImageView>(R.id.close).apply {
            setOnClickListener {
                (this@HotelApiDateFilterFragment.context as? AppCompatActivity)?.onBackPressed()
            }
        }

        setupCalendar()

        // This runs after the first setup, so the calendar first shows the cached range and may be
        // rebuilt later.
        queryCalendarDefaultData()
    }

    private fun queryCalendarDefaultData() {
        async {
            // If no service is found, the result is null and falls through to the else branch.
            val result = await {
                getVerticalModel()?.queryHotelCalendarDefaultData()
            }
            when (result) {
                is HotelVerticalModel.QueryHotelCalendarResult.CalendarDataSuccess -> {
                    context?.run {
                        // The count is cached so the next time the screen opens it starts with
                        // this range.
                        HotelKVCache.getInstance(this)
                            .putInt(HotelKVCache.DRAVORO_HOTEL_SELECT_DATE_RANGE, result.selectDateRange)
                    }
                    selectDateCount = result.selectDateRange
                    // The calendar is rebuilt so its end date reflects the new count.
                    setupCalendar()
                    LogUtil.d("HotelApiDateFilterFragment", "QueryHotelCalendarResult succeed: data = ${result.selectDateRange}")
                }
                is HotelVerticalModel.QueryHotelCalendarResult.CalendarDataFailure -> {
                    LogUtil.d("HotelApiDateFilterFragment", "QueryHotelCalendarResult failed: error msg = ${result.tips}")
                }
                else -> Unit
            }
        }
    }

    companion object {

        /**
         * The service is looked up once and shared by every instance of this fragment.
         */
        private val verticalModelLazy: Lazy<HotelVerticalModel?> = lazy {
            KRouter.get().getService(
                HotelVerticalModel::class.java, "dravoro_hotel_vertical_model"
            )
        }

        private fun getVerticalModel() = verticalModelLazy.value

        /**
         * Arguments are only attached for a non-null param, so a null param makes every start
         * parameter fall back to its default.
         */
        fun createInstance(param: HotelApiDateFilterStartParams?) = HotelApiDateFilterFragment().apply {
            param?.run {
                arguments = Bundle().apply {
                    putParcelable("argument", param)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
