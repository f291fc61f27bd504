package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * Blank spacer row at the end of the detail list, so the last rows are not covered by the bottom
 * operation bar. Its layout carries no bound data.
 */
public class ActivitySpaceHolderModel extends EpoxyModelWithHolder<ActivitySpaceHolderModel.SpaceHolder> {

    @Override
    protected SpaceHolder createNewHolder(ViewParent parent) {
        return new SpaceHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_activity_info_spaceholder;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    static class SpaceHolder extends EpoxyHolder {

        @Override
        protected void bindView(View itemView) {

        }
    }
}
