/*
 * Declares the chainable setters a controller uses to configure a TravellerInfoModel_: ids,
 * layout, span size, four lifecycle listeners, a bottom margin in dp and the TravellerInfo to
 * show. Each method returns the builder, so calls can be chained, and TravellerInfoModel_
 * implements every one of them.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.ParticipateNoticeResult;

@EpoxyBuildScope
public interface TravellerInfoModelBuilder {
    /**
     * The id overloads give the model its identity for diffing. Each form takes numbers, strings
     * or a mix of both.
     */
    TravellerInfoModelBuilder id(long id);

    TravellerInfoModelBuilder id(long id1,
            long id2);

    TravellerInfoModelBuilder id(@Nullable CharSequence key);

    TravellerInfoModelBuilder id(@Nullable CharSequence key,
                                          long id);

    TravellerInfoModelBuilder id(@Nullable CharSequence key1,
                                          @Nullable CharSequence... otherKeys);

    TravellerInfoModelBuilder id(@Nullable Number... ids);

    TravellerInfoModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Called every time the model is bound to a view.
     */
    TravellerInfoModelBuilder onBind(
            OnModelBoundListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> boundListener);

    /**
     * Called every time the model is unbound from a view.
     */
    TravellerInfoModelBuilder onUnbind(
            OnModelUnboundListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> unboundListener);

    /**
     * Called when the visibility state of the model changes.
     */
    TravellerInfoModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> onVisibilityStateChanged);

    /**
     * Called when the visible part of the model changes. May be called often.
     */
    TravellerInfoModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<TravellerInfoModel_, TravellerInfoModel.ViewHolder> onVisibilityChanged);

    TravellerInfoModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    /**
     * The margin is in dp. TravellerInfoModel_ stores it through setBottomMarginDp and includes it
     * in equals and hashCode, so a new value rebinds the row.
     */
    TravellerInfoModelBuilder bottomMarginDp(int marginDp);

    TravellerInfoModelBuilder travellerInfo(
        @NonNull ParticipateNoticeResult.TravellerInfo travellerInfo);
}
