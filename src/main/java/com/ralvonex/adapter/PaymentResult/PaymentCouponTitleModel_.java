/*
 * Describes one coupon-title row for an Epoxy list. It adds a coupon count and optional bind,
 * unbind and visibility listeners to PaymentCouponTitleModel, and sets them through the chainable
 * setters of PaymentCouponTitleModelBuilder. Every setter calls onMutation before it writes, so
 * the library can flag changes made after the model was added. addTo records the model's state,
 * and the pre-bind and post-bind hooks check against that record. equals and hashCode decide what
 * counts as a change: the coupon count and whether each listener is set, never which listener
 * object it is.
 */
package com.ralvonex.adapter.PaymentResult;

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
import com.ralvonex.adapter.BaseEpoxyHolder2;

public class PaymentCouponTitleModel_ extends PaymentCouponTitleModel implements GeneratedModel<BaseEpoxyHolder2>, PaymentCouponTitleModelBuilder {
  /**
   * These four listener fields are public, are cleared by reset, and take part in equals and
   * hashCode only through whether they are null.
   */
  public OnModelBoundListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> onBoundListener;
  public OnModelUnboundListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> onUnboundListener;
  public OnModelVisibilityStateChangedListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> onVisibilityChangedListener;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must run after super.addTo: it records the model's state at the moment it joins the
    // controller, and handlePreBind and handlePostBind later check against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public BaseEpoxyHolder2 createNewHolder(ViewParent parent) {
    // The parent view is ignored; every call returns a fresh BaseEpoxyHolder2.
    return new BaseEpoxyHolder2();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaymentCouponTitleModel_)) return false;
    // Base-class fields are compared by super.equals before this class's own state is checked.
    if (!super.equals(o)) return false;
    PaymentCouponTitleModel_ that = (PaymentCouponTitleModel_) o;
    // A listener counts only as present or absent, so rebuilding the row with a new lambda each
    // time does not make the model look changed.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (getCouponCount() != that.getCouponCount()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, then the count is added. With super.hashCode() =
    // h, no listeners and couponCount 3, the result is h·31^5 + 3 = h·28629151 + 3, and int
    // overflow wraps silently.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + getCouponCount();
    return result;
  }

  @Override
  public String toString() {
    return "PaymentCouponTitleModel_{" +
        "couponCount=" + getCouponCount() +
        "}" + super.toString();
  }

  @Override
  public PaymentCouponTitleModel_ couponCount(int couponCount) {
    // Runs before the write, so a change made after the model joined a controller can be reported
    // by the library instead of silently altering a model that was already diffed.
    onMutation();
    super.setCouponCount(couponCount);
    return this;
  }

  @Override
  public void handlePostBind(final BaseEpoxyHolder2 object, int position) {
    if (onBoundListener != null) {
      // The bound listener runs before the check, so a listener that modifies the model during
      // bind is caught by the validation that follows.
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, BaseEpoxyHolder2 object, final int position) {
    // Catches changes made between addTo and binding by comparing against the state recorded in
    // addWithDebugValidation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaymentCouponTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ onBind(
      OnModelBoundListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.onBoundListener = listener;
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ onUnbind(
      OnModelUnboundListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.onUnboundListener = listener;
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ reset() {
    // Sets every field this class owns back to its default, with couponCount at 0, before
    // super.reset clears the base state, so a reused model starts blank.
    onBoundListener = null;
    onUnboundListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    super.setCouponCount(0);
    super.reset();
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public void unbind(BaseEpoxyHolder2 object) {
    // Base unbind runs first, and the listener is told afterwards.
    super.unbind(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  public int couponCount() {
    // Read-only counterpart of the couponCount(int) setter; unlike the setter, it does not call
    // onMutation.
    return super.getCouponCount();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BaseEpoxyHolder2 object) {
    if (onVisibilityChangedListener != null) {
      // Unlike unbind, this method tells the listener before the base class handles the event.
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BaseEpoxyHolder2 object) {
    if (onVisibilityStateChangedListener != null) {
      // Same order as onVisibilityChanged: the listener first, then the base class.
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PaymentCouponTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PaymentCouponTitleModel_, BaseEpoxyHolder2> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ id(@Nullable CharSequence key, @Nullable CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public PaymentCouponTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
