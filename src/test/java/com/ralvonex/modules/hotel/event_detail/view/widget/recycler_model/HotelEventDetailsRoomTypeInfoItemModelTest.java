/*
 * Robolectric test that builds one room-type item model from a room with empty photo, bed and
 * facility lists, binds it to a holder over the real item layout, and checks that the card title
 * shows the room name.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dravoro.base_platform.AppContextHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The room-type list of a hotel event page shows each room's card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelEventDetailsRoomTypeInfoItemModelTest {

    @Test
    public void roomWithoutPhotosShowsItsCard() {
        // A room that has no photos still shows its card with its name, instead of the list crashing
        Application app = RuntimeEnvironment.getApplication();
        // The context holder, the key-value store under the app's files directory and the theme
        // are all set up before the model is built or its layout inflated; the theme is what lets
        // the layout's themed attributes resolve.
        AppContextHolder.init(app);
        MMKV.initialize(app.getFilesDir() + "/kv_cache");
        app.setTheme(R.style.AppTheme);
        SpecifcActivityBean2.Rooms room = new SpecifcActivityBean2.Rooms();
        room.room_name = "Deluxe Twin";
        room.room_area = "30";
        room.max_person = 2;
        room.room_imgs = new ArrayList<>();
        room.bed_type = new ArrayList<>();
        room.facilities = new ArrayList<>();
        HotelEventDetailsRoomTypeInfoItemModel model = new HotelEventDetailsRoomTypeInfoItemModel(app, room, 0);
        // The holder is created with no parent and is then handed the inflated view, which is
        // where it looks up its child views.
        HotelEventDetailsRoomTypeInfoItemModel.Holder holder = model.createNewHolder(null);
        // Passing a FrameLayout as parent with attach set to false gives the item its layout
        // params without adding it to that parent.
        holder.bindView(LayoutInflater.from(app).inflate(R.layout.model_hotel_event_details_room_type_info_item, new FrameLayout(app), false));
        model.bind(holder);
        assertEquals("Deluxe Twin", holder.titleText.getText().toString());
    }
}
