/*
 * A vertical row that inflates a layout with two text views and shows a name above its content
 * through setText.
 */
package com.ralvonex.modules.ttd_package_detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.R

class SelectedUnitPropertyView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mNameTv: TextView
    private lateinit var mContentTv: TextView

    init {
        // Attaching to this view makes the inflated children its own, so findView must run after
        // this call.
        LayoutInflater.from(context).inflate(R.layout.view_selected_property, this, true)
        orientation = LinearLayout.VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findView()

    }
    private fun findView(){
        mNameTv = findViewById(R.id.title_tv)
        mContentTv = findViewById(R.id.content_tv)
    }

    /**
     * This is safe to call only after init, since the lateinit fields are set in findView.
     */
    fun setText(name: String, content: String) {
        mNameTv.text = name
        mContentTv.text = content
    }
}
