/*
 * Epoxy model for a first-level menu title row that shows the item's title, a deep-link indicator
 * and a configurable bottom padding. bind sets the padding, text and indicator, then installs the
 * click handler. The row is enabled only when the item has a deep link, so touch taps reach the
 * listener only for linked items.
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
import com.ralvonex.R;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;
import com.ralvonex.view.rangeseekbar.Utils;

public class CategoryMenuL1TitleModel extends EpoxyModelWithHolder<CategoryMenuL1TitleModel.ViewHolder> {
    public MenuItemBean menuItem;
    public Context context;
    public int bottomPadding = 0;
    public IMenuClickListener clickListener;


    public CategoryMenuL1TitleModel(Context mContext, IMenuClickListener mItemClickListener, MenuItemBean menuItem, int bottomPadding) {
        this.context = mContext;
        this.clickListener = mItemClickListener;
        this.menuItem = menuItem;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_category_menu_title;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // A positive bottomPadding is applied as given, in pixels, because setPadding takes
        // pixels. Zero or a negative value falls back to 16dp, and the top padding is always 12dp.
        if (bottomPadding > 0) {
            holder.itemView.setPadding(0, Utils.dp2px(context, 12), 0, bottomPadding);
        } else {
            holder.itemView.setPadding(0, Utils.dp2px(context, 12), 0, Utils.dp2px(context, 16));
        }
        holder.titleView.setText(menuItem.title);

        // An empty or null deep link hides the indicator and disables the row. Both branches set
        // both properties, because a recycled holder keeps whatever state the previous model left
        // on it.
        if (!TextUtils.isEmpty(menuItem.deep_link)) {
            holder.deepLinkView.setVisibility(View.VISIBLE);
            holder.itemView.setEnabled(true);
        } else {
            holder.deepLinkView.setVisibility(View.GONE);
            holder.itemView.setEnabled(false);
        }


        bindClick(holder);
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
    }

    public final void bindClick(ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position reported here is always 0, unlike the second-level model, which
                    // passes its list position.
                    clickListener.onClick(menuItem, 0);
                }
            }
        });
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView titleView;
        public View deepLinkView;
        public View itemView;

        @Override
        public void bindView(View itemView) {
            titleView = itemView.findViewById(R.id.item_title_tv);
            deepLinkView = itemView.findViewById(R.id.item_deep_link_kiv);
            this.itemView = itemView;
        }
    }
}
