/*
 * Binds the budget range slider. bind first drops any listeners left from a previous binding, then
 * sets the range, step and thumbs from budgetInfo. It adds a change listener that rewrites the
 * range text while dragging, and a touch listener that reports the final pair to
 * changeRangeSliderFun on release. unbind removes both listeners, so a recycled view never calls a
 * stale callback. Only budgetInfo takes part in equals and hashCode.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.dravoro.hotel_external.bean.BudgetInfo
import com.google.android.material.slider.RangeSlider
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz

/**
 * The price-per-night range of the hotel filter sheet (model_hotel_filter_budget_slider): a
 * two-thumb slider from [BudgetInfo.start] to [BudgetInfo.end] in [BudgetInfo.step]s, set to
 * valueMin / valueMax, and the range as text ("S$ 100 - S$ 500", the top end as "max"). A finished
 * drag hands the new range to [changeRangeSliderFun].
 */
class BudgetSliderModel : EpoxyModel<View>() {

    private var budgetInfo: BudgetInfo? = null
    private var changeRangeSliderFun: ((minValue: Float, maxValue: Float) -> Unit)? = null

    override fun id(key: CharSequence?): BudgetSliderModel = apply { super.id(key) }

    fun budgetInfo(budgetInfo: BudgetInfo): BudgetSliderModel = apply { this.budgetInfo = budgetInfo }

    fun changeRangeSliderFun(changeRangeSliderFun: (minValue: Float, maxValue: Float) -> Unit): BudgetSliderModel =
        apply { this.changeRangeSliderFun = changeRangeSliderFun }

    override fun getDefaultLayout(): Int = R.layout.model_hotel_filter_budget_slider

    override fun bind(view: View) {
        super.bind(view)
        val info = budgetInfo ?: return
        val rangeText = view.findViewById<TextView>(R.id.budget_range_text)
        rangeText.text = rangeOf(info, info.valueMin, info.valueMax)
        view.findViewById<RangeSlider>(R.id.budget_range_slider).apply {
            // Clearing first matters: setting values below would otherwise fire the listeners of
            // the model bound before.
            clearOnSliderTouchListeners()
            clearOnChangeListeners()
            valueFrom = info.start
            valueTo = info.end
            stepSize = info.step
            // valueFrom, valueTo and stepSize are set before values because the slider checks the
            // thumbs against them. Each thumb is clamped into start..end; for example, start 0,
            // end 500 and valueMax 800 give 500.
            values = listOf(info.valueMin.coerceIn(info.start, info.end), info.valueMax.coerceIn(info.start, info.end))
            addOnChangeListener(RangeSlider.OnChangeListener { slider, _, _ ->
                rangeText.text = rangeOf(info, slider.values[0], slider.values[1])
            })
            addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) {}
                override fun onStopTrackingTouch(slider: RangeSlider) {
                    // Fires once per finished drag, not once per step, so the callback only ever
                    // sees the released pair.
                    changeRangeSliderFun?.invoke(slider.values[0], slider.values[1])
                }
            })
        }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        view.findViewById<RangeSlider>(R.id.budget_range_slider).apply {
            clearOnSliderTouchListeners()
            clearOnChangeListeners()
        }
    }

    private fun rangeOf(info: BudgetInfo, min: Float, max: Float): String {
        val format = { value: Float ->
            val price = HotelApiBiz.formatSliderMax(value, info.end, info.step)
            if (price.contains("+")) "max" else "${info.currencySymbol} $price"
        }
        return format(min) + " - " + format(max)
    }

    override fun equals(other: Any?): Boolean = other is BudgetSliderModel && super.equals(other) && budgetInfo == other.budgetInfo

    override fun hashCode(): Int = 31 * super.hashCode() + (budgetInfo?.hashCode() ?: 0)
}
