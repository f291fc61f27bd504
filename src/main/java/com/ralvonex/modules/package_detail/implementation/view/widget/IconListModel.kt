/*
 * Epoxy model that builds its full-width PackageIconListView in code and hands it the stored icon
 * list on each bind; the setters return the model so calls chain.
 */
package com.ralvonex.modules.package_detail.implementation.view.widget

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.ralvonex.modules.activity_detail.model.bean.SectionContentBean

/**
 * Epoxy row of a [PackageIconListView]: the package's icon card (icon + description per row).
 */
class IconListModel : EpoxyModelWithView<PackageIconListView>() {

    private var iconList: List<SectionContentBean.Icon> = emptyList()

    /**
     * Overridden only to return IconListModel, keeping the chain typed.
     */
    override fun id(id: CharSequence?): IconListModel {
        super.id(id)
        return this
    }

    fun iconList(iconList: List<SectionContentBean.Icon>): IconListModel {
        this.iconList = iconList
        return this
    }

    override fun buildView(parent: ViewGroup): PackageIconListView = PackageIconListView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: PackageIconListView) {
        super.bind(view)
        view.setIconList(iconList)
    }

    /**
     * Comparing the icon list lets Epoxy diffing see a model with changed icons as changed and
     * rebind it; hashCode mixes in the same list.
     */
    override fun equals(other: Any?): Boolean =
        other is IconListModel && super.equals(other) && iconList == other.iconList

    override fun hashCode(): Int = 31 * super.hashCode() + iconList.hashCode()
}
