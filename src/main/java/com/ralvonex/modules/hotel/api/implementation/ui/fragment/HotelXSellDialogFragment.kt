/*
 * Shows a bottom sheet that lists the availability items of a hotel discount promotion under a
 * title row, and highlights the row that matches the caller's schedule. newInstance packs the
 * promotion, the optional schedule and the source into the arguments bundle, and onViewCreated
 * reads them back into fields before it builds the Epoxy models. findSelectedIndex uses those
 * fields to pick the highlighted row. Tapping a row builds a new schedule from that item, opens
 * the filter list page and dismisses the sheet. A scroll listener shows or hides the top shape and
 * the gradient depending on which adapter positions are visible.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.base_library.views.OffsetLinearLayoutManager
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.hotel_external.bean.HotelDiscountPromotion
import com.dravoro.hotel_external.bean.HotelRoomFilter
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.XSellAvailableItem
import com.ralvonex.modules.hotel.api.external.param.HotelFilterListStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelXSellItemModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelXSellTitleModel_
import com.ralvonex.utils.CommonUtil

/**
 * hotel xsell list dialog fragment
 *
 */
class HotelXSellDialogFragment : FixedHeightBottomSheetDialogFragment() {
    /**
     * data of hotel xsell
     */
    private var xsellAvailable: HotelDiscountPromotion? = null
    /**
     * hotel schedule
     */
    private var schedule: Schedule? = null

    /**
     * Set in onViewCreated before any row exists, so openFilterList can read it from a row's click
     * listener.
     */
    private lateinit var fromSource: String

    /**
     * Passed to the base bottom-sheet class as the ratio used for the sheet's fixed height.
     */
    override fun getHeightRatio(): Float {
        return 0.8f
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_hotel_api_xsell, container, false)
    }

    /**
     * open filter list page
     */
    private fun openFilterList(item: XSellAvailableItem) {
        // The new schedule takes only the search info and the dates from the tapped item. The
        // numeric filter arguments are fixed, so the caller's schedule filter is not carried over.
        val schedule = Schedule(item.searchAssociateInfo, false, HotelRoomFilter(item.checkIn, item.checkOut, 1, 2, 0))
        // Uses this fragment as the starting context. The clear-top flag makes Android close any
        // activities above an existing instance of the target instead of stacking a new copy.
        KRouter.get().startPage(
                StartPageConfig.with(this, "hotel_filter_list")
                .startParam(HotelFilterListStartParams(schedule, fromSource))
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .enterAnim(R.anim.activity_open_enter_anim)
                .exitAnim(R.anim.activity_open_exit_anim)
                .build())
    }

    /**
     * find selected item index
     */
    fun findSelectedIndex(): Int {
        // Without a schedule, -1 is returned and no row is highlighted.
        val selectedSchedule: Schedule = schedule ?: return -1
        val itemList: List<XSellAvailableItem>?
        itemList = xsellAvailable?.xsellAvailableList
        // A row matches when its search id equals the schedule's id and both day distances are
        // zero or more. The first distance runs from the item's check-in start to the schedule's
        // check-in, and the second from that check-in to the item's check-in end. The first match
        // wins.
        itemList?.forEachIndexed { index, xSellAvailableItem ->
            if (selectedSchedule.searchAssociateInfo.id == xSellAvailableItem.searchAssociateInfo.id) {
                val daysDistanceIn = CommonUtil.getDaysDistance(xSellAvailableItem.checkInStart, selectedSchedule.filter.checkInTime)
                val daysDistanceOut = CommonUtil.getDaysDistance(selectedSchedule.filter.checkInTime, xSellAvailableItem.checkInEnd)
                if (daysDistanceIn >= 0 && daysDistanceOut >= 0) {
                    return index
                }
            }
        }
        return -1
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys are written by newInstance. It always stores a source, so the non-null cast
        // on the source holds for sheets created through it.
        xsellAvailable = arguments?.getParcelable(PAGE_HOTEL_XSELL_INFO)
        schedule = arguments?.getParcelable(PAGE_HOTEL_SCHEDULE)
        fromSource = arguments?.getSerializable(PAGE_HOTEL_FROM_SOURE_INFO) as String
        // Zero when the promotion or its list is missing. It is used for the last-row flag and for
        // the scroll thresholds.
        val size = xsellAvailable?.xsellAvailableList?.size ?: 0
        val recyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerview).apply {
            layoutManager = OffsetLinearLayoutManager(this@HotelXSellDialogFragment.context)
        }
        // The title model takes adapter position 0, so the item at list index i sits at position i
        // + 1. For example, with five items the last row is at position 5.
        recyclerView.withModels {
            add(HotelXSellTitleModel_().apply {
                id("hotelXSellTitle")
                title(xsellAvailable?.title ?: "")
                desc(xsellAvailable?.desc ?: "")
                icon(xsellAvailable?.icon ?: "")
                available(xsellAvailable?.availableTitle ?: "")
            })
            // Computed once for each model build so that every row compares against the same
            // index.
            val selectedIndex: Int = findSelectedIndex()
            xsellAvailable?.xsellAvailableList?.let {
                if (it.isNotEmpty()) {
                    it.forEachIndexed { index, xSellAvailableItem ->
                        add(HotelXSellItemModel_().apply {
                            id("hotelXSellItem${xSellAvailableItem}")
                            xsellAvailableItem(xSellAvailableItem)
                            showSelection(selectedIndex == index)
                            // Only the row at index size - 1 gets the last-item flag.
                            lastItem(index == size - 1)
                            clickListener(View.OnClickListener {
                                // Navigation starts while the fragment is still attached, and the
                                // sheet is dismissed afterwards.
                                openFilterList(xSellAvailableItem)
                                dismiss()
                            })
                        })
                    }
                }
            }
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (null != recyclerView.layoutManager) {
                    val lastPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Because the title row occupies position 0, a last visible position of at
                    // least size means the final item row is on screen.
                    val show = lastPosition >= size
                    requireView().findViewById<View>(R.id.top_shape).visibility = if (show) View.VISIBLE else View.GONE
                    val firstPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // The gradient stays visible while the title row is at least partly visible
                    // (position 0), or when no position is visible (-1).
                    val showBottom = firstPosition <= 0
                    requireView().findViewById<View>(R.id.view_gradient).visibility = if (showBottom) View.VISIBLE else View.GONE
                }
            }
        })
        // Sets the state before any scroll: with four or fewer items the gradient is hidden,
        // otherwise it is shown.
        requireView().findViewById<View>(R.id.view_gradient).visibility =
                if (size <= 4) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * xsell dialog promotion info tag in Bundle
         */
        private const val PAGE_HOTEL_XSELL_INFO = "hotel_xsell_info"

        private const val PAGE_HOTEL_SCHEDULE = "hotel_schedule"
        private const val PAGE_HOTEL_FROM_SOURE_INFO = "hotel_from_source"

        /**
         * create an instance of xsell page
         */
        fun newInstance(hotelDiscount: HotelDiscountPromotion,fromSource:String, schedule: Schedule? = null) = HotelXSellDialogFragment().apply {
            // A null schedule is allowed; findSelectedIndex then returns -1.
            arguments = Bundle().apply {
                putParcelable(PAGE_HOTEL_XSELL_INFO, hotelDiscount)
                putParcelable(PAGE_HOTEL_SCHEDULE, schedule)
                putSerializable(PAGE_HOTEL_FROM_SOURE_INFO, fromSource)
            }
        }
    }
}
