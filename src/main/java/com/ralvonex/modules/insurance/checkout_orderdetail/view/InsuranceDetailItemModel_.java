/*
 * Epoxy-generated model for an insurance detail row. It adds four optional listener slots on top
 * of InsuranceDetailItemModel and calls them around bind, unbind and visibility events. Each
 * setter calls onMutation() before it changes state, and the pre-bind and post-bind hooks check
 * that the model was not changed after it was added to a controller. equals and hashCode count
 * only whether each listener is set, so replacing one listener with another does not count as a
 * change in the model.
 */
package com.ralvonex.modules.insurance.checkout_orderdetail.view;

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
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.settlement.external.bean.ShoppingCartItem;

public class InsuranceDetailItemModel_ extends InsuranceDetailItemModel
    implements GeneratedModel<InsuranceDetailItemModel.Holder>, InsuranceDetailItemModelBuilder {
  /**
   * A null listener means no callback; the fields are public, but the setters below are the paths
   * that call onMutation().
   */
  public OnModelBoundListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> onBindListener;
  public OnModelUnboundListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> onUnbindListener;
  public OnModelVisibilityStateChangedListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> onVisibilityChangedListener;

  public InsuranceDetailItemModel_(ShoppingCartItem cartItem,
      OrderDetailBean.InsurancePolicy insurance, String currency) {
    super(cartItem, insurance, currency);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the model is added, its state is recorded so that the later validate calls can find
    // changes made after adding.
    addWithDebugValidation(controller);
  }

  @Override
  public InsuranceDetailItemModel.Holder createNewHolder(ViewParent parent) {
    // The parent is unused; the Holder's views come from the bind step that the Epoxy holder runs
    // later.
    return new InsuranceDetailItemModel.Holder();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InsuranceDetailItemModel_)) {
      return false;
    }
    // Parent fields are compared first, then each listener only by whether it is null on both
    // sides, so a lambda created anew on each build does not force a rebind.
    if (!super.equals(o)) {
      return false;
    }
    InsuranceDetailItemModel_ that = (InsuranceDetailItemModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 or 0 in turn. For example, with a parent hash h and only onBind set,
    // the result is ((((h*31+1)*31)*31)*31).
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InsuranceDetailItemModel_{}" + super.toString();
  }

  @Override
  public void handlePostBind(final InsuranceDetailItemModel.Holder object, int position) {
    if (onBindListener != null) {
      // The listener runs before validation, so a listener that changes the model is caught by the
      // check that follows.
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InsuranceDetailItemModel.Holder object,
      final int position) {
    // This catches changes made between adding the model and binding it, before any view is
    // touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public InsuranceDetailItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ onBind(
      OnModelBoundListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> listener) {
    // onMutation() runs before the field is assigned, so Epoxy can reject a change to a model
    // already added to a controller.
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ onUnbind(
      OnModelUnboundListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ reset() {
    // Listeners are cleared before the parent resets its own state; reset() returns the model for
    // reuse with no callbacks.
    this.onBindListener = null;
    this.onUnbindListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(InsuranceDetailItemModel.Holder holder) {
    // The parent unbinds first, so the listener sees the holder after the base model has finished
    // with it.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, InsuranceDetailItemModel.Holder object) {
    // Observers are told before the parent handles the event, and with the same values.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, InsuranceDetailItemModel.Holder object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public InsuranceDetailItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InsuranceDetailItemModel_, InsuranceDetailItemModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ id(long id) {
    // Each id overload defers to EpoxyModel and only narrows the return type so that chaining
    // keeps the generated class.
    super.id(id);
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public InsuranceDetailItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
