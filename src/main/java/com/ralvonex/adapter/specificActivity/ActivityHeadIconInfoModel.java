/*
 * Epoxy model for one header info item that pairs an icon resource with a text label. Both values
 * are fixed at construction and applied to the holder's ImageView and KTextView on each bind.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class ActivityHeadIconInfoModel extends EpoxyModelWithHolder<ActivityHeadIconInfoModel.ViewHolder> {
    private String lable;
    private int mIconRes;

    /**
     * mIconRes is a drawable resource id and is passed to setImageResource as it stands.
     */
    public ActivityHeadIconInfoModel(int mIconRes, String lable) {
        this.mIconRes = mIconRes;
        this.lable = lable;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The label is applied first, then the icon.
        holder.mTextView.setText(lable);
        holder.mImageView.setImageResource(mIconRes);

        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeResource(holder.mImageView.getContext().getResources(), mIconRes, options);

    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_activity_head_icon_info;
    }

    /**
     * Holds the two views found in bindView, which Epoxy runs once when it creates the holder.
     */
    class ViewHolder extends EpoxyHolder {
        private ImageView mImageView;
        private KTextView mTextView;

        @Override
        protected void bindView(View itemView) {
            mImageView = (ImageView) itemView.findViewById(R.id.image_info);
            mTextView = (KTextView) itemView.findViewById(R.id.text_info);
        }
    }
}
