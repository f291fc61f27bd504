/*
 * Epoxy model that holds one row's texts and flags, set through chained setters, and writes them
 * into a Holder's views in bind. Every setter returns the model itself, so the controller can
 * chain calls before adding it. equals and hashCode cover every displayed field plus whether a
 * click handler exists, which tells Epoxy whether a row must rebind. The handler itself is not
 * compared, so a changed lambda alone does not rebind the row. The Holder looks up its views once
 * per inflated layout, and bind resets every view it touches, because recycled views keep the
 * previous row's state.
 */
package com.ralvonex.modules.activity_detail.view

import android.graphics.Paint
import android.view.View
import android.view.ViewParent
import android.widget.RadioButton
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R

/**
 * One package of the promo packages sheet (model_promo_package): package label, discount tag,
 * the package's attribute names, selling price and struck-through market price (hidden when empty
 * or equal to the selling price), and a radio mark for the selected package. A disabled
 * (out-of-stock) row is dimmed and takes no taps.
 */
class PromoPackageModel : EpoxyModelWithHolder<PromoPackageModel.Holder>() {

    private var packageName: CharSequence? = null
    private var discountTag: CharSequence? = null
    private var attrNames: CharSequence? = null
    private var sellingPrice: CharSequence? = null
    private var marketPrice: CharSequence? = null
    private var enable: Boolean = true
    private var checked: Boolean = false
    private var onClick: (() -> Unit)? = null

    /**
     * Overridden only to return this type so the id call can be chained with the setters.
     */
    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): PromoPackageModel = apply { super.id(key, *otherKeys) }

    fun packageName(packageName: CharSequence?): PromoPackageModel = apply { this.packageName = packageName }

    fun discountTag(discountTag: CharSequence?): PromoPackageModel = apply { this.discountTag = discountTag }

    fun attrNames(attrNames: CharSequence?): PromoPackageModel = apply { this.attrNames = attrNames }

    fun sellingPrice(sellingPrice: CharSequence?): PromoPackageModel = apply { this.sellingPrice = sellingPrice }

    fun marketPrice(marketPrice: CharSequence?): PromoPackageModel = apply { this.marketPrice = marketPrice }

    fun enable(enable: Boolean): PromoPackageModel = apply { this.enable = enable }

    fun checked(checked: Boolean): PromoPackageModel = apply { this.checked = checked }

    fun onClick(onClick: () -> Unit): PromoPackageModel = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.model_promo_package

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.packageNameTv.text = packageName
        holder.discountTagTv.text = discountTag
        // GONE rather than INVISIBLE, so an empty tag takes no space in the row.
        holder.discountTagTv.visibility = if (discountTag.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.attrNamesTv.text = attrNames
        holder.attrNamesTv.visibility = if (attrNames.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.sellingPriceTv.text = sellingPrice
        holder.marketPriceTv.text = marketPrice
        // The flag is ORed in on every bind, and adding a bit that is already set changes nothing,
        // so repeated binds are harmless.
        holder.marketPriceTv.paintFlags = holder.marketPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Compared by toString because CharSequence equality can differ between a String and
        // styled text. For example, "10" against "10" hides the market price, while "12" against
        // "10" shows it struck through.
        holder.marketPriceTv.visibility =
            if (marketPrice.isNullOrEmpty() || marketPrice.toString() == sellingPrice.toString()) View.GONE else View.VISIBLE
        holder.checkRb.isChecked = checked
        holder.itemView.isEnabled = enable
        // The 0.4 alpha dims a disabled row while leaving it visible.
        holder.itemView.alpha = if (enable) 1f else 0.4f
        if (enable) {
            // View.setOnClickListener makes the view clickable again, which undoes a disabled bind
            // on a recycled view.
            holder.itemView.setOnClickListener { onClick?.invoke() }
        } else {
            holder.itemView.setOnClickListener(null)
            // Needed after the call above, because setOnClickListener turns clickable on even when
            // given null.
            holder.itemView.isClickable = false
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Drops the lambda so that a recycled view does not call this model's handler or keep it
        // reachable.
        holder.itemView.setOnClickListener(null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // super.equals compares Epoxy's own base state, such as the id, so two rows with equal
        // fields but different ids still differ.
        if (other !is PromoPackageModel || !super.equals(other)) return false
        return packageName == other.packageName &&
            discountTag == other.discountTag &&
            attrNames == other.attrNames &&
            sellingPrice == other.sellingPrice &&
            marketPrice == other.marketPrice &&
            enable == other.enable &&
            checked == other.checked &&
            (onClick == null) == (other.onClick == null)
    }

    /**
     * Hashes the same fields that equals compares, with the click handler counted only as present
     * (1) or absent (0), so equal models always hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (discountTag?.hashCode() ?: 0)
        result = 31 * result + (attrNames?.hashCode() ?: 0)
        result = 31 * result + (sellingPrice?.hashCode() ?: 0)
        result = 31 * result + (marketPrice?.hashCode() ?: 0)
        result = 31 * result + enable.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + (if (onClick != null) 1 else 0)
        return result
    }

    class Holder : EpoxyHolder() {
        /**
         * Kept so bind can set the whole row's enabled state, alpha and click listener.
         */
        lateinit var itemView: View
        lateinit var packageNameTv: TextView
        lateinit var discountTagTv: TextView
        lateinit var attrNamesTv: TextView
        lateinit var sellingPriceTv: TextView
        lateinit var marketPriceTv: TextView
        lateinit var checkRb: RadioButton

        override fun bindView(itemView: View) {
            this.itemView = itemView
            packageNameTv = itemView.findViewById(R.id.package_name_tv)
            discountTagTv = itemView.findViewById(R.id.discount_tag)
            attrNamesTv = itemView.findViewById(R.id.attr_names_tv)
            sellingPriceTv = itemView.findViewById(R.id.selling_price_tv)
            marketPriceTv = itemView.findViewById(R.id.market_price_tv)
            checkRb = itemView.findViewById(R.id.check_rb)
        }
    }
}
