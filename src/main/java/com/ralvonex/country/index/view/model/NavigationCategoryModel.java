/*
 * Shows navigation entries as a grid. Up to 8 entries sit in a fixed grid of 4 columns; more go
 * into a two-row grid that scrolls sideways with a custom scroll bar. getViewType keeps the two
 * shapes in separate holders. The holder, an inner class, sets up its layout manager, scroll
 * listener and tracking once, from the model that created it. bind sets the background, attaches
 * this model's adapter and feeds it the title, items and listener; unbind clears the adapter.
 */
package com.ralvonex.country.index.view.model;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.country.index.adapter.NavigationEntranceAdapter;
import com.ralvonex.country.index.view.CustomScrollBarDecoration;
import com.ralvonex.modules.local.IMenuClickListener;
import com.ralvonex.modules.local.bean.MenuItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：导航标签的model view
 * <p>
 */
public class NavigationCategoryModel extends EpoxyModelWithHolder<NavigationCategoryModel.ViewHolder> {


    private Context                    context;
    private String                     title;
    private final List                 menuItems;
    private GradientDrawable           background;
    private NavigationEntranceAdapter  adapter;
    private IMenuClickListener         listener;


    public NavigationCategoryModel(Context              context,
                                   @Nullable String     title,
                                   @NonNull GradientDrawable background,
                                   List<MenuItemBean> menuItems,
                                   IMenuClickListener   listener) {
        this.context            = context;
        this.title              = title;
        this.menuItems          = menuItems;
        this.background         = background;
        // One adapter per model; bind compares it with the holder's adapter to see whether another
        // model used the holder last.
        this.adapter            = new NavigationEntranceAdapter();
        this.listener           = listener;
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.navigation_category_gridview;
    }


    @Override
    protected int getViewType() {
        // The grid layout is set up once per holder, so vertical and horizontal grids use separate holders.
        return menuItems.size() <= 8 ? super.getViewType() : R.id.navigation_category_rv;
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }


    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        // The background is replaced only when non-null; otherwise a reused holder keeps the
        // background it had.
        if(null != background) {
            holder.rootView.setBackground(this.background);
        }

        if (holder.recyclerView.getAdapter() != this.adapter) {
            holder.recyclerView.setAdapter(this.adapter);
        }
        // This runs on every bind, because unbind clears the adapter each time.
        this.adapter.bindData(this.context, this.title, this.menuItems, this.listener);
    }


    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);

        adapter.clearAll();
    }


    class ViewHolder extends EpoxyHolder {

        private View rootView;
        private EpoxyRecyclerView recyclerView;

        @Override
        public void bindView(View itemView) {
            recyclerView = itemView.findViewById(R.id.navigation_category_rv);

            // Reports to the listener each time scrolling comes to rest. It is the listener of the
            // model that created the holder, not of later models bound to it.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        listener.scrollStateIdle();
                    }
                }
            });
            // For example, 8 entries fill two rows of 4 columns, while 10 entries go to the
            // horizontal grid as 5 columns of 2 rows.
            if (menuItems.size() <= 8) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                // Item spacing is set only for the vertical grid. Both grids pad 12dp left and
                // right and 16dp top and bottom.
                recyclerView.setItemSpacingDp(16);

                recyclerView.setPadding(
                        (int) CommonUtil.dp2px(context, 12), (int) CommonUtil.dp2px(context, 16), (int) CommonUtil.dp2px(context, 12), (int) CommonUtil.dp2px(context, 16)
                );
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setPadding(
                        (int) CommonUtil.dp2px(context, 12), (int) CommonUtil.dp2px(context, 16), (int) CommonUtil.dp2px(context, 12), (int) CommonUtil.dp2px(context, 16)
                );
                // The scroll-bar decoration is added only here, so only the sideways-scrolling
                // grid draws it.
                recyclerView.addItemDecoration(new CustomScrollBarDecoration());
            }
            recyclerView.setAdapter(adapter);
            rootView = itemView;

            //  埋点上报
            List<String> list = new ArrayList<>();
            for (MenuItemBean menuItemBean : (List<MenuItemBean>) menuItems) {
                list.add(menuItemBean.business_name);
            }
            KTracker.trackModuleList(recyclerView, "Category")
                    .addExtraDataList("BusinessName", list)
                    .trackExposure().trackClick().commit();

        }
    }
}
