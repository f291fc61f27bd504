/*
 * Shows a bottom sheet listing live-stream products. It reads the list, a source category and a
 * room id from the arguments that newInstance packs. If the list is empty, a tip view appears.
 * Otherwise the sheet logs an appear event with the activity ids and fills an Epoxy list. Type 0
 * items become activity rows that open the activity detail screen. Type 1 items become page rows
 * that follow a deep link. Each click also logs a click event tagged with the same source and
 * room.
 */
package com.ralvonex.modules.live_streaming.implenmentation.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.FixedHeightBottomSheetDialogFragment
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.R
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.live_streaming.implenmentation.model.ProductListItem
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel.ActivityItemEpoxyModel
import com.ralvonex.modules.live_streaming.implenmentation.ui.widget.epoxymodel.PageItemEpoxyModel
import com.ralvonex.utils.deeplink.DeepLinkManager

class LiveStreamingMerchandiseDialogFragment : FixedHeightBottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated, and reading it before then throws.
     */
    private lateinit var productList: List<ProductListItem>

    internal var sourceFrom: String? = null

    /**
     * Stays 0 when the room id is missing or was passed as null.
     */
    internal var roomId: Long = 0


    /**
     * The base class reads this ratio through the override.
     */
    override fun getHeightRatio(): Float = 0.8f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the activity in the app theme so that inflated views resolve their attributes from
        // that theme.
        val contextThemeWrapper = ContextThemeWrapper(
            activity,
            R.style.DravoroAppTheme
        )
        val themeAwareInflater = inflater.cloneInContext(contextThemeWrapper)

        // Passes false for attaching because the fragment attaches the returned view itself.
        return themeAwareInflater.inflate(
            R.layout.dialog_live_streaming_merchandise_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws NullPointerException when the arguments or the list under this key are missing.
        @Suppress("UNCHECKED_CAST")
        productList = (arguments?.getParcelableArrayList<ProductListItem>("live_stream_merchandise_list") as? List<ProductListItem>)
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.ralvonex.modules.live_streaming.implenmentation.model.ProductListItem>")

        sourceFrom = arguments?.getString("live_stream_merchandise_list_from")

        roomId = arguments?.getLong("live_stream_room_id") ?: 0


        if (productList.isEmpty()) {
            view.findViewById<LinearLayout>(R.id.tip).visibility = View.VISIBLE
        } else {
            // Only type 0 entries with activity info count. Their ids are logged as the list's
            // string form, such as "[12, 34]".
            val activityIdList =
                productList.filter { it.type == 0L && it.activityItemInfo != null }
            GaEventTracker.pushEvent(
                sourceFrom,
                "Recommend Activity List Appear",
                activityIdList.map { it?.activityItemInfo?.activityId ?: 0L }.toString(),
                roomId.toInt()
            )
            view.findViewById<LinearLayout>(R.id.tip).visibility = View.GONE
            // Uses the drawable below if it resolves, and the default divider otherwise. The
            // decoration is added only while a context exists.
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            context?.apply {
                ContextCompat.getDrawable(
                    this,
                    R.drawable.shape_line_padding_left_right_16_eeeeee
                )
                    ?.let { itemDecoration.setDrawable(it) }
                view.findViewById<EpoxyRecyclerView>(R.id.eprv).addItemDecoration(itemDecoration)
            }

            // The lambda builds the models. Entries whose type is null, or whose type is neither 0
            // nor 1, produce no row.
            view.findViewById<EpoxyRecyclerView>(R.id.eprv).withModels {
                if (productList.isNotEmpty()) {
                    productList.filter { it.type != null }.forEach {
                        when (it.type) {
                            // An activity entry without activity info is skipped.
                            0L -> {
                                val activityItemInfo = it.activityItemInfo
                                if (activityItemInfo != null) {
                                    ActivityItemEpoxyModel()
                                        .also { epoxyModel ->
                                            epoxyModel.id(activityItemInfo.activityId)
                                            epoxyModel.activityItemInfo(activityItemInfo)
                                            // Opens the detail screen scrolled to its package
                                            // section, then logs the click with the activity id.
                                            epoxyModel.itemClick {
                                                ActivityDetailRouter.with(
                                                    requireContext(),
                                                    activityItemInfo.activityId.toString()
                                                ).scrollToPackage(true)
                                                    .start()
                                                GaEventTracker.pushEvent(
                                                    sourceFrom,
                                                    "Recommend Activity List Click",
                                                    activityItemInfo.activityId.toString(),
                                                    roomId.toInt()
                                                )
                                            }
                                        }.addTo(this)
                                }
                            }
                            1L -> {
                                val pageItemInfo = it.pageItemInfo
                                // A page entry without page info is skipped.
                                if (pageItemInfo != null) {
                                    PageItemEpoxyModel()
                                        .also { epoxyModel ->
                                            epoxyModel.id(pageItemInfo.id)
                                            epoxyModel.pageItemInfo(pageItemInfo)
                                            // The deep link uses the url the model passes to the
                                            // callback, while the event logs pageItemInfo.url.
                                            epoxyModel.itemClick { url ->
                                                context?.let { context ->
                                                    DeepLinkManager.newInstance(context)
                                                        .linkTo(url)
                                                }
                                                GaEventTracker.pushEvent(
                                                    sourceFrom,
                                                    "Recommend Activity List Click",
                                                    pageItemInfo.url,
                                                    roomId.toInt()
                                                )
                                            }
                                        }.addTo(this)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    companion object {
        /**
         * The keys written here must match the keys read in onViewCreated.
         */
        fun newInstance(
            productList: List<ProductListItem>,
            category: String,
            roomId: Long?
        ): LiveStreamingMerchandiseDialogFragment {
            val args = Bundle()
            // The cast throws ClassCastException unless the caller passes an actual ArrayList.
            args.putParcelableArrayList("live_stream_merchandise_list", productList as ArrayList<ProductListItem>)
            args.putString("live_stream_merchandise_list_from", category)
            // A null room id is stored as 0.
            args.putLong("live_stream_room_id", roomId ?: 0)
            val fragment = LiveStreamingMerchandiseDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
