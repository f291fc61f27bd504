package com.ralvonex.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.bean.HomeNotification;
import com.ralvonex.view.DiscoveryNotificationView;

/**
 * Epoxy model that shows one home notification in a DiscoveryNotificationView, with its close
 * callback.
 */
public class DiscoveryNotificationModel extends EpoxyModel<DiscoveryNotificationView> {

    @EpoxyAttribute
    HomeNotification notification;
    @EpoxyAttribute
    DiscoveryNotificationView.OnCloseListener mOnClose;

    /**
     * The view inflates its own content, so it is built directly rather than from a model layout.
     */
    @Override
    public View buildView(ViewGroup parent) {
        DiscoveryNotificationView view = new DiscoveryNotificationView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(DiscoveryNotificationView view) {
        view.showNotifiCation(notification);
        view.setOnClose(mOnClose);
    }

    /**
     * The notify_type of the bound notification, or null when none is set.
     */
    public String getType() {
        if (notification == null) {
            return null;
        }
        return notification.notify_type;
    }

    /** Serves as this model's view type; buildView does not inflate it. */
    @Override
    protected int getDefaultLayout() {
        return R.layout.view_discovery_notification;
    }
}
