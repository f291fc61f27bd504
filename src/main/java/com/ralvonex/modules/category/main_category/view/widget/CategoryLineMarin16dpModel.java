/*
 * Epoxy model for a static divider row whose look comes entirely from its layout. Its holder binds
 * nothing, so the row carries no data and has no click behavior, and it can be placed between list
 * sections as a spacer with a fixed margin.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class CategoryLineMarin16dpModel extends EpoxyModelWithHolder<CategoryLineMarin16dpModel.ViewHolder> {


    public CategoryLineMarin16dpModel() {
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_category_line_margin_16_bg;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    public class ViewHolder extends EpoxyHolder {

        @Override
        public void bindView(View itemView) {

        }
    }

}
