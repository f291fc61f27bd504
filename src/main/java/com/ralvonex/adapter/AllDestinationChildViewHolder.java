/*
 * Holds the views of a city row in the destination list, looked up once by id, so binding only
 * sets the name, the icon and the click listener.
 */
package com.ralvonex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravoro.base_library.views.ExpandableRecycleView.viewholders.ChildViewHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class AllDestinationChildViewHolder extends ChildViewHolder {

    public KTextView mTvName;
    public LinearLayout mLlContent;
    public ImageView mIcon;

    public AllDestinationChildViewHolder(View itemView) {
        super(itemView);
        // This layout is the tap target for the whole city row.
        mLlContent = (LinearLayout) itemView.findViewById(R.id.item_all_destination_child_ll_content);
        mTvName = (KTextView) itemView.findViewById(R.id.item_all_destination_child_tv_name);
        mIcon = (ImageView) itemView.findViewById(R.id.iv_all_destination_child_icon);
    }
}
