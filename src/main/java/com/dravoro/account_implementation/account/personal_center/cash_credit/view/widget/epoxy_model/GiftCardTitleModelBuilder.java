/*
 * Declares the chainable setters used to configure a GiftCardTitleModel: id overloads, layout,
 * listeners for bind, unbind and visibility, a span-size override, and the title and right-button
 * fields. Every method returns the builder, so calls can be chained. @EpoxyBuildScope limits which
 * builder's methods are reachable inside nested Kotlin build blocks.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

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
import kotlin.jvm.functions.Function0;

/**
 * @see GiftCardTitleModel
 */
@EpoxyBuildScope
public interface GiftCardTitleModelBuilder {

    /**
     * Each id overload turns its keys into the one long id that Epoxy uses to tell models apart
     * across rebuilds.
     */
    GiftCardTitleModelBuilder id(long id);

    GiftCardTitleModelBuilder id(long id1, long id2);

    GiftCardTitleModelBuilder id(@Nullable CharSequence key);

    GiftCardTitleModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2s);

    GiftCardTitleModelBuilder id(@Nullable CharSequence key1, long id2);

    GiftCardTitleModelBuilder id(@Nullable Number... ids);

    GiftCardTitleModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types are fixed to GiftCardTitleModel_ and GiftCardTitleModel.ViewHolder, so a
     * callback receives the concrete model and its holder.
     */
    GiftCardTitleModelBuilder onBind(OnModelBoundListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> onModelBoundListener);

    GiftCardTitleModelBuilder onUnbind(OnModelUnboundListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> onModelUnboundListener);

    GiftCardTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> onModelVisibilityStateChangedListener);

    GiftCardTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GiftCardTitleModel_, GiftCardTitleModel.ViewHolder> onModelVisibilityChangedListener);

    GiftCardTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    /**
     * Takes a plain int rather than a string.
     */
    GiftCardTitleModelBuilder titleResId(int titleResId);

    GiftCardTitleModelBuilder rightButtonText(@NonNull String rightButtonText);

    /**
     * A boolean switch kept separate from rightButtonText.
     */
    GiftCardTitleModelBuilder showRightButton(boolean show);

    /**
     * A nullable Kotlin lambda with no arguments and no result; it can be passed as null.
     */
    GiftCardTitleModelBuilder rightClick(@Nullable Function0<Unit> rightClick);
}
