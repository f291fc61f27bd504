/*
 * Renders one room card: a cover photo with a "see all" count, the room name, bed types, guest
 * limit and area, and a divider that is hidden on the last card. bind fills the views and installs
 * two click handlers. The facility handler builds an Equipment list from room.facilities and shows
 * it in a bottom dialog. The photo handler builds an Image list from room.room_imgs and opens the
 * image gallery route. Both lists are rebuilt on each tap from the current room data. The parent
 * room list sets lastItem through isLastItem before it adds the model.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.view.imagegallery.Image;
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.base_platform.router.StartPageConfig;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.modules.hotel.event_detail.model.bean.Equipment;
import com.ralvonex.modules.hotel.event_detail.view.widget.utils.DialogHotelEventDetailsUtil;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.ArrayList;

public class HotelEventDetailsRoomTypeInfoItemModel extends EpoxyModelWithHolder<HotelEventDetailsRoomTypeInfoItemModel.Holder> {

    public Context context;
    public int position;
    public SpecifcActivityBean2.Rooms room;
    /**
     * Controls only the divider. It is false by default, so a model built without calling
     * isLastItem shows its divider.
     */
    public boolean lastItem;

    public HotelEventDetailsRoomTypeInfoItemModel(Context context, SpecifcActivityBean2.Rooms room,int position) {
        this.context = context;
        this.position = position;
        this.room = room;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_room_type_info_item;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public HotelEventDetailsRoomTypeInfoItemModel isLastItem(boolean isLastItem) {
        this.lastItem = isLastItem;
        return this;
    }

    /**
     * Joins every bed_type attr_name with "&" and adds no separator after the last one. For
     * example, the names "King" and "Twin" give "King&Twin", and an empty list gives an empty
     * string.
     */
    public final String getBedTypeText() {
        String bedType = "";
        for (int i = 0; i < room.bed_type.size(); i++) {
            if(room.bed_type.size()-1 == i){
                bedType += room.bed_type.get(i).attr_name;
            }else{
                bedType += (room.bed_type.get(i).attr_name + "&");
            }
        }
        return bedType;
    }

    /**
     * Copies the name and icon_url of each facility into a new Equipment and skips entries whose
     * name is null or empty, so the dialog never gets a nameless row. The icon is copied as it is,
     * even when it is empty.
     */
    public final ArrayList buildFacilityList() {
        ArrayList<Equipment> mEquipments = new ArrayList<>();
        Equipment equipments;
        for (int i = 0; i < room.facilities.size(); i++) {
            equipments = new Equipment();
            if (!TextUtils.isEmpty(room.facilities.get(i).attr_name)) {
                equipments.attr_name = room.facilities.get(i).attr_name;
                equipments.icon = room.facilities.get(i).icon_url;
                mEquipments.add(equipments);
            }
        }
        return mEquipments;
    }

    /**
     * Keeps only images with a non-empty URL. The gallery list can therefore be shorter than
     * room_imgs and than the count shown on the card.
     */
    public final ArrayList buildRoomImageList(){
        ArrayList<Image> images = new ArrayList<>();
        Image image;
        for (int i = 0; i < room.room_imgs.size(); i++) {
            image = new Image();
            if(!TextUtils.isEmpty(room.room_imgs.get(i).img_url)){
                image.image_url = room.room_imgs.get(i).img_url;
                images.add(image);
            }
        }
        return images;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // The count label and tapping are enabled only when there is more than one image. With a
        // single image, the card shows it, but the disabled view cannot open the gallery.
        if(room.room_imgs.size() > 1){
            // Fills the "number" placeholder of the see-all string with room_imgs.size(), which
            // also counts entries that have empty URLs.
            holder.photoCountText.setText(StringUtils.getStringByPlaceHolder(context,R.string.hotel_event_details_see_all,new String[]{"number"},new Object[]{room.room_imgs.size()}));
            holder.photoCountText.setVisibility(View.VISIBLE);
            holder.photoView.setEnabled(true);
        }else{
            holder.photoCountText.setVisibility(View.GONE);
            holder.photoView.setEnabled(false);
        }
        holder.showMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHotelEventDetailsUtil.showBottomDialog(context,buildFacilityList());
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER,"View Room Facility" );
            }
        });
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER,"See All Photos of Room" );
                KRouter.get().startPage(StartPageConfig
                        .with(context,"imageGallery/view")
                        .startParam(new ImageGalleryStartParam(buildRoomImageList(),0,11,true,position))
                        .enterAnim(R.anim.activity_image_gallery_enter)
                        .exitAnim(0)
                        .build());
            }
        });
        // Shows the first image; a room with no images gets an empty photo view.
        if (!room.room_imgs.isEmpty()) {
            ImageLoaderWrapper.displayImage(room.room_imgs.get(0).img_url,holder.photoView);
        } else {
            // Clearing the drawable keeps a recycled view from showing the previous room's photo.
            holder.photoView.setImageDrawable(null);
        }
        holder.titleText.setText(room.room_name);
        holder.bedText.setText(getBedTypeText());
        holder.guestText.setText(StringUtils.getStringByPlaceHolder(context,R.string.hotel_event_details_guest,new String[]{"number"},new Object[]{room.max_person}));
        // The area text is the localized label followed directly by room_area and the "㎡" suffix.
        // For example, the label "Size: " and an area of 25 give "Size: 25㎡".
        holder.areaText.setText(context.getResources().getString(R.string.hotel_event_details_room_size)+room.room_area +"㎡");
        holder.dividerView.setVisibility(lastItem ? View.GONE : View.VISIBLE);
    }

    public class Holder extends EpoxyHolder {

        public TextView photoCountText;
        public ImageView photoView;
        public TextView titleText;
        public TextView bedText;
        public TextView guestText;
        public TextView areaText;
        public TextView showMoreText;
        public View dividerView;

        @Override
        public void bindView(View itemView) {
            photoCountText = itemView.findViewById(R.id.card_photo_tv);
            photoView = itemView.findViewById(R.id.card_photo_iv);
            titleText = itemView.findViewById(R.id.card_title_tv);
            bedText = itemView.findViewById(R.id.card_content_bed_tv);
            guestText = itemView.findViewById(R.id.card_content_b_people_tv);
            areaText = itemView.findViewById(R.id.card_content_area_tv);
            showMoreText = itemView.findViewById(R.id.card_show_more_tv);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }

}
