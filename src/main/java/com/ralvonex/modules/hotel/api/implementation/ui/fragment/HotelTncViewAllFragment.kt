/*
 * Shows terms items in a bottom sheet. newInstance stores the list in the fragment arguments under
 * one key. onCreate reads the list back, or dismisses the sheet when there are no arguments.
 * onCreateView renders one VerticalPageModel per item in an Epoxy list, with headers, side margins
 * and text selection all turned off. The confirm button dismisses the sheet.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.R
import com.dravoro.base.business.common.bean.MarkdownBean
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page.VerticalPageModel

class HotelTncViewAllFragment : FixedHeightBottomSheetDialogFragment() {

    /**
     * This stays null until onCreate reads the arguments. While it is null, the model builder adds
     * no rows.
     */
    private var tncList: List<MarkdownBean>? = null

    companion object {
        fun newInstance(tncList: List<MarkdownBean>?): HotelTncViewAllFragment {
            val fragment = HotelTncViewAllFragment()
            // For a null list no arguments are set, so onCreate dismisses the sheet straight away.
            if (tncList != null) {
                val bundle = Bundle()
                // The list is copied into an ArrayList so that any List type can be stored.
                bundle.putSerializable("key_tnc_data", ArrayList(tncList))
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tncList = arguments!!.getSerializable("key_tnc_data") as ArrayList<MarkdownBean>
        } else {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_hotel_tnc, container, false)

        val recyclerView = rootView.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.withModels {

            tncList?.forEach { item ->
                val verticalModel = VerticalPageModel().apply {
                    // Each model id comes from the item's string form.
                    id(item.toString())
                    itemMarkdown(item)
                    header(false)
                    showLeftRightMargin(false)
                    textSelectable(false)
                }
                add(verticalModel)
            }
        }

        val closeBtn = rootView.findViewById<TextView>(R.id.confirm)
        closeBtn.setOnClickListener {
            dismiss()
        }

        return rootView
    }

    /**
     * Passed to the fixed-height base sheet as its height ratio.
     */
    override fun getHeightRatio(): Float = 0.8f

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
