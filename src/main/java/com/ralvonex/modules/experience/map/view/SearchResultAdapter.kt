/*
 * Shows place suggestions and tracks two ids: the selected place and the place whose details are
 * loading. Clicking a row with cached details selects it at once; otherwise the row is marked as
 * loading and onLoad is called, and the caller passes the result to updatePlaceDetail, which
 * caches it and selects it. Selection goes through onPoiSelected, which calls onSelect only for
 * data types 1 and 2. If update brings a list without the selected place, the selection is cleared
 * and onCancel is called.
 */
package com.ralvonex.modules.experience.map.view

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.util.dp
import com.dravoro.tracker.external.trackItem
import com.ralvonex.R
import com.ralvonex.databinding.ItemExpMapSearchPoiBinding
import com.ralvonex.modules.experience.map.model.bean.AutocompleteResponse
import com.ralvonex.modules.experience.map.model.bean.DepartureMapInfo

internal class SearchResultAdapter(
    private val layoutManager: LinearLayoutManager,
    private val onSelect: (DepartureMapInfo) -> Unit,
    private val onLoad: (String) -> Unit,
    private val onCancel: () -> Unit
) : RecyclerView.Adapter<SearchResultAdapter.SearchPoiViewHolder>() {
    /**
     * The list given to init, which reset puts back.
     */
    var initData: List<AutocompleteResponse.Result.SuggestionsInfo>? = null
    var data: List<AutocompleteResponse.Result.SuggestionsInfo>? = null
    /**
     * Id of the chosen row; it sets the check mark and highlight only while nothing is loading.
     */
    var selectedGooglePlaceId: String? = null
    /**
     * Set while a place's details are being fetched; while it is set, the check mark is hidden on
     * every row.
     */
    var loadingGooglePlaceId: String? = null

    fun init(data: List<AutocompleteResponse.Result.SuggestionsInfo>?) {
        this.initData = data
        update(initData)
    }

    /**
     * Types 1 and 2 become the selection and are reported through onSelect; type 3 only shows a
     * toast, and any other type is ignored.
     */
    fun onPoiSelected(poi: DepartureMapInfo) {
        when (poi.dataType) {
            1, 2 -> {
                selectedGooglePlaceId = poi.googlePlaceId
                notifyDataSetChanged()
                onSelect(poi)
            }
            3 -> {
                ToastUtil.showToast(appContext, appContext.getString(R.string._161197))
            }
        }
    }

    fun reset() {
        update(initData)
    }

    fun scrollToSelection() {
        if (selectedGooglePlaceId == null) {
            return
        }
        // A null list stops here; otherwise the first row with the selected id gives the position.
        val index = data?.indexOfFirst { it.placeId == selectedGooglePlaceId } ?: return
        layoutManager.scrollToPosition(index)
    }
    fun update(data: List<AutocompleteResponse.Result.SuggestionsInfo>?) {
        this.data = data
        // A selection is kept only if the new list still has its id; for example, selection "A"
        // with new rows [B, C] is cleared and onCancel fires before the redraw.
        if (this.selectedGooglePlaceId != null) {
            val containsSelection = data?.any { it.placeId == selectedGooglePlaceId } == true
            if (containsSelection) {
                notifyDataSetChanged()
                return
            } else {
                this.selectedGooglePlaceId = null
                onCancel()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Does nothing unless a load is pending. A null detail just ends the loading state. A result
     * is cached on the loading row so a later click reuses it, and the loading id is cleared
     * before onPoiSelected so the redraw shows the selection instead of the spinner.
     */
    fun updatePlaceDetail(detail: DepartureMapInfo?) {
            loadingGooglePlaceId?.let { targetId ->
                if (detail == null) {
                    loadingGooglePlaceId = null
                    notifyDataSetChanged()
                } else {
                    data?.firstOrNull { it.placeId == targetId }?.detailData = detail
                    loadingGooglePlaceId = null
                    notifyDataSetChanged()
                    onPoiSelected(detail)
                }
            }
    }

    /**
     * Sets the selection directly, without calling onSelect, then scrolls to it.
     */
    fun updateSelection(placeId: String) {
        this.selectedGooglePlaceId = placeId
        notifyDataSetChanged()
        scrollToSelection()
    }
    override fun onBindViewHolder(holder: SearchPoiViewHolder, position: Int) {
        data?.let { dataList ->
            val item = dataList[position]
            // Fetched details, when present, take the place of the suggestion's title and
            // subtitle.
            holder.binding.poiName.text = item.detailData?.locationName ?: item.title
            holder.binding.poiSummary.text = item.detailData?.addressDesc ?: item.subTitle
            // Holders are reused across rows, so tags from an earlier row are removed first.
            holder.binding.tagsFlowLayout.removeAllViews()
            item.detailData?.let { detail ->
                val tagList = detail.tag
                if (tagList != null) {
                    for (tag in tagList) {
                        TextView(appContext).apply {
                            maxLines = 1
                            ellipsize = TextUtils.TruncateAt.END
                            text = tag.text
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
                            setTextColor(Color.parseColor(tag.textColor))
                            setTypeface(null, Typeface.BOLD)
                            setPadding(6.dp, 0, 6.dp, 0)
                            // Both gradient stops use the same color, which gives a flat fill with
                            // rounded corners and a one-dp border.
                            background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor(tag.backgroundColor), Color.parseColor(tag.backgroundColor))).apply {
                                cornerRadius = 6.dp.toFloat()
                                setStroke(1.dp, Color.parseColor(tag.borderColor))
                            }
                            holder.binding.tagsFlowLayout.addView(this)
                        }
                    }
                }
            }

            // While a load is pending, only the loading row shows the spinner and the highlight;
            // otherwise the selected row shows the check mark and the highlight.
            if (loadingGooglePlaceId != null) {
                holder.binding.loading.visibility = if (item.placeId != loadingGooglePlaceId) View.INVISIBLE else View.VISIBLE
                holder.binding.ivCheck.visibility = View.INVISIBLE
                holder.binding.bgSelected.visibility = if (item.placeId != loadingGooglePlaceId) View.GONE else View.VISIBLE
            } else {
                holder.binding.loading.visibility = View.INVISIBLE
                holder.binding.ivCheck.visibility = if (item.placeId == selectedGooglePlaceId) View.VISIBLE else View.INVISIBLE
                holder.binding.bgSelected.visibility = if (item.placeId != selectedGooglePlaceId) View.GONE else View.VISIBLE
            }

            holder.binding.root.setOnClickListener {
                onItemClick(this, item, it)
            }
            // The tracking label follows the detail's dataType; rows without details report an
            // empty value.
            holder.binding.root.trackItem("LocationSearch_SelectResult").apply {
                addExtraData("InScope", when (item.detailData?.dataType) {
                    1 -> "Available"
                    2 -> "Extra fee"
                    3 -> "Not offered"
                    else -> ""
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return this.data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchPoiViewHolder {
        val binding = ItemExpMapSearchPoiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchPoiViewHolder(binding)
    }

    internal class SearchPoiViewHolder(val binding: ItemExpMapSearchPoiBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        @JvmStatic
        fun onItemClick(
            searchResultAdapter: SearchResultAdapter,
            item: AutocompleteResponse.Result.SuggestionsInfo,
            v: View
        ) {
            // Clicks on the item that is already loading (or, if none is loading, already selected) are ignored.
            val loadingId = searchResultAdapter.loadingGooglePlaceId
            // For example, while "A" is loading, tapping "B" starts handling B; with "A" selected
            // and nothing loading, tapping "A" does nothing.
            if (if (loadingId == null) searchResultAdapter.selectedGooglePlaceId != item.placeId else loadingId != item.placeId) {
                val cachePlace = item.detailData
                if (cachePlace != null) {
                    searchResultAdapter.onPoiSelected(cachePlace)
                } else {
                    val placeId = item.placeId
                    if (placeId != null) {
                        // Set before onLoad so the redraw shows the spinner and updatePlaceDetail
                        // knows which row the result belongs to.
                        searchResultAdapter.loadingGooglePlaceId = placeId
                        searchResultAdapter.notifyDataSetChanged()
                        searchResultAdapter.onLoad(placeId)
                    }
                }
            }
        }
    }
}
