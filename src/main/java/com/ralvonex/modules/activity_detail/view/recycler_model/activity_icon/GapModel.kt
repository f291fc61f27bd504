package com.ralvonex.modules.activity_detail.view.recycler_model.activity_icon

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.dravoro.base_platform.util.DimenUtils

/**
 * A full-width blank row of [verticalGap] dp, filled with [color] (transparent when none is given);
 * used between the sections of the package detail lists.
 */
class GapModel : EpoxyModelWithView<View>() {

    private var verticalGap: Int = 0
    private var color: String? = null

    override fun id(id: CharSequence?): GapModel {
        super.id(id)
        return this
    }

    fun verticalGap(verticalGap: Int): GapModel {
        this.verticalGap = verticalGap
        return this
    }

    fun color(color: String?): GapModel {
        this.color = color
        return this
    }

    override fun buildView(parent: ViewGroup): View = View(parent.context)

    override fun bind(view: View) {
        super.bind(view)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getDp(verticalGap))
        view.setBackgroundColor(color?.let { Color.parseColor(it) } ?: Color.TRANSPARENT)
    }
}
