/*
 * Shows a horizontal, scrollable strip of dates built with Epoxy, with a loading shimmer, a retry
 * panel and a reset panel for a chosen date that is not in the strip. Epoxy sets the props first
 * and then calls setData, which passes dateList to the typed controller. The controller builds one
 * DateEpoxyModel_ per date and highlights the one equal to selectedDate. Tapping a different date
 * sets mIsByClicked and tells the listener, so the next selectedDate update scrolls smoothly
 * instead of jumping. setState and the selectedDate setter both toggle the same panels, so
 * whichever runs last decides what is visible.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TypedEpoxyController
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.util.DimenUtils
import com.ralvonex.layout_manager.CenterLayoutManager
import com.dravoro.tracker.external.KTracker

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class HorizontalCalendarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onSelectedDateChanged(date: String)
        fun onCheckAvailabilityClicked()
        fun onDateResetClicked()
        fun onDateReloadClicked()
    }

    enum class LoadState {
        LOADING, SUCCESS, FAILED
    }

    private val layoutManager = CenterLayoutManager(context).apply {
        orientation = RecyclerView.HORIZONTAL
    }

    @set:ModelProp
    var dateList: List<String> = emptyList()

    @set:ModelProp
    var selectedDate: String? = null
        set(value) {
            field = value
            miniCalendar.visibility = View.VISIBLE
            resetLayout.visibility = View.GONE
            // The setter reads dateList, so it relies on that prop already being current; if a
            // date appears twice, the first match wins.
            if (dateList.contains(value)) {
                val index = dateList.indexOf(value)
                if (mIsByClicked) {
                    miniCalendar.smoothScrollToPosition(index)
                } else {
                    // Center the selected date in the list
                    val itemWidth = layoutManager.findViewByPosition(index)?.width
                            ?: DimenUtils.getDp(76)
                    // The item's left edge is offset by half the spare width; with a 1080px strip
                    // and a 200px item, the offset is 440, which centres the item.
                    layoutManager.scrollToPositionWithOffset(index, (miniCalendar.width - itemWidth) / 2)
                }
                // Reset after use, so later updates that do not come from a tap jump straight to
                // the date.
                mIsByClicked = false
            } else if (!value.isNullOrEmpty()) {
                resetLayout.visibility = View.VISIBLE
                miniCalendar.visibility = View.GONE
                dateTv.text = context.getString(R.string.usecoupon_select) + ": " + CommonUtil.formatBookDate(context, value)
            }
        }

    /**
     * True only between a tap on a date and the next selectedDate update.
     */
    private var mIsByClicked = false

    @ModelProp
    fun setState(state: LoadState) {
        when (state) {
            LoadState.LOADING -> {
                shimmerLayout.visibility = View.VISIBLE
                reloadLayout.visibility = View.GONE
                miniCalendar.visibility = View.GONE
                resetLayout.visibility = View.GONE
            }
            LoadState.SUCCESS -> {
                miniCalendar.visibility = View.VISIBLE
                reloadLayout.visibility = View.GONE
                shimmerLayout.visibility = View.GONE
                resetLayout.visibility = View.GONE
            }
            LoadState.FAILED -> {
                reloadLayout.visibility = View.VISIBLE
                miniCalendar.visibility = View.GONE
                shimmerLayout.visibility = View.GONE
                resetLayout.visibility = View.GONE
            }
        }
    }

    @set:CallbackProp
    var listener: Listener? = null
        set(value) {
            field = value
            // The handlers are reinstalled on every assignment and capture that value; a null
            // listener leaves handlers that do nothing.
            checkAvailability.setOnClickListener {
                value?.onCheckAvailabilityClicked()
            }
            reloadBtn.setOnClickListener {
                value?.onDateReloadClicked()
            }
            reset.setOnClickListener {
                // Animates the switch from the reset panel back to the strip before the listener
                // is told.
                TransitionManager.beginDelayedTransition(root)
                miniCalendar.visibility = View.VISIBLE
                resetLayout.visibility = View.GONE
                value?.onDateResetClicked()
            }
        }

    /**
     * Declared before init, so it is already built when init attaches it.
     */
    private val mController = object : TypedEpoxyController<List<String>>() {
        override fun buildModels(dateList: List<String>) {

            dateList.forEachIndexed { index, date ->
                add(DateEpoxyModel_().apply {
                    // Ids are by position, so a changed date at the same index reuses that model's
                    // view.
                    id("date", index.toString())
                    date(date)
                    // The highlight is fixed when the models are built, so it follows selectedDate
                    // only after the next setData.
                    selected(date == selectedDate)
                    onDateSelected {
                        // Tapping the date that is already selected does nothing.
                        if (date != selectedDate) {
                            mIsByClicked = true
                            listener?.onSelectedDateChanged(date)
                        }
                    }
                })
            }
        }
    }

    init {
        // Must run before anything touches the inflated views such as miniCalendar.
        View.inflate(context, R.layout.view_activity_detail_horizontal_calendar, this)

        miniCalendar.setLayoutManager(layoutManager)
        miniCalendar.setController(mController)

        KTracker.trackModule(checkAvailability, "CheckAvailability").trackClick()
    }

    @AfterPropsSet
    fun setData() {
        // Rebuilds the models once all props are bound, so the highlight matches the latest
        // selectedDate.
        mController.setData(dateList)
    }
}
