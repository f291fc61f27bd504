/*
 * Epoxy row that embeds a two-column grid of public utilities. The constructor keeps the raw
 * utilities list. Each bind creates a TemplateAdapter, which calls buildEquipmentList to turn the
 * list into Equipment entries and adds one HotelEventDetailsPublicUtilitiesItemModel per entry.
 * The holder sets the grid layout manager and side padding once, when it looks up its views.
 */
package com.ralvonex.modules.hotel.event_detail.view.widget.recycler_model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_platform.util.DisplayExtendsKt;
import com.ralvonex.R;
import com.ralvonex.modules.hotel.event_detail.model.bean.Equipment;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.ArrayList;
import java.util.List;

public class HotelEventDetailsPublicUtilitiesModel extends EpoxyModelWithHolder<HotelEventDetailsPublicUtilitiesModel.Holder> {

    public Context context;
    public List utilities;

    public HotelEventDetailsPublicUtilitiesModel(Context context, List<SpecifcActivityBean2.PublicUtilities> utilities) {
        this.context = context;
        this.utilities = utilities;
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_hotel_event_details_public_utilities_content;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // A new adapter on every bind rebuilds the entries from utilities, so changes to that list
        // appear the next time the row is bound.
        holder.recyclerView.setAdapter(new TemplateAdapter());
    }

    public class Holder extends EpoxyHolder {

        public RecyclerView recyclerView;

        @Override
        public void bindView(View view) {
            recyclerView = view.findViewById(R.id.hotel_event_details_public_utilities_content_rv);
            // Two columns, so ten cells fill five rows.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // 12dp on the left and right, converted to pixels by DisplayExtendsKt.getDp. Top and
            // bottom padding stay 0.
            recyclerView.setPadding(DisplayExtendsKt.getDp(12), 0,
                    DisplayExtendsKt.getDp(12), 0);


        }
    }

    // Only utilities with a non-empty name become list entries
    public final ArrayList buildEquipmentList() {
        ArrayList equipments = new ArrayList();
        for (int i = 0; i < utilities.size(); i++) {
            Equipment e = new Equipment();
            // A blank or null name drops the entry even when it has an icon. icon_url is copied
            // unchanged.
            if (!TextUtils.isEmpty(((SpecifcActivityBean2.PublicUtilities)utilities.get(i)).attr_name)) {
                e.attr_name = ((SpecifcActivityBean2.PublicUtilities)utilities.get(i)).attr_name;
                e.icon = ((SpecifcActivityBean2.PublicUtilities)utilities.get(i)).icon_url;
                equipments.add(e);
            }
        }

        return equipments;
    }

    public class TemplateAdapter extends EpoxyAdapter {

        // Shows at most 10 items
        public TemplateAdapter() {
            // With 13 named utilities, the list holds 13 entries, max becomes 10, and only the
            // first ten in list order are added.
            ArrayList equipments = buildEquipmentList();
            int max = equipments.size();
            if (equipments.size() > 10) {
                max = 10;
            }
            for (int i = 0; i < max; i++) {
                addModel(new HotelEventDetailsPublicUtilitiesItemModel((Equipment) equipments.get(i)));
            }
        }
    }


}
