/*
 * Renders one point-of-interest card on the hotel map page from a PoiDefine: icon, name, a
 * distance and description line, colored tag chips, a longer description and a navigation button.
 * bind rebuilds the tag container on every call and sets each optional view visible or gone,
 * because holders are reused across cards. The navigation button opens MapHelper's bottom sheet,
 * routed from the hotel given by hotelName and latlngHotel to the coordinates parsed from the
 * POI's latlng string.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.utils.setPaddingTop
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.getDp
import com.dravoro.cs_mapkit.bean.Latlng
import com.dravoro.hotel_external.bean.PoiDefine
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.ModelHotelPoiCardBinding

/**
 * Epoxy generates the concrete subclass; all three lateinit attributes must be set before bind, or
 * reading them throws.
 */
@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class HotelDetailMapPoiCardModel : EpoxyModelWithHolder<HotelDetailMapPoiCardModel.Holder>() {

    @EpoxyAttribute
    lateinit var poiDefine: PoiDefine

    @EpoxyAttribute
    lateinit var hotelName: String

    @EpoxyAttribute
    lateinit var latlngHotel: Latlng

    /**
     * clickListener and selected are plain fields outside Epoxy's generated equality, unlike the
     * attributes above.
     */
    var clickListener: View.OnClickListener? = null

    var selected = false

    override fun getDefaultLayout(): Int = R.layout.model_hotel_poi_card

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = holder.binding
        // Removing old chips first keeps tags from accumulating when the holder is rebound.
        binding.flPoiCard.removeAllViews()
        // selected only chooses between the brand-bordered and the gray-bordered rounded
        // background.
        binding.poiCard.setBackgroundResource(
            if (selected) {
                R.drawable.bg_circle_corner_all_round_white_brand_16dp
            } else {
                R.drawable.bg_circle_corner_all_round_white_gray_16dp
            }
        )
        //icon
        if (poiDefine.icon.isNotBlank()) {
            binding.iconPoiCard.visibility = View.VISIBLE
            binding.iconPoiCard.load(poiDefine.icon)
        } else {
            binding.iconPoiCard.visibility = View.GONE
        }
        //title
        binding.titlePoiCard.text = poiDefine.name
        //content
        poiDefine.apply{
            // The two parts are joined with " | " only when both are non-blank: distance "500m"
            // and desc "Subway" give "500m | Subway"; one alone is shown as it is, and both blank
            // hides the view.
            val content = if (distance.isNotBlank() && desc.isNotBlank()) {
                "$distance | $desc"
            } else if (distance.isNotBlank()) {
                distance
            } else if (desc.isNotBlank()) {
                desc
            } else {
                ""
            }
            if (content.isNotBlank()) {
                binding.contentPoiCard.text = content
                binding.contentPoiCard.visibility = View.VISIBLE
            } else {
                binding.contentPoiCard.visibility = View.GONE
            }
        }
        //Tag
        poiDefine.tags.forEach{
            // Top padding is applied inside the loop, so it is set only when at least one tag
            // exists.
            binding.flPoiCard.setPaddingTop(6.getDp())
            val poiCardFlowItemView = LayoutInflater.from(binding.flPoiCard.context).inflate(R.layout.poi_card_flow_item, null )
            poiCardFlowItemView.findViewById<TextView>(R.id.textPoiCardFlowItem).text = it.name
            // Color.parseColor throws on a malformed string, and the cast fails if the chip
            // background is not a GradientDrawable; either is logged, the rest of that chip's
            // styling is skipped, and the chip is still added.
            try {
                if (it.textColor.isNotBlank()) {
                    poiCardFlowItemView.findViewById<TextView>(R.id.textPoiCardFlowItem).setTextColor(Color.parseColor(it.textColor))
                }
                // mutate gives this chip its own drawable state, so setting its color does not
                // recolor other chips sharing the same background resource.
                if (it.bgColor.isNotBlank()) {
                    (poiCardFlowItemView.findViewById<TextView>(R.id.textPoiCardFlowItem).background.mutate() as GradientDrawable).setColor(Color.parseColor(it.bgColor))
                }
            } catch (e: Exception) {
                LogUtil.d("HotelDetailMapPoiCardModel", "Color.parseColor textColor / bgColor failure")
            }
            binding.flPoiCard.addView(poiCardFlowItemView)
        }
        //desc
        if (poiDefine.poiDesc.isNotBlank()) {
            binding.descPoiCard.text = poiDefine.poiDesc
            binding.descPoiCard.visibility = View.VISIBLE
        } else {
            binding.descPoiCard.visibility = View.GONE
        }

        //navigation
        val latlng = poiDefine.latlng.split(",")
        // Anything other than exactly two comma-separated parts, including an empty string, gets a
        // do-nothing listener, which still replaces a navigation listener the recycled holder kept
        // from a previous card.
        if (latlng.size != 2) {
            binding.navigationPoiCard.setOnClickListener {

            }
        } else {
            // The parts are read as latitude then longitude, e.g. "31.23,121.47" gives a
            // destination of 31.23, 121.47; the hotel's name and coordinates serve as the start
            // point.
            binding.navigationPoiCard.setOnClickListener{
                // the address argument keeps its default
                val bottomSheetDialog =
                    MapHelper.initBottomSheetDialog(
                        binding.navigationPoiCard.context,
                        latlng.first().toDouble(),
                        latlng.last().toDouble(),
                        poiDefine.name,
                        nameStart = hotelName,
                        latitudeStart = latlngHotel.lat,
                        longitudeStart = latlngHotel.lng
                    )
                bottomSheetDialog.show()
            }
        }
        //root
        binding.root.setOnClickListener(clickListener)
    }

    override fun createNewHolder(parent: ViewParent) = Holder()

    /**
     * binding exists only after Epoxy calls bindView with the inflated item view.
     */
    class Holder : BaseEpoxyHolder() {
        lateinit var binding: ModelHotelPoiCardBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = ModelHotelPoiCardBinding.bind(itemView)
        }
    }

}
