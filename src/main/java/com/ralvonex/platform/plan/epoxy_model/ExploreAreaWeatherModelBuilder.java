/*
 * Fluent builder interface for the area weather model used in Epoxy lists. Each method returns the
 * builder so calls chain, and ExploreAreaWeatherModel_ implements it, narrowing each return type
 * to itself.
 */
package com.ralvonex.platform.plan.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.platform.plan.bean.SessionWeather;
import com.ralvonex.platform.plan.view.ExploreAreaView;

@EpoxyBuildScope
public interface ExploreAreaWeatherModelBuilder {

    /**
     * The id overloads give the model its identity. ExploreAreaWeatherModel_ passes each one to
     * EpoxyModel's matching id method.
     */
    ExploreAreaWeatherModelBuilder id(@Nullable CharSequence key);

    ExploreAreaWeatherModelBuilder id(@Nullable CharSequence key, long id);

    ExploreAreaWeatherModelBuilder id(long id);

    ExploreAreaWeatherModelBuilder id(long id1, long id2);

    ExploreAreaWeatherModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ExploreAreaWeatherModelBuilder id(@Nullable Number... ids);

    ExploreAreaWeatherModelBuilder layout(@LayoutRes int layoutRes);

    ExploreAreaWeatherModelBuilder onBind(OnModelBoundListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> listener);

    ExploreAreaWeatherModelBuilder onUnbind(OnModelUnboundListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> listener);

    ExploreAreaWeatherModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> listener);

    ExploreAreaWeatherModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ExploreAreaWeatherModel_, ExploreAreaWeatherModel.ViewHolder> listener);

    /**
     * sessionWeather and type are the two data properties. Both are marked non-null, and both feed
     * the model's equals and hashCode.
     */
    ExploreAreaWeatherModelBuilder sessionWeather(@NonNull SessionWeather sessionWeather);

    ExploreAreaWeatherModelBuilder type(@NonNull ExploreAreaView.AreaType type);

    /**
     * Passes a span size callback through to EpoxyModel so a grid can size this row.
     */
    ExploreAreaWeatherModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
