/*
 * Contract for date picker delegates. Implementers must provide the bounds, the picked date or
 * range, the mode, the week start and the listeners, while setDateInfoList, showSubdata and
 * setPrompts default to doing nothing.
 */
package com.dravoro.ui.datepicker.delegate

import com.dravoro.ui.datepicker.DatePicker

interface IDatePickerDelegate {
    fun setDateInfoList(dateInfoList: List<DatePicker.DateInfo>?) {}

    fun showSubdata(isShow: Boolean){}

    var minDate: String
    var maxDate: String

    var pickedDate: String?
    var pickedRange: Pair<String, String>?

    var isRangeMode :Boolean

    var weekStart: Int

    var onPickedChangedListener: DatePicker.OnPickedChangedListener?
    var onPickedRangeChangedListener: DatePicker.OnPickedRangeChangedListener?

    fun setPrompts(prompts: List<DatePicker.Prompt>?) {}
}
