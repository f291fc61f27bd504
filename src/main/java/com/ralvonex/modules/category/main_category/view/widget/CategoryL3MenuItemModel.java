/*
 * Epoxy model for one third-level menu row. bind fills the title and icon from the MenuItemBean
 * and installs a click handler that forwards the bean and position to the listener and records
 * click events. It also records an exposure event. The fields are package-private so the generated
 * subclass can set them through its chained setters.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz;

public class CategoryL3MenuItemModel extends EpoxyModelWithHolder<CategoryL3MenuItemModel.ViewHolder> {


    /**
     * When null, taps on the row do nothing.
     */
    IMenuClickListener menuClickListener;

    /**
     * Used to look up the local city id sent as the events' destination type.
     */
    Context context;

    MenuItemBean menuItemBean;

    /**
     * Index in the adapter's source list, passed back to the listener on click.
     */
    int position;

    boolean openDialog;



    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_category_menu_l3;
    }


    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.titleView.setText(menuItemBean.title);
        holder.iconView.load(menuItemBean.icon_src);
        // A new listener is set on each bind, so it always reflects this model's current bean and
        // position.
        holder.menuItemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called before the tracking events, and no click events are
                // recorded without a listener.
                if (menuClickListener != null) {
                    menuClickListener.onClick(menuItemBean,position);
                    KTracker.triggerCustomEvent("Home.BusinessFloatingLayerL3_LIST_Click",
                            "BusinessName",
                            menuItemBean.business_name,
                            "LinkURL",
                            menuItemBean.deep_link,
                            "DestinationType",
                            VerticalMenuBiz.getLocalCityId(context));

                    GTMUtils.pushEvent("Home Page Business Layer ", "L3CategoryLIST Clicked", menuItemBean.business_name);
                }
            }
        });
        // Runs on every bind, so a row rebound after scrolling back into view is counted again.
        KTracker.triggerCustomEvent("Home.BusinessFloatingLayerL3_LIST_Exposure",
                // Business Name
                "BusinessName",
                menuItemBean.business_name,
                // Link URL
                "LinkURL",
                menuItemBean.deep_link,
                // Destination Type
                "DestinationType",
                VerticalMenuBiz.getLocalCityId(context));
    }


    /**
     * Finds the three views once when the holder is created, so bind only sets their content.
     */
    public class ViewHolder extends EpoxyHolder {

        TextView titleView;
        KImageView iconView;
        /**
         * Root row view that receives the click listener.
         */
        View menuItemView;



        @Override
        protected void bindView(@NonNull View itemView) {
            titleView = itemView.findViewById(R.id.item_title_tv);
            iconView = itemView.findViewById(R.id.item_icon_tv);
            menuItemView = itemView.findViewById(R.id.model_menu_item);
        }

    }
}
