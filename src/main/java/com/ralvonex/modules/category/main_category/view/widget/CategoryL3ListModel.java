/*
 * Epoxy model that shows a list of menu items as a nested vertical RecyclerView filled by a
 * CategoryL3Adapter. Each model makes one adapter. bind passes it the context, items and click
 * listener and attaches it to the holder's list, and unbind clears it. The nested list does not
 * scroll on its own, which leaves scrolling to the enclosing list.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.category.main_category.view.adapter.CategoryL3Adapter;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.List;

public class CategoryL3ListModel extends EpoxyModelWithHolder<CategoryL3ListModel.ViewHolder> {


    public Context context;
    public final List<MenuItemBean> menuItems;
    public CategoryL3Adapter adapter;
    public IMenuClickListener clickListener;

    public CategoryL3ListModel(Context context, List<MenuItemBean> menuItemList, IMenuClickListener clickListener) {
        super();
        this.context = context;
        this.menuItems = menuItemList;
        // One adapter per model instance, reused across every bind of this model.
        adapter = new CategoryL3Adapter();
        this.clickListener = clickListener;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vertical_list;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        adapter.bindData(context, menuItems,clickListener);
        // A recycled holder may still carry another model's adapter, so the adapter is swapped
        // only when it differs; this avoids a needless reset when the same model binds again.
        if (holder.recyclerView.getAdapter() != adapter) {
            holder.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        // Clearing on unbind drops the items until the next bind supplies them again.
        adapter.clearAll();
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * An inner class, so bindView uses the context and adapter of the model that created the
     * holder.
     */
    public class ViewHolder extends EpoxyHolder {

        public RecyclerView recyclerView;

        public View rootView;

        @Override
        public void bindView(View itemView) {
            recyclerView = itemView.findViewById(R.id.navigation_category_rv);
            // Nested scrolling is off here and vertical scrolling is refused below, so scroll
            // gestures are left to the enclosing list.
            recyclerView.setNestedScrollingEnabled(false);
            final GridLayoutManager manager = new GridLayoutManager(context,1){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            rootView = itemView;
        }
    }

}
