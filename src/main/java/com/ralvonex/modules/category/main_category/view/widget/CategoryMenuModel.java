/*
 * Shows a category's menu items as a four-column vertical grid nested inside one Epoxy model. Each
 * holder builds its RecyclerView once, with layout manager, spacing decoration, adapter and a
 * scroll listener that reports idle to clickListener. Each bind hands context, menuItems and
 * clickListener to the model's CategoryMenuAdapter and sets up tracking with every item's
 * business_name, and unbind clears the adapter. Because ViewHolder is an inner class, its scroll
 * listener, layout manager and first adapter come from the model that created the holder.
 */
package com.ralvonex.modules.category.main_category.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.common.item_decoration.GridItemDecoration;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.modules.category.main_category.view.adapter.CategoryMenuAdapter;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryMenuModel extends EpoxyModelWithHolder<CategoryMenuModel.ViewHolder> {
    /**
     * One adapter per model, created in the constructor and reused across every bind of that
     * model.
     */
    public CategoryMenuAdapter adapter;
    public Context context;
    /**
     * Kept as the list the caller passed. bind reads it again each time, so changes the caller
     * makes to it show up on the next bind.
     */
    public final List<MenuItemBean> menuItems;
    public IMenuClickListener clickListener;

    public CategoryMenuModel(Context context, List<MenuItemBean> menuItems,
        IMenuClickListener listener) {
        this.context = context;
        this.menuItems = menuItems;
        this.adapter = new CategoryMenuAdapter();
        this.clickListener = listener;
    }

    @Override public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public int getDefaultLayout() {
        return R.layout.model_vertical_category_gridview;
    }

    @Override public void bind(ViewHolder holder) {
        super.bind(holder);
        // A recycled holder may have been built by another model and still hold that model's
        // adapter, so it is swapped only when it differs. This skips a setAdapter call that would
        // reset the RecyclerView on every bind.
        if (holder.recyclerView.getAdapter() != adapter) {
            holder.recyclerView.setAdapter(adapter);
        }
        adapter.bindData(context,menuItems,clickListener);

        // business_name is gathered in list order, one entry per item. An empty menuItems gives an
        // empty list.
        List<String> list = new ArrayList<String>();
        for (MenuItemBean menuItemBean : menuItems) {
            list.add(menuItemBean.business_name);
        }

        // The tracker call is built on the inner RecyclerView under the "L2Category_LIST" label,
        // with the names as "BusinessName" extra data, and committed again on every bind.
        KTracker.trackModuleList(holder.recyclerView, "L2Category_LIST")
                .addExtraDataList("BusinessName", list)
                .trackExposure().trackClick()
                .commit();
    }

    @Override public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
        // Calls clearAll on the adapter when the view leaves. The next bind refills it through
        // bindData.
        adapter.clearAll();
    }

    public class ViewHolder extends EpoxyHolder {
        public RecyclerView recyclerView;
        public View         root;

        @Override public void bindView(View itemView) {
            recyclerView = itemView.findViewById(R.id.navigation_category_rv);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                    int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the change to SCROLL_STATE_IDLE is reported. clickListener is called
                    // directly, so a model whose grid can scroll needs a non-null listener.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        clickListener.scrollStateIdle();
                    }
                }
            });
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            // The decoration is added here, once per holder, so repeated binds do not stack extra
            // spacing. The 12dp and 20dp values are converted to pixels for the current context.
            recyclerView.addItemDecoration(
                new GridItemDecoration(CommonUtil.dip2px(context, 12.0f), CommonUtil.dip2px(context, 20.0f),
                    false));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            root = itemView;
        }
    }

}
