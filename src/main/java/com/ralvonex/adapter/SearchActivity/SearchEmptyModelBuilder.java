/*
 * Declares the chainable setters for the empty-result search item so it can be configured in one
 * expression: every method returns the builder, and SearchEmptyModel_ implements each one by
 * storing the value and returning itself. The id overloads give the item its stable identity, the
 * flag and text setters fill its display state, and the listener setters attach bind, unbind and
 * visibility callbacks typed to SearchEmptyModel_ and its EmptyHolder.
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
public interface SearchEmptyModelBuilder {
    SearchEmptyModelBuilder id(long id);

    SearchEmptyModelBuilder id(long id, long id2);

    SearchEmptyModelBuilder id(@Nullable CharSequence key);

    SearchEmptyModelBuilder id(@Nullable CharSequence key, long id);

    SearchEmptyModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    SearchEmptyModelBuilder id(@Nullable Number... ids);

    SearchEmptyModelBuilder isFilterEmpty(boolean filterEmpty);

    SearchEmptyModelBuilder isFromCity(boolean fromCity);

    SearchEmptyModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The value is stored in the keyword field, not a field named result, and is read back through
     * mResult().
     */
    SearchEmptyModelBuilder mResult(String result);

    SearchEmptyModelBuilder onBind(OnModelBoundListener<SearchEmptyModel_, SearchEmptyModel.EmptyHolder> listener);

    SearchEmptyModelBuilder onUnbind(OnModelUnboundListener<SearchEmptyModel_, SearchEmptyModel.EmptyHolder> listener);

    SearchEmptyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SearchEmptyModel_, SearchEmptyModel.EmptyHolder> listener);

    SearchEmptyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchEmptyModel_, SearchEmptyModel.EmptyHolder> listener);

    SearchEmptyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    SearchEmptyModelBuilder type(int type);
}
