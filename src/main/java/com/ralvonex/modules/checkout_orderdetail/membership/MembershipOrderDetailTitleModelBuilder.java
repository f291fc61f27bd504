/*
 * Chainable setter contract for building a membership order-detail title row as an Epoxy model. It
 * covers ids, layout, lifecycle listeners, span size and the MembershipCustomInfoBean the row
 * shows. MembershipOrderDetailTitleModel_ implements it and narrows each return type to itself, so
 * calls can be chained inside an Epoxy controller's build step.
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
import com.ralvonex.adapter.BaseEpoxyHolder;
import com.ralvonex.modules.checkout_orderdetail.model.bean.MembershipCustomInfoBean;

@SuppressWarnings("unchecked")
@EpoxyBuildScope
public interface MembershipOrderDetailTitleModelBuilder {
    /**
     * Every id overload sets the model's single stable id, which Epoxy uses to match models
     * between builds, so it should stay unique within one controller.
     */
    MembershipOrderDetailTitleModelBuilder id(long id);

    MembershipOrderDetailTitleModelBuilder id(long id1, long id2);

    MembershipOrderDetailTitleModelBuilder id(@Nullable CharSequence key);

    MembershipOrderDetailTitleModelBuilder id(@Nullable CharSequence key, long id);

    MembershipOrderDetailTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... keys);

    MembershipOrderDetailTitleModelBuilder id(@Nullable Number... ids);

    MembershipOrderDetailTitleModelBuilder layout(@LayoutRes int layoutRes);

    /**
     * The listener types are bound to MembershipOrderDetailTitleModel_ and BaseEpoxyHolder, so
     * callbacks receive the concrete model and holder.
     */
    MembershipOrderDetailTitleModelBuilder onBind(OnModelBoundListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> listener);

    MembershipOrderDetailTitleModelBuilder onUnbind(OnModelUnboundListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> listener);

    MembershipOrderDetailTitleModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> listener);

    MembershipOrderDetailTitleModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<MembershipOrderDetailTitleModel_, BaseEpoxyHolder> listener);

    MembershipOrderDetailTitleModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    MembershipOrderDetailTitleModelBuilder membershipTitleModel(@NonNull MembershipCustomInfoBean membershipTitleModel);
}
