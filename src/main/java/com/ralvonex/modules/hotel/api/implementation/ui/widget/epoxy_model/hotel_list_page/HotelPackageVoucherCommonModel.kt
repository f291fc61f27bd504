/*
 * Renders one list section as a title and description, a row of country tabs, a horizontal strip
 * of activity cards, a loading indicator and "view all" links. bind reads the model's attributes
 * and configures either a single-country label or the tab RecyclerView. It fills the card
 * RecyclerView through ActivityAdapter and maps loadingState to indicator modes. It ends with
 * bindViewAllButton, so that link follows the same selectedPosition and loadingState. User actions
 * go out through HotelPackageVoucherCallback; the template ids "3" and "14" select which link
 * rules apply.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.hotel_external.bean.HotelActivityInfo
import com.dravoro.hotel_external.bean.HotelCountryInfo
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder
import com.ralvonex.view.SmallLoadIndicatorView
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.utils.ScreenUtil
import me.grantland.widget.AutofitTextView

@EpoxyModelClass(layout = R.layout.model_hotel_package_voucher_common)
abstract class HotelPackageVoucherCommonModel
    : EpoxyModelWithHolder<HotelPackageVoucherCommonModel.Holder>() {

    /**
     * 标题
     */
    @EpoxyAttribute var headTitle: String? = null

    /**
     * 描述
     */
    @EpoxyAttribute var headDesc: String? = null

    /**
     * 事件监听
     */
    @EpoxyAttribute var onModelListener: HotelPackageVoucherCallback? = null

    /**
     * 国家、地区列表
     */
    @EpoxyAttribute var countryList: List<HotelCountryInfo>? = null

    /**
     * package、voucher 列表
     */
    @EpoxyAttribute var activityList: List<HotelActivityInfo>? = null

    /**
     * 依据 templateId 判断类型
     */
    @EpoxyAttribute var templateId: String? = null

    // Only passed through to onViewAll; nothing else in this model reads it.
    @EpoxyAttribute var tagId: String? = null

    /**
     * 内容数据加载状态
     */
    @EpoxyAttribute var loadingState: LoadingState? = null

    /**
     * declare the most-recently-selected position for the purpose of the scrolling to another position
     * return 0 if selectedPosition < 0
     */
    @EpoxyAttribute
    var selectedPosition = 0
        get() {
            // Negative values read as 0, e.g. -1 becomes 0, so list lookups and tab scrolling get
            // a non-negative index. Values past the end still pass through, and getOrNull then
            // yields null.
            return if (field < 0) {
                0
            } else field
        }

    /**
     * package 跳转链接
     */
    @EpoxyAttribute var packageSaleUrl: String? = null

    // Each model instance keeps its own adapter and reattaches it to whatever holder it binds to.
    // bind resets the adapter's listener and contents on every call.
    private val tabAdapter by lazy {
        TabAdapter()
    }

    private val activityAdapter by lazy {
        ActivityAdapter()
    }

    // Handles txtViewAll only when there are at least two countries; otherwise the view is hidden.
    // Example: templateId "3", a selected country whose countyType is "other" and a non-blank
    // packageSaleUrl shows the generic "view more" text in every loading state.
    private fun bindViewAllButton(holder: Holder) {
        val txtViewmore = holder.containerView!!.findViewById<AutofitTextView>(R.id.txtViewAll)
        countryList?.let {
            if (it.size > 1) {
                val hotelCountryInfo = it.getOrNull(selectedPosition)
                hotelCountryInfo?.let {
                    // With NoData, only the package-URL case above can show the link; the
                    // per-country "view all in" texts are hidden.
                    if (loadingState == LoadingState.NoData) {
                        if ("3" == templateId && hotelCountryInfo.countyType == "other" && !packageSaleUrl.isNullOrBlank()) {
                            txtViewmore.text = txtViewmore.context.getString(R.string.hotel_api_vertical_view_more)
                            txtViewmore.visibility = View.VISIBLE
                        } else {
                            txtViewmore.visibility = View.GONE
                        }
                    } else {
                        if (hotelCountryInfo.countyType == "other" && "3" == templateId && !packageSaleUrl.isNullOrBlank()) {
                            txtViewmore.text = txtViewmore.context.getString(R.string.hotel_api_vertical_view_more)
                            txtViewmore.visibility = View.VISIBLE
                        } else if ("3" == templateId && hotelCountryInfo.countyType != "other") {
                            // The "location" placeholder in the string resource is replaced by the
                            // selected country's name; template "3" uses the package text and "14"
                            // the voucher text.
                            txtViewmore.text = StringUtils.getStringByPlaceHolder(txtViewmore.getContext(), R.string.hotel_package_view_all_in, "location", hotelCountryInfo.countryName)
                            txtViewmore.visibility = View.VISIBLE
                        } else if ("14" == templateId && hotelCountryInfo.countyType != "other") {
                            txtViewmore.text = StringUtils.getStringByPlaceHolder(txtViewmore.getContext(), R.string.hotel_voucher_view_all_in, "location", hotelCountryInfo.countryName)
                            txtViewmore.visibility = View.VISIBLE
                        } else {
                            txtViewmore.visibility = View.GONE
                        }
                    }
                    // Set even when the view is hidden. A null packageSaleUrl is passed as "".
                    txtViewmore.setOnClickListener {
                        onModelListener?.onViewAll(templateId, hotelCountryInfo, tagId, packageSaleUrl?:"")
                    }
                } ?: run {
                    txtViewmore.visibility = View.GONE
                }
            } else {
                txtViewmore.visibility = View.GONE
            }
        } ?: run {
            txtViewmore.visibility = View.GONE
        }
    }

    override fun bind(holder: Holder) {
        holder.containerView!!.findViewById<TextView>(R.id.txtTitle).text = headTitle
        holder.containerView!!.findViewById<TextView>(R.id.txtDesc).text = headDesc

        // Number of activity cards, 0 when activityList is null. The single-country branch needs
        // at least two cards before it shows txtViewMore.
        val size = activityList?.size ?: 0

        countryList?.let {
            // A single country shows as a plain label instead of tabs. Example: templateId "14",
            // one country whose countyType is not "other" and 3 activities shows txtViewMore; with
            // 1 activity it is hidden.
            if (it.size == 1) {

                holder.containerView!!.findViewById<TextView>(R.id.txtSingleTab).apply {
                    visibility = View.VISIBLE
                }.text = it[0].countryName

                if (templateId == "14") {
                    if (it[0].countyType != "other" && size > 1) {
                        holder.containerView!!.findViewById<TextView>(R.id.txtViewMore).apply {
                            visibility = View.VISIBLE
                        }.setOnClickListener { _ ->
                            onModelListener?.onViewAll(templateId, it[0],tagId, packageSaleUrl ?: "")
                        }
                    } else {
                        holder.containerView!!.findViewById<TextView>(R.id.txtViewMore)
                            .apply { visibility = View.GONE }
                    }
                } else {
                    // For templates other than "14", a country whose countyType is "other" also
                    // needs a non-blank packageSaleUrl before the link shows.
                    if (it[0].countyType == "other") {
                        if (size > 1 && !packageSaleUrl.isNullOrBlank()) {
                            holder.containerView!!.findViewById<TextView>(R.id.txtViewMore).apply {
                                visibility = View.VISIBLE
                            }.setOnClickListener { _ ->
                                onModelListener?.onViewAll(templateId, it[0], tagId, packageSaleUrl
                                    ?: "")
                            }
                        } else {
                            holder.containerView!!.findViewById<TextView>(R.id.txtViewMore)
                                .apply { visibility = View.GONE }
                        }
                    } else {
                        if (size > 1) {
                            holder.containerView!!.findViewById<TextView>(R.id.txtViewMore).apply {
                                visibility = View.VISIBLE
                            }.setOnClickListener { _ ->
                                onModelListener?.onViewAll(templateId, it[0], tagId, packageSaleUrl
                                    ?: "")
                            }
                        } else {
                            holder.containerView!!.findViewById<TextView>(R.id.txtViewMore)
                                .apply { visibility = View.GONE }
                        }
                    }
                }

                // INVISIBLE keeps the tab row's layout space while hiding it.
                holder.containerView!!.findViewById<RecyclerView>(R.id.tabRecyclerView).apply {
                    visibility = View.INVISIBLE
                }

                holder.containerView!!.findViewById<View>(R.id.viewTabGradient).apply {
                    visibility = View.GONE
                }
            } else if (it.size > 1) {
                holder.containerView!!.findViewById<RecyclerView>(R.id.tabRecyclerView).apply {
                    visibility = View.VISIBLE
                }
                holder.containerView!!.findViewById<TextView>(R.id.txtSingleTab).apply {
                    visibility = View.GONE
                }
                holder.containerView!!.findViewById<TextView>(R.id.txtViewMore).apply {
                    visibility = View.GONE
                }
                holder.containerView!!.findViewById<View>(R.id.viewTabGradient).apply {
                    visibility = View.VISIBLE
                }
                holder.containerView!!.findViewById<RecyclerView>(R.id.tabRecyclerView).apply {
                    // A new horizontal LayoutManager is created on every bind.
                    layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                    // The tab click lambdas read selectTabListener when clicked, so they always
                    // call the listener set by the latest bind.
                    tabAdapter.selectTabListener = {country,position ->
                        onModelListener?.onSelect(templateId, country,position)
                    }
                    adapter = this@HotelPackageVoucherCommonModel.tabAdapter
                    // Rebuilds the tab models and marks the one at selectedPosition as selected.
                    tabAdapter.setCountryList(countryList,selectedPosition)
                }
                holder.containerView!!.findViewById<RecyclerView>(R.id.tabRecyclerView).layoutManager?.let {
                    if(it is LinearLayoutManager) {
                        // Scrolls the selected tab into view, using DisplayUtils.getDp(76) as the
                        // offset from the start edge.
                        it.scrollToPositionWithOffset(
                                selectedPosition,
                                DisplayUtils.getDp(76)
                        )
                    }
                }
            }
        }

        holder.containerView!!.findViewById<RecyclerView>(R.id.contentRecyclerView).apply {
            isNestedScrollingEnabled =  false
            layoutManager =  object : LinearLayoutManager(context,HORIZONTAL,false){
                // RecyclerView calls checkLayoutParams for its children, so this override rewrites
                // each card's width in place. Example: a 1080px screen at density 3 gives 1080 -
                // 204 = 876px per card when there are several, or 1080 - 96 = 984px for a single
                // card.
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    return this@apply.run {
                        activityList?.let {
                            if(it.size > 1){
                                lp?.run {
                                    width = (ScreenUtil.getScreenWidth(context)-CommonUtil.dip2px(context, 68f))
                                }
                            } else {
                                lp?.run {
                                    width = (ScreenUtil.getScreenWidth(context)-CommonUtil.dip2px(context, 32f))
                                }
                            }
                        }
                        // Always accepts the params, so RecyclerView keeps the width just set.
                        // With a null activityList the width is left unchanged.
                        return@run true
                    }
                }
            }
            // Card taps are forwarded to the callback together with the tapped activity.
            activityAdapter.itemClickListener = {activityInfo ->
                onModelListener?.onClickListener(activityInfo)
            }
            adapter = this@HotelPackageVoucherCommonModel.activityAdapter
            // Rebuilds the card models from activityList; a null list leaves the strip empty.
            activityAdapter.setHotelList(activityList)
        }

        holder.containerView!!.findViewById<SmallLoadIndicatorView>(R.id.smallLoadIndicatorView).apply {
            // A null loadingState leaves the indicator in whatever mode it already had.
            loadingState?.run {
                when(this) {
                    LoadingState.Success -> {
                        setLoadMode(3)
                    }
                    LoadingState.Loading -> {
                        setLoadMode(1)
                    }
                    LoadingState.NoData -> {
                        // The "search term" placeholder is replaced by the selected country's
                        // name, or "" when no country is at selectedPosition.
                        setNoDataTips(StringUtils.getStringByPlaceHolder(context, R.string.hotel_api_vertical_no_result_found, "search term", countryList?.getOrNull(selectedPosition)?.countryName?:""))
                        setLoadMode(7)
                    }
                    LoadingState.Failed -> {
                        setLoadMode(2)
                        // On retry, the indicator switches to the same mode used for Loading at
                        // once. It then asks the callback to reload the selected country; no
                        // callback is made when selectedPosition has no country.
                        setReloadListener {
                            setLoadMode(1)
                            countryList?.getOrNull(selectedPosition)?.let {
                                onModelListener?.onRefresh(templateId, it, selectedPosition)
                            }
                        }
                        // Removes any click listener set directly on the indicator view, leaving
                        // the reload listener as the only retry path.
                        setOnClickListener(null)
                    }
                }
            }
        }

        // Called last so the link reflects this bind's countryList, selectedPosition and
        // loadingState.
        bindViewAllButton(holder)
    }

    class Holder: ContainerHolder() {

        /**
         * Item animators are turned off on both lists. Each bind clears and re-adds every model,
         * so this avoids add and remove animations on every rebind.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            containerView!!.findViewById<RecyclerView>(R.id.contentRecyclerView).itemAnimator = null
            containerView!!.findViewById<RecyclerView>(R.id.tabRecyclerView).itemAnimator = null
        }
    }

    class TabAdapter: EpoxyAdapter() {

        var selectTabListener: ((HotelCountryInfo,position: Int) -> Unit)? = null

        fun setCountryList(countryList: List<HotelCountryInfo>?,selectedPosition:Int) {
            removeAllModels()
            countryList?.let {
                // Model ids are list positions, and the selected flag comes from comparing each
                // index with selectedPosition. The click lambda captures that country and its
                // index.
                addModels(it.mapIndexed{position, hotelCountryInfo -> CountryTabModel().id(position).country(hotelCountryInfo).select(selectedPosition == position).clickListener { _ ->  selectTabListener?.invoke(hotelCountryInfo,position) } })
            }
        }
    }

    class ActivityAdapter: EpoxyAdapter() {

        var itemClickListener: ((HotelActivityInfo) -> Unit)? = null

        fun setHotelList(activityInfoList: List<HotelActivityInfo>?) {
            removeAllModels()
            activityInfoList?.let {
                // Ids are list positions as well; each card's click passes its own
                // HotelActivityInfo to itemClickListener.
                addModels(it.mapIndexed { position, hotelActivityInfo ->  ActivityCardModel().id(position).activity(hotelActivityInfo).clickListener { _ ->  itemClickListener?.invoke(hotelActivityInfo) }})
            }
        }
    }

    /**
     * templateId main data's view state
     */
    enum class LoadingState {
        Success,
        Loading,
        Failed,
        /**
         * Besides the indicator's no-data tips, NoData narrows the txtViewAll rules in
         * bindViewAllButton.
         */
        NoData,
    }

    /**
     * Callbacks for item clicks, tab selection, "view all" and reload of this model.
     * */
    interface HotelPackageVoucherCallback {

        /**
         * Fired when a tab is tapped, with the tapped country and its index.
         */
        fun onSelect(templateId: String?, country: HotelCountryInfo, position: Int)

        /**
         * Receives packageSaleUrl as "" when the model's value is null.
         */
        fun onViewAll(templateId: String?,country: HotelCountryInfo,tagId: String?, packageSaleUrl: String)

        fun onClickListener(activityInfo: HotelActivityInfo)

        /**
         * Fired from the Failed-state reload with the country at selectedPosition.
         */
        fun onRefresh(templateId: String?,country: HotelCountryInfo, position: Int)
    }
}
