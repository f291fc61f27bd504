/*
 * An Epoxy model for one title and description row that spans the full grid width. It binds
 * through getTitle and getDescription so subclasses can compute both texts, and hides either view
 * when its text is empty.
 */
package com.selrorex.city_introduce.recycler_model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class SimpleCityIntroduceCityInfoItemModel extends EpoxyModelWithHolder<SimpleCityIntroduceCityInfoItemModel.ViewHolder> {

    /**
     * Set only by the two-argument constructor; subclasses that override the getters leave these
     * null.
     */
    public String title, description;

    public SimpleCityIntroduceCityInfoItemModel() {
    }

    //为了区分时区两部分信息子类直接重写不进行赋值操作
    public SimpleCityIntroduceCityInfoItemModel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public void bind(ViewHolder holder) {
        holder.mTitleTv.setText(getTitle());
        ViewHolder.getDescriptionView(holder).setText(getDescription());
        //隐藏<title,description>标记位用于区分时区Model样式
        if (TextUtils.isEmpty(getTitle())) {
            holder.mTitleTv.setVisibility(View.GONE);
        } else {
            holder.mTitleTv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(getDescription())) {
            ViewHolder.getDescriptionView(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getDescriptionView(holder).setVisibility(View.VISIBLE);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_city_info_item;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes every row take a full line of the grid.
        return totalSpanCount;
    }

    public static class ViewHolder extends EpoxyHolder {

        public TextView mTitleTv;
        public TextView descriptionView;

        public static TextView getDescriptionView(ViewHolder holder) {
            return holder.descriptionView;
        }

        @Override
        public void bindView(View itemView) {
            // The views are looked up once per holder, by ids that must exist in the layout
            // returned by getDefaultLayout.
            mTitleTv = itemView.findViewById(R.id.titleTv);
            descriptionView = itemView.findViewById(R.id.descInfoTv);
        }
    }
}
