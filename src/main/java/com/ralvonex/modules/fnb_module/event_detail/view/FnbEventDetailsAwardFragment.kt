/*
 * Shows a list of event award strings in a bottom sheet that reports a height ratio of 0.8 to its
 * base class. newInstance stores the list in the fragment arguments. The list is read from there
 * lazily, once. onViewCreated builds one Epoxy row for each award.
 */
package com.ralvonex.modules.fnb_module.event_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.ralvonex.R
import com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model.FnbEventDetailsMultiAwardsItemModel_

/**
 *    desc :  Fnb提供显示 event awards 的 fragment 页面
 */
class FnbEventDetailsAwardFragment : FixedHeightBottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(awardList: ArrayList<String>?) =
            FnbEventDetailsAwardFragment().apply {
                // A null list leaves the arguments unset, so the lazy read gives null and the
                // sheet shows no rows.
                awardList?.let {
                    arguments = Bundle().apply {
                        putStringArrayList("key_data", it)
                    }
                }
            }
    }

    private val awardsLazy:ArrayList<String>? by lazy{
        arguments?.getStringArrayList("key_data")
    }

    private fun getAwardList():ArrayList<String>?{
        return awardsLazy
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
        R.layout.fragment_fnb_event_details_awards, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecyclerView).withModels{
            // Row ids come from the position, such as "awards 0" and "awards 1", so two equal
            // award strings still get distinct ids.
            getAwardList()?.forEachIndexed { index, award ->
                   FnbEventDetailsMultiAwardsItemModel_()
                .id("awards $index")
                .awards(award)
                .addTo(this)

            }
        }
    }

    override fun getHeightRatio(): Float {
        return 0.8F
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
