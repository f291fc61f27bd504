/*
 * Renders a clickable back-menu row whose label names a city. The model holds the click listener
 * and the city name. The holder finds the LinearLayout and TextView in bindView, and bind attaches
 * the listener and rebuilds the label through StringUtils.getStringByPlaceHolder. That call takes
 * the application context from ApplicationContainer plus parallel arrays of placeholder keys and
 * values.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

public class FnbEventDetailsBackMenuModel extends EpoxyModelWithHolder<FnbEventDetailsBackMenuModel.Holder> {


    /**
     * Attached to the whole LinearLayout, so a tap anywhere on the row triggers it.
     */
    private View.OnClickListener listener;
    private String cityName;

    public FnbEventDetailsBackMenuModel(String cityName, View.OnClickListener listener) {
        this.listener = listener;
        this.cityName = cityName;
    }
    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_event_details_back_menu;
    }

    @Override
    public void bind(@NonNull Holder holder) {
        // Setting both views here means a recycled holder shows this model's city and click
        // target. The key and value arrays passed below must keep the same length and order, since
        // each key is matched to the value at its index.
        holder.backMenu.setOnClickListener(listener);
        holder.tvBackMenu.setText(
                StringUtils.getStringByPlaceHolder(
                        ApplicationContainer.getApplication(),
                        R.string.fnb_event_details_restaurant,
                        new String[]{"where"},
                        new Object[]{cityName}
                )
        );
    }

    class Holder extends EpoxyHolder{

        LinearLayout backMenu;
        TextView tvBackMenu;

        @Override
        protected void bindView(@NonNull View itemView) {
            backMenu = itemView.findViewById(R.id.model_fnb_event_details_back_menu_ll);
            // The listener and label set here come from the model that created the holder; bind
            // sets them again from the model being bound.
            backMenu.setOnClickListener(listener);


            tvBackMenu = itemView.findViewById(R.id.model_fnb_event_details_back_menu_tv);

            // The "where" placeholder in the string resource is replaced by cityName; the label
            // text is built here in bindView and again per bind.
            tvBackMenu.setText(
                    StringUtils.getStringByPlaceHolder(
                            ApplicationContainer.getApplication(),
                            R.string.fnb_event_details_restaurant,
                            new String[]{"where"},
                            new Object[]{cityName}
                    )
            );
        }
    }
}
