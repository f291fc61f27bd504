/*
 * Epoxy model for one entrance's title row, showing the entrance text, an icon chosen from its
 * type, and a right-hand image only when that type is clickable in the page. The whole row gets a
 * click listener on each bind, and the same clickability check gates the click, so a row without
 * the right-hand image does nothing when tapped.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.view.ViewParent;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.adapter.explore.VerticalEntranceConstant;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;

public class CategoryTitleModel extends EpoxyModelWithHolder<CategoryTitleModel.ViewHolder> {
    private Context mContext;
    private IVerticalEntranceClickListener mItemClickListener;
    private VerticalEntranceBean mVerticalEntranceBean;

    public CategoryTitleModel(Context context, IVerticalEntranceClickListener itemClickListener, VerticalEntranceBean bean) {
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
        this.mVerticalEntranceBean = bean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        holder.mContentTv.setText(mVerticalEntranceBean.content);
        // The icon and the right image's visibility both depend only on the entrance type.
        holder.mLeftImageView.setImageResource(VerticalEntranceConstant.getTypeImage(mVerticalEntranceBean.type));
        // GONE rather than INVISIBLE, so the hidden image takes up no space in the row.
        holder.mRightImageView.setVisibility(VerticalEntranceConstant.itemInPageCanClickable(mVerticalEntranceBean.type)?View.VISIBLE:View.GONE);
        bindEvent(holder);
    }

    private void bindEvent(ViewHolder holder){
        // Set again on every bind so a recycled row always reports this model's entrance.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check repeats the visibility rule at click time, so a non-clickable row
                // swallows taps even though a listener is attached.
                if (VerticalEntranceConstant.itemInPageCanClickable(mVerticalEntranceBean.type)) {
                    if(mItemClickListener!=null){
                        mItemClickListener.onClick(mVerticalEntranceBean);
                    }
                }
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_category_title;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mContentTv;
        ImageView mLeftImageView;
        ImageView mRightImageView;
        View mItemView;
        @Override
        protected void bindView(@NonNull View itemView) {
            mContentTv = (TextView) itemView.findViewById(R.id.reason_item_tv);
            mLeftImageView = (ImageView) itemView.findViewById(R.id.left_image);
            mRightImageView = (ImageView) itemView.findViewById(R.id.right_image);
            // The root view is kept so the whole row, not just the text, takes clicks.
            mItemView = itemView;
        }
    }

}
