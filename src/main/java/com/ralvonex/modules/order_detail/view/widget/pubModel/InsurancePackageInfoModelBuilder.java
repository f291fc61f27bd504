/*
 * A chaining builder interface for InsurancePackageInfoModel_, the Epoxy-style model class for
 * InsurancePackageInfoModel. Each setter returns the builder, so calls chain inside a build block.
 * It covers id overloads, a layout override, bind, unbind and visibility listeners typed to the
 * model and its ViewHolder, three data properties (insurance info, ticket and order status), and a
 * span-size callback.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.model.bean.InsuranceStandaloneResult;

/**
 * Epoxy's build-scope marker, which stops nested builder blocks from calling an outer builder's
 * methods implicitly.
 */
@EpoxyBuildScope
public interface InsurancePackageInfoModelBuilder {
    InsurancePackageInfoModelBuilder id(long id);

    /**
     * Both long values are combined into one model id.
     */
    InsurancePackageInfoModelBuilder id(long id, long mostSignificantBits);

    InsurancePackageInfoModelBuilder id(@Nullable CharSequence key);

    InsurancePackageInfoModelBuilder id(@Nullable CharSequence key, long secondaryId);

    InsurancePackageInfoModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherSecondaryIdCharSequences);

    InsurancePackageInfoModelBuilder id(@Nullable Number... ids);

    InsurancePackageInfoModelBuilder layout(@LayoutRes int layoutRes);

    InsurancePackageInfoModelBuilder onBind(OnModelBoundListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> onModelBoundListener);

    InsurancePackageInfoModelBuilder onUnbind(OnModelUnboundListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> onModelUnboundListener);

    InsurancePackageInfoModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> onModelVisibilityStateChangedListener);

    InsurancePackageInfoModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<InsurancePackageInfoModel_, InsurancePackageInfoModel.ViewHolder> onModelVisibilityChangedListener);

    /**
     * All three data setters accept null.
     */
    InsurancePackageInfoModelBuilder insuranceInfo(@Nullable InsuranceStandaloneResult.Result insuranceInfo);

    InsurancePackageInfoModelBuilder ticket(@Nullable OrderDetailBean.Ticket ticket);

    InsurancePackageInfoModelBuilder orderStatus(@Nullable String orderStatus);

    InsurancePackageInfoModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
