/*
 * An Epoxy model that renders one second-level menu entry as a title and an icon, and reports taps
 * on the whole row to the supplied listener. The constructor captures the item, its list position
 * and the listener. bind fills the holder's views and then attaches the click handler. The holder
 * looks up its child views once, in bindView.
 */
package com.ralvonex.modules.category;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;
import com.ralvonex.modules.vetical_menu.biz.VerticalMenuBiz;

public class CategoryMenuDialogL2Model extends EpoxyModelWithHolder<CategoryMenuDialogL2Model.ViewHolder> {
    public MenuItemBean menuItem;
    public Context context;
    public String cityId;
    public IMenuClickListener clickListener;
    public int position;

    public CategoryMenuDialogL2Model(Context mContext, IMenuClickListener mItemClickListener, MenuItemBean menuItem, int position) {
        this.context = mContext;
        this.clickListener = mItemClickListener;
        this.menuItem = menuItem;
        // The city id is read once, when the model is built, so a later change of the local city
        // is not seen by this model.
        this.cityId = VerticalMenuBiz.getLocalCityId(mContext);
        this.position = position;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_category_menu_title_2;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.titleView.setText(menuItem.title);
        holder.iconView.load(menuItem.icon_src);

        // The click binding comes after the text and image. A recycled holder therefore always
        // leaves bind with a listener that captures this model's item and position, replacing any
        // listener the previous model set.
        bindClick(holder);
    }

    public final void bindClick(ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(menuItem, position);
                }
            }
        });
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView titleView;
        public KImageView iconView;
        public View itemView;

        @Override
        public void bindView(View itemView) {
            titleView = itemView.findViewById(R.id.item_title_tv);
            iconView = itemView.findViewById(R.id.item_icon_tv);
            this.itemView = itemView;
        }
    }
}
