/*
 * Declares the chainable setters that configure a MatchOtherDestinationModel_. Each method returns
 * the builder, so calls can be strung together, and MatchOtherDestinationModel_ answers every one
 * by returning itself. The setters cover the model's id, its layout, the search word and city name
 * it shows, lifecycle and visibility listeners, and a span size override.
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
public interface MatchOtherDestinationModelBuilder {

    /**
     * Each id overload passes its values to Epoxy's matching id method on the model, which
     * produces the single id Epoxy uses to match this model between builds.
     */
    MatchOtherDestinationModelBuilder id(long id);

    MatchOtherDestinationModelBuilder id(long id1, long id2);

    MatchOtherDestinationModelBuilder id(@Nullable CharSequence key);

    MatchOtherDestinationModelBuilder id(@Nullable CharSequence key1, long id2);

    MatchOtherDestinationModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    MatchOtherDestinationModelBuilder id(@Nullable Number... ids);

    MatchOtherDestinationModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Writes the model's searchWord field; the setter keeps an m prefix that the field itself
     * lacks.
     */
    MatchOtherDestinationModelBuilder mSearchWord(String searchWord);

    MatchOtherDestinationModelBuilder mCityName(String cityName);

    /**
     * The listener receives the concrete generated model and its ViewHolder, not the base model
     * type.
     */
    MatchOtherDestinationModelBuilder onBind(OnModelBoundListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> listener);

    MatchOtherDestinationModelBuilder onUnbind(OnModelUnboundListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> listener);

    MatchOtherDestinationModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> listener);

    MatchOtherDestinationModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MatchOtherDestinationModel_, MatchOtherDestinationModel.ViewHolder> listener);

    MatchOtherDestinationModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
