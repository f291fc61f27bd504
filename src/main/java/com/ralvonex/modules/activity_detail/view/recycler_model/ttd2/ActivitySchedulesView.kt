/*
 * Epoxy row that shows the date-availability part of an activity page. It shows either the
 * available date range with both dates highlighted, or the date the user picked with an optional
 * hint. Epoxy sets availableRange, pickedDate, hint, state and listener, then calls commit once
 * all props are bound. setState switches between a shimmer, the range text and a reload area, and
 * only SUCCESS makes the whole row clickable. Taps on the row and on the reload button go to the
 * ScheduleListener.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.tracker.external.trackModule

/**
 * MATCH_WIDTH_WRAP_HEIGHT makes Epoxy give the view match-parent width and wrap-content height.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ActivitySchedulesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Start and end date strings. commit compares the text before the first '-' of each one to
     * choose the date format.
     */
    @set:ModelProp
    var availableRange: Pair<String, String>? = null

    /**
     * When this is non-null, commit shows the picked date in place of the available range.
     */
    @set:ModelProp
    var pickedDate: String? = null

    /**
     * Shown under a picked date only. Null or empty hides it.
     */
    @set:ModelProp
    var hint: String? = null

    var listener: ScheduleListener? = null
        /**
         * Each assignment creates a new ReloadClickListener, so the reload button always calls the
         * latest listener. A null listener leaves the button doing nothing.
         */
        @CallbackProp set(value) {
            field = value
            reloadBtn.setOnClickListener(ReloadClickListener(value))
        }

    @AfterPropsSet
    fun commit() {
        if (pickedDate == null) {
            checkAvailability.setText(R.string.spect_check_availability)

            // With no range, tv_date_range is not rewritten and keeps whatever text and color it
            // already had.
            if (availableRange != null) {
                val (start, end) = availableRange!!
                val startDate: String
                val endDate: String
                // Both ends always share one format. Ends with the same text before '-' go through
                // formatBookDate, and all other ends go through formatTimeYMD.
                if (start.substringBefore('-') == end.substringBefore('-')) {
                    startDate = CommonUtil.formatBookDate(context, start)
                    endDate = CommonUtil.formatBookDate(context, end)
                } else {
                    startDate = CommonUtil.formatTimeYMD(start, context)
                    endDate = CommonUtil.formatTimeYMD(end, context)
                }
                tv_date_range.setTextColor(Color.parseColor("#757575"))
                // The resource's date1 and date2 placeholders are replaced by the two formatted
                // dates, in that order.
                val text = StringUtils.getStringByPlaceHolder(context, R.string.activity_detail_available_date, arrayOf("date1", "date2"), arrayOf(startDate, endDate))
                val date = tv_date_range
                val ss = SpannableString(text)

                // indexOf finds the first occurrence, so if start and end format to the same text,
                // both spans cover that first occurrence.
                val index1 = text.indexOf(startDate)
                val index2 = text.indexOf(endDate)

                // The dates are drawn darker than the surrounding #757575 text.
                // EXCLUSIVE_INCLUSIVE also colors text later inserted at a span's end.
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), index1, index1 + startDate.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                ss.setSpan(ForegroundColorSpan(Color.parseColor("#212121")), index2, index2 + endDate.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                date.text = ss

            }

            // The hint belongs to the picked-date layout only, so it is hidden while the range is
            // shown.
            tv_date_hint.visibility = View.GONE
        } else {

            checkAvailability.text =
                    context.getString(R.string.usecoupon_select)+": "+CommonUtil.formatTimeYMD(pickedDate, context)
            // In this layout tv_date_range shows a fixed tip in lighter grey instead of the range.
            tv_date_range.setText(R.string.activity_detail_available_tips)
            tv_date_range.setTextColor(Color.parseColor("#999999"))
            tv_date_hint.text = hint
            // A non-empty hint takes over this view's own visibility
            tv_date_hint.visibility = if (!TextUtils.isEmpty(hint)) visibility else View.GONE
        }
    }

    @ModelProp
    fun setState(state: AvailabilityState) {
        // Clears the listener left by an earlier state first, so a row in LOADING or FAILED
        // ignores taps.
        setOnClickListener(null)
        when (state) {
            ActivitySchedulesView.AvailabilityState.LOADING -> {
                shimmerLayout.visibility = View.VISIBLE
                reloadLayout.visibility = View.GONE
                tv_date_range.visibility = View.GONE
            }
            ActivitySchedulesView.AvailabilityState.SUCCESS -> {
                tv_date_range.visibility = View.VISIBLE
                reloadLayout.visibility = View.GONE
                shimmerLayout.visibility = View.GONE
                // The listener field is read at tap time, so a listener set after setState is
                // still reached.
                setOnClickListener {
                    listener?.onCheckAvailabilityClicked()
                }
            }
            // Only FAILED shows the reload area, whose button calls onDateReloadClicked.
            ActivitySchedulesView.AvailabilityState.FAILED -> {
                reloadLayout.visibility = View.VISIBLE
                shimmerLayout.visibility = View.GONE
                tv_date_range.visibility = View.GONE
            }
        }
    }

    enum class AvailabilityState {
        LOADING, SUCCESS, FAILED
    }

    init {
        // Inflates the layout with this view as its parent, adding the child views directly to it.
        View.inflate(context, R.layout.view_activity_schedules, this)
        setBackgroundColor(Color.WHITE)
        checkAvailability.trackModule("CheckAvailability").trackClick()
        // View foreground is available only from API 23. There the theme's
        // selectableItemBackground becomes the foreground, giving the row touch feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val attrs = intArrayOf(android.R.attr.selectableItemBackground)
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            val a = context.theme.obtainStyledAttributes(typedValue.resourceId, attrs)
            foreground = a.getDrawable(0)
            // Recycled right after the drawable is read, as TypedArray requires.
            a.recycle()
        }
        // Starts hint as an empty string rather than null. commit treats both the same and hides
        // the hint.
        hint = ""
    }

    /**
     * Implemented by the host to handle a row tap in SUCCESS and a reload-button tap in FAILED.
     */
    interface ScheduleListener {
        fun onCheckAvailabilityClicked()
        fun onDateReloadClicked()
    }
}
