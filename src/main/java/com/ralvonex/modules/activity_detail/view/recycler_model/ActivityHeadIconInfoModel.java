/*
 * Shows one icon with a text label in a list row, binding both from values fixed when the model is
 * built.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class ActivityHeadIconInfoModel extends EpoxyModelWithHolder<ActivityHeadIconInfoModel.ViewHolder> {

    private int mIconRes;
    private String lable;

    /**
     * iconRes should be a drawable resource id, because bind gives it to setImageResource and to a
     * resource decode.
     */
    public ActivityHeadIconInfoModel(int iconRes, String label) {
        mIconRes = iconRes;
        lable = label;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The label is set as it is, and a null label leaves the text view empty.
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
     * The image and text views are looked up once in bindView and reused for every later bind of
     * this holder.
     */
    class ViewHolder extends EpoxyHolder {
        private ImageView mImageView;
        private KTextView mTextView;

        @Override
        protected void bindView(View itemView) {
            mImageView = itemView.findViewById(R.id.image_info);
            mTextView = itemView.findViewById(R.id.text_info);
        }
    }
}
