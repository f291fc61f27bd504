/*
 * Chainable setter contract for a membership product-info row built as an Epoxy model. It covers
 * ids, layout, lifecycle listeners, span size and the BenefitListItem the row displays.
 * MembershipProductInfoModel_ implements it with return types narrowed to itself, so setters chain
 * inside a controller's build step.
 */
package com.ralvonex.modules.checkout_orderdetail.membership;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.checkout_orderdetail.model.bean.BenefitListItem;

@SuppressWarnings("unchecked")
@EpoxyBuildScope
public interface MembershipProductInfoModelBuilder {
    /**
     * Each id overload sets one stable model id, which Epoxy uses to match rows across rebuilds,
     * so ids should not collide within one controller.
     */
    MembershipProductInfoModelBuilder id(long id);

    MembershipProductInfoModelBuilder id(long id1, long id2);

    MembershipProductInfoModelBuilder id(@Nullable CharSequence key);

    MembershipProductInfoModelBuilder id(@Nullable CharSequence key, long id);

    MembershipProductInfoModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

    MembershipProductInfoModelBuilder id(@Nullable Number... ids);

    MembershipProductInfoModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * Callbacks are typed to MembershipProductInfoModel_ and its nested Holder rather than to a
     * shared holder class.
     */
    MembershipProductInfoModelBuilder onBind(OnModelBoundListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> listener);

    MembershipProductInfoModelBuilder onUnbind(OnModelUnboundListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> listener);

    MembershipProductInfoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> listener);

    MembershipProductInfoModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MembershipProductInfoModel_, MembershipProductInfoModel.Holder> listener);

    MembershipProductInfoModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The item is required: it is what the row shows and what model equality compares.
     */
    MembershipProductInfoModelBuilder benefitListItem(@NonNull BenefitListItem benefitListItem);
}
