/*
 * Shows a horizontally scrolling menu in a list row. The model owns one CategoryMenuAdapter and
 * one menu list. The holder is an inner class, so it sets up the layout manager, a scroll-bar
 * decoration sized to the menu count and the adapter of the model that created it. bind points a
 * reused holder at this model's adapter and decoration, then feeds the adapter the items and click
 * listener. unbind empties the adapter again.
 */
package com.ralvonex.country.index.view.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.local.HorizontalScrollBarColumnDecoration;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.category.main_category.view.adapter.CategoryMenuAdapter;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.List;

/**
 * 功能描述：栏目菜单的model view
 * <p>
 */
public class ColumnMenuModel extends EpoxyModelWithHolder<ColumnMenuModel.ViewHolder> {


    private Context             context;
    private final List          menuItems;
    private CategoryMenuAdapter adapter;
    private IMenuClickListener  listener;


    public ColumnMenuModel(Context context, @NonNull List<MenuItemBean> menuItems, IMenuClickListener listener) {
        this.context            = context;
        this.menuItems          = menuItems;
        // Each model gets its own adapter, which is how bind tells whether the holder already
        // belongs to it.
        this.adapter            = new CategoryMenuAdapter();
        this.listener           = listener;
    }


    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        if (holder.recyclerView.getAdapter() != adapter) {
            // The holder was built for another model: its adapter and decoration count are that
            // model's.
            holder.recyclerView.setAdapter(adapter);
            // Index 0 holds the decoration that bindView added. Removing it before adding the new
            // one keeps a single scroll-bar decoration, sized to the current menu.
            holder.recyclerView.removeItemDecorationAt(0);
            holder.recyclerView.addItemDecoration(new HorizontalScrollBarColumnDecoration(menuItems.size()));
        }
        // This runs on every bind, even when the adapter was already attached, because unbind
        // clears it.
        adapter.bindData(this.context, menuItems, listener);
    }


    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.cloumn_menu_layout;
    }


    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);

        adapter.clearAll();
    }


    class ViewHolder extends EpoxyHolder {

        private View            rootView;
        private RecyclerView    recyclerView;


        @Override
        public void bindView(View itemView) {
            recyclerView    = itemView.findViewById(R.id.column_menu_rv);
            // context is the creating model's field, because ViewHolder is an inner class.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setAutoMeasureEnabled(true);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            // The decoration takes the count when the view is first bound; bind replaces it when
            // another model binds this holder.
            int count = menuItems.size();
            recyclerView.addItemDecoration(new HorizontalScrollBarColumnDecoration(count));
            recyclerView.setAdapter(adapter);
            rootView        = itemView;
        }

    }
}
