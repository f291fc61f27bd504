/*
 * Renders the title-and-image header of an order detail and routes its click according to the
 * ticket's activity template id. Hotel API and combo tickets read a hotel order detail for the
 * title, image and click target. Other tickets use the ticket's own name and image. bind calls
 * bindTitleAndImage and then bindClick on every bind, and both branch on the ticket held since
 * construction.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.hotel_external.bean.HotelOrderDetail;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.biz.HotelApiBookingBiz;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.modules.car_rental.implementation.CarRentalBiz;
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * usage : 为订单详情使得 公共头部 Model
 */
public class PubTitleImageModel extends EpoxyModelWithHolder<PubTitleImageModel.ViewHolder> {
    public Context context;
    public boolean enabled;
    public OrderDetailBean.Ticket ticket;
    public String sourceTag;
    public PubTitleImageModel(OrderDetailBean.Ticket ticket, String sourceTag, Context context, boolean enabled) {
        this.ticket = ticket;
        this.sourceTag = sourceTag;
        this.context = context;
        this.enabled = enabled;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_pub_title_image;
    }

    /**
     * Hotel API and combo orders take the title and image from the hotel order detail; when that
     * detail is missing the title and the image are both cleared.
     */
    public final void bindTitleAndImage(ViewHolder viewHolder){
        if (ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id)) {
            HotelOrderDetail hotelOrderDetail = HotelApiBookingBiz.getHotelOrderDetail(ticket);
            if (hotelOrderDetail != null) {
                viewHolder.titleText.setText(hotelOrderDetail.hotelName);
                ImageLoaderWrapper.displayImage(hotelOrderDetail.hotelImg, viewHolder.image);
            } else {
                viewHolder.titleText.setText("");
                ImageLoaderWrapper.cancelImageLoad(viewHolder.image);
            }
        } else {
            viewHolder.titleText.setText(ticket.activity_name);
            ImageLoaderWrapper.displayImage(ticket.activity_img_url, viewHolder.image);
        }
    }

    /**
     * Background and listener are reset on every bind, so a reused holder never keeps the previous
     * row's state. Car rental rows get no background drawable and all others get the item
     * background, while the single click listener replaces any earlier one.
     */
    public final void bindClick(ViewHolder viewHolder){
        if(ActivityTemplateIdConstants.isCarRental(ticket.activity_template_id)){
            viewHolder.root.setBackground(null);
        }else{
            viewHolder.root.setBackground(context.getResources().getDrawable(R.drawable.abc_item_background_holo_dark));
        }
        // The template checks run again when the click happens, reading the model's ticket field
        // at that moment rather than at bind time.
        viewHolder.root.setOnClickListener(v -> {
            if (ActivityTemplateIdConstants.isHotelApiOrCombo(ticket.activity_template_id)) {
                HotelOrderDetail hotelOrderDetail = HotelApiBookingBiz.getHotelOrderDetail(ticket);
                String orderType = HotelApiBookingBiz.getHotelOrderType(ticket);
                // A null order type becomes "" so the equals call below cannot throw; an empty
                // type is treated like any non-voucher order and gets the stay fields.
                if(orderType == null){
                    orderType = "";
                }
                // When no hotel order detail is found, the click does nothing.
                if (hotelOrderDetail != null) {

                    Map<String, Object> routerMap = new HashMap<>();
                    routerMap.put("hotel_id", hotelOrderDetail.hotelId);
                    //Voucher布析的时候 不需要这些字段
                    if (!orderType.equals("voucher")) {
                        // Null check-in, check-out and ages are sent as "", while room and adult
                        // counts go in as they are. For a "voucher" order the map holds only
                        // hotel_id, page_source "Others" and amount "".
                        routerMap.put("check_in", hotelOrderDetail.checkIn != null ? hotelOrderDetail.checkIn : "");
                        routerMap.put("check_out", hotelOrderDetail.checkOut != null ? hotelOrderDetail.checkOut : "");
                        routerMap.put("room_num", hotelOrderDetail.roomCount);
                        routerMap.put("adult_num", hotelOrderDetail.adult);
                        routerMap.put("age", hotelOrderDetail.ages != null ? hotelOrderDetail.ages : "");
                    }
                    // page_source and amount are added for every hotel route, voucher or not.
                    routerMap.put("page_source", "Others");
                    routerMap.put("amount", "");

                    RouterUtils.jumpToPage(PubTitleImageModel.this.context, "dravoro-flutter://hotels/hotel_api_detail_page", routerMap);

                }
            } else if (ActivityTemplateIdConstants.isEvent(ticket.activity_template_id)) {
                // Event tickets consume the click with no navigation, although they still got the
                // clickable background above.
                return;
            } else if(ActivityTemplateIdConstants.isCarRental(ticket.activity_template_id)) {
                CarRentalBiz.INSTANCE.deepLinkToCarRentalHomePage(context);
            }else {
                // Only this generic branch opens the activity and then pushes a tracking event
                // with the activity id as its last argument; the other branches send no event.
                OrderBiz.goActivity(ticket.activity_template_id,
                        ticket.activity_id,
                        context);
                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Activity Image & Title Clicked", ticket.activity_id);
            }
        });
    }

    @Override
    public void bind(@NonNull ViewHolder viewHolder) {
        // Title and image are bound before the click handling; the two steps read the same ticket
        // but do not depend on each other.
        super.bind(viewHolder);
        bindTitleAndImage(viewHolder);
        //点击
        bindClick(viewHolder);
    }


    /**
     * root is the clickable container whose background and listener bindClick replaces on each
     * bind.
     */
    public class ViewHolder extends EpoxyHolder {
        public ConstraintLayout root;
        public TextView titleText;
        public RoundedImageView image;

        @Override
        public void bindView(View itemView) {
            root = itemView.findViewById(R.id.ticket_title_image_view);
            titleText= itemView.findViewById(R.id.activity_title_tv);
            image= itemView.findViewById(R.id.activity_image);

        }
    }
}
