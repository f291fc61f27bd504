/*
 * Robolectric test that builds a room-type item model from a room parsed with Gson whose photo,
 * bed and facility lists are empty. It binds the model to a holder over the item layout inflated
 * in a themed context, then checks that the title view shows the room name.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.google.gson.Gson;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HotelEventDetailsRoomTypeInfoItemModelTest {

    @Test
    public void aRoomWithoutPhotosIsShown() {
        // Wrapping the application in the app theme lets the item layout's themed attributes
        // resolve when it is inflated.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        SpecifcActivityBean2.Rooms room = new Gson().fromJson(
                "{\"room_name\":\"Twin room\",\"room_area\":\"24\",\"max_person\":2,\"room_imgs\":[],\"bed_type\":[],\"facilities\":[]}",
                SpecifcActivityBean2.Rooms.class);
        HotelEventDetailsRoomTypeInfoItemModel model = new HotelEventDetailsRoomTypeInfoItemModel(context, room, 11);
        HotelEventDetailsRoomTypeInfoItemModel.Holder holder = model.createNewHolder(null);
        // The layout is inflated with no parent, so the root's layout params are not applied; the
        // holder only needs the child views.
        holder.bindView(LayoutInflater.from(context).inflate(R.layout.model_hotel_event_details_room_type_info_item, null));

        // A room the hotel listed without photos shows its card instead of crashing the hotel details page
        model.bind(holder);
        assertEquals("Twin room", holder.mCard_title_tv.getText().toString());
    }
}
