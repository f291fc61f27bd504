/*
 * Declares the chainable setup calls for a cash voucher item. These cover the Epoxy id overloads,
 * layout, span size and the four lifecycle listener hooks. They also cover the package item bean,
 * an item click listener in two forms, and three boolean switches. Every method returns the
 * builder so calls can be chained, and the listener types are tied to
 * FnbEventDetailsCashVoucherItemModel_ and its Holder.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbPackageInfoBean;

@EpoxyBuildScope
public interface FnbEventDetailsCashVoucherItemModelBuilder {

  /**
   * Each id overload forms a stable id from numbers, strings or a mix, following EpoxyModel's id
   * methods.
   */
  FnbEventDetailsCashVoucherItemModelBuilder id(long id);

  FnbEventDetailsCashVoucherItemModelBuilder id(long id1, long id2);

  FnbEventDetailsCashVoucherItemModelBuilder id(@Nullable CharSequence key);

  FnbEventDetailsCashVoucherItemModelBuilder id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2s);

  FnbEventDetailsCashVoucherItemModelBuilder id(@Nullable CharSequence key, long id);

  FnbEventDetailsCashVoucherItemModelBuilder id(@Nullable Number... ids);

  FnbEventDetailsCashVoucherItemModelBuilder layout(@LayoutRes int layoutRes);

  FnbEventDetailsCashVoucherItemModelBuilder onBind(
      OnModelBoundListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener);

  FnbEventDetailsCashVoucherItemModelBuilder onUnbind(
      OnModelUnboundListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener);

  FnbEventDetailsCashVoucherItemModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener);

  FnbEventDetailsCashVoucherItemModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener);

  FnbEventDetailsCashVoucherItemModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * The bean may be null, and it is nested in FnbPackageInfoBean.
   */
  FnbEventDetailsCashVoucherItemModelBuilder fnbPackageItemBean(
      @Nullable FnbPackageInfoBean.FnbPackageItemBean fnbPackageItemBean);

  /**
   * This form receives the model, holder, clicked view and position, following Epoxy's
   * OnModelClickListener callback shape.
   */
  FnbEventDetailsCashVoucherItemModelBuilder itemClickListener(
      @Nullable OnModelClickListener<FnbEventDetailsCashVoucherItemModel_, FnbEventDetailsCashVoucherItemModel.Holder> listener);

  /**
   * This form takes a plain Android click listener that receives only the clicked view.
   */
  FnbEventDetailsCashVoucherItemModelBuilder itemClickListener(
      @Nullable View.OnClickListener listener);

  /**
   * The three flags below are plain booleans, and each parameter name is used as it stands.
   */
  FnbEventDetailsCashVoucherItemModelBuilder showAvailableTag(boolean isVouchers);

  FnbEventDetailsCashVoucherItemModelBuilder showMarketPrice(boolean fnbNeedVNumber);

  FnbEventDetailsCashVoucherItemModelBuilder showNeedsTags(boolean showNeedsTags);
}
