/*
 * Renders one category menu entry as an Epoxy model. The holder looks up a title text, an icon
 * image and a container view once. Each bind fills them from menuItemBean and sends container
 * clicks to menuClickListener along with the stored position. The public fields are meant to be
 * filled through the chainable setters of the subclass before the model is bound.
 */
package com.ralvonex.modules.category.main_category.view.widget;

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

public class CategoryMenuItemModel extends EpoxyModelWithHolder<CategoryMenuItemModel.ViewHolder> {
    public IMenuClickListener menuClickListener;
    public Context            context;
    public MenuItemBean       menuItemBean;
    public int                position;
    public boolean            isOpenDialog;

    @Override public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public int getDefaultLayout() {
        return R.layout.model_category_menu_item;
    }

    /**
     * menuItemBean must be set before bind, because title and icon_src are read without a null
     * check. menuClickListener is read only when a tap happens, so a null listener just makes taps
     * do nothing.
     */
    @Override public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.titleText.setText(menuItemBean.title);
        holder.titleIcon.load(menuItemBean.icon_src);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (menuClickListener != null) {
                    menuClickListener.onClick(menuItemBean, position);
                }
            }
        });
    }

    public class ViewHolder extends EpoxyHolder {
        public KImageView titleIcon;
        public TextView   titleText;
        public View       container;

        /**
         * Runs once for each created view. If any of the three ids is missing from
         * model_category_menu_item, findViewById returns null and the later setText, load or
         * setOnClickListener call fails on that field.
         */
        @Override public void bindView(View itemView) {
            titleText = itemView.findViewById(R.id.menu_item_title_tv);
            titleIcon = itemView.findViewById(R.id.menu_item_title_iv);
            container = itemView.findViewById(R.id.menu_item_lly);
        }
    }
}
