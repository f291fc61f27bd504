/*
 * Renders a cross-sell section in an Epoxy list: a header, a row of city tabs and a horizontal
 * list of hotel cards. bind picks one of three tab layouts from the size of xsellList, then
 * connects two nested EpoxyAdapters to the host's callbacks. Tab, hotel and view-all clicks go
 * through small listener classes to onSelectCity, onItemListener and onViewAllListener. The model
 * never changes selectedPosition itself, so the host must supply a new index to move the
 * selection. Both adapters are created lazily once per model instance and reused by every bind.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.hotel_external.bean.XSellCityDate
import com.dravoro.hotel_external.bean.XSellRecommend
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.utils.ScreenUtil

@EpoxyModelClass(layout = R.layout.model_hotel_sell_list)
abstract class HotelSellListModel : EpoxyModelWithHolder<ContainerHolder>() {
    @EpoxyAttribute
    var headTitle: String? = null

    @EpoxyAttribute
    var headDesc: String? = null

    @EpoxyAttribute
    var xsellList: List<XSellRecommend>? = null

    @EpoxyAttribute
    var hotelList: List<HotelSimpleInfo>? = null

    /**
     * Index into xsellList of the highlighted city; the multi-city branch reads it with get, so it
     * must be below the list size whenever there are two or more cities.
     */
    @EpoxyAttribute
    var selectedPosition = 0

    /**
     * DoNotHash keeps a changed lambda alone from marking the model as changed; these lateinit
     * callbacks are read only when a click arrives, so they must be assigned by then.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onItemListener: (HotelSimpleInfo, XSellCityDate?) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onSelectCity: (Int) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onViewAllListener: (XSellCityDate?) -> Unit

    private val cityTabAdapter: CityTabAdapter by lazy { CityTabAdapter() }
    private val hotelListAdapter: HotelListAdapter by lazy { HotelListAdapter() }

    override fun bind(holder: ContainerHolder) {
        val context = holder.tab_recycler_view.context
        holder.txt_title.text = headTitle
        holder.txt_desc.text = headDesc

        // A null list is treated the same as an empty one.
        val size = xsellList?.size ?: 0
        when {
            // With no cities, every tab view is hidden.
            size == 0 -> {
                holder.tab_recycler_view.visibility = View.GONE
                holder.txt_single_tab.visibility = View.GONE
                holder.txt_view_more.visibility = View.GONE
                holder.txt_view_all.visibility = View.GONE
                holder.view_tab_gradient.visibility = View.GONE
            }
            // One city shows a plain label instead of tabs, and the view-more link appears only
            // when that city has recommendations.
            size == 1 -> {
                xsellList?.firstOrNull()?.let {
                    holder.txt_single_tab.visibility = View.VISIBLE
                    holder.txt_single_tab.text = it.xsellCityDate.hotel?.name ?: ""
                    if (it.recommendList.size != 0) {
                        holder.txt_view_more.visibility = View.VISIBLE
                        holder.txt_view_more.setOnClickListener(ViewAllClickListener(it, this, holder))
                    } else {
                        holder.txt_view_more.visibility = View.GONE
                    }
                }

                // INVISIBLE, unlike GONE, keeps the tab row's space in the layout.
                holder.tab_recycler_view.visibility = View.INVISIBLE
                holder.txt_view_all.visibility = View.GONE
                holder.view_tab_gradient.visibility = View.GONE

            }
            else -> {
                holder.tab_recycler_view.visibility = View.VISIBLE
                holder.txt_single_tab.visibility = View.GONE
                holder.txt_view_more.visibility = View.GONE
                holder.view_tab_gradient.visibility = View.VISIBLE

                holder.tab_recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                holder.tab_recycler_view.adapter = cityTabAdapter
                cityTabAdapter.selectTabListener = {
                    onSelectCity(it)
                }
                // The tab models are rebuilt before scrolling, so the scroll targets the new item
                // set.
                cityTabAdapter.setCityList(xsellList, selectedPosition)

                //选中下标滚动到可见范围
                holder.tab_recycler_view.scrollToPosition(selectedPosition)

                holder.txt_view_all.visibility = View.VISIBLE
                // get throws here if selectedPosition is not below the list size, unlike the
                // getOrNull used for hotel clicks.
                holder.txt_view_all.text = StringUtils.getStringByPlaceHolder(context, R.string.hotel_voucher_view_all_in, "location", xsellList?.get(selectedPosition)?.xsellCityDate?.hotel?.name)
                holder.txt_view_all.setOnClickListener {
                    xsellList?.get(selectedPosition)?.let { xsellRecommend ->
                        onViewAllListener(xsellRecommend.xsellCityDate)
                    }

                }
            }
        }

        // Every child's params are resized on each check, and true is returned so they are
        // accepted. On a 360dp screen with several hotels a card is 308dp wide with a 7dp end
        // margin; with one hotel it is 328dp wide with an 11dp margin. A null hotelList leaves the
        // params unchanged.
        holder.content_recycler_view.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                hotelList?.let {
                    if (it.size > 1) {
                        lp?.width = ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 52f)
                        lp?.setMarginEnd(CommonUtil.dip2px(context, 7f))
                    } else {
                        lp?.width = ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 32f)
                        lp?.setMarginEnd(CommonUtil.dip2px(context, 11f))
                    }
                }
                return true
            }
        }
        // Stops the horizontal list from passing nested scroll events to its parent.
        holder.content_recycler_view.isNestedScrollingEnabled = false
        holder.content_recycler_view.adapter = hotelListAdapter
        // selectedPosition is read at click time; if it is out of range, the city date passed on
        // is null.
        hotelListAdapter.itemClickListener = { hotelSimpleInfo ->
            onItemListener(hotelSimpleInfo, xsellList?.getOrNull(selectedPosition)?.xsellCityDate)
        }
        hotelListAdapter.setHotelList(hotelList)
    }

    class HotelListAdapter : EpoxyAdapter() {
        var itemClickListener: ((HotelSimpleInfo) -> Unit)? = null

        /**
         * Clears and rebuilds every card model; null entries are skipped and ids are built from
         * hotelId.
         */
        fun setHotelList(hotelList: List<HotelSimpleInfo>?) {
            removeAllModels()
            hotelList?.forEach {
                it?.let {
                    addModel(HotelContentModel()
                            .id("hotelContent${it.hotelId}")
                            .hotel(it)
                            .clickListener(HotelItemClickListener(it, this))
                            .bannerDelegate(HotelBannerClickListener(it, this))
                    )
                }
            }
        }


        /**
         * Both listeners look up the adapter's itemClickListener at click time, so a listener set
         * by a later bind also applies to cards that already exist.
         */
        class HotelItemClickListener(private val info: HotelSimpleInfo, private val adapter: HotelListAdapter) : View.OnClickListener {
            override fun onClick(v: View?) {
                adapter.itemClickListener?.invoke(info)
            }

        }

        class HotelBannerClickListener(private val info: HotelSimpleInfo, private val adapter: HotelListAdapter) : KBanner.OnBannerItemClickListener<View, String> {
            override fun onBannerItemClick(kBanner: KBanner?, v: View?, m: String?, p: Int) {
                adapter.itemClickListener?.invoke(info)
            }
        }
    }

    class CityTabAdapter : EpoxyAdapter() {
        var selectTabListener: ((Int) -> Unit)? = null

        /**
         * Cities with a null or blank name get no tab, but index still counts positions in
         * xsellList, so ids, the last flag and the selection all use list positions. For example,
         * with three cities and a blank middle one, tabs 0 and 2 are built and tab 2 is marked
         * last; if the final city is blank, no tab is marked last.
         */
        fun setCityList(xsellList: List<XSellRecommend>?, select: Int) {
            removeAllModels()
            xsellList?.forEachIndexed { index, recommend ->
                if (!recommend.xsellCityDate.hotel?.name.isNullOrBlank()) {
                    recommend.xsellCityDate.hotel?.name?.let {
                        addModel(CityTabModel().id("tabList$index").cityName(it).last(index == xsellList.size - 1).select(index == select).clickListener(CityTabClickListener(index, xsellList, this, select)))
                    }
                }
            }
        }

        /**
         * Reports the tab's position in xsellList, not its position among the visible tabs.
         */
        class CityTabClickListener(private val index: Int, public val list: List<XSellRecommend>, private val adapter: CityTabAdapter, select: Int) : View.OnClickListener {
            override fun onClick(v: View?) {
                adapter.selectTabListener?.invoke(index)
            }
        }
    }

    /**
     * Used by the single-city view-more link; it reports the date of the city captured at bind
     * time.
     */
    class ViewAllClickListener(private val recommend: XSellRecommend, private val model: HotelSellListModel, holder: ContainerHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            model.onViewAllListener(recommend.xsellCityDate)
        }

    }
}
