/*
 * Shows one Booking as a rounded, raised card. The init block inflates the layout and sets a click
 * handler that opens the booking's detail deep link through Cable and sends a click tracking
 * event. bindData must run before the card shows anything: it stores the booking, sizes the card
 * for the style, and shows or hides the address block, image, title, summary lines and share tag
 * depending on which booking fields are filled. Tapping an address that parses to a coordinate
 * opens a map bottom sheet through MapHelper.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.airbnb.paris.utils.setPaddingTop
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_platform.util.getDp
import com.dravoro.router.Cable
import com.dravoro.tracker.external.triggerClickEvent
import com.dravoro.ui.textview.TextView
import com.ralvonex.R
import com.ralvonex.activity.navigation.MapHelper
import com.ralvonex.databinding.ViewPlanMapOrderCommodityBinding
import com.ralvonex.platform.plan.bean.Booking
import com.ralvonex.platform.plan.utils.PlanMapUtils

class OrderCommodityCardView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {


  /**
   * Inflated in init and attached directly to this card.
   */
  private val binding: ViewPlanMapOrderCommodityBinding
  /**
   * Read by the click handler at tap time, so a tap acts on whichever booking was bound last.
   */
  var booking: Booking? = null


  init {
    binding = ViewPlanMapOrderCommodityBinding.inflate(LayoutInflater.from(context),this,true)
    radius = CommonUtil.dip2px(context, 16f).toFloat()
    cardElevation = CommonUtil.dip2px(context, 4f).toFloat()
    setOnClickListener {

      // With no booking or no deep link nothing opens, but the tracking event below is still sent.
      booking?.apply {
        bookingDetailDeepLink?.let { str->
          Cable.get().openExternal(context,str)
        }
      }

      it.triggerClickEvent(mutableMapOf())

    }
  }

  fun bindData(styleType: OrderCardStyleType, booking: Booking?, addressClick: ((isDirection: Boolean, address: String)->Unit)?){

    if(styleType == OrderCardStyleType.Explore) {
      setBackgroundResource(R.drawable.shape_rectangle_accent_corner_16)
      cardElevation = 0f
    }

    this.booking = booking

    setItemLayoutParams(styleType)

    val info = booking?.addressInfo
    // The address block is shown only when there is a booking and its address info is not empty.
    if(booking !=null &&  info!= null && info.isNotEmpty()){
      this.binding.orderAddressViewLayout.visibility = VISIBLE
      binding.orderAddressView.buildView(info) { isDirection, address ->
        if (address.isNotEmpty()) {
          // An address that createLatLng cannot turn into a coordinate (null) opens no dialog.
          PlanMapUtils.createLatLng(address)?.let { latlng ->
            MapHelper.initBottomSheetDialog(
              context,
              latlng.lat,
              latlng.lng,
              booking?.activityName ?: ""
            ).show()
          }
        }

      }
    } else{
      this.binding.orderAddressViewLayout.visibility = GONE
    }




    // An empty URL is mapped to null, so the image is hidden for both null and "".
    when (booking?.activityImgUrl?.let {
      if (it.isNotEmpty()){
        it
      }else{
        null
      }
    }) {
      null -> {
        binding.commodityPicture.visibility = GONE
      }
      else -> {
        binding.commodityPicture.visibility = VISIBLE
        binding.commodityPicture.load(booking?.activityImgUrl)
      }
    }

    binding.tvTitle?.text = booking?.activityName


   // Clearing first keeps repeated binds from stacking summary labels.
   binding.bookingSummaryLayout.removeAllViews()
    booking?.bookingSummary?.apply {
      this.forEachIndexed { index, str ->
        addLabelView(binding.bookingSummaryLayout, str,index)
      }
    }

    // Shown only when bookingSource equals exactly "share"; a null source hides the tag.
    binding.sharTag.visibility = if(isShareSource(booking?.bookingSource)) VISIBLE else GONE

  }


  private fun isShareSource(source: String?): Boolean {
    return source == "share"

  }

  /**
   * Builds a one-line, end-ellipsized label; every label after the first gets 4dp of top padding
   * as spacing.
   */
  private fun addLabelView(parent: ViewGroup, info: String, childIndex: Int) {
    parent.addView(TextView(context).apply {
      maxLines = 1
      ellipsize = TextUtils.TruncateAt.END
      text = info

      if (childIndex != 0) {
        (this)?.setPaddingTop(4.getDp())
      }
      textSize = 14.getDp().toFloat()
      lineHeight = 18.getDp()
      setTextAppearance(context , R.style.TextAppearance_KUIComponents_Body_S_Regular)
    })
  }




  private fun setItemLayoutParams(styleType: OrderCardStyleType) {
    // Height is 300dp for Explore and 241dp otherwise; width is the screen width minus 80dp, e.g.
    // 1080px at density 3 gives 1080 - 240 = 840px.
    val height = if (styleType == OrderCardStyleType.Explore) CommonUtil.dip2px(context,300f) else CommonUtil.dip2px(context,241f)
    val screenWidth = ScreenUtil.getScreenWidth(context)
    val parmas = FrameLayout.LayoutParams(screenWidth - CommonUtil.dip2px(context,80f),height)
    parmas.topMargin = CommonUtil.dip2px(context,3f)
    this.layoutParams = parmas
  }




}
