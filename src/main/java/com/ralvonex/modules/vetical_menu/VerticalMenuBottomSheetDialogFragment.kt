/*
 * Shows a bottom sheet titled from a VerticalMenuBean, lists its items in an EpoxyRecyclerView,
 * and turns each tap into analytics before closing. newInstance stores the bean and selection name
 * in arguments, and onViewCreated restores them and calls setupViews. On a click,
 * ItemClickListener's own onClick runs first, then a GA event, a Mixpanel path from
 * mixpanelUtilHelper and a Mixpanel event with name and position are sent, and the sheet is
 * dismissed.
 */
package com.ralvonex.modules.vetical_menu

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravoro.R
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.mixpanel.MixpanelTracker
import com.ralvonex.modules.vetical_menu.bean.VerticalMenuBean
import com.ralvonex.utils.MixpanelUtil
import org.json.JSONObject

/**
 * 业位弹窗类
 */
class VerticalMenuBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Restored in onViewCreated; setupViews asserts it is non-null, so newInstance must receive a
     * real bean.
     */
    var mVerticalEntranceBean: VerticalMenuBean? = null
    var mNestedScrollView: NestedScrollView? = null
    var mSelectionName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用自定义的主题样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_rail_entrance_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mVerticalEntranceBean = arguments?.getSerializable(BUNDLE_DATA_MUNU) as VerticalMenuBean?
        mSelectionName = arguments?.getString(BUNDLE_DATA_SELECTION_NAME)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        // Throws NullPointerException if the arguments held no bean.
        val bean = mVerticalEntranceBean!!
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(bean.title)) {
            val tvPreTitle = view.findViewById<TextView>(R.id.pre_title_name_tv)
            tvPreTitle.text = bean.title
        }
        val recyclerView: EpoxyRecyclerView = view.findViewById(R.id.recycler_view)
        mNestedScrollView = view.findViewById(R.id.nested_scrolling_layout)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setItemSpacingDp(8)
        // Nested scrolling is turned off so the enclosing NestedScrollView scrolls the list
        // together with the title.
        recyclerView.isNestedScrollingEnabled = false
        val adapter = VerticalMenuAdapter()
        recyclerView.adapter = adapter
        val items = bean.items
        // context!! requires the fragment to be attached, which holds during onViewCreated.
        adapter.bindData(context, items, object : ItemClickListener(context!!) {
            override fun onClick(itemsBean: VerticalMenuBean.ItemsBean?, position: Int) {
                // The base ItemClickListener handling runs before any tracking here.
                super.onClick(itemsBean, position)
                // With selection "Rail", the event name is
                // "Homepage_Rail_L2Category_LIST_Clicked"; the same name is used for Mixpanel
                // below.
                GaEventTracker.pushEvent("Home Screen", buildL2ClickedEventName(), itemsBean?.business_name)
                mixpanelUtilHelper(itemsBean?.business_name)
                val jsonObject = JSONObject()
                jsonObject.put("Business Name", itemsBean?.business_name)
                jsonObject.put("Position", position)
                MixpanelTracker.track(buildL2ClickedEventName(), jsonObject)
                dismiss()
            }
        })
    }

    private fun buildL2ListPath(): String {
        // With selection "Rail", this gives "Homepage_Rail_L2Category_LIST"; a null selection
        // becomes the text "null".
        return "Homepage" + "_" + mSelectionName + "_" + "L2Category_LIST"
    }

    private fun buildL2ClickedEventName(): String {
        return "Homepage" + "_" + mSelectionName + "_" + "L2Category_LIST" + "_Clicked"
    }

    /**
     * Maps known rail and transfer keys to display labels, such as "tw_railway" to "TW Rail"; any
     * other value, null included, is returned as it is.
     */
    fun getVerticalType(businessName: String?) = when {
        TextUtils.equals(businessName, "tw_railway") -> "TW Rail"
        TextUtils.equals(businessName, "china_railway") -> "China Rail"
        TextUtils.equals(businessName, "europe_railway") -> "Europe Rail"
        TextUtils.equals(businessName, "jrpass") -> "JRpass"
        TextUtils.equals(businessName, "airport_transfers") -> "Airport Transfers"
        TextUtils.equals(businessName, "vietnam_railway") -> "Vietnam Rail"
        else -> businessName
    }

    fun mixpanelUtilHelper(businessName: String?) {
        // car_rental and jrpass save only the Flutter entrance path, and activity_transport_wifi
        // saves only the things-to-do path. Any other name only tracks the vertical page and saves
        // no entrance path.
        when (businessName) {
            "car_rental" -> MixpanelUtil.saveFlutterVerticalPageEntrancePath(buildL2ListPath())
            "activity_transport_wifi" -> MixpanelUtil.saveThingsToDoPath(buildL2ListPath())

            "jrpass" -> MixpanelUtil.saveFlutterVerticalPageEntrancePath(buildL2ListPath())


            else -> MixpanelUtil.trackVerticalPage(buildL2ListPath(), getVerticalType(businessName))
        }
    }

    companion object {
        const val BUNDLE_DATA_MUNU: String = "bundle_data_munu"
        const val BUNDLE_DATA_SELECTION_NAME: String = "bundle_data_selection_name"
        fun newInstance(verticalEntranceBean: VerticalMenuBean?, selectionName: String?): VerticalMenuBottomSheetDialogFragment {
            val arguments = Bundle()
            arguments.putSerializable(BUNDLE_DATA_MUNU, verticalEntranceBean)
            arguments.putString(BUNDLE_DATA_SELECTION_NAME, selectionName)
            val fragment = VerticalMenuBottomSheetDialogFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
