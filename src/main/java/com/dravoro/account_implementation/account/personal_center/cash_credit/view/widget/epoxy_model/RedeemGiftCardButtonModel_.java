/*
 * Extends RedeemGiftCardButtonModel with a fluent builder for its redeem listener and four
 * optional lifecycle listeners. It also passes the model's bind, unbind and visibility callbacks
 * on to those listeners. Every listener setter calls onMutation before storing its value and
 * returns this, so calls can be chained while the model is being set up. Changing the model after
 * it was added to a controller is reported by the checks in handlePreBind and handlePostBind.
 * Equality and hash add to the parent's state the set-or-null status of each lifecycle listener
 * and the redeem listener compared by equals.
 */
package com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.epoxy_model;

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
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.adapter.CashCreditAdapter;

public class RedeemGiftCardButtonModel_ extends RedeemGiftCardButtonModel implements GeneratedModel<RedeemGiftCardButtonModel.ViewHolder>, RedeemGiftCardButtonModelBuilder {
  /**
   * Set through onBind and invoked from handlePostBind; null means no callback is made.
   */
  private OnModelBoundListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public RedeemGiftCardButtonModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state when it is added, so the validate calls in the bind hooks can
    // detect later changes.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RedeemGiftCardButtonModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RedeemGiftCardButtonModel_ that = (RedeemGiftCardButtonModel_) o;
    // Lifecycle listeners are compared only by whether they are set, so two models holding
    // different non-null listeners still count as equal, and swapping one listener for another
    // does not by itself make the model differ.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Unlike the lifecycle listeners, the redeem listener is compared with equals, so two listener
    // objects that are not equal make the models differ.
    if (getOnRedeem() != null ? !getOnRedeem().equals(that.getOnRedeem()) : that.getOnRedeem() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each set listener adds 1 and each null adds 0 before the next multiply by 31, matching the
    // null-only test in equals; with only the bound listener set the four steps add 1, 0, 0, 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getOnRedeem() != null ? getOnRedeem().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the redeem listener, then appends the parent's own description.
    return "RedeemGiftCardButtonModel_{"
        + "onRedeem=" + getOnRedeem()
        + "}"
        + super.toString();
  }

  @Override
  public RedeemGiftCardButtonModel.ViewHolder createNewHolder(ViewParent parent) {
    return new RedeemGiftCardButtonModel.ViewHolder();
  }

  @Override
  public void handlePostBind(RedeemGiftCardButtonModel.ViewHolder object, int position) {
    // The listener runs before the check, so a listener that changes the model during bind is
    // reported along with the position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      RedeemGiftCardButtonModel.ViewHolder object, int position) {
    // Fails if any setter ran between addTo and this bind, because the model would no longer match
    // the state the controller recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RedeemGiftCardButtonModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ onBind(
      OnModelBoundListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> listener) {
    // The same order holds in every listener setter: onMutation runs first so a change to an
    // already added model is caught, then the value is stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ onRedeem(
      @Nullable CashCreditAdapter.RedeemListener onRedeem) {
    onMutation();
    // Stored in the parent; onRedeem() and getOnRedeem() both read it back.
    super.setOnRedeem(onRedeem);
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ onUnbind(
      OnModelUnboundListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ reset() {
    // Clears all four lifecycle listeners and the redeem listener before the parent's reset, so a
    // reused model starts with no callbacks.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setOnRedeem(null);
    super.reset();
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback arg0) {
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public void unbind(RedeemGiftCardButtonModel.ViewHolder holder) {
    // The parent unbinds first and the unbound listener then receives the same holder.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public CashCreditAdapter.RedeemListener onRedeem() {
    // Reads the redeem listener without calling onMutation, so it is safe to use after the model
    // was added.
    return super.getOnRedeem();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RedeemGiftCardButtonModel.ViewHolder object) {
    // In both visibility callbacks the listener is told before the parent handles the change.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RedeemGiftCardButtonModel.ViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public RedeemGiftCardButtonModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RedeemGiftCardButtonModel_, RedeemGiftCardButtonModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ id(long id) {
    // Each id overload passes straight to the parent and returns this class's type, so chaining
    // keeps access to the builder's setters.
    super.id(id);
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public RedeemGiftCardButtonModel_ id(@Nullable CharSequence key, long arg1) {
    super.id(key, arg1);
    return this;
  }
}
