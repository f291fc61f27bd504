/*
 * Declares the chainable configuration surface for the contact-us Epoxy model: ids, the two
 * contact payloads, layout, span size and four lifecycle listeners. OrderContactUsModel_
 * implements each method by returning the same model instance, so calls can be chained in any
 * order before the model is added.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.OrderContactUsResult;

@EpoxyBuildScope
public interface OrderContactUsModelBuilder {
  /**
   * Six id overloads let callers key the model by a number, by two numbers, by strings, or by a
   * string and a number; Epoxy uses this id to match models across rebuilds.
   */
  OrderContactUsModelBuilder id(long id);

  OrderContactUsModelBuilder id(long id1, long id2);

  OrderContactUsModelBuilder id(@Nullable CharSequence key);

  OrderContactUsModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... key2);

  OrderContactUsModelBuilder id(@Nullable CharSequence key1, long key2);

  OrderContactUsModelBuilder id(@Nullable Number... key1);

  /**
   * Dravoro and merchant contact data are both nullable, so a model may carry either, both or
   * neither.
   */
  OrderContactUsModelBuilder dravoro(@Nullable OrderContactUsResult.Dravoro dravoro);

  OrderContactUsModelBuilder layout(@LayoutRes int layoutRes);

  OrderContactUsModelBuilder merchant(@Nullable OrderContactUsResult.Merchant merchant);

  /**
   * Listeners are typed on the generated model so callbacks receive the concrete model with its
   * dravoro and merchant values.
   */
  OrderContactUsModelBuilder onBind(
      OnModelBoundListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> onModelBoundListener);

  /**
   * The unbind listener receives the concrete model and its holder when Epoxy unbinds the view.
   */
  OrderContactUsModelBuilder onUnbind(
      OnModelUnboundListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> onModelUnboundListener);

  /**
   * The two visibility listeners are independent: one receives percentage and size measurements,
   * the other receives an integer visibility state.
   */
  OrderContactUsModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> onModelVisibilityChangedListener);

  OrderContactUsModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> onModelVisibilityStateChangedListener);

  /**
   * The span size callback is nullable, so a caller can pass null here.
   */
  OrderContactUsModelBuilder spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
