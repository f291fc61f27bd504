/*
 * Shows one hotel room as a card: bind fills the photo, name, bed types, guest count and area from
 * the room bean and wires up two taps. The photo tap opens the image gallery with the room's
 * non-empty image URLs. The show-more tap opens a bottom dialog of the room's named facilities.
 * Both lists are built from the bean at tap time, and each tap also pushes a tracking event.
 * Holder looks up its views once per holder, but bind can run again on a reused holder, so each
 * branch sets every view state it touches.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.hotel_module.model.bean.Equipment;
import com.ralvonex.modules.hotel_module.view.widget.utils.DialogHotelEventDetailsUtil;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.imagegallery.Image;
import com.ralvonex.view.imagegallery.ImageGalleryActivity;

import java.util.ArrayList;

public class HotelEventDetailsRoomTypeInfoItemModel extends EpoxyModelWithHolder<HotelEventDetailsRoomTypeInfoItemModel.Holder> {

    private Context mContext;
    /**
     * Passed unchanged to the gallery screen when the photo is tapped.
     */
    private int mTemplateId;
    private SpecifcActivityBean2.Rooms mRoom;

    public HotelEventDetailsRoomTypeInfoItemModel(Context context, SpecifcActivityBean2.Rooms rooms, int templateId) {
        mContext = context;
        mTemplateId = templateId;
        mRoom = rooms;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // The count label and the photo tap apply only for two or more images. With one image or
        // none, the photo view is disabled, so the click listener set below does not fire. Both
        // branches set visibility and enabled state, because a reused holder could still carry
        // them from another room.
        if(mRoom.room_imgs.size() > 1) {
            // The "number" placeholder gets the image count, so five images fill it with 5.
            holder.mCard_photo_tv.setText(StringUtils.getStringByPlaceHolder(mContext,R.string.hotel_event_details_see_all,
                    new String[]{"number"},new Object[]{mRoom.room_imgs.size()}));
            holder.mCard_photo_tv.setVisibility(View.VISIBLE);
            holder.mCard_photo_iv.setEnabled(true);
        }else {
            holder.mCard_photo_tv.setVisibility(View.GONE);
            holder.mCard_photo_iv.setEnabled(false);
        }
        holder.mCard_show_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Facilities are read from mRoom on each tap, not at bind time.
                DialogHotelEventDetailsUtil.showBottomDialog(mContext,getFacilities());
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER,"View Room Facility");
            }
        });
        holder.mCard_photo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(ScreenConstant.ACTIVITY_SCREEN_HOTEL_VOUCHER,"See All Photos of Room");
                // The gallery opens at index 0 of the filtered list from getImages.
                ImageGalleryActivity.show(mContext,getImages(),0,11, mTemplateId);
            }
        });
        // Shows the first image; a room with an empty room_imgs list shows no photo.
        if (!mRoom.room_imgs.isEmpty()) {
            ImageLoaderWrapper.displayImage(mRoom.room_imgs.get(0).img_url, holder.mCard_photo_iv);
        } else {
            holder.mCard_photo_iv.setImageDrawable(null);
        }
        holder.mCard_title_tv.setText(mRoom.room_name);

        // For bed types "King" and "Twin", this shows "King&Twin".
        holder.mCard_content_bed_tv.setText(getBedContent());
        holder.mCard_content_people_tv.setText(StringUtils.getStringByPlaceHolder(mContext,R.string.hotel_event_details_guest,
                new String[]{"number"},new Object[]{mRoom.max_person}));
        // For a room_area of 30, this shows the size label followed by "30㎡". The area is
        // concatenated as is, with no formatting.
        holder.mCard_content_area_tv.setText(mContext.getResources().getString(R.string.hotel_event_details_room_size)+ mRoom.room_area +"㎡");
    }

    /**
     * Joins every bed type name with "&" and adds no trailing separator. A single type gives just
     * its name, and an empty list gives "".
     */
    private String getBedContent() {
        String value = "";
        for (int i = 0; i < mRoom.bed_type.size(); i++) {
            if(mRoom.bed_type.size()-1 == i){
                value +=  mRoom.bed_type.get(i).attr_name;
            }else {
                value +=  mRoom.bed_type.get(i).attr_name+"&";
            }
        }
        return value;
    }

    /**
     * Entries with a null or empty URL are skipped, so the gallery list can be shorter than
     * room_imgs and its indexes need not match.
     */
    private ArrayList<Image> getImages() {
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < mRoom.room_imgs.size(); i++) {
            Image image = new Image();
            if(!TextUtils.isEmpty(mRoom.room_imgs.get(i).img_url)) {
                image.image_url =  mRoom.room_imgs.get(i).img_url;
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Copies the name and icon URL of each facility with a non-empty name into a new Equipment.
     * Unnamed entries are dropped, so three facilities with one blank name give two items.
     */
    private ArrayList<Equipment> getFacilities() {
        ArrayList<Equipment> equipmentList = new ArrayList<>();
        for (int i = 0; i < mRoom.facilities.size(); i++) {
            Equipment equipment = new Equipment();
            if(!TextUtils.isEmpty(mRoom.facilities.get(i).attr_name)) {
                equipment.attr_name = mRoom.facilities.get(i).attr_name;
                equipment.icon = mRoom.facilities.get(i).icon_url;
                equipmentList.add(equipment);
            }
        }
        return equipmentList;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_room_type_info_item;
    }

    class Holder extends EpoxyHolder {
        TextView mCard_photo_tv;
        ImageView mCard_photo_iv;
        TextView mCard_title_tv;
        TextView mCard_content_bed_tv;
        TextView mCard_content_people_tv;
        TextView mCard_content_area_tv;
        TextView mCard_show_more_tv;
        @Override
        protected void bindView(@NonNull View itemView) {
            mCard_photo_tv = itemView.findViewById(R.id.card_photo_tv);
            mCard_photo_iv = itemView.findViewById(R.id.card_photo_iv);
            mCard_title_tv = itemView.findViewById(R.id.card_title_tv);
            mCard_content_bed_tv = itemView.findViewById(R.id.card_content_bed_tv);
            mCard_content_people_tv = itemView.findViewById(R.id.card_content_b_people_tv);
            mCard_content_area_tv = itemView.findViewById(R.id.card_content_area_tv);
            mCard_show_more_tv = itemView.findViewById(R.id.card_show_more_tv);
        }
    }


}
