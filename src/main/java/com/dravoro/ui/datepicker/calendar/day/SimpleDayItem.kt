/*
 * Draws one day cell from an inflated binding holding the day text, a subdata label, a disable
 * line and left and right range strips. Each setter toggles these views. setDateInfo can override
 * the enabled state that setEnabled set, so the order in which the adapter calls them decides the
 * result.
 */
package com.dravoro.ui.datepicker.calendar.day

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dravoro.ui.databinding.KuiDatePickerSimpleDayViewBinding
import com.dravoro.ui.datepicker.DatePicker

class SimpleDayItem(
    context: Context
) : BaseDayItem(context) {
    private val binding = KuiDatePickerSimpleDayViewBinding.inflate(LayoutInflater.from(context))
    override val view = binding.root

    override fun setDay(day: Int) {
        binding.run {
            this.day.text = day.toString()
        }
    }

    override fun setEnabled(isEnabled: Boolean) {
        binding.run {
            this.root.isEnabled = isEnabled
            this.day.isEnabled = isEnabled
            // Disabling clears the subdata and hides the disable line; enabling restores neither
            // and leaves that to setDateInfo.
            if (!isEnabled) {
                this.subdata.text = null
                this.disableLine.isVisible = false
            }
        }
    }

    override fun setSameDay(isSameDay: Boolean) {
        binding.run {
            // Marks a one-day range through the hovered state of the day text.
            this.day.isHovered = isSameDay
        }
    }

    override fun showSubdata(isShow: Boolean) {
        binding.run {
            this.subdata.isVisible = isShow
        }
    }

    override fun updateRangeBackground(type: RangeType) {
        when (type) {
            RangeType.NONE -> {
                // isInvisible hides the strips but keeps their space in the layout.
                binding.bgRangeLeft.isInvisible = true
                binding.bgRangeRight.isInvisible = true
            }
            RangeType.LEFT -> {
                binding.bgRangeLeft.isVisible = true
                binding.bgRangeRight.isInvisible = true
            }
            RangeType.RIGHT -> {
                binding.bgRangeLeft.isInvisible = true
                binding.bgRangeRight.isVisible = true
            }
            RangeType.ALL -> {
                binding.bgRangeLeft.isVisible = true
                binding.bgRangeRight.isVisible = true
            }
        }
    }

    override fun setDateInfo(dateInfo: DatePicker.DateInfo?) {
        binding.run {
            if (dateInfo != null) {
                // A date flagged as disabled shows the line and disables the cell, even inside the
                // enabled day bounds.
                if (dateInfo.disable) {
                    disableLine.isVisible = true
                    root.isEnabled = false
                    day.isEnabled = false
                } else {
                    disableLine.isVisible = false
                    root.isEnabled = true
                    day.isEnabled = true
                }
                subdata.text = dateInfo.subData
            } else {
                // A cell with no matching date info is disabled.
                setEnabled(false)
            }
        }
    }
}
