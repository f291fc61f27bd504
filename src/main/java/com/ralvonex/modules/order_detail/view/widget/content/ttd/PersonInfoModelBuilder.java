/*
 * Chainable setter contract for PersonInfoModel_. Each method sets one value and returns the
 * builder, so a controller can configure the model in one expression. Besides the shared id,
 * layout, span size, bind and visibility setters, the only data it carries is personInfo, a
 * non-null ParticipateNoticeResult.Content.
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

/**
 * Builder interface for {@link PersonInfoModel_}.
 */
@EpoxyBuildScope
public interface PersonInfoModelBuilder {
    /**
     * Epoxy matches models across rebuilds by id. The overloads that take two values or extra keys
     * combine them into a single id.
     */
    PersonInfoModelBuilder id(long id);

    PersonInfoModelBuilder id(long id1, long id2);

    PersonInfoModelBuilder id(@Nullable CharSequence key);

    PersonInfoModelBuilder id(@Nullable CharSequence key, long id);

    PersonInfoModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    PersonInfoModelBuilder id(@Nullable Number... ids);

    PersonInfoModelBuilder layout(@LayoutRes int layoutRes);

    PersonInfoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onVisibilityChanged);

    PersonInfoModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onVisibilityStateChanged);

    PersonInfoModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    PersonInfoModelBuilder personInfo(@NonNull ParticipateNoticeResult.Content personInfo);

    /**
     * The listener is typed to PersonInfoModel_ and its ViewHolder, so the callback receives the
     * concrete model and holder without a cast.
     */
    PersonInfoModelBuilder onBind(OnModelBoundListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onModelBoundListener);

    PersonInfoModelBuilder onUnbind(OnModelUnboundListener<PersonInfoModel_, PersonInfoModel.ViewHolder> onModelUnboundListener);
}
