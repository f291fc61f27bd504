/*
 * Epoxy model that puts a GroupsBean into a HorizontalGroupView. bind passes in the pool, the
 * data, an optional city id and the listener, and registers the view on the event bus; unbind
 * releases the view and unregisters it. updateRecentView can push new groups into the bound view
 * without a rebind, but only while the model still holds that view. The generated
 * HorizontalGroupMode_ setters fill the fields.
 */
package com.ralvonex.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.net.netbeans.GroupsBean;
import com.dravoro.base_platform.log.LogUtil;
import com.ralvonex.R;
import com.ralvonex.data.RecentbrowseCacheCenter;
import com.ralvonex.view.HorizontalGroupView;

/**
 * DESCRIPTION:
 * 横向group模块
 */
public class HorizontalGroupMode extends EpoxyModel<HorizontalGroupView> {

    /**
     * Last view bound, kept so updateRecentView can reach it; unbind clears it only for
     * recent-view models.
     */
    public HorizontalGroupView view;
    public final static String TAG = "HorizontalGroupMode";

    public GroupsBean groups;

    /**
     * When true, bind also shows the item held by the recent-browse cache, and unbind drops the
     * view reference.
     */
    public boolean recentView;

    public RecyclerView.RecycledViewPool recycledViewPool;

    public String cityId;

    public HorizontalGroupView.OnGroupItemSelectListener onGroupItemSelectListener;

    @Override
    public int getDefaultLayout() {
        return R.layout.model_horizontal_group;
    }

    /**
     * Stores the groups so a later bind uses them, and updates the bound view at once if there is
     * one; with no view, only the field changes.
     */
    public void updateRecentView(GroupsBean groups) {
        this.groups = groups;
        LogUtil.d(TAG, "updateRecentView");
        if (view != null) {
            LogUtil.d(TAG, "updateRecentView");
            view.updateRecentView(groups);
        }
    }

    @Override
    public void bind(HorizontalGroupView view) {
        this.view = view;
        if (recentView) {
            LogUtil.d(TAG, "bind recent");
        }
        if (recycledViewPool != null) {
            view.setRecycledViewPool(recycledViewPool);
        }
        // With null groups nothing is bound or restored. A non-empty cityId picks the two-argument
        // bind, while null or empty uses the plain one.
        if (groups != null) {
            if (!TextUtils.isEmpty(cityId)) {
                view.bindDataOnView(groups, cityId);
            } else {
                view.bindDataOnView(groups);
            }
            if (recentView) {
                view.showGroupItem(RecentbrowseCacheCenter.getInstance().getCurShowItem());
            }
        }
        // The listener and event bus registration run on every bind, even without groups; unbind
        // undoes the registration.
        view.setOnGroupItemSelectListener(onGroupItemSelectListener);
        view.regieterEventBus();

    }

    @Override
    public void unbind(HorizontalGroupView view) {
        if (recentView) {
            LogUtil.d(TAG, "unbind recent");
            this.view = null;
        }
        view.unbind();
        view.unregisterEventBus();
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }
}
