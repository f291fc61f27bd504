/*
 * Chainable setter contract for OrderMapModel_. Each method sets one value and returns the
 * builder, so a controller can configure a map model in one expression. It covers the id
 * overloads, layout, span size, the bind and visibility listeners, and the map data: a place id,
 * latitude, longitude, an optional address text and an optional click callback that takes a
 * Context.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builder interface for {@link OrderMapModel_}.
 */
@EpoxyBuildScope
public interface OrderMapModelBuilder {
    /**
     * Epoxy uses the id to match a model across rebuilds. The overloads with two values combine
     * them into one id.
     */
    OrderMapModelBuilder id(long id);

    OrderMapModelBuilder id(long id1, long id2);

    OrderMapModelBuilder id(@Nullable CharSequence key);

    OrderMapModelBuilder id(@Nullable CharSequence key, long id);

    OrderMapModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    OrderMapModelBuilder id(@Nullable Number... ids);

    OrderMapModelBuilder layout(@LayoutRes int layoutRes);

    OrderMapModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<OrderMapModel_, OrderMapModel.ViewHolder> onVisibilityChanged);

    OrderMapModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OrderMapModel_, OrderMapModel.ViewHolder> onVisibilityStateChanged);

    OrderMapModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * Non-null. OrderMapModel_.reset puts it back to an empty string, not to null.
     */
    OrderMapModelBuilder placeId(@NonNull String placeId);

    OrderMapModelBuilder latitude(double latitude);

    OrderMapModelBuilder longitude(double longitude);

    OrderMapModelBuilder addressDesc(@Nullable String addressDesc);

    /**
     * A Kotlin function type seen from Java. A Java lambda passed here receives a Context and must
     * return Unit.INSTANCE.
     */
    OrderMapModelBuilder addressClick(@Nullable Function1<? super Context, Unit> addressClick);

    OrderMapModelBuilder onBind(OnModelBoundListener<OrderMapModel_, OrderMapModel.ViewHolder> onModelBoundListener);

    OrderMapModelBuilder onUnbind(OnModelUnboundListener<OrderMapModel_, OrderMapModel.ViewHolder> onModelUnboundListener);
}
