/*
 * Binds a list section with a title, a description, a row of country tabs (or a single label when
 * there is one country), a horizontal row of activity cards, a small load indicator and "view all"
 * or "view more" links. bind fills the header, picks single-tab or multi-tab layout from
 * countryList's size, sets card sizing, feeds the two nested Epoxy adapters and maps loadingState
 * to an indicator mode. It then calls bindViewAllButton, which has the last word on txtViewAll.
 * Tab taps, card taps, retries and link taps are passed to ModelListener. selectedTabPosition
 * lives on this model instance and feeds the tab scroll and retry.
 */
package com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.utils.ScreenUtil
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean
import com.ralvonex.view.HorizontalEpoxyRecycleView
import com.ralvonex.view.SmallLoadIndicatorView

@EpoxyModelClass(layout = R.layout.model_hotel_package_sale)
abstract class HotelPackageSaleModel : EpoxyModelWithHolder<HotelPackageSaleModel.ViewHolder>() {

    /**
     * bind maps these to indicator modes: Loading to 1, Failed to 2, Success to 3, NoData to 7. A
     * null loadingState leaves the indicator as it was.
     */
    enum class LoadingState{
        Success,
        Loading,
        Failed,
        NoData,
    }
    @EpoxyAttribute
    var headTitle: String? = null
    @EpoxyAttribute
    var headDesc: String? = null
    @EpoxyAttribute
    var onModelListener: ModelListener? = null
    /**
     * One entry gives the single-label layout and more than one gives tabs. Null or empty touches
     * none of the tab views.
     */
    @EpoxyAttribute
    var countryList: MutableList<PackageSaleBean.CountryInfo>? = null
    /**
     * A size above 1 allows "view more" in single-tab mode and selects the narrower, peeking card
     * width.
     */
    @EpoxyAttribute
    var activityList: MutableList<PackageSaleBean.Activities>? = null
    /**
     * Compared with "3" and "14". bindViewAllButton uses toString(), so a null id becomes "null"
     * and matches neither.
     */
    @EpoxyAttribute
    var templateId: String? = null
    @EpoxyAttribute
    var tagId: String? = null
    /**
     * Besides Epoxy, a tab tap also writes Loading here from inside the model.
     */
    @EpoxyAttribute
    var loadingState: LoadingState? = null
    @EpoxyAttribute
    var packageSaleUrl: String? = null

    /**
     * Not an Epoxy attribute, so it takes no part in the model's generated equality. It starts at
     * 0 and changes only on a tab tap.
     */
    private var selectedTabPosition : Int = 0

    /**
     * Acts only with two or more countries and only for entries whose select is true. If several
     * are selected, the last one decides the link. Example: templateId "14", selected country not
     * "other", state Success gives "view all in <country>".
     */
    private fun bindViewAllButton(context: Context,holder: HotelPackageSaleModel.ViewHolder){
        countryList?.let {countryList->

            if (countryList.size > 1){
                //多Tab模式
                countryList.forEach {
                    // With no selected entry, txtViewAll stays as bind left it: visible, with
                    // earlier text and listener.
                    if (it.select){
                        // For NoData, the indicator's empty tip names the selected country. The
                        // link then appears only for template "3", an "other" country and a
                        // non-blank packageSaleUrl.
                        if (loadingState == LoadingState.NoData){
                            holder.smallLoadIndicatorView.setNoDataTips(StringUtils.getStringByPlaceHolder(
                                context,
                                R.string.hotel_api_vertical_no_result_found,
                                "search term",
                                it.countryName
                            ))
                            if (templateId.toString() == "3" && it.countyType == "other" && !packageSaleUrl.isNullOrBlank()){
                                holder.txtViewAll.text = context.getString(R.string.hotel_api_vertical_view_more)
                                holder.txtViewAll.visibility = View.VISIBLE
                            } else{
                                holder.txtViewAll.visibility = View.GONE
                            }

                        } else{
                            // An "other" country needs template "3" plus a URL. Any other country
                            // gets a "view all in" text under templates "3" or "14".
                            if (it.countyType == "other" && templateId.toString() == "3" && !packageSaleUrl.isNullOrBlank()){
                                holder.txtViewAll.text = context.getString(R.string.hotel_api_vertical_view_more)
                                holder.txtViewAll.visibility = View.VISIBLE
                            } else if (templateId.toString() == "3" && it.countyType != "other"){
                                holder.txtViewAll.text = StringUtils.getStringByPlaceHolder(context, R.string.hotel_package_view_all_in, "location", it.countryName)
                                holder.txtViewAll.visibility = View.VISIBLE
                            } else if (templateId.toString() == "14" && it.countyType != "other"){
                                holder.txtViewAll.text = StringUtils.getStringByPlaceHolder(context, R.string.hotel_voucher_view_all_in, "location", it.countryName)
                                holder.txtViewAll.visibility = View.VISIBLE
                            } else{
                                holder.txtViewAll.visibility = View.GONE
                            }
                        }
                        // Set even when the link is GONE, and it captures the selected country.
                        holder.txtViewAll.setOnClickListener { _ ->
                            onModelListener?.onViewAll(it,
                                templateId,
                                tagId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Built once per model instance and reused on every bind. Each bind replaces their data and
     * listeners.
     */
    private val countryAdapter by lazy {
        CountryTabAdapter()
    }
    private val activityAdapter by lazy {
        ActivityListAdapter()
    }

    override fun bind(holder: ViewHolder) {
        val context = holder.tabRecyclerView.context
        holder.txtTitle.text = headTitle
        holder.txtDesc.text = headDesc
        // Null activityList counts as 0, which hides "view more" below.
        val size = activityList?.size ?: 0
        countryList?.let { cityLists ->
            if (cityLists.size == 1){//单tab模式
                // Template "14" shows "view more" only for a non-"other" country with more than
                // one activity. Other templates add a non-blank packageSaleUrl requirement for
                // "other" countries.
                holder.txtSingleTab.visibility = View.VISIBLE
                holder.txtSingleTab.text = cityLists[0].countryName
                if (templateId == "14"){
                    if (cityLists[0].countyType != "other" && size > 1){
                        holder.txtViewMore.visibility = View.VISIBLE
                        holder.txtViewMore.setOnClickListener {
                            onModelListener?.onViewAll(cityLists[0],
                                templateId,
                                tagId)
                        }
                    } else{
                        holder.txtViewMore.visibility = View.GONE
                    }
                } else{
                    val countryType = cityLists[0].countyType
                    if (countryType == "other"){
                        if (size > 1 && !packageSaleUrl.isNullOrBlank()){
                            holder.txtViewMore.visibility = View.VISIBLE
                            holder.txtViewMore.setOnClickListener {
                                onModelListener?.onViewAll(cityLists[0],
                                    templateId,
                                    tagId)
                            }
                        } else{
                            holder.txtViewMore.visibility = View.GONE
                        }
                    } else{
                        if (size > 1){
                            holder.txtViewMore.visibility = View.VISIBLE
                            holder.txtViewMore.setOnClickListener {
                                onModelListener?.onViewAll(cityLists[0],
                                    templateId,
                                    tagId)
                            }
                        } else{
                            holder.txtViewMore.visibility = View.GONE
                        }
                    }
                }
                // INVISIBLE keeps the tab row's layout space while the single label is shown.
                holder.tabRecyclerView.visibility = View.INVISIBLE
                holder.txtViewAll.visibility = View.GONE
                holder.viewTabGradient.visibility = View.GONE
            } else if (cityLists.size > 1){//多Tab模式
                holder.tabRecyclerView.visibility = View.VISIBLE
                // Made visible here. bindViewAllButton at the end of bind then sets its final text
                // and visibility.
                holder.txtViewAll.visibility = View.VISIBLE
                holder.txtSingleTab.visibility = View.GONE
                holder.txtViewMore.visibility = View.GONE
                holder.viewTabGradient.visibility = View.VISIBLE

                // A fresh horizontal LinearLayoutManager is attached on every bind.
                holder.tabRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                holder.tabRecyclerView.adapter = countryAdapter
                // A tap stores the position, marks loadingState Loading and notifies the listener.
                // It does not rebind, so the indicator shows Loading only after the next bind.
                countryAdapter.selectTabListener = {
                    selectedTabPosition = it
                    loadingState = LoadingState.Loading
                    onModelListener?.onSelect(it)
                }
                // Rebuilds every tab model. The next line then scrolls the stored tab to 76 dp
                // from the start.
                countryAdapter.setCityList(countryList)
                (holder.tabRecyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(selectedTabPosition, DisplayUtils.getDp(76))
            }
        }

        // checkLayoutParams is used to rewrite each card's width before it is accepted, always
        // returning true. Example on a 360 dp wide screen: several cards are 308 dp wide with a 12
        // dp end margin, so part of the next card shows. A single card is 328 dp wide with a 16 dp
        // margin.
        holder.contentRecyclerView.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                //多个元素时，露出下一个Item的一部分作为提示；只有一个的话就接近全屏显示。
                activityList?.let {
                    if (it.size > 1){
                        lp?.width = ScreenUtil.getScreenWidth(context)  - CommonUtil.dip2px(context, 52f)
                        lp?.marginEnd = CommonUtil.dip2px(context, 12.0f)
                    } else{
                        lp?.width = ScreenUtil.getScreenWidth(context) -  CommonUtil.dip2px(context, 32f)
                        lp?.marginEnd = CommonUtil.dip2px(context, 16.0f)
                    }
                }
                return true
            }
        }
        // Keeps horizontal card swipes from taking part in nested scrolling with the parent.
        holder.contentRecyclerView.setNestedScrollingEnabled(false)

        holder.contentRecyclerView.adapter = activityAdapter
        activityAdapter.itemClickListener = {
            onModelListener?.onClickListener(it)
        }
        // Replaces the card models from the current activityList, including null.
        activityAdapter.setHotelList(activityList)

        loadingState?.let {loadState->
            when(loadState){
                LoadingState.Loading -> {
                    holder.smallLoadIndicatorView.setLoadMode(1)
                }
                LoadingState.Failed -> {
                    holder.smallLoadIndicatorView.setLoadMode(2)
                    // A retry at once switches the indicator to mode 1 and asks for a refresh of
                    // selectedTabPosition. loadingState itself is not changed here.
                    holder.smallLoadIndicatorView.setReloadListener(object : LoadIndicatorView.ReloadListener{
                        override fun onReload() {
                            holder.smallLoadIndicatorView.setLoadMode(1)
                            onModelListener?.onRefresh(selectedTabPosition)
                        }
                    })
                    // Clears any click listener on the indicator so only the reload callback
                    // reacts.
                    holder.smallLoadIndicatorView.setOnClickListener(null)
                }
                LoadingState.Success -> {
                    holder.smallLoadIndicatorView.setLoadMode(3)
                }
                LoadingState.NoData -> {
                    holder.smallLoadIndicatorView.setLoadMode(7)
                }
            }
        }
        // Must run last so its txtViewAll decision overrides the visibility set in the multi-tab
        // branch.
        bindViewAllButton(context,holder)

    }

    /**
     * Holds a reference to the country list and rebuilds all tab models on setCityList. Model ids
     * are list indexes, and only the final tab gets last = true.
     */
    class CountryTabAdapter : EpoxyAdapter(){
        var selectTabListener : ((Int)->Unit)? = null

        private var countryList : MutableList<PackageSaleBean.CountryInfo>? = null

        /**
         * Assigning here only stores the list. The shown models change only through setCityList or
         * bindData.
         */
        var countryLists : MutableList<PackageSaleBean.CountryInfo>?
           set(value) {
                countryList = value
           }
           get() = countryList

        fun bindData(){
            removeAllModels()
            countryList?.let {
                it.forEachIndexed { index, item ->
                    val isLast = (index == it.size - 1)
                    addModel(CountryModel_()
                        .id(index)
                        .country(item)
                        .last(isLast)
                        .clickListener{
                            // Reports the tapped tab's index, not the country itself.
                            selectTabListener?.invoke(index)
                    })
                }
            }
        }

        fun setCityList(countryList: MutableList<PackageSaleBean.CountryInfo>?){
            this.countryList = countryList
            bindData()
        }
    }

    /**
     * Holds a reference to the activity list and rebuilds all card models on setHotelList, keyed
     * by each activity's id.
     */
    class ActivityListAdapter : EpoxyAdapter(){
        private var activityList : MutableList<PackageSaleBean.Activities>? = null

        /**
         * Like countryLists, setting it does not rebuild models.
         */
        var activityLists : MutableList<PackageSaleBean.Activities>?
            set(value) {
                activityList = value
            }
            get() = activityList

        var itemClickListener : ((PackageSaleBean.Activities)->Unit)? = null

        fun bindData(){
            removeAllModels()
            activityList?.let {
                it.forEach { activity ->
                    if (activity != null) {
                        addModel(
                            ActivityModel_()
                                .id(activity.id)
                                .activity(activity)
                                .clickListener{
                                    itemClickListener?.invoke(activity)
                                }
                        )
                    }
                }
            }
        }

        fun setHotelList(activityList: MutableList<PackageSaleBean.Activities>?){
            this.activityList = activityList
            bindData()
        }

    }

    /**
     * Views are looked up by id through BaseEpoxyHolder's bind delegates.
     */
    class ViewHolder : BaseEpoxyHolder(){
        val packageContainer : ConstraintLayout by bind(R.id.package_container)
        val txtTitle : TextView by bind(R.id.txt_title)
        val txtDesc : TextView by bind(R.id.txt_desc)
        val tabRecyclerView : HorizontalEpoxyRecycleView by bind(R.id.tab_recycler_view)
        val contentRecyclerView : HorizontalEpoxyRecycleView by bind(R.id.content_recycler_view)
        val smallLoadIndicatorView : SmallLoadIndicatorView by bind(R.id.small_loading)
        val txtViewAll : TextView by bind(R.id.txt_view_all)
        val txtSingleTab : TextView by bind(R.id.txt_single_tab)

        val txtViewMore : TextView by bind(R.id.txt_view_more)

        val viewTabGradient : View by bind(R.id.view_tab_gradient)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Models are removed and re-added on every data change, so item animations are turned
            // off for both rows.
            tabRecyclerView.itemAnimator = null
            contentRecyclerView.itemAnimator = null
        }

    }

    /**
     * Callbacks from the section: tab taps (onSelect), load retries (onRefresh), card taps
     * (onClickListener) and "view all"/"view more" taps with the current templateId and tagId
     * (onViewAll).
     */
    interface ModelListener{
        fun onSelect(position: Int)
        fun onRefresh(position: Int)
        fun onClickListener(activity : PackageSaleBean.Activities)
        fun onViewAll(country : PackageSaleBean.CountryInfo, templateId: String?,tagId: String?)
    }
}
