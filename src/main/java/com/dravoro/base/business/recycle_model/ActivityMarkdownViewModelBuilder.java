/*
 * Fluent setter contract for the markdown item: each call returns the builder so calls can be
 * chained, and ActivityMarkdownViewModel_ implements every method by storing the value and
 * returning itself.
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
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;

@EpoxyBuildScope
public interface ActivityMarkdownViewModelBuilder {
    /**
     * When true, switches the item to the rounded-top header background.
     */
    ActivityMarkdownViewModelBuilder isHeader(boolean isHeader);

    /**
     * Passed on to the markdown view at bind, and compared with equals when models are diffed.
     */
    ActivityMarkdownViewModelBuilder linkClickableSpanClickedListener(@androidx.annotation.Nullable DravoroMarkdownView.LinkClickableSpanClickedListener linkClickableSpanClickedListener);

    /**
     * The id overloads give several ways to form the stable id used to match this item across list
     * updates.
     */
    ActivityMarkdownViewModelBuilder id(long id);

    ActivityMarkdownViewModelBuilder id(long id1, long id2);

    ActivityMarkdownViewModelBuilder id(@androidx.annotation.Nullable CharSequence key);

    ActivityMarkdownViewModelBuilder id(@androidx.annotation.Nullable CharSequence key, long id);

    ActivityMarkdownViewModelBuilder id(@androidx.annotation.Nullable CharSequence key1, @androidx.annotation.Nullable CharSequence... key2);

    ActivityMarkdownViewModelBuilder id(@androidx.annotation.Nullable Number... ids);

    /**
     * Replaces the default item_activity_markdown layout.
     */
    ActivityMarkdownViewModelBuilder layout(@androidx.annotation.LayoutRes int layoutRes);

    /**
     * The listener types name ActivityMarkdownViewModel_, so callbacks receive the concrete model
     * and its MarkdownHolder.
     */
    ActivityMarkdownViewModelBuilder onBind(OnModelBoundListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> listener);

    ActivityMarkdownViewModelBuilder onUnbind(OnModelUnboundListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> listener);

    ActivityMarkdownViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> listener);

    ActivityMarkdownViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ActivityMarkdownViewModel_, ActivityMarkdownViewModel.MarkdownHolder> listener);

    /**
     * A null callback leaves span sizing to the model's own getSpanSize.
     */
    ActivityMarkdownViewModelBuilder spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
