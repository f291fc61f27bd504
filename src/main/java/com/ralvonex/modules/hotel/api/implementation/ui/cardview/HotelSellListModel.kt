/*
 * Renders a cross-sell section as an Epoxy model: a title and description, an optional city
 * selector, and a horizontal row of hotel cards. bind() picks one of three header layouts from the
 * size of xsellList, then refills two nested EpoxyAdapters from xsellList and hotelList. Tab taps
 * report an index through onSelectCity. Card taps, banner taps and view-all taps go out with the
 * city data found at selectedPosition. The lateinit callbacks must be assigned before any of these
 * clicks fire, or the access throws.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.cardview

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
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.HotelSellListHolder
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.utils.ScreenUtil
import kotlinx.android.synthetic.main.model_hotel_sell_list.*

@EpoxyModelClass(layout = R.layout.model_hotel_sell_list)
abstract class HotelSellListModel : EpoxyModelWithHolder<HotelSellListHolder>() {

    @EpoxyAttribute
    var headTitle: String? = null

    @EpoxyAttribute
    var headDesc: String? = null

    @EpoxyAttribute
    var xsellList : List<XSellRecommend>?  =null

    @EpoxyAttribute
    var hotelList : List<HotelSimpleInfo>? = null

    // When xsellList has two or more entries this must be a valid index into it, because bind()
    // reads it with get() both for the view-all text and at click time.
    @EpoxyAttribute
    var selectedPosition  = 0

    // DoNotHash keeps the lambda out of equals/hashCode, so swapping only the callback does not
    // make Epoxy treat the model as changed.
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onItemListener : (HotelSimpleInfo, XSellCityDate?) -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onSelectCity : ((Int) -> Unit)

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onViewAllListener : ((XSellCityDate) -> Unit)

    // Both adapters are created once per model instance and reused across binds; each bind clears
    // and refills them.
    private val cityTabAdapter : CityTabAdapter by lazy { CityTabAdapter() }
    private val hotelCardAdapter : HotelCardAdapter by lazy { HotelCardAdapter() }

    override fun bind(holder: HotelSellListHolder) {
        val mContext = holder.tab_recycler_view.context
        holder.txt_title.text = headTitle
        holder.txt_desc.text = headDesc
        // A null list is treated like an empty one, which hides every tab-related view.
        when(xsellList?.size ?: 0){
            0 -> {
                holder.tab_recycler_view.visibility = View.GONE
                holder.txt_single_tab.visibility = View.GONE
                holder.txt_view_more.visibility = View.GONE
                holder.txt_view_all.visibility = View.GONE
                holder.view_tab_gradient.visibility = View.GONE
            }
            1-> {
                xsellList?.firstOrNull()?.run {
                    //显示单个的titlte
                    holder.txt_single_tab.visibility = View.VISIBLE
                    holder.txt_single_tab.text = this.xsellCityDate.hotel?.name ?: ""
                    // The "more" link appears only when the single entry actually has
                    // recommendations; otherwise it is hidden.
                    if(this.recommendList.size != 0){
                        holder.txt_view_more.visibility = View.VISIBLE
                        holder.txt_view_more.setOnClickListener {
                            onViewAllListener.invoke(this.xsellCityDate)
                        }
                    }else{
                        holder.txt_view_more.visibility = View.GONE
                    }
                }
                // INVISIBLE rather than GONE, so the tab strip still takes its space in the layout
                // while the single title is shown.
                holder.tab_recycler_view.visibility = View.INVISIBLE
                holder.txt_view_all.visibility = View.GONE
                holder.view_tab_gradient.visibility = View.GONE
            }
            else -> {
                holder.tab_recycler_view.visibility = View.VISIBLE
                holder.txt_single_tab.visibility = View.GONE
                holder.txt_view_more.visibility = View.GONE
                holder.view_tab_gradient.visibility = View.VISIBLE
                holder.tab_recycler_view.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
                holder.tab_recycler_view.adapter = cityTabAdapter
                cityTabAdapter.selectTabListener = {
                    onSelectCity.invoke(it)
                }
                cityTabAdapter.setCityList(xsellList,selectedPosition)
                holder.tab_recycler_view.scrollToPosition(selectedPosition)
                holder.txt_view_all.visibility = View.VISIBLE
                // Fills the "location" placeholder with the hotel name of the selected entry.
                holder.txt_view_all.text = StringUtils.getStringByPlaceHolder(mContext,R.string.hotel_voucher_view_all_in,"location",xsellList?.get(selectedPosition)?.xsellCityDate?.hotel?.name)
                holder.txt_view_all.setOnClickListener {
                    // selectedPosition is read when the tap happens, not when bind() ran.
                    xsellList?.get(selectedPosition)?.run {
                        onViewAllListener.invoke(this.xsellCityDate)
                    }
                }
            }
        }
        // Every child's params are resized whenever they are checked, and true is always returned
        // so they are accepted. With more than one hotel, width is screen minus 52dp plus a 7dp
        // end margin. A single hotel gets screen minus 32dp with 11dp. For example, a 360dp screen
        // at density 1 gives 308px against 328px. A null hotelList leaves the params untouched.
        holder.content_recycler_view.layoutManager = object :LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false){
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                hotelList?.let {
                    if(it.size > 1){
                        lp?.width = ScreenUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext,52f)
                        lp?.marginEnd = CommonUtil.dip2px(mContext,7f)
                    }else{
                        lp?.width = ScreenUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext,32f)
                        lp?.marginEnd = CommonUtil.dip2px(mContext,11f)
                    }
                }
                return true
            }
        }
        holder.content_recycler_view.setNestedScrollingEnabled(false)
        holder.content_recycler_view.adapter = hotelCardAdapter
        // getOrNull makes the city data null when xsellList has no entry at selectedPosition, for
        // example when the list is empty.
        hotelCardAdapter.itemClickListener = {
            onItemListener.invoke(it,xsellList?.getOrNull(selectedPosition)?.xsellCityDate)
        }
        hotelCardAdapter.setHotelList(hotelList)
    }

    class CityTabAdapter : EpoxyAdapter(){
        var selectTabListener : ((Int) -> Unit)? = null
        fun setCityList(xsellList: List<XSellRecommend>?,selected : Int){
            removeAllModels()
            // Entries with a blank hotel name get no tab. The listener still receives the original
            // list index i, so a skipped entry does not shift the later tabs' indices. "last"
            // compares against the full list size.
            xsellList?.forEachIndexed { i, xsell ->
                if(!xsell.xsellCityDate.hotel?.name.isNullOrBlank()){
                    xsell.xsellCityDate.hotel?.name?.also {
                        addModel(CityTabModel().id("tabList$i").cityName(it).last(i == xsellList.size - 1).select(i == selected).clickListener {
                            selectTabListener?.invoke(i)
                        })
                    }
                }
            }
        }
    }

    class HotelCardAdapter : EpoxyAdapter(){
        var itemClickListener: ((HotelSimpleInfo) -> Unit)? = null
        fun setHotelList(hotelList: List<HotelSimpleInfo>?){
            removeAllModels()
            hotelList?.forEach {hotelInfo ->
                if(hotelInfo != null){
                    addModel(HotelCardModel().id("hotelContent${hotelInfo.hotelId}").hotel(hotelInfo).clickListener {
                        itemClickListener?.invoke(hotelInfo)
                    }.bannerDelegate(object : KBanner.Delegate<View,String>{
                        override fun onBannerItemClick(banner: KBanner?, view: View?, item: String?, realPosition: Int) {
                            itemClickListener?.invoke(hotelInfo)
                        }
                    }))
                }
            }
        }
    }
}
