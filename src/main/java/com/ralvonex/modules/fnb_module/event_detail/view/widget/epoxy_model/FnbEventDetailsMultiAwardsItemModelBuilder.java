/*
 * Declares the chainable setter contract for one awards row in a list. Each call returns the
 * builder, so id, layout, listeners, span size and the awards text can all be set in one
 * expression. FnbEventDetailsMultiAwardsItemModel_ implements this contract, and its listener
 * callbacks receive that concrete model together with a BaseEpoxyHolder.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.adapter.BaseEpoxyHolder;

@EpoxyBuildScope
public interface FnbEventDetailsMultiAwardsItemModelBuilder {
    /**
     * All of the id overloads give the row its identity for diffing between builds, so use one
     * form per row and keep its inputs the same from build to build.
     */
    FnbEventDetailsMultiAwardsItemModelBuilder id(long id);

    FnbEventDetailsMultiAwardsItemModelBuilder id(long id1, long id2);

    FnbEventDetailsMultiAwardsItemModelBuilder id(@Nullable CharSequence key);

    FnbEventDetailsMultiAwardsItemModelBuilder id(@Nullable CharSequence key, long id1);

    FnbEventDetailsMultiAwardsItemModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherIds);

    FnbEventDetailsMultiAwardsItemModelBuilder id(@Nullable Number... ids);

    FnbEventDetailsMultiAwardsItemModelBuilder layout(@LayoutRes int layoutRes);

    FnbEventDetailsMultiAwardsItemModelBuilder onBind(OnModelBoundListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> listener);

    FnbEventDetailsMultiAwardsItemModelBuilder onUnbind(OnModelUnboundListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> listener);

    FnbEventDetailsMultiAwardsItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> listener);

    FnbEventDetailsMultiAwardsItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FnbEventDetailsMultiAwardsItemModel_, BaseEpoxyHolder> listener);

    FnbEventDetailsMultiAwardsItemModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * The awards text must not be null. In the implementing model, this setter runs onMutation
     * before it stores the value.
     */
    FnbEventDetailsMultiAwardsItemModelBuilder awards(@NonNull String awards);
}
