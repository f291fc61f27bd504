/*
 * Renders a menu category header that shows local_name when the category's languageType is 2 and
 * name otherwise; MenuListAdapter sets that flag before adding the model.
 */
package com.ralvonex.adapter.menulist;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

public class DishCategoryModel extends EpoxyModelWithHolder<DishCategoryModel.ViewHolder> {

    /**
     * Held by reference, so languageType is read at bind time and a later flag change shows on the
     * next rebind.
     */
    public SpecifcActivityBean2.MenuCategory category;

    public DishCategoryModel(SpecifcActivityBean2.MenuCategory category) {
        this.category = category;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_dish_category;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Any value other than 2, such as 1, falls through to the default name.
        if (category.languageType == 2) {
            //本地语言
            holder.categoryNameText.setText(category.local_name);
        } else {
            holder.categoryNameText.setText(category.name);
        }

    }

    public class ViewHolder extends EpoxyHolder {
        public TextView categoryNameText;

        @Override
        public void bindView(View itemView) {
            categoryNameText = (TextView) itemView.findViewById(R.id.category_name_tv);
        }
    }
}
