/*
 * Shows one service staff entry as a title over a multi-line content block, with a bottom divider
 * the caller can hide. Views are found once in init, and showServiceStaffInfo overwrites the
 * divider, title and content on every call.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.ServiceStaffResult

class ServiceStaffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val bottomDivider: View
    private val titleText: TextView
    private val contentText: TextView

    init {
        val root = inflate(context, R.layout.view_service_staff, this)
        orientation = VERTICAL
        bottomDivider = root.findViewById(R.id.bottom_divider)
        titleText = root.findViewById(R.id.item_title_tv)
        contentText = root.findViewById(R.id.item_content_tv)
    }

    fun showServiceStaffInfo(people: ServiceStaffResult.People, showBottomLine: Boolean = true) {
        // With the default of true the divider shows, so callers pass false to drop it.
        bottomDivider.visibility = if (showBottomLine) View.VISIBLE else View.GONE
        titleText.text = people.name
        val stringBuilder = StringBuilder()
        // Lines are joined with "\n" only between items. A null info_list gives empty content.
        people.info_list?.let { list ->
            list.forEachIndexed { index, value ->
                stringBuilder.append(value)
                if (index < list.size -1) {
                    stringBuilder.append("\n")
                }
            }
        }
        contentText.text = stringBuilder.toString()
    }
}
