/*
 * Holds a destination group row and animates its arrow when the group opens or closes. expand
 * turns the arrow's rotationX from 0 to 180 and collapse turns it from 180 back to 0, each over
 * 300 ms. These end values match the static rotation that AllDestinationAdapter sets on bind.
 */
package com.ralvonex.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravoro.base_library.views.ExpandableRecycleView.viewholders.GroupViewHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class AllDestinationGroupViewHolder extends GroupViewHolder {

    public KTextView mTvName, mTvSection;
    public LinearLayout mLlContent;
    public ImageView mImvArror;
    public View mDivider;

    public AllDestinationGroupViewHolder(View itemView) {
        super(itemView);
        // mTvSection serves as the header for empty groups, while mLlContent, mTvName and mDivider
        // form the normal group row.
        mTvSection = (KTextView) itemView.findViewById(R.id.item_all_destination_tv_range);
        mLlContent = (LinearLayout) itemView.findViewById(R.id.item_all_destination_ll_content);
        mTvName = (KTextView) itemView.findViewById(R.id.item_all_destination_tv_name);
        mImvArror = (ImageView) itemView.findViewById(R.id.item_all_destination_imv_arror);
        mDivider = itemView.findViewById(R.id.item_all_destination_divide);
    }

    @Override
    public void collapse() {
        ObjectAnimator.ofFloat(mImvArror, "rotationX", 180f, 0f).setDuration(300).start();
    }

    @Override
    public void expand() {
        ObjectAnimator.ofFloat(mImvArror, "rotationX", 0, 180f).setDuration(300).start();
    }
}
