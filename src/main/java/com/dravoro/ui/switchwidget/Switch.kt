package com.dravoro.ui.switchwidget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The UI kit's on/off switch (layouts view_new_activity, fragment_activity_date_picker); callers
 * use it as a SwitchCompat (checked state, checked-change and click listeners).
 */
class Switch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr)
