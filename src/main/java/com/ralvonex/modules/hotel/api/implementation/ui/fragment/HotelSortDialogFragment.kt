/*
 * Shows a fixed-height bottom sheet that lists sort options, one row per HotelSortFilter, with the
 * row at the given index marked as selected. newInstance stores the list, title and index in the
 * arguments bundle, and the lazy properties read them back on first use. Tapping a row sends its
 * position to the view model scoped to the host activity and then closes the sheet.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.hotel_external.bean.HotelSortFilter
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelVerticalMapActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelFilterSortItemModel_

class HotelSortDialogFragment : FixedHeightBottomSheetDialogFragment() {

    /**
     * Each argument is read lazily on first access, which comes after newInstance has set the
     * bundle.
     */
    private val sortList: List<HotelSortFilter>? by lazy { getSortListArgument() }
    private val title: String by lazy { getTitleArgument() }
    /**
     * A missing bundle or key gives 0, so the first row shows as selected by default.
     */
    private val selectedIndex: Int by lazy { getSelectedIndexArgument() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.layout_hotel_sort_list, container, false)

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title)?.apply {
            text = title
        }

        // withModels sets up the Epoxy controller and builds the rows from the arguments. Nothing
        // in this fragment asks for a rebuild later.
        view.findViewById<EpoxyRecyclerView>(R.id.recycler_view)?.apply {
            val lm = LinearLayoutManager(context)
            layoutManager = lm
            withModels {
                buildSortModels(this)
            }

        }


    }

    /**
     * Gives the base sheet 0.8 as its maximum height ratio.
     */
    override fun getMaxHeightRatio() = 0.8F

    /**
     * The controller is passed both as receiver and as argument, and each row is added to the
     * argument.
     */
    private fun EpoxyController.buildSortModels(epoxyController: EpoxyController) {
        sortList?.forEachIndexed { index, sortFilter ->
            HotelFilterSortItemModel_().apply {
                // The id comes from the filter's toString(), and Epoxy uses it to tell the rows
                // apart.
                id(sortFilter.toString())
                fliterItem(sortFilter)
                // Example: with selectedIndex 2, only the third row is selected. An index outside
                // the list selects no row.
                selected(index == selectedIndex)
                // The view model is looked up at tap time and receives Pair(tapped index, true).
                onClickListener { _ ->
                    activityViewModels<HotelVerticalMapActivity.HotelVerticalMapViewModel>().value.updateSelectedPair(
                        Pair(index, true)

                    )

                    // The sheet closes right after the selection is sent, so a tap never leaves it
                    // open.
                    dismiss()
                }
            }.also(epoxyController::add)
        }
    }

    private fun getSortListArgument() =
        arguments?.getParcelableArrayList<HotelSortFilter>("sort_list")

    private fun getTitleArgument() = arguments?.getString("title") ?: ""

    private fun getSelectedIndexArgument() = arguments?.getInt("selectedIndex") ?: 0

    companion object {
        fun newInstance(
            sortList: List<HotelSortFilter>?,
            title: String,
            selectedIndex: Int
        ): HotelSortDialogFragment {
            // The caller's values go into the arguments bundle so the lazy properties can read
            // them back.
            return HotelSortDialogFragment().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList. A null list stores null, which
                    // produces an empty dialog.
                    putParcelableArrayList("sort_list", sortList?.let { ArrayList(it) })
                    putString("title", title)
                    // The key "selectedIndex" must match the one read in getSelectedIndexArgument.
                    putInt("selectedIndex", selectedIndex)
                }
            }
        }

    }
}
