/*
 * Adds a list row whose two side spacer views are shown or removed together by one flag. visible
 * is read on each bind, so a change takes effect the next time the model is bound.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class ActivityTopBottomSpaceModel extends EpoxyModelWithHolder<ActivityTopBottomSpaceModel.SpaceHolder> {
    public boolean visible;

    public ActivityTopBottomSpaceModel() {
        // Spacers start hidden when no flag is given.
        visible = false;
    }

    public ActivityTopBottomSpaceModel(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.item_activity_top_bottom_space;
    }

    @Override
    public SpaceHolder createNewHolder(ViewParent parent) {
        return new SpaceHolder();
    }

    @Override
    public void bind(SpaceHolder holder) {
        super.bind(holder);
        if (visible) {
            holder.leftSpace.setVisibility(View.VISIBLE);
            holder.rightSpace.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so hidden spacers take no layout space.
            holder.leftSpace.setVisibility(View.GONE);
            holder.rightSpace.setVisibility(View.GONE);
        }
    }

    public class SpaceHolder extends EpoxyHolder {
        public View rightSpace;
        public View leftSpace;

        @Override
        public void bindView(View view) {
            leftSpace = view.findViewById(R.id.space_left);
            rightSpace = view.findViewById(R.id.space_right);
        }
    }
}
