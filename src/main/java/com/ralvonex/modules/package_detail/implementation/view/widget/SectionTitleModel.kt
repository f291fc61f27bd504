/*
 * Epoxy model that builds a horizontal row in code, an image view followed by a bold text view,
 * and on each bind sets the title and either loads the icon URL or hides the image. The setters
 * store values and return the model so calls chain. Bind reads the children back by index, so it
 * depends on the order in which buildView adds them.
 */
package com.ralvonex.modules.package_detail.implementation.view.widget

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithView
import com.dravoro.base_platform.util.DimenUtils
import com.dravoro.widget.image.KImageView

/**
 * Title row of one package detail section: the section icon (when the section has one) and the
 * bold title.
 */
class SectionTitleModel : EpoxyModelWithView<LinearLayout>() {

    private var title: String? = null
    private var iconUrl: String? = null

    override fun id(id: CharSequence?): SectionTitleModel {
        super.id(id)
        return this
    }

    fun title(title: String?): SectionTitleModel {
        this.title = title
        return this
    }

    fun iconUrl(iconUrl: String?): SectionTitleModel {
        this.iconUrl = iconUrl
        return this
    }

    override fun buildView(parent: ViewGroup): LinearLayout {
        val context = parent.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 16dp padding on the left, top and right, and 4dp at the bottom.
            setPadding(DimenUtils.getDp(16), DimenUtils.getDp(16), DimenUtils.getDp(16), DimenUtils.getDp(4))
            // Child 0 is a 24dp square icon with 8dp before the title.
            addView(KImageView(context), LinearLayout.LayoutParams(DimenUtils.getDp(24), DimenUtils.getDp(24)).apply {
                rightMargin = DimenUtils.getDp(8)
            })
            addView(TextView(context).apply {
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#de000000"))
            })
        }
    }

    override fun bind(view: LinearLayout) {
        super.bind(view)
        val icon = view.getChildAt(0) as KImageView
        val titleView = view.getChildAt(1) as TextView
        titleView.text = title
        // A section without an icon shows the title alone.
        if (iconUrl.isNullOrEmpty()) {
            // GONE, not INVISIBLE, so the icon's width and margin go too and the title starts at
            // the padding.
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.load(iconUrl)
        }
    }
}
