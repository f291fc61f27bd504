/*
 * Declares the chained setters for a load-more row drawn by LoadingMoreView: row identity, layout,
 * span size, an integer mode, an optional reload listener and four lifecycle callbacks. Each
 * setter returns the builder so a row can be described in one chained expression.
 * FnbLoadMoreModel_ implements it, passing mode and reloadListener to FnbLoadMoreModel's setters
 * and keeping the four callbacks in its own fields.
 */
package com.ralvonex.modules.fnb_module.search.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base_library.views.LoadingMoreView;

@EpoxyBuildScope
public interface FnbLoadMoreModelBuilder {
    /**
     * The six id overloads all set the one row identity from longs, strings or numbers; use the
     * same form on every build so the row is matched between updates.
     */
    FnbLoadMoreModelBuilder id(long id);

    FnbLoadMoreModelBuilder id(long id1, long id2);

    FnbLoadMoreModelBuilder id(@Nullable CharSequence id);

    FnbLoadMoreModelBuilder id(@Nullable CharSequence id1, long id2);

    FnbLoadMoreModelBuilder id(@Nullable CharSequence id1, @Nullable CharSequence... idString2);

    FnbLoadMoreModelBuilder id(@Nullable Number... ids);

    FnbLoadMoreModelBuilder layout(@LayoutRes int layoutRes);

    FnbLoadMoreModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Mode is a plain int with no range check; FnbLoadMoreModel_.reset puts it back to 0.
     */
    FnbLoadMoreModelBuilder mode(int mode);

    FnbLoadMoreModelBuilder reloadListener(
            @Nullable LoadingMoreView.ReloadListener reloadListener);

    FnbLoadMoreModelBuilder onBind(OnModelBoundListener<FnbLoadMoreModel_, LoadingMoreView> onModelBoundListener);

    FnbLoadMoreModelBuilder onUnbind(OnModelUnboundListener<FnbLoadMoreModel_, LoadingMoreView> onModelUnboundListener);

    FnbLoadMoreModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FnbLoadMoreModel_, LoadingMoreView> onModelVisibilityStateChangedListener);

    FnbLoadMoreModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FnbLoadMoreModel_, LoadingMoreView> onModelVisibilityChangedListener);
}
