package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.hotel_external.bean.HotelCertCardInfo
import com.ralvonex.modules.hotel.api.external.model.HotelBookingCheckInPerson

/**
 * Check-in guest names of the place-order page: one family name / first name pair per room. While a
 * name field has focus and is empty, a hint window above it asks for that name.
 */
class HotelApiBookingCheckInPersonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val nameFields = mutableListOf<Pair<EditText, EditText>>()
    private var nameHintWindow: PopupWindow? = null
    private var firstEditTextFocusChanged: ((windowHeight: Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /** One name pair per room; the rate's certificate card info asks for no further field yet. */
    fun setup(roomNum: Int, certCardInfo: List<HotelCertCardInfo>) {
        removeAllViews()
        nameFields.clear()
        repeat(maxOf(roomNum, 1)) {
            val familyName = nameField(R.string.pay_second_version_family_name, R.string.pay_second_version_enter_family_name)
            val firstName = nameField(R.string.pay_second_version_first_name, R.string.pay_second_version_enter_first_name)
            addView(familyName)
            addView(firstName)
            nameFields.add(Pair(familyName, firstName))
        }
    }

    /** The guests, or null (with the empty fields marked) while any name is missing. */
    fun tryToGetPersonList(): List<HotelBookingCheckInPerson>? {
        var complete = true
        val persons = nameFields.map { (familyName, firstName) ->
            listOf(familyName, firstName).filter { it.text.isNullOrBlank() }.forEach {
                it.error = it.tag as? String
                complete = false
            }
            HotelBookingCheckInPerson(familyName.text.toString().trim(), firstName.text.toString().trim())
        }
        return if (complete && persons.isNotEmpty()) persons else null
    }

    fun dismissPersonNameHintWindow() {
        nameHintWindow?.dismiss()
        nameHintWindow = null
    }

    /** Called with the hint window's height when the first name field gains focus. */
    fun setFirstEditTextFocusChanged(listener: (windowHeight: Int) -> Unit) {
        firstEditTextFocusChanged = listener
    }

    private fun nameField(hintRes: Int, enterRes: Int) = EditText(context).apply {
        hint = context.getString(hintRes)
        tag = context.getString(enterRes)
        setSingleLine()
        setOnFocusChangeListener { view, hasFocus ->
            dismissPersonNameHintWindow()
            if (hasFocus && text.isNullOrBlank()) {
                val height = showNameHintWindow(view, tag as String)
                if (nameFields.firstOrNull()?.first == view) firstEditTextFocusChanged?.invoke(height)
            }
        }
    }

    private fun showNameHintWindow(anchor: View, hint: String): Int {
        if (anchor.windowToken == null) return 0
        val padding = CommonUtil.dip2px(context, 8f)
        val content = TextView(context).apply {
            text = hint
            setPadding(padding, padding, padding, padding)
        }
        content.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        // -2 is WRAP_CONTENT; the window sits right above the field.
        nameHintWindow = PopupWindow(content, -2, -2).also {
            it.showAsDropDown(anchor, 0, -(anchor.height + content.measuredHeight))
        }
        return content.measuredHeight
    }
}
