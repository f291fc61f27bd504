/*
 * Extends CouponModel with the listener hooks, chainable setters, equality and hashing that an
 * Epoxy controller needs to diff and bind coupon rows. Each setter calls onMutation() before
 * writing and returns this, so one chain such as id(x).mCoupon(c).mUseable(true) configures a
 * single instance. When the model is added to a controller with debug validation on, its hash is
 * recorded, and handlePreBind and handlePostBind check that it still matches, so all fields must
 * be set before addTo. Bind, unbind and visibility events are forwarded to optional listeners set
 * through onBind, onUnbind, onVisibilityStateChanged and onVisibilityChanged.
 */
package com.ralvonex.adapter.CouponAdapter;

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

public class CouponModel_ extends CouponModel
    implements GeneratedModel<CouponModel.CouponHolder>, CouponModelBuilder {
  /**
   * Optional callbacks, where null means none is set; only their presence takes part in equals and
   * hashCode, so swapping one listener for another does not make the model differ.
   */
  private OnModelBoundListener<CouponModel_, CouponModel.CouponHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CouponModel_, CouponModel.CouponHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CouponModel_, CouponModel.CouponHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CouponModel_, CouponModel.CouponHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public CouponModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo registers the model with the controller, and the debug call then records the
    // hash that the later bind checks compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CouponModel.CouponHolder dataBindingHolder, int position) {
    // Throws if hashCode no longer matches the value recorded in addTo, meaning a setter ran after
    // the model was added; position is used only in the error report.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CouponModel.CouponHolder dataBindingHolder, int position) {
    // Runs after the row is bound; the state check then repeats to catch edits made during bind or
    // by the listener itself.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public CouponModel_ onBind(
      OnModelBoundListener<CouponModel_, CouponModel.CouponHolder> listener) {
    // Records the mutation before the write, so changes made after the model was added can be
    // caught; every setter below follows this same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CouponModel.CouponHolder dataBindingHolder) {
    // CouponModel's own unbind runs first, and the listener is told afterwards.
    super.unbind(dataBindingHolder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, dataBindingHolder);
    }
  }

  @Override
  public CouponModel_ onUnbind(
      OnModelUnboundListener<CouponModel_, CouponModel.CouponHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CouponModel.CouponHolder dataBindingHolder) {
    // The listener is told before CouponModel's handler, the reverse of the order unbind uses.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, dataBindingHolder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public CouponModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CouponModel_, CouponModel.CouponHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CouponModel.CouponHolder dataBindingHolder) {
    // Same order as above: the listener first, then CouponModel.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, dataBindingHolder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBindingHolder);
  }

  @Override
  public CouponModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CouponModel_, CouponModel.CouponHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CouponModel_ mCoupon(CouponEntity mCoupon) {
    onMutation();
    this.mCoupon = mCoupon;
    return this;
  }

  /**
   * The no-argument overload reads the stored value back; the setters and getters share names and
   * differ only by their parameters.
   */
  public CouponEntity mCoupon() {
    return mCoupon;
  }

  @Override
  public CouponModel_ mItemType(int mItemType) {
    onMutation();
    this.mItemType = mItemType;
    return this;
  }

  public int mItemType() {
    return mItemType;
  }

  @Override
  public CouponModel_ mUseable(boolean mUseable) {
    onMutation();
    this.mUseable = mUseable;
    return this;
  }

  public boolean mUseable() {
    return mUseable;
  }

  @Override
  public CouponModel_ mIsSelect(boolean mIsSelect) {
    onMutation();
    this.mIsSelect = mIsSelect;
    return this;
  }

  public boolean mIsSelect() {
    return mIsSelect;
  }

  @Override
  public CouponModel_ mUseCoupon(PayUseCouponAdapter.UseCouponItf mUseCoupon) {
    onMutation();
    this.mUseCoupon = mUseCoupon;
    return this;
  }

  public PayUseCouponAdapter.UseCouponItf mUseCoupon() {
    return mUseCoupon;
  }

  /**
   * These overloads only narrow the return type to CouponModel_, so a chain keeps access to the
   * coupon setters; EpoxyModel computes the id itself.
   */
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
  public CouponModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CouponModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public CouponModel_ layout(@LayoutRes int layoutRes) {
    // Sets the layout resource for this instance in place of CouponModel's default.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CouponModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public CouponModel_ show() {
    // Visibility is kept by the base model; the show and hide overrides narrow the return type for
    // chaining.
    super.show();
    return this;
  }

  @Override
  public CouponModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CouponModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CouponModel_ reset() {
    // Clears the listeners and data back to Java defaults (null, 0, false) before the base reset,
    // so a reused instance carries nothing over from its earlier use.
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
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CouponModel_)) return false;
    // The base check covers the base model's own state before the coupon fields are compared.
    if (!super.equals(o)) return false;
    CouponModel_ that = (CouponModel_) o;
    // Listeners compare by presence only, matching the 1/0 terms in hashCode.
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
    // Coupon entities compare by their own equals, and two null coupons count as equal.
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
    // The callback is compared with equals, so a fresh callback object on each build makes
    // otherwise identical models unequal unless its class overrides equals.
    if (mUseCoupon != null ? !mUseCoupon.equals(that.mUseCoupon) : that.mUseCoupon != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with the usual multiplier of 31. For example, with a base hash of 0
    // and only mItemType=2 set, the running value is 2 after that term, then 62, 1922 and 59582
    // after the last three zero terms.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mCoupon != null ? mCoupon.hashCode() : 0);
    result = 31 * result + mItemType;
    result = 31 * result + (mUseable ? 1 : 0);
    result = 31 * result + (mIsSelect ? 1 : 0);
    result = 31 * result + (mUseCoupon != null ? mUseCoupon.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the base model's description is appended after the
    // closing brace.
    return "CouponModel_{"
        + "mCoupon=" + mCoupon
        + ", mItemType=" + mItemType
        + ", mUseable=" + mUseable
        + ", mIsSelect=" + mIsSelect
        + ", mUseCoupon=" + mUseCoupon
        + "}"
        + super.toString();
  }
}
