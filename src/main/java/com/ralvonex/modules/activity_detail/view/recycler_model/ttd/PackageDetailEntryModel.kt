/*
 * Builds one clickable row of a package's detail list from values given through chained setters.
 * bind writes those values into the view binding, hiding the subtitle and icon when they are
 * empty, and unbind removes the click handler. The index and length supplied by the caller decide
 * whether the divider shows and which value a tap reports.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_library.image.ImageLoaderWrapper
import com.ralvonex.R
import com.ralvonex.databinding.ModelPackageDetailItemBinding

/**
 * One entry of the selected package's detail block (model_package_detail_item): icon (when given),
 * title, subtitle, the arrow and a divider above every entry but the first of the `length` entries.
 * A tap reports the entry's index to clickListener (the page opens the package detail at that
 * section).
 */
class PackageDetailEntryModel : EpoxyModelWithHolder<PackageDetailEntryModel.Holder>() {

    private var title: String? = null
    private var subTitle: String? = null
    private var iconUrl: String? = null
    private var index: Int = 0
    private var length: Int = 0
    /**
     * Defaults to -1 when packageId() is not called; bind does not read it.
     */
    private var packageId: Int = -1
    /**
     * Receives the entry's index on tap. When it is null, a tap does nothing.
     */
    private var clickListener: ((Int) -> Unit)? = null

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): PackageDetailEntryModel = apply { super.id(key, *otherKeys) }

    fun title(title: String?): PackageDetailEntryModel = apply { this.title = title }

    fun subTitle(subTitle: String?): PackageDetailEntryModel = apply { this.subTitle = subTitle }

    fun iconUrl(iconUrl: String?): PackageDetailEntryModel = apply { this.iconUrl = iconUrl }

    fun index(index: Int): PackageDetailEntryModel = apply { this.index = index }

    fun length(length: Int): PackageDetailEntryModel = apply { this.length = length }

    fun packageId(packageId: Int): PackageDetailEntryModel = apply { this.packageId = packageId }

    fun clickListener(clickListener: (Int) -> Unit): PackageDetailEntryModel = apply { this.clickListener = clickListener }

    override fun getDefaultLayout(): Int = R.layout.model_package_detail_item

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        binding.titleTv.text = title
        binding.subtitleTv.text = subTitle
        // A null or empty subtitle hides the subtitle view instead of leaving a blank line.
        binding.subtitleTv.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The image is loaded only for a non-empty URL; otherwise the image view is hidden.
        if (iconUrl.isNullOrEmpty()) {
            binding.imageView.visibility = View.GONE
        } else {
            binding.imageView.visibility = View.VISIBLE
            ImageLoaderWrapper.displayImage(iconUrl, binding.imageView)
        }
        // The line shows only when 0 < index < length. With length 3, indices 0, 1 and 2 give
        // hidden, shown, shown. An index at or past length, including when length was left at 0,
        // hides it.
        binding.topLine.visibility = if (index > 0 && index < length) View.VISIBLE else View.GONE
        // The lambda reads index and clickListener from this model when the tap happens.
        binding.itemClick.setOnClickListener { clickListener?.invoke(index) }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Removing the listener keeps the recycled view from calling into this model.
        holder.binding.itemClick.setOnClickListener(null)
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: ModelPackageDetailItemBinding

        override fun bindView(itemView: View) {
            binding = ModelPackageDetailItemBinding.bind(itemView)
        }
    }
}
