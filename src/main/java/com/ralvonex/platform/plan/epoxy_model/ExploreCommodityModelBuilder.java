/*
 * Fluent builder interface for the commodity model in Epoxy lists. Every method returns the
 * builder so calls chain. Its listener methods are typed on ExploreCommodityModel_ and
 * ExploreCommodityModel.ViewHolder.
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
import com.ralvonex.platform.plan.bean.Products;

@EpoxyBuildScope
public interface ExploreCommodityModelBuilder {

    /**
     * The six id overloads set the model's identity, which Epoxy uses to match rows across
     * updates. Overloads taking several keys or numbers combine them into one id.
     */
    ExploreCommodityModelBuilder id(@Nullable CharSequence key);

    ExploreCommodityModelBuilder id(@Nullable CharSequence key, long id);

    ExploreCommodityModelBuilder id(long id);

    ExploreCommodityModelBuilder id(long id1, long id2);

    ExploreCommodityModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    ExploreCommodityModelBuilder id(@Nullable Number... ids);

    ExploreCommodityModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * length, index, poiPage and the three int ids are primitives, so unset ones hold Java's
     * defaults of 0 or false.
     */
    ExploreCommodityModelBuilder length(int length);

    ExploreCommodityModelBuilder onBind(OnModelBoundListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> listener);

    ExploreCommodityModelBuilder onUnbind(OnModelUnboundListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> listener);

    ExploreCommodityModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> listener);

    ExploreCommodityModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ExploreCommodityModel_, ExploreCommodityModel.ViewHolder> listener);

    ExploreCommodityModelBuilder products(@NonNull Products products);

    ExploreCommodityModelBuilder index(int index);

    ExploreCommodityModelBuilder poiPage(boolean poiPage);

    ExploreCommodityModelBuilder cityId(int cityId);

    ExploreCommodityModelBuilder areaId(int areaId);

    ExploreCommodityModelBuilder poiId(int poiId);

    /**
     * Passes a span size callback through to EpoxyModel so a grid can give this row a custom span
     * count.
     */
    ExploreCommodityModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
