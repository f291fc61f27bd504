/*
 * Epoxy model for a second-level menu entry that shows a title and an icon. Each bind fills both
 * views from the MenuItemBean, sends an exposure event to KTracker and replaces the row's click
 * listener. A click forwards the item and its position to the IMenuClickListener, then logs the
 * click to KTracker and GTMUtils. The city id sent with both events is read once, when the model
 * is built.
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

public class CategoryMenuTitleL2Model extends EpoxyModelWithHolder<CategoryMenuTitleL2Model.ViewHolder> {

    public Context context;
    public IMenuClickListener clickListener;
    public MenuItemBean menuItem;
    public String cityId;
    public int position;

    public CategoryMenuTitleL2Model(Context context, IMenuClickListener clickListener, MenuItemBean menuItem, int position) {
        super();
        this.context = context;
        this.clickListener = clickListener;
        this.menuItem = menuItem;
        // Read only here, so events keep this value until the model is rebuilt, even if the local
        // city changes.
        this.cityId = VerticalMenuBiz.getLocalCityId(context);
        this.position = position;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.titleView.setText(menuItem.title);
        holder.iconView.load(menuItem.icon_src);
        // Fires on every bind, so a row scrolled back into view is counted again.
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

    /**
     * Set on every bind, so a holder reused for another model reports that model's item and
     * position.
     */
    public final void bindClickListener(ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing, and neither tracking event is sent.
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
        return R.layout.model_category_menu_title_2;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView titleView;
        public KImageView iconView;
        /**
         * The root view is kept so the whole row, not just the title or icon, takes the click.
         */
        public View itemView;

        @Override
        public void bindView(View itemView) {
            titleView = itemView.findViewById(R.id.item_title_tv);
            iconView = itemView.findViewById(R.id.item_icon_tv);
            this.itemView = itemView;
        }
    }
}
