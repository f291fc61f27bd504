/*
 * Declares the chained setters for a DiscoveryNotificationModel, each returning the builder so one
 * expression can configure a whole row. The notification and the close listener feed the model's
 * bind step, and the id overloads key the row within the list. The bind, unbind and visibility
 * callbacks receive DiscoveryNotificationModel_ rather than the plain model.
 */
package com.ralvonex.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.bean.HomeNotification;
import com.ralvonex.view.DiscoveryNotificationView;

/**
 * Builder interface for {@link DiscoveryNotificationModel}
 */
public interface DiscoveryNotificationModelBuilder {

    /**
     * Combines a string key with a number into one id, so rows that share the key stay distinct.
     */
    DiscoveryNotificationModelBuilder id(@Nullable CharSequence key, long identifierHash);

    DiscoveryNotificationModelBuilder id(@Nullable CharSequence idString);

    /**
     * Hashes all the given numbers together into a single id.
     */
    DiscoveryNotificationModelBuilder id(@Nullable Number... idNumbers);

    /**
     * Sets the notification that bind shows in the view.
     */
    DiscoveryNotificationModelBuilder notification(HomeNotification notification);

    /**
     * The listener that bind hands to the view's setOnClose, reached when the user closes the
     * notification.
     */
    DiscoveryNotificationModelBuilder mOnClose(DiscoveryNotificationView.OnCloseListener mOnClose);

    DiscoveryNotificationModelBuilder id(long id0, long id1);

    DiscoveryNotificationModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    DiscoveryNotificationModelBuilder id(long id);

    /**
     * Lets the row report its own span count when the list uses a grid layout.
     */
    DiscoveryNotificationModelBuilder spanSizeOverride(
        @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * Layout used for this model
     */
    DiscoveryNotificationModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types are bound to DiscoveryNotificationModel_, so listeners get the generated class.
     */
    DiscoveryNotificationModelBuilder onBind(
        OnModelBoundListener<DiscoveryNotificationModel_, DiscoveryNotificationView> onModelBoundListener);

    DiscoveryNotificationModelBuilder onUnbind(
        OnModelUnboundListener<DiscoveryNotificationModel_, DiscoveryNotificationView> onModelUnboundListener);

    DiscoveryNotificationModelBuilder onVisibilityStateChanged(
        OnModelVisibilityStateChangedListener<DiscoveryNotificationModel_, DiscoveryNotificationView> onModelVisibilityStateChangedListener);

    DiscoveryNotificationModelBuilder onVisibilityChanged(
        OnModelVisibilityChangedListener<DiscoveryNotificationModel_, DiscoveryNotificationView> onModelVisibilityChangedListener);
}
