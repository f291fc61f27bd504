/*
 * Shows a vertical list of room cards inside one outer Epoxy item. Each bind gives the nested
 * RecyclerView a fresh adapter holding one HotelEventDetailsRoomTypeInfoItemModel per room, in
 * list order. The context and template id given here are handed unchanged to every card.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.List;

public class HotelEventDetailsRoomTypeInfoModel extends EpoxyModelWithHolder<HotelEventDetailsRoomTypeInfoModel.Holder> {

    private Context context;
    /**
     * Kept by reference and read only when an adapter is built in bind.
     */
    private final List<SpecifcActivityBean2.Rooms> rooms;
    private int mTemplateId;

    public HotelEventDetailsRoomTypeInfoModel(Context context, List<SpecifcActivityBean2.Rooms> rooms, int templateId) {
        this.context = context;
        this.rooms = rooms;
        mTemplateId = templateId;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // A new adapter per bind captures the rooms list as it is now. Later changes to that list
        // appear only after another bind.
        holder.rv.setAdapter(new TemplateAdapter());
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_room_type_info;
    }

    class Holder extends EpoxyHolder {
        RecyclerView rv;
        @Override
        protected void bindView(@NonNull View itemView) {
            rv = itemView.findViewById(R.id.model_hotel_event_details_room_type_rv);
            // The layout manager is set once when the holder is created, not on each bind.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            rv.setLayoutManager(manager);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        }
    }

    private class TemplateAdapter extends EpoxyAdapter {
        private TemplateAdapter() {
            super();
            // An empty rooms list gives an adapter with no cards.
            for(int i = 0; i < rooms.size(); i++) {
                addModel(new HotelEventDetailsRoomTypeInfoItemModel(context,rooms.get(i),mTemplateId));
            }

        }
    }
}
