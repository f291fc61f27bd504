/*
 * Extends CouponModel with chainable setters for the coupon, item type, usable and selected flags
 * and the use-coupon callback, plus optional bind, unbind and visibility listeners. Each setter
 * returns this, so a controller can configure and add the model in one expression. Each data and
 * listener setter calls onMutation before writing, so Epoxy can reject a change made after the
 * model was added. addTo records the model's state, and the pre-bind and post-bind hooks check it
 * against that record. equals and hashCode cover the data fields but only whether each listener is
 * set, and reset returns everything to defaults before the base reset.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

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
import com.dravoro.account_external.bean.CouponEntity;

/**
 * Generated file. Do not modify! 
 */
public class CouponModel_ extends CouponModel
    implements GeneratedModel<CouponModel.CouponHolder>, CouponModelBuilder {
  /**
   * Optional callbacks; equals and hashCode use only whether each one is set, not which instance
   * it is.
   */
  private OnModelBoundListener<CouponModel_, CouponModel.CouponHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CouponModel_, CouponModel.CouponHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CouponModel_, CouponModel.CouponHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CouponModel_, CouponModel.CouponHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then addWithDebugValidation records the state at add time so later
    // binds can detect a change.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CouponModel_)) return false;
    // The base comparison covers the model state held by the superclass before these subclass
    // fields are checked.
    if (!super.equals(o)) return false;
    CouponModel_ that = (CouponModel_) o;
    // Listeners compare by null-ness only: two models with different non-null listeners of the
    // same kind are still equal, so passing a fresh lambda on each build does not count as a
    // change.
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
    // Both null counts as equal; otherwise the comparison uses CouponEntity.equals.
    if (mCoupon != null ? !mCoupon.equals(that.mCoupon) : that.mCoupon != null) {
      return false;
    }
    if (mItemType != that.mItemType) {
      return false;
    }
    if (mUseable != that.mUseable) {
      return false;
    }
    if (mIsSelect != that.mIsSelect) {
      return false;
    }
    if (mUseCoupon != null ? !mUseCoupon.equals(that.mUseCoupon) : that.mUseCoupon != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds one field's share; listener terms add only 1 or 0,
    // keeping the hash in line with the null-only check in equals. Example: if only the bound
    // listener is set, the first step gives 31 * base + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mCoupon != null ? mCoupon.hashCode() : 0);
    // The raw int is added; overflow just wraps, which still gives a valid hash.
    result = 31 * result + mItemType;
    result = 31 * result + (mUseable ? 1 : 0);
    result = 31 * result + (mIsSelect ? 1 : 0);
    result = 31 * result + (mUseCoupon != null ? mUseCoupon.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CouponModel_{" +
        "mCoupon=" + mCoupon +
        ", mItemType=" + mItemType +
        ", mUseable=" + mUseable +
        ", mIsSelect=" + mIsSelect +
        ", mUseCoupon=" + mUseCoupon +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(CouponModel.CouponHolder object, int position) {
    // Runs after bind: the bound listener fires first, then the state is checked against what was
    // recorded when the model was added.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CouponModel.CouponHolder object, int position) {
    // Before binding, confirms nothing changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CouponModel_ hide() {
    // This and the other base overrides below only narrow the return type to CouponModel_, so
    // chained calls keep the concrete type.
    super.hide();
    return this;
  }

  @Override
  public CouponModel_ mCoupon(CouponEntity mCoupon) {
    // onMutation runs before the write so the change is checked against the add-time state.
    onMutation();
    this.mCoupon = mCoupon;
    return this;
  }

  /**
   * Getters skip onMutation, so reading is allowed at any time, even after the model is added.
   */
  public CouponEntity mCoupon() {
    return this.mCoupon;
  }

  @Override
  public CouponModel_ mIsSelect(boolean mIsSelect) {
    onMutation();
    this.mIsSelect = mIsSelect;
    return this;
  }

  public boolean mIsSelect() {
    return this.mIsSelect;
  }

  @Override
  public CouponModel_ mItemType(int mItemType) {
    onMutation();
    this.mItemType = mItemType;
    return this;
  }

  public int mItemType() {
    return this.mItemType;
  }

  @Override
  public CouponModel_ mUseCoupon(RedeemModel.UseCouponItf mUseCoupon) {
    onMutation();
    this.mUseCoupon = mUseCoupon;
    return this;
  }

  public RedeemModel.UseCouponItf mUseCoupon() {
    return this.mUseCoupon;
  }

  @Override
  public CouponModel_ mUseable(boolean mUseable) {
    onMutation();
    this.mUseable = mUseable;
    return this;
  }

  public boolean mUseable() {
    return this.mUseable;
  }

  @Override
  public CouponModel_ onBind(
      OnModelBoundListener<CouponModel_, CouponModel.CouponHolder> listener) {
    // Setting a listener is a mutation too, because whether it is set affects equals.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CouponModel_ onUnbind(
      OnModelUnboundListener<CouponModel_, CouponModel.CouponHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CouponModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CouponModel_, CouponModel.CouponHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CouponModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CouponModel_, CouponModel.CouponHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CouponModel_ reset() {
    // Clears every listener and data field to its default, then lets the base class reset its own
    // state, so the same instance can be configured again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    mCoupon = null;
    mItemType = 0;
    mUseable = false;
    mIsSelect = false;
    mUseCoupon = null;
    super.reset();
    return this;
  }

  @Override
  public CouponModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CouponModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CouponModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CouponModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public CouponModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CouponModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CouponModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CouponModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CouponModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CouponModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public void unbind(CouponModel.CouponHolder holder) {
    // The unbind listener is called only after the base unbind has run.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CouponModel.CouponHolder object) {
    // The listener is notified before the base handler runs, and the model is passed along with
    // the holder.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CouponModel.CouponHolder object) {
    // Same order as above: the listener first, then the base handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }
}
