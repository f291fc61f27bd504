/*
 * Epoxy model for the divider that the L3 adapter places between rows. It only inflates
 * view_category_line_bg, and its holder binds nothing, so every instance renders the same.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class CategoryLineModel extends EpoxyModelWithHolder<CategoryLineModel.ViewHolder> {




    @Override
    public CategoryLineModel.ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_category_line_bg;
    }




    public class ViewHolder extends EpoxyHolder {


        /**
         * The layout is static, so there are no views to look up.
         */
        @Override
        protected void bindView(@NonNull View itemView) {
        }

    }
}
