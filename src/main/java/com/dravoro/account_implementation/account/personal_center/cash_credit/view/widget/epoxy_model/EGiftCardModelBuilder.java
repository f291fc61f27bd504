/*
 * Declares the chainable setters of the Epoxy model EGiftCardModel_, in the shape of Epoxy's
 * generated model builders. Every method returns the builder, so the calls can be chained in any
 * order before the model is added. They set the id, layout, bind and visibility listeners, the buy
 * listener and buy link, and the grid span size. The EpoxyBuildScope annotation marks the
 * interface for Epoxy's build-scope DSL.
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
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter.CashCreditAdapter;

@EpoxyBuildScope
public interface EGiftCardModelBuilder {

    EGiftCardModelBuilder id(long id);

    /**
     * Several id values are combined by Epoxy into one model id, so the same combination must be
     * used for the same item on every build.
     */
    EGiftCardModelBuilder id(long id1, long id2);

    EGiftCardModelBuilder id(@Nullable CharSequence key);

    EGiftCardModelBuilder id(@Nullable CharSequence key, long id);

    /**
     * Keys are combined into one id, letting a row be identified by string parts such as a type
     * and a code.
     */
    EGiftCardModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    EGiftCardModelBuilder id(@Nullable Number... ids);

    EGiftCardModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener receives the model and its holder after Epoxy binds the view.
     */
    EGiftCardModelBuilder onBind(OnModelBoundListener<EGiftCardModel_, EGiftCardModel.ViewHolder> listener);

    EGiftCardModelBuilder onUnbind(OnModelUnboundListener<EGiftCardModel_, EGiftCardModel.ViewHolder> listener);

    EGiftCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EGiftCardModel_, EGiftCardModel.ViewHolder> listener);

    EGiftCardModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<EGiftCardModel_, EGiftCardModel.ViewHolder> listener);

    /**
     * A null listener is allowed by the annotation.
     */
    EGiftCardModelBuilder buyNow(@Nullable CashCreditAdapter.BuyListener buyListener);

    /**
     * The link must be non-null.
     */
    EGiftCardModelBuilder buyLink(@NonNull String buyNowLink);

    /**
     * A null callback leaves the span size to the model's own default.
     */
    EGiftCardModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
