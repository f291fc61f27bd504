/*
 * Feeds one package-option selector row of an Epoxy list. A caller fills the model through its
 * chained setters. When Epoxy creates the view, buildView constructs the SkuView_V2 from the
 * groups, levels and packages. Each bind then passes the listeners and, after them, the selection
 * and the sold-out set. The copied selection and the content-based equals and hashCode let Epoxy
 * see a changed pick as a changed model.
 */
package com.ralvonex.modules.booking_module.view.widget.sku

import android.content.Context
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView
import com.ralvonex.modules.booking_module.view.widget.booking.listener.AttributesValueClickListener
import com.ralvonex.modules.booking_module.view.widget.booking.listener.PackagesOfSelectedDateMonitor
import com.ralvonex.modules.booking_module.view.widget.booking.listener.SkuListEntranceClickListener
import com.ralvonex.modules.booking_module.view.widget.booking.listener.SkuPackageClickListener
import com.ralvonex.modules.booking_module.view.widget.booking.listener.SkuViewMorePackagesClickedListener
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuItemClickedListener
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuSelectedDateResetListener
import com.ralvonex.net.netbeans.booking.SkuEntity
import com.ralvonex.net.netbeans.order.ActivityPackagesBean

/**
 * Epoxy row of the package-option selector [SkuView_V2]. The view is built from the packages,
 * spec levels and SKU list of the model that first creates it (they are fixed for one activity);
 * each bind shows the model's selection and out-of-stock packages and sets its listeners. Models
 * are equal while their data is, so a new selection rebinds the row.
 */
class SkuModel : EpoxyModelWithView<SkuView_V2>() {

    /**
     * When this is null, buildView falls back to the parent's context.
     */
    private var context: Context? = null
    private var packages: List<ActivityPackagesBean.Package> = emptyList()
    private var specLevels: List<List<Int>>? = null
    private var skuList: List<SkuEntity>? = null
    /**
     * Stored as a copy, so a change the caller later makes to its own array cannot alter a model
     * that Epoxy has already compared.
     */
    private var selectedAttrs: IntArray? = null
    /**
     * Kept by reference, unlike the selection; equals compares its contents as they are at
     * comparison time.
     */
    private var outStockPackages: HashSet<String>? = null
    private var currentSelectedAttributesListener: AttributesValueClickListener? = null
    private var selectedPackageChangedListener: SkuPackageClickListener? = null
    private var skuSelectedDateResetListener: SkuSelectedDateResetListener? = null
    private var skuListEntranceClickListener: SkuListEntranceClickListener? = null
    private var skuPlatTypeViewDetailsClickedListener: PackagesOfSelectedDateMonitor? = null
    private var skuItemClickedListener: SkuItemClickedListener? = null
    private var skuViewMorePackagesClickedListener: SkuViewMorePackagesClickedListener? = null

    /**
     * Overridden only so that chained calls keep the SkuModel type.
     */
    override fun id(id: CharSequence?): SkuModel = apply { super.id(id) }
    fun mContext(context: Context) = apply { this.context = context }
    fun mPackages(packages: List<ActivityPackagesBean.Package>) = apply { this.packages = packages }
    fun mSpecLevels(specLevels: List<List<Int>>?) = apply { this.specLevels = specLevels }
    fun mSkuList(skuList: List<SkuEntity>?) = apply { this.skuList = skuList }
    /**
     * Example: the caller passes [3, 7] and then sets its element 0 to 5. This model still holds
     * [3, 7], so the next model differs in equals and Epoxy rebinds the row.
     */
    fun mSelectedAttrs(selectedAttrs: IntArray?) = apply { this.selectedAttrs = selectedAttrs?.copyOf() }
    fun mOutStockPackages(outStockPackages: HashSet<String>?) = apply { this.outStockPackages = outStockPackages }
    fun mCurrentSelectedAttributesListener(l: AttributesValueClickListener?) = apply { currentSelectedAttributesListener = l }
    fun mSelectedPackageChangedListener(l: SkuPackageClickListener?) = apply { selectedPackageChangedListener = l }
    fun mSkuSelectedDateResetListener(l: SkuSelectedDateResetListener?) = apply { skuSelectedDateResetListener = l }
    fun mSkuListEntranceClickListener(l: SkuListEntranceClickListener?) = apply { skuListEntranceClickListener = l }
    fun mSkuPlatTypeViewDetailsClickedListener(l: PackagesOfSelectedDateMonitor?) = apply { skuPlatTypeViewDetailsClickedListener = l }
    fun mSkuItemClickedListener(l: SkuItemClickedListener?) = apply { skuItemClickedListener = l }
    fun mSkuViewMorePackagesClickedListener(l: SkuViewMorePackagesClickedListener?) = apply { skuViewMorePackagesClickedListener = l }

    /**
     * Reads only the SKU list, the levels and the packages, with a null SKU list passed as empty.
     * The values that later models hold for these three never reach an existing view, because bind
     * does not pass them.
     */
    override fun buildView(parent: ViewGroup): SkuView_V2 = SkuView_V2.Builder(context ?: parent.context)
        .spec(skuList ?: emptyList())
        .skuLevel(specLevels)
        .packages(packages)
        .build()

    override fun bind(view: SkuView_V2) {
        super.bind(view)
        // Passes all seven listeners on every bind, with null for any whose setter was not called.
        view.bindEvent(
            currentSelectedAttributesListener, skuListEntranceClickListener, skuPlatTypeViewDetailsClickedListener,
            selectedPackageChangedListener, skuItemClickedListener, skuSelectedDateResetListener,
            skuViewMorePackagesClickedListener
        )
        view.bindData(selectedAttrs, outStockPackages)
    }

    /**
     * IntArray == compares identity, so contentEquals is used; two null selections count as equal.
     * Context and listeners are not compared, so a model that differs only in them counts as equal
     * and Epoxy does not rebind for it.
     */
    override fun equals(other: Any?): Boolean = other is SkuModel && super.equals(other) &&
        packages == other.packages && specLevels == other.specLevels && skuList == other.skuList &&
        selectedAttrs.contentEquals(other.selectedAttrs) && outStockPackages == other.outStockPackages

    /**
     * With super hash h, selection hash s and set hash o, the result is 31*(31*h+s)+o; a null
     * array or null set adds 0. Omitting the lists that equals compares keeps equal models at
     * equal hashes.
     */
    override fun hashCode(): Int =
        31 * (31 * super.hashCode() + selectedAttrs.contentHashCode()) + (outStockPackages?.hashCode() ?: 0)
}
