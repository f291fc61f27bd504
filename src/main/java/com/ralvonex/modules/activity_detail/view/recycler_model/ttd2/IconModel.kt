/*
 * Epoxy calls createNewHolder, then bindView on the holder, which wraps the item view in its
 * binding before bind runs. bind then picks the icon source and sets the text. The builder setters
 * fill three fields, and equals and hashCode cover all of them, so a change in any one makes Epoxy
 * rebind the row.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd2

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.R
import com.ralvonex.databinding.ViewTtdPackageDetailIconBinding

/**
 * One icon line of the things-to-do detail page (view_ttd_package_detail_icon): a local icon
 * (iconRes) or a remote one (iconUrl, wins when set) and its description.
 */
class IconModel : EpoxyModelWithHolder<IconModel.Holder>() {

    /**
     * Zero means no local icon.
     */
    private var iconRes: Int = 0
    private var iconUrl: String? = null
    private var desc: CharSequence? = null

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): IconModel = apply { super.id(key, *otherKeys) }

    fun iconRes(iconRes: Int): IconModel = apply { this.iconRes = iconRes }

    fun iconUrl(iconUrl: String?): IconModel = apply { this.iconUrl = iconUrl }

    fun desc(desc: CharSequence?): IconModel = apply { this.desc = desc }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconModel || !super.equals(other)) return false
        return iconRes == other.iconRes && iconUrl == other.iconUrl && desc == other.desc
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun getDefaultLayout(): Int = R.layout.view_ttd_package_detail_icon

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        // Each branch sets visibility itself because holders are reused, and a row hidden by an
        // earlier bind would otherwise stay GONE. Example: an empty iconUrl with iconRes set shows
        // the resource, and both unset hides the icon.
        when {
            !iconUrl.isNullOrEmpty() -> {
                binding.iconView.visibility = View.VISIBLE
                ImageLoaderWrapper.displayImage(iconUrl, binding.iconView)
            }
            iconRes != 0 -> {
                binding.iconView.visibility = View.VISIBLE
                binding.iconView.setImageResource(iconRes)
            }
            else -> binding.iconView.visibility = View.GONE
        }
        // Set in every case, so a null desc clears the text left from an earlier bind.
        binding.contentTv.text = desc
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: ViewTtdPackageDetailIconBinding

        override fun bindView(itemView: View) {
            binding = ViewTtdPackageDetailIconBinding.bind(itemView)
        }
    }
}
