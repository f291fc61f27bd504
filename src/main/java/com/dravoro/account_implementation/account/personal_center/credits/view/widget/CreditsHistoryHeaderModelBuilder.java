/*
 * Declares the chainable setters that configure a credits history header model, each returning the
 * builder so calls can be strung together; CreditsHistoryHeaderModel_ implements every one of
 * them.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface CreditsHistoryHeaderModelBuilder {
    /**
     * @param layoutRes The layout resource ID of the model to be used for this model's view.
     * If you don't set a value there is a default layout used, or you can override
     * #getDefaultLayout in a base class to define your own default.
     */
    CreditsHistoryHeaderModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Each id overload derives the model's ID from a different mix of numbers and strings.
     */
    CreditsHistoryHeaderModelBuilder id(long id);

    CreditsHistoryHeaderModelBuilder id(long id1, long id2);

    CreditsHistoryHeaderModelBuilder id(@Nullable CharSequence key);

    CreditsHistoryHeaderModelBuilder id(@Nullable CharSequence key1, long id2);

    CreditsHistoryHeaderModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

    CreditsHistoryHeaderModelBuilder id(@Nullable Number... ids);

    /**
     * The listener types name CreditsHistoryHeaderModel_, so callbacks receive the concrete model
     * together with its Holder.
     */
    CreditsHistoryHeaderModelBuilder onBind(
            OnModelBoundListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder>
                    listener);

    CreditsHistoryHeaderModelBuilder onUnbind(
            OnModelUnboundListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder>
                    listener);

    CreditsHistoryHeaderModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder>
                    listener);

    CreditsHistoryHeaderModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CreditsHistoryHeaderModel_, CreditsHistoryHeaderModel.Holder>
                    listener);

    /**
     * Lets a grid layout give this model a span size other than the default.
     */
    CreditsHistoryHeaderModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    /**
     * These last four setters fill the fields that CreditsHistoryHeaderModel.bind reads: the
     * amountDes text, the total, the expiring amount, and the expiry time string, which bind
     * parses with DateTime.parse.
     */
    CreditsHistoryHeaderModelBuilder amountDes(String amountDes);

    CreditsHistoryHeaderModelBuilder credits(int credits);

    CreditsHistoryHeaderModelBuilder expiredCredits(int expiredCredits);

    CreditsHistoryHeaderModelBuilder expiredTime(String expiredTime);
}
