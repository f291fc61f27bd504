/*
 * Keeps the dravoro and merchant values inherited from OrderContactUsModel and defines how Epoxy
 * tells one instance from another when it diffs. Setters and listener registrations call
 * onMutation before writing. addTo records the model's state, and handlePreBind and handlePostBind
 * check it against the current state. Bind, unbind and visibility events arrive through the
 * overridden callbacks and are forwarded to whichever of the four listener fields is non-null.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.OrderContactUsResult;

/**
 * Epoxy model for the contact-us section built from nullable dravoro and merchant contact results.
 */
public class OrderContactUsModel_ extends OrderContactUsModel implements GeneratedModel<OrderContactUsModel.ViewHolder>, OrderContactUsModelBuilder {
  /**
   * These public listener fields affect equals and hashCode only through null versus non-null, so
   * replacing one listener with another does not trigger a rebind.
   */
  public OnModelBoundListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This records the state as it was when the model was added, and the pre-bind and post-bind
    // validations compare against that record.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderContactUsModel_)) return false;
    // A mismatch in the base model's fields returns false before any listener or payload
    // comparison.
    if (!super.equals(o)) return false;
    OrderContactUsModel_ that = (OrderContactUsModel_) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) return false;
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Null-safe comparison: two null dravoro values are equal, and a null versus non-null value is a
    // change.
    if (getDravoro() != null ? !getDravoro().equals(that.getDravoro()) : that.getDravoro() != null) return false;
    // Merchant follows the same null rule as dravoro and is the last field checked, so its
    // comparison is the method's result; for both payloads the outcome rests on
    // OrderContactUsResult's own equals.
    return getMerchant() != null ? getMerchant().equals(that.getMerchant()) : that.getMerchant() == null;
  }

  @Override
  public int hashCode() {
    // A null payload adds 0, consistent with equals treating two nulls as equal; with base hash h,
    // no listeners and both payloads null, the result is h*31^6, wrapping on int overflow.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getDravoro() != null ? getDravoro().hashCode() : 0);
    result = 31 * result + (getMerchant() != null ? getMerchant().hashCode() : 0);
    return result;
  }

  @Override
  public OrderContactUsModel.ViewHolder createNewHolder(ViewParent parent) {
    // Each call returns a new holder instance; the parent view is not consulted.
    return new OrderContactUsModel.ViewHolder();
  }

  @Override
  public String toString() {
    // Both payloads are printed through their own toString, or as "null" when unset, before the
    // base model's string.
    return "OrderContactUsModel_{"
        + "dravoro=" + getDravoro()
        + ", merchant=" + getMerchant()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final OrderContactUsModel.ViewHolder object,
      int position) {
    // The bind listener runs before validation, so any change it makes to the model during bind is
    // reported right away.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final OrderContactUsModel.ViewHolder object, final int position) {
    // This catches setters called after addTo but before the first bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public OrderContactUsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public OrderContactUsModel_ dravoro(@Nullable OrderContactUsResult.Dravoro dravoro) {
    // onMutation runs first so setting dravoro after the model was added fails validation rather
    // than desyncing the diff.
    onMutation();
    super.setDravoro(dravoro);
    return this;
  }

  @Override
  public OrderContactUsModel_ merchant(@Nullable OrderContactUsResult.Merchant merchant) {
    // The same order applies as for dravoro: onMutation runs first, then the merchant value is
    // written through the base setter.
    onMutation();
    super.setMerchant(merchant);
    return this;
  }

  @Override
  public OrderContactUsModel_ onBind(OnModelBoundListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> listener) {
    // Registering a listener counts as a mutation because whether a listener is present is part of
    // equals and hashCode.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderContactUsModel_ onUnbind(OnModelUnboundListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderContactUsModel_ reset() {
    // reset nulls all four listeners and both payloads before the base reset, without calling
    // onMutation.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setDravoro(null);
    super.setMerchant(null);
    super.reset();
    return this;
  }

  @Override
  public OrderContactUsModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OrderContactUsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderContactUsModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(OrderContactUsModel.ViewHolder object) {
    // The base unbind runs before the unbind listener is notified.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  /**
   * These no-argument getters return the stored payloads and can return null when a payload was
   * never set or after reset.
   */
  @Nullable
  public OrderContactUsResult.Dravoro dravoro() {
    return super.getDravoro();
  }

  @Nullable
  public OrderContactUsResult.Merchant merchant() {
    return super.getMerchant();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, OrderContactUsModel.ViewHolder object) {
    // The visibility listener runs before the base handler and receives the same measurements.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OrderContactUsModel.ViewHolder object) {
    // The state listener runs first and gets the holder and integer state, and then the base
    // handler runs.
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OrderContactUsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderContactUsModel_ onVisibilityChanged(OnModelVisibilityChangedListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderContactUsModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OrderContactUsModel_, OrderContactUsModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public OrderContactUsModel_ id(long id) {
    // Each id overload delegates to the base model unchanged and returns this, so ids can be
    // chained with the other setters.
    super.id(id);
    return this;
  }

  @Override
  public OrderContactUsModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OrderContactUsModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public OrderContactUsModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderContactUsModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public OrderContactUsModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
