/*
 * Declares the chained setters used to configure a load-more row: ids, layout, mode, reload
 * callback, bind and visibility listeners, and a span override. Each setter returns the builder so
 * calls can be linked, and LoadMoreModel_ implements all of them.
 */
package com.dravoro.base.business.recycle_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.base_library.views.LoadingMoreView;

/**
 * Chained setters for building a {@link LoadMoreModel_}.
 */
@EpoxyBuildScope
public abstract interface LoadMoreModelBuilder {
    public abstract LoadMoreModelBuilder id(long id);

    public abstract LoadMoreModelBuilder id(long id1, long id2);

    public abstract LoadMoreModelBuilder id(@Nullable CharSequence key);

    public abstract LoadMoreModelBuilder id(@Nullable CharSequence key1, long key2);

    /**
     * Builds one model id from the first key together with all the following keys, so the whole
     * set identifies the row.
     */
    public abstract LoadMoreModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys2);

    /**
     * Accepts any count of numbers, which are combined into a single id.
     */
    public abstract LoadMoreModelBuilder id(@Nullable Number... modelIdNumbers);

    public abstract LoadMoreModelBuilder layout(@LayoutRes int value_);

    /**
     * Sets the value passed to LoadingMoreView.setLoadMode when the model binds.
     */
    public abstract LoadMoreModelBuilder mode(int _mode);

    /**
     * The listener is typed to LoadMoreModel_, so the callback receives the concrete model along
     * with the bound view.
     */
    public abstract LoadMoreModelBuilder onBind(OnModelBoundListener<LoadMoreModel_, LoadingMoreView> onModelBoundListener);

    public abstract LoadMoreModelBuilder onUnbind(OnModelUnboundListener<LoadMoreModel_, LoadingMoreView> onModelUnboundListener);

    public abstract LoadMoreModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<LoadMoreModel_, LoadingMoreView> onModelVisibilityChangedListener);

    public abstract LoadMoreModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<LoadMoreModel_, LoadingMoreView> onModelVisibilityStateChangedListener);

    public abstract LoadMoreModelBuilder reloadListener(LoadingMoreView.ReloadListener reloadListener);

    /**
     * Lets a caller supply a callback whose result is used as the span size in place of the
     * model's own full-row value.
     */
    public abstract LoadMoreModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
