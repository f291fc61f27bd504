/*
 * Builder interface for SearchTitleModel_, where each setter returns the builder so calls chain,
 * as the adapter does when it builds titles. The first four setters take the title text, a text
 * size in sp and two color resource ids. The rest are the standard Epoxy options: model ids,
 * layout, bind and visibility listeners, and a span-size override.
 */
package com.ralvonex.adapter.SearchActivity;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The Epoxy build-scope marker stops Kotlin DSL blocks from reaching an outer builder's setters
 * when builders are nested.
 */
@EpoxyBuildScope
public interface SearchTitleModelBuilder {
    SearchTitleModelBuilder mTitle(String titleText);

    SearchTitleModelBuilder mTitleTextSpSize(int titleSizeSp);

    SearchTitleModelBuilder mTitleColor(@ColorRes int titleColorRes);

    SearchTitleModelBuilder mBackgroundColor(@ColorRes int backgroundColorRes);

    /**
     * These id overloads derive the model's id from numbers, a string key or a mix of both; Epoxy
     * compares these ids when it diffs the list.
     */
    SearchTitleModelBuilder id(long id);

    SearchTitleModelBuilder id(long id1, long id2);

    SearchTitleModelBuilder id(@Nullable CharSequence key);

    SearchTitleModelBuilder id(@Nullable CharSequence key, long id1);

    SearchTitleModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    SearchTitleModelBuilder id(@Nullable Number... ids);

    /**
     * Replaces the default view_search_title layout for this model.
     */
    SearchTitleModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listeners receive the concrete SearchTitleModel_ and its TitleViewHolder.
     */
    SearchTitleModelBuilder onBind(
            OnModelBoundListener<SearchTitleModel_, SearchTitleModel.TitleViewHolder> listener
    );

    SearchTitleModelBuilder onUnbind(
            OnModelUnboundListener<SearchTitleModel_, SearchTitleModel.TitleViewHolder> listener
    );

    SearchTitleModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SearchTitleModel_, SearchTitleModel.TitleViewHolder> listener
    );

    SearchTitleModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SearchTitleModel_, SearchTitleModel.TitleViewHolder> listener
    );

    /**
     * When a callback is set, its value is used instead of the full-width span from getSpanSize.
     */
    SearchTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
