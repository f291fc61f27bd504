/*
 * Holds a nested vertical RecyclerView that lists one HotelEventDetailsRoomTypeInfoItemModel per
 * room. Each bind creates a new TemplateAdapter. The adapter builds the item models from rooms in
 * order, marks only the last one as lastItem and gives every item the same position value.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.List;

public class HotelEventDetailsRoomTypeInfoModel extends EpoxyModelWithHolder<HotelEventDetailsRoomTypeInfoModel.Holder> {

    public Context context;
    public int position;
    final public List<SpecifcActivityBean2.Rooms> rooms;

    public HotelEventDetailsRoomTypeInfoModel(Context context, List<SpecifcActivityBean2.Rooms> rooms,int position) {
        this.context = context;
        this.rooms = rooms;
        this.position = position;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_room_type_info;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // A new adapter on each bind means the item models are rebuilt from the current rooms list
        // rather than reused.
        holder.recyclerView.setAdapter(new TemplateAdapter());
    }

    public class TemplateAdapter extends EpoxyAdapter {
        public TemplateAdapter() {
            // With three rooms, indices 0 and 1 get isLastItem(false) and index 2 gets true, so
            // only the final card hides its divider. An empty list adds no models.
            for (int i = 0; i < rooms.size(); i++) {
                addModel(new HotelEventDetailsRoomTypeInfoItemModel(context,rooms.get(i),position)
                        .isLastItem(i == rooms.size()-1));
            }
        }
    }

    public class Holder extends EpoxyHolder {
        public RecyclerView recyclerView;
        @Override
        public void bindView(View itemView) {
            recyclerView = itemView.findViewById(R.id.model_hotel_event_details_room_type_rv);
            // Uses the model's context rather than the item view's. The layout manager is set up
            // only once per holder, in bindView.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
    }
}
