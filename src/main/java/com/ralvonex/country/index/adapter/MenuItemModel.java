/*
 * Epoxy model for one navigation entry: it shows a MenuItemBean's title and icon and reports a
 * click with that bean and the entry's position. The holder sets the item's width once, in
 * bindView, from the model's mWidth. bind fills in the content and the click handler each time it
 * runs. The fields are public so the generated MenuItemModel_ can set them through its chained
 * setters.
 */
package com.ralvonex.country.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

public class MenuItemModel extends EpoxyModelWithHolder<MenuItemModel.ViewHolder> {

    public IMenuClickListener mOnClickListener;
    public int mWidth = -1;
    public Context mContext;
    public MenuItemBean mMenuItemBean;
    public int mPosition;

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_navigation_gridview;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.titleView.setText(mMenuItemBean.title);
        holder.iconView.load(mMenuItemBean.icon_src);
        // The lambda reads mOnClickListener, mMenuItemBean and mPosition when the click happens,
        // not when bind runs. With a null listener the click does nothing.
        holder.itemLayout.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(mMenuItemBean, mPosition);
            }
        });
    }

    /**
     * Non-static inner class, so bindView reads mWidth and mContext from the model instance that
     * created this holder. The width is set there, not in bind, so bind never changes it.
     */
    public class ViewHolder extends EpoxyHolder {

        public View itemLayout;
        public TextView titleView;
        public KImageView iconView;

        @Override
        public void bindView(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.navigation_tv);
            iconView = (KImageView) itemView.findViewById(R.id.icon_iv);
            itemLayout = itemView.findViewById(R.id.item_layout);
            // Example: a 1080 px screen where 80 dp is 240 px gives (1080 - 240) / 4 = 210 px,
            // truncated by integer division. Only -1 triggers this formula; 0 or any other value
            // is used as the width unchanged.
            ViewGroup.LayoutParams lp = itemLayout.getLayoutParams();
            // -1 means no explicit width: fit four items into the screen width minus margins
            lp.width = mWidth == -1 ? (int) (ScreenUtil.getScreenWidth(mContext) - CommonUtil.dp2px(mContext, 80.0F)) / 4 : mWidth;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemLayout.setLayoutParams(lp);
        }
    }
}
