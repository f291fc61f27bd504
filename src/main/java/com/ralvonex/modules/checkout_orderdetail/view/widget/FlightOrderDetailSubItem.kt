/*
 * Row that shows a content text and an optional "+N" badge; setData decides the badge from the
 * content type and the extra string.
 */
package com.ralvonex.modules.checkout_orderdetail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvonex.R

class FlightOrderDetailSubItem @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var mContent: TextView
    lateinit var mContentNum: TextView

    fun bindViews() {
        mContent = findViewById(R.id.tv_content)
        mContentNum = findViewById(R.id.tv_contentNum)
    }

    init {
        // The views are looked up only after this inflation, so bindViews must follow it.
        LayoutInflater.from(context).inflate(R.layout.model_checkout_traveler_info_linerlayout, this, true)
        gravity = Gravity.CENTER_VERTICAL
        bindViews()
    }

    fun setData(
        content: String?,
        contentType: String?,
        extra: String?,
    ) {
        mContent.text = content ?: ""
        // The badge appears only for the "itinerary" type with a non-null extra; for example,
        // extra "2" shows "+2", while any other type hides it.
        if (contentType == "itinerary" && extra != null) {
            try {
                // Zero or a negative count hides the badge.
                if (extra.toInt() > 0) {
                    mContentNum.visibility = VISIBLE
                    mContentNum.text = StringBuilder().append("+").append(extra).toString()
                } else {
                    mContentNum.visibility = GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mContentNum.visibility = GONE
            }
        } else {
            mContentNum.visibility = GONE
        }
    }
}
