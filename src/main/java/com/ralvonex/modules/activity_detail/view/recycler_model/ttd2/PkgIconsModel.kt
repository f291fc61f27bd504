/*
 * bind clears the holder's container and inflates one line for each entry of the list given to
 * icons, so the list order is the on-screen order. The context from the constructor supplies the
 * inflater. equals and hashCode cover the list, so a list that is not equal to the previous one
 * makes Epoxy rebind.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.databinding.ModelPackageDetailIconBinding
import com.ralvonex.databinding.ViewTtdPackageDetailIconBinding
import com.ralvonex.modules.activity_detail.model.bean.PackageDetailIconBean

/**
 * The selected package's key icons (model_package_detail_icon): one view_ttd_package_detail_icon
 * line (local icon + name) per icon, in order.
 */
class PkgIconsModel(private val context: Context) : EpoxyModelWithHolder<PkgIconsModel.Holder>() {

    /**
     * Empty until icons is called. An empty list binds an empty container.
     */
    private var icons: List<PackageDetailIconBean> = emptyList()

    override fun id(key: CharSequence?): PkgIconsModel = apply { super.id(key) }

    fun icons(icons: List<PackageDetailIconBean>): PkgIconsModel = apply { this.icons = icons }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkgIconsModel) return false
        if (!super.equals(other)) return false
        return icons == other.icons
    }

    override fun hashCode(): Int = 31 * super.hashCode() + icons.hashCode()

    override fun getDefaultLayout(): Int = R.layout.model_package_detail_icon

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val container = holder.binding.itemContainerLayout
        // The container is reused across binds, and clearing it keeps earlier lines from piling
        // up.
        container.removeAllViews()
        val inflater = LayoutInflater.from(context)
        icons.forEach { icon ->
            val item = ViewTtdPackageDetailIconBinding.inflate(inflater, container, false)
            // A zero resource id hides the icon but still shows the name. Each line is freshly
            // inflated, so the GONE never carries over into another line.
            if (icon.imageResId != 0) {
                item.iconView.setImageResource(icon.imageResId)
            } else {
                item.iconView.visibility = View.GONE
            }
            item.contentTv.text = icon.name
            container.addView(item.root)
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: ModelPackageDetailIconBinding

        override fun bindView(itemView: View) {
            binding = ModelPackageDetailIconBinding.bind(itemView)
        }
    }
}
