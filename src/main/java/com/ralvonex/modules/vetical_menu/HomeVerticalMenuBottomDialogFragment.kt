/*
 * Shows a bottom-sheet menu of business entries built from a MenuItemBean passed through the
 * fragment arguments, and turns each tap into a navigation plus analytics. newInstance packs the
 * bean and a selection name into a Bundle, and onViewCreated reads them back before setupMenuList
 * binds HomeMenuAdapter with one listener for L1, L2 and L3 clicks. Each click handler opens the
 * item's deep link, records entrance paths through trackBusinessClick, sends tracking events and
 * dismisses the sheet. onActivityCreated opens the sheet fully instead of at its peek height.
 */
package com.ralvonex.modules.vetical_menu

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravoro.R
import com.dravoro.eventtrack.mixpanel.MixpanelTracker
import com.dravoro.router.Cable
import com.ralvonex.adapter.explore.ExploreTemplateHelper
import com.ralvonex.modules.local.bean.MenuItemBean
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.utils.deeplink.DeepLinkManager
import org.json.JSONException
import org.json.JSONObject
import com.dravoro.tracker.external.KTracker

/**
 *
 * 这个是显示业位底部弹窗的，可以分 L1、L2、L3 每个类别的业位的显示
 */
class HomeVerticalMenuBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Menu tree restored from the arguments in onViewCreated; it is null until then, and stays
     * null if newInstance was given null.
     */
    var mMenuItemBean: MenuItemBean? = null
    var mSelectionName: String? = null
    /**
     * Cached by setupMenuList before the adapter can deliver clicks, and read only by the KTracker
     * event in onL3Click.
     */
    var getLocalCityId: String? = null
    private fun setupMenuList(view: View) {
        val context = requireContext()
        // Read once per view creation, while the L2 and L3 Mixpanel payloads read the city id
        // again on each click.
        this.getLocalCityId = VerticalMenuBiz.getLocalCityId(context)
        val recyclerView: RecyclerView = view.findViewById(R.id.vertical_menul_rlv)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = HomeMenuAdapter()
        recyclerView.adapter = adapter
        adapter.bindData(context,
                mMenuItemBean,
                object : MenuClickListener {
                    override fun onL1Click(data: MenuItemBean?, position: Int) {
                        // Uses the nullable context, so a detached fragment skips navigation, but
                        // tracking and dismiss still run.
                        val context = this@HomeVerticalMenuBottomDialogFragment.context
                        if (context != null) {
                            val deepLinkManager = DeepLinkManager.newInstance(context)
                            deepLinkManager.linkTo(data?.deep_link)
                        }
                        trackBusinessClick(data?.business_name, "_L1_List")
                        // L1 always reports position 0 to the entrance tracker, whatever row was
                        // tapped.
                        ExploreTemplateHelper.pushClickMenuEntrance(0, data, "Home Page Business Layer ", "Business Layer L1List")
                        dismiss()
                    }

                    override fun onL2Click(data: MenuItemBean?, position: Int) {
                        val context = this@HomeVerticalMenuBottomDialogFragment.context
                        if (context != null && data != null) {
                            // L2 opens through Cable's external opener rather than
                            // DeepLinkManager, and only when both the item and its deep_link are
                            // non-null.
                            data.deep_link?.let { Cable.get().openExternal(context, it) }
                        }
                        trackBusinessClick(data?.business_name, "L2Category_LIST")
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("Business Name", data?.business_name)
                            // The "Destination Type" field carries the city id read at click time,
                            // not the cached getLocalCityId.
                            jsonObject.put("Destination Type", VerticalMenuBiz.getLocalCityId(requireContext()))
                            jsonObject.put("position", position)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        MixpanelTracker.track("Homepage_BusinessEntry_L2_CategoryList_Clicked", jsonObject)
                        ExploreTemplateHelper.pushClickMenuEntrance(position, data, "Home Page Business Layer ", "Business Layer L2CategoryLIST")
                        dismiss()
                    }

                    override fun onL3Click(data: MenuItemBean?, position: Int) {
                        trackBusinessClick(data?.business_name, "L3Category_LIST")
                        val context = this@HomeVerticalMenuBottomDialogFragment.context
                        if (context != null) {
                            val deepLinkManager = DeepLinkManager.newInstance(context)
                            deepLinkManager.linkTo(data?.deep_link)
                        }
                        ExploreTemplateHelper.pushClickMenuEntrance(position, data, "Home Page Business Layer ", "Business Layer L3CategoryLIST")
                        // 统计数据
                        if (data != null) {
                            // The KTracker event fires only when the item has a business_name; a
                            // null deep_link is passed through as it is.
                            data.business_name?.let {
                                KTracker.triggerCustomEvent("Home.BusinessFloatingLayerL3_LIST_Click",
                                        "BusinessName", it, "LinkURL", data.deep_link, "DestinationType", getLocalCityId!!)
                            }
                        }
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("Business Name", data?.business_name)
                            jsonObject.put("Destination Type", VerticalMenuBiz.getLocalCityId(requireContext()))
                            jsonObject.put("position", position)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        MixpanelTracker.track("Homepage_BusinessEntry_L3_CategoryList_Clicked", jsonObject)
                        dismiss()
                    }
                })
    }

    private fun buildTrackingPath(dataType: String): String {
        // For example, selection "Rail" with dataType "_L1_List" gives "Homepage_Rail__L1_List",
        // with a double underscore because the L1 suffix begins with one; a null selection becomes
        // the text "null".
        return "Homepage" + "_" + mSelectionName + "_" + dataType
    }

    private fun trackBusinessClick(businessName: String?, lnName: String) {
        // car_rental and jrpass save only the Flutter entrance path, and activity_transport_wifi
        // saves only the things-to-do path. Any other name, null included, tracks the vertical
        // page and saves all three entrance paths.
        when (businessName) {
            "car_rental" -> MixpanelUtil.saveFlutterVerticalPageEntrancePath(buildTrackingPath(lnName))
            "jrpass" -> MixpanelUtil.saveFlutterVerticalPageEntrancePath(buildTrackingPath(lnName))

            "activity_transport_wifi" -> MixpanelUtil.saveThingsToDoPath(buildTrackingPath(lnName))

            else -> {
                MixpanelUtil.trackVerticalPage(buildTrackingPath(lnName), getVerticalType(businessName))
                MixpanelUtil.saveFlutterVerticalPageEntrancePath(buildTrackingPath(lnName))
                MixpanelUtil.saveThingsToDoPath(buildTrackingPath(lnName))
                MixpanelUtil.saveFnbVerticalEntrancePath(buildTrackingPath(lnName))
            }
        }
    }

    /**
     * Maps known rail and transfer keys to display labels, so "jrpass" becomes "JRpass"; any other
     * value, null included, is returned unchanged.
     */
    fun getVerticalType(businessName: String?): String? {
        return when {
            TextUtils.equals(businessName, "tw_railway") -> "TW Rail"
            TextUtils.equals(businessName, "china_railway") -> "China Rail"
            TextUtils.equals(businessName, "europe_railway") -> "Europe Rail"
            TextUtils.equals(businessName, "jrpass") -> "JRpass"
            TextUtils.equals(businessName, "airport_transfers") -> "Airport Transfers"
            TextUtils.equals(businessName, "vietnam_railway") -> "Vietnam Rail"
            else -> businessName
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // expand the bottom sheet
        if (dialog != null) {
            // design_bottom_sheet is the Material dialog's sheet container; if it is not found,
            // the sheet keeps its default state.
            val bottomSheet = dialog!!.findViewById<View?>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created from it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_vertical_menu_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable cast turns a missing argument into null, but a value of another type would
        // throw ClassCastException.
        mMenuItemBean = arguments?.getSerializable(BUNDLE_DATA_MUNU) as MenuItemBean?
        mSelectionName = arguments?.getString(BUNDLE_DATA_SELECTION_NAME)
        setupMenuList(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * These keys link newInstance to onViewCreated; the other fragment in this package uses
         * the same string values.
         */
        const val BUNDLE_DATA_MUNU: String = "bundle_data_munu"
        const val BUNDLE_DATA_SELECTION_NAME: String = "bundle_data_selection_name"
        /**
         * Passing the data as arguments lets the fragment rebuild its menu after recreation, which
         * constructor parameters would not allow.
         */
        fun newInstance(menuItemBean: MenuItemBean?, selectionName: String?): HomeVerticalMenuBottomDialogFragment {
            val arguments = Bundle()
            arguments.putSerializable(BUNDLE_DATA_MUNU, menuItemBean)
            arguments.putString(BUNDLE_DATA_SELECTION_NAME, selectionName)
            val fragment = HomeVerticalMenuBottomDialogFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
