/*
 * Declares the chainable setters that configure a SearchDesTitleModel_: the id overloads, the
 * layout, the country name and count, lifecycle and visibility listeners typed to
 * SearchDesTitleModel_ and its SearchViewHolder, and a span size override. Each returns the
 * builder, and SearchDesTitleModel_ answers every call with itself.
 */
package com.ralvonex.adapter.SearchActivity;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface SearchDesTitleModelBuilder {

    /**
     * Each id overload ends in the single id Epoxy uses to match this header between builds.
     */
    SearchDesTitleModelBuilder id(long id);

    SearchDesTitleModelBuilder id(long id1, long id2);

    SearchDesTitleModelBuilder id(@Nullable CharSequence key);

    SearchDesTitleModelBuilder id(@Nullable CharSequence key1, long id2);

    SearchDesTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    SearchDesTitleModelBuilder id(@Nullable Number... ids);

    SearchDesTitleModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Sets the count shown in the header; the same value decides whether the view-all toggle is
     * visible.
     */
    SearchDesTitleModelBuilder countryCount(int countryCount);

    SearchDesTitleModelBuilder countryName(String countryName);

    /**
     * The listener receives the concrete generated model and its SearchViewHolder.
     */
    SearchDesTitleModelBuilder onBind(OnModelBoundListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> listener);

    SearchDesTitleModelBuilder onUnbind(OnModelUnboundListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> listener);

    SearchDesTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> listener);

    SearchDesTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SearchDesTitleModel_, SearchDesTitleModel.SearchViewHolder> listener);

    SearchDesTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
