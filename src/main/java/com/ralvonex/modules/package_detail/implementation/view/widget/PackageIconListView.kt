/*
 * Epoxy view that stacks icon-with-description rows in one vertical container drawn over a
 * background drawable, rebuilding those rows from scratch each time a list is bound.
 */
package com.ralvonex.modules.package_detail.implementation.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.dravoro.base_platform.util.DimenUtils
import com.ralvonex.R
import com.ralvonex.modules.activity_detail.model.bean.SectionContentBean
import com.ralvonex.modules.activity_detail.view.recycler_model.activity_icon.ActivityIconInfoView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PackageIconListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconContainer = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // Keeps the container's current left, top and right padding and sets only the bottom to
        // 12dp.
        setPadding(paddingLeft, paddingTop, paddingRight, DimenUtils.getDp(12))
        setBackgroundResource(R.drawable.shape_package_detail_icons_bg)
    }

    init {
        // Outer inset: 12dp on both sides, 19dp below, none on top.
        setPadding(DimenUtils.getDp(12), 0, DimenUtils.getDp(12), DimenUtils.getDp(19))
        addView(iconContainer)
    }

    @ModelProp
    fun setIconList(list: List<SectionContentBean.Icon>) {
        // Clearing first makes a rebind replace the rows instead of appending; an empty list
        // leaves only the padded background showing.
        iconContainer.removeAllViews()
        list.forEach {
            ActivityIconInfoView(context).apply {
                setIconUrl(it.iconUrl)
                setDesc(it.iconDesc)
            }.let {
                iconContainer.addView(it)
            }
        }
    }
}
