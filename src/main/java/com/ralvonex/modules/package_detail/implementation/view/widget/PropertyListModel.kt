/*
 * Epoxy model that builds a full-width PackagePropertiesView in code and passes it the stored
 * attribute list on each bind; the setters return the model for chaining.
 */
package com.ralvonex.modules.package_detail.implementation.view.widget

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean

/**
 * Epoxy row of a [PackagePropertiesView]: the attributes the user picked (name, value per row).
 */
class PropertyListModel : EpoxyModelWithView<PackagePropertiesView>() {

    /**
     * Starts empty, so a bind before the setter passes an empty list rather than null.
     */
    private var propertyList: ArrayList<SelectedPropertyBean> = ArrayList()

    override fun id(id: CharSequence?): PropertyListModel {
        super.id(id)
        return this
    }

    fun propertyList(propertyList: ArrayList<SelectedPropertyBean>): PropertyListModel {
        // Keeps the caller's list itself, not a copy.
        this.propertyList = propertyList
        return this
    }

    override fun buildView(parent: ViewGroup): PackagePropertiesView = PackagePropertiesView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: PackagePropertiesView) {
        super.bind(view)
        view.setPropertyList(propertyList)
    }
}
