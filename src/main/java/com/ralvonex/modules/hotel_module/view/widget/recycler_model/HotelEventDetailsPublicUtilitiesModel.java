/*
 * Shows a hotel's public utilities as a nested two-column grid inside one Epoxy row. The
 * constructor keeps the response list. On each bind a new TemplateAdapter is built; it calls
 * getPublicUtilities to turn the list into Equipment objects and adds one item model for each of
 * the first ten. The holder sets up the grid layout manager and padding once, when its view is
 * created.
 */
package com.ralvonex.modules.hotel_module.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.braintreepayments.cardform.utils.ViewUtils;
import com.ralvonex.R;
import com.ralvonex.modules.hotel_module.model.bean.Equipment;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.ArrayList;
import java.util.List;

public class HotelEventDetailsPublicUtilitiesModel extends EpoxyModelWithHolder<HotelEventDetailsPublicUtilitiesModel.Holder> {

    private List<SpecifcActivityBean2.PublicUtilities> mPublicUtilities;
    private Context mContext;

    public HotelEventDetailsPublicUtilitiesModel(Context context,List<SpecifcActivityBean2.PublicUtilities> equipmentList ) {
        this.mContext = context;
        this.mPublicUtilities = equipmentList;
    }

    @Override
    protected HotelEventDetailsPublicUtilitiesModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new HotelEventDetailsPublicUtilitiesModel.Holder();
    }

    @Override
    public void bind(@NonNull HotelEventDetailsPublicUtilitiesModel.Holder holder) {
        super.bind(holder);

        // A new adapter on every bind rebuilds the grid from this model's list, replacing whatever
        // a recycled holder showed before.
        holder.rv.setAdapter(new TemplateAdapter());

    }

    // Shows at most 10 utilities
    private class TemplateAdapter extends EpoxyAdapter {
        private TemplateAdapter() {
            ArrayList<Equipment> publicUtilities = getPublicUtilities();
            int size = publicUtilities.size();
            // The cap is applied after filtering. For example, 12 entries with 3 blank names leave
            // 9, and all 9 are shown. With 15 named entries, only the first 10 are shown.
            if (publicUtilities.size() > 10){
                size = 10;
            }
            for (int i = 0; i < size; i++) {
                addModel(new HotelEventDetailsPublicUtilitiesItemModel(publicUtilities.get(i)));
            }
        }
    }

    /**
     * Copies each entry with a non-empty attr_name into a new Equipment, with icon_url becoming
     * icon. Entries whose name is null or empty are dropped, so an empty input gives an empty
     * list.
     */
    private ArrayList<Equipment> getPublicUtilities(){
        ArrayList<Equipment> publicUtilitiesArrayList = new ArrayList<>();
        for (int i = 0; i < mPublicUtilities.size(); i++) {
            Equipment publicUtilities = new Equipment();
            if (!TextUtils.isEmpty(mPublicUtilities.get(i).attr_name)){
                publicUtilities.attr_name = mPublicUtilities.get(i).attr_name;
                publicUtilities.icon = mPublicUtilities.get(i).icon_url;
                publicUtilitiesArrayList.add(publicUtilities);
            }
        }
        return publicUtilitiesArrayList;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_event_details_public_utilities_content;
    }

    class Holder extends EpoxyHolder {

        RecyclerView rv;

        @Override
        protected void bindView(@NonNull View itemView) {
            rv = (RecyclerView) itemView.findViewById(R.id.hotel_event_details_public_utilities_content_rv);
            // Holder is an inner class, so this uses the mContext of the model that created the
            // holder. The padding is 12dp converted to pixels, applied on the left and right only.
            rv.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv.setPadding(ViewUtils.dp2px(mContext, 12), 0, ViewUtils.dp2px(mContext, 12), 0);
        }
    }
}
