/*
 * Declares the chainable setters for UnuseableCouponTitleModel_: four lifecycle listeners, the id
 * overloads, layout, span size and mItemType. Each method returns the builder so calls can be
 * chained on one model. The @EpoxyBuildScope annotation limits the receivers that are implicitly
 * visible inside Kotlin build blocks.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! */
@EpoxyBuildScope
public interface UnuseableCouponTitleModelBuilder {
  /**
   * Every listener is typed on the concrete model and its holder, so callbacks receive the bound
   * instance without a cast.
   */
  UnuseableCouponTitleModelBuilder onBind(
      OnModelBoundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> listener);

  UnuseableCouponTitleModelBuilder onUnbind(
      OnModelUnboundListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> listener);

  UnuseableCouponTitleModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> listener);

  UnuseableCouponTitleModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<UnuseableCouponTitleModel_, UnuseableCouponTitleModel.UnuseableCouponTitleHolder> listener);

  /**
   * These overloads all set the model id that Epoxy uses to match models across rebuilds. They
   * differ only in how the id is derived: from numbers, strings, or a string combined with a
   * number.
   */
  UnuseableCouponTitleModelBuilder id(long id);

  UnuseableCouponTitleModelBuilder id(@Nullable Number... ids);

  UnuseableCouponTitleModelBuilder id(long id1, long id2);

  UnuseableCouponTitleModelBuilder id(@Nullable CharSequence key);

  UnuseableCouponTitleModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

  UnuseableCouponTitleModelBuilder id(@Nullable CharSequence key, long id);

  UnuseableCouponTitleModelBuilder layout(@LayoutRes int layoutRes);

  /**
   * This is the only attribute setter. 1 picks the nofit header, and any other value picks the
   * not-applicable header with its prompt.
   */
  UnuseableCouponTitleModelBuilder mItemType(int mItemType);

  /**
   * A null callback is accepted here, as the annotation marks.
   */
  UnuseableCouponTitleModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
