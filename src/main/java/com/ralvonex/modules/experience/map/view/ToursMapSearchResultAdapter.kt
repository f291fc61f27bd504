/*
 * Lists one tab's place options and manages loading and selecting them. A click on an option whose
 * detail is already cached selects it at once. Otherwise the click marks the option as pending,
 * shows its spinner and asks onLoad for the detail, and the result comes back through
 * updatePlaceDetail, which caches it and selects it. The selection highlight is read from
 * ToursMap.selectedGooglePlaceId and ToursMap.selectedItineraryId, not from state kept in this
 * adapter. Each state change calls notifyDataSetChanged, which rebinds every row.
 */
package com.ralvonex.modules.experience.map.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.getAppContext
import com.dravoro.tracker.external.trackItem
import com.ralvonex.R
import com.ralvonex.databinding.ItemToursMapSearchPoiBinding
import com.ralvonex.modules.experience.map.model.bean.v2.AutocompleteResponse.TabInfo.TabOption
import com.ralvonex.modules.experience.map.model.bean.v2.PlaceInfo

class ToursMapSearchResultAdapter(
    private val layoutManager: LinearLayoutManager,
    private val tabType:       Int?,
    private val data:          List<TabOption>,
    private val onSelect:      (PlaceInfo) -> Unit,
    private val onLoad:        (String, Int?, (PlaceInfo?) -> Unit) -> Unit,
) : RecyclerView.Adapter<ToursMapSearchResultAdapter.ViewHolder>() {

    /**
     * Non-null only while a detail load is pending. While it is set, only the matching row shows
     * the spinner and highlight.
     */
    var selectedPlaceId: String? = null
        private set

    /**
     * Types 1 and 2 record the selection on ToursMap, rebind the rows and then forward the place.
     * Type 3 only shows a toast and leaves the selection as it was. Any other dataType does
     * nothing.
     */
    fun selectPoi(poi: PlaceInfo) {
        when (poi.dataType) {
            1 -> {
                ToursMap.selectedGooglePlaceId  = poi.googlePlaceId
                ToursMap.selectedItineraryId    = poi.itineraryAttrValueId
                notifyDataSetChanged()
                onSelect(poi)
            }
            2 -> {
                ToursMap.selectedGooglePlaceId = poi.googlePlaceId
                ToursMap.selectedItineraryId = poi.itineraryAttrValueId
                notifyDataSetChanged()
                onSelect(poi)
            }
            3 -> {
                ToastUtil.showToast(getAppContext(), getAppContext().getString(R.string._161197))
            }
        }
    }

    fun updatePlaceDetail(detail: PlaceInfo?) {
        // Nothing is pending, so the result is ignored.
        if (selectedPlaceId == null) {
            return
        }

        if (detail == null) {
            // Clearing the pending id removes the spinner, and nothing is selected.
            selectedPlaceId = null
            notifyDataSetChanged()
            return
        }

        // Caching the detail on the option lets a later click on it select at once, with no new
        // load.
        data.find { it.placeId == selectedPlaceId }?.detailData = detail
        selectedPlaceId = null
        notifyDataSetChanged()
        selectPoi(detail)
    }

    private fun onItemClick(option: TabOption, view: View) {
        // The googlePlaceId from a cached detail is preferred. An option with neither id does
        // nothing when clicked.
        val placeId = option.detailData?.googlePlaceId ?: option.placeId
        if (placeId == null) {
            return
        }

        // A repeat click on the row that is already loading is ignored. A click on another row
        // replaces the pending id.
        if (selectedPlaceId != null && selectedPlaceId == placeId) {
            return
        }

        val detail = option.detailData
        if (detail != null) {
            selectPoi(detail)
            return
        }

        selectedPlaceId = placeId
        notifyDataSetChanged()
        // The result is applied only if this id is still pending. For example, after clicks on A
        // and then B, a late result for A is dropped.
        onLoad(placeId, tabType) { if (selectedPlaceId == placeId) updatePlaceDetail(it) }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = data[position]

        // 绑定数据到 ViewHolder
        (holder.itemView.context as ToursMap).bindPoiToViewHolder(holder, option)

        if (selectedPlaceId != null) {
            holder.binding.loading.visibility      = if (option.placeId == selectedPlaceId) View.VISIBLE else View.INVISIBLE
            holder.binding.bgSelected.visibility   = if (option.placeId == selectedPlaceId) View.VISIBLE else View.GONE
        } else {
            holder.binding.loading.visibility      = View.INVISIBLE
            val itineraryId = option.detailData?.itineraryAttrValueId ?: 0
            // A positive itinerary id is matched against selectedItineraryId. A null or 0 id falls
            // back to comparing the place id with selectedGooglePlaceId.
            val selected = if (itineraryId > 0) {
                itineraryId == ToursMap.selectedItineraryId
            } else {
                (option.detailData?.googlePlaceId ?: option.placeId) == ToursMap.selectedGooglePlaceId
            }

            holder.binding.bgSelected.visibility   = if (selected) View.VISIBLE else View.GONE

        }

        // 设置点击监听器
        holder.itemView.setOnClickListener { view ->
            onItemClick(option, view)
        }

        // The InScope label follows the cached detail's dataType. It is empty when no detail has
        // been loaded.
        holder.itemView.trackItem("LocationSearch_SelectResult").addExtraData(
            "InScope",
            when (option.detailData?.dataType) {
                1 -> "Available"
                2 -> "Extra fee"
                3 -> "Not offered"
                else -> ""
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemToursMapSearchPoiBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }


    // 定义 ViewHolder
    class ViewHolder(
        val binding: ItemToursMapSearchPoiBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
