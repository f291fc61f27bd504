/*
 * Epoxy model for a second-level menu entry with no sub-list, showing a title and an optional
 * deep-link caption. bind sets the title and shows or hides the caption depending on
 * deep_link_title. It then logs an exposure event and attaches a click listener to the caption.
 * Only the caption takes clicks: it forwards the item and position to the IMenuClickListener and
 * logs the click to KTracker and GTMUtils. Both events carry a city id read once at construction.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz;

public class CategoryMenuTitleL2NoSubListModel extends EpoxyModelWithHolder<CategoryMenuTitleL2NoSubListModel.ViewHolder> {

    public Context context;
    public IMenuClickListener clickListener;
    public MenuItemBean menuItem;
    public String cityId;
    public int position;

    public CategoryMenuTitleL2NoSubListModel(Context context, IMenuClickListener clickListener, MenuItemBean menuItem, int position) {
        super();
        this.context = context;
        this.clickListener = clickListener;
        this.menuItem = menuItem;
        // Read only here; a later city change reaches these events only when the model is
        // recreated.
        this.cityId = VerticalMenuBiz.getLocalCityId(context);
        this.position = position;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.titleView.setText(menuItem.title);
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the caption.
        if (!TextUtils.isEmpty(menuItem.deep_link_title)) {
            holder.deepLinkView.setText(menuItem.deep_link_title);
            holder.deepLinkView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the caption's space, so the row's layout looks the
            // same with or without a link.
            holder.deepLinkView.setVisibility(View.INVISIBLE);
        }
        // Sent on every bind, including when a recycled row is bound again.
        KTracker.triggerCustomEvent(
                "Home.BusinessFloatingLayerL2_LIST_Exposure",
                "BusinessName",
                menuItem.business_name,
                "LinkURL",
                menuItem.deep_link,
                "DestinationType",
                cityId
        );
        bindClickListener(holder);
    }

    public final void bindClickListener(ViewHolder holder) {
        // The listener goes on the caption alone and is installed on every bind, even when the
        // caption is hidden.
        holder.deepLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener was given, the click sends no tracking events.
                if (clickListener != null) {
                    clickListener.onClick(menuItem,position);
                    KTracker.triggerCustomEvent(
                            "Home.BusinessFloatingLayerL2_LIST_Click",
                            "BusinessName",
                            menuItem.business_name,
                            "LinkURL",
                            menuItem.deep_link,
                            "DestinationType",
                            cityId
                    );
                    GTMUtils.pushEvent("Home Page Business Layer ","L2CategoryLIST Clicked",menuItem.business_name);
                }
            }
        });
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_category_menu_title_2_no_sub_list;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView titleView;
        public TextView deepLinkView;

        @Override
        public void bindView(View itemView) {
            titleView = itemView.findViewById(R.id.item_title_tv);
            deepLinkView = itemView.findViewById(R.id.item_deep_link_content_tv);
        }
    }
}
