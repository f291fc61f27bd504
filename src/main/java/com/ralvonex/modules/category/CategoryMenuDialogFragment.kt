/*
 * Shows one category node as a bottom sheet that opens fully expanded and lists its children
 * through CategoryMenuDialogAdapter. newInstance serializes the node into the arguments, and
 * onViewCreated reads it back into menuItemBean before building the list, because bindData reads
 * that field. A tap on any row opens that row's deep link, sends a tracker event and an analytics
 * event, and then closes the sheet.
 */
package com.ralvonex.modules.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.modules.local.bean.MenuItemBean
import com.ralvonex.utils.deeplink.DeepLinkManager

class CategoryMenuDialogFragment : BottomSheetDialogFragment() {

    var menuItemBean: MenuItemBean? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Expanding here, once the dialog exists, makes the sheet open at full height instead of
        // collapsed.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_vertical_menu_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are absent this yields null, and the adapter then builds a
        // title row from a null bean and no children.
        menuItemBean = arguments?.getSerializable(BUNDLE_DATA_MUNU) as MenuItemBean?
        setupRecyclerView(view)
    }

    private fun setupRecyclerView(view: View) {
        val rlv = view.findViewById<RecyclerView>(R.id.vertical_menul_rlv)
        rlv.layoutManager = LinearLayoutManager(context)
        val adapter = CategoryMenuDialogAdapter()
        rlv.adapter = adapter
        // The lambda captures the root view so that the click handler can build the deep-link
        // manager from its context.
        adapter.bindData(this.context, menuItemBean) { bean, position -> onMenuItemClick(view, bean, position) }
    }

    /**
     * The menuItemBean parameter is the tapped row's bean, and it shadows the field that holds the
     * root node.
     */
    private fun onMenuItemClick(view: View, menuItemBean: MenuItemBean?, position: Int) {
        DeepLinkManager.newInstance(view.context).linkTo(menuItemBean?.deep_link)
        KTracker.triggerCustomEvent(
            "AllCategoriesLayer.CategoryLayer_LIST",
            "LinkURL",
            menuItemBean?.deep_link ?: "",
            "CategroyLevel",
            "L3",
            "object_id",
            "categorytree_${menuItemBean?.business_name}"
        )
        // A business name of Tours gives the label Level3_Tours; a null name gives Level3_.
        trackCategoryClick("Level3_${menuItemBean?.business_name ?: ""}")
        dismiss()
    }

    fun trackCategoryClick(label: String) {
        GTMUtils.pushEvent(
            ScreenConstant.CATEGORY_PAGE_CATEGORY,
            "Category Layer Clicked",
            label
        )
    }

    companion object {
        /**
         * newInstance and onViewCreated both use this key, so the node only arrives if they agree
         * on it.
         */
        const val BUNDLE_DATA_MUNU = "bundle_data_munu"

        fun newInstance(menuItemBean: MenuItemBean?): CategoryMenuDialogFragment {
            val args = Bundle()
            args.putSerializable(BUNDLE_DATA_MUNU, menuItemBean)
            val fragment = CategoryMenuDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
