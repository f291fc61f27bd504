/*
 * Epoxy model that adds chainable setters, getters and optional listener slots to the coupon
 * fields of PassphraseCouponModel, and ties them into the model lifecycle. Each setter calls
 * onMutation before writing, so Epoxy can flag a change made after the model was added to a
 * controller. addTo registers the model for debug validation, and handlePreBind and handlePostBind
 * later check against it. equals and hashCode cover the superclass state, the six coupon fields
 * and only the presence of the four optional listeners. Those listeners are called around bind,
 * unbind and the visibility callbacks, and reset returns every field to its default.
 */
package com.dravoro.account_implementation.account.personal_center.promotion.view.widget.epoxy_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.account_external.bean.CouponEntity;

import java.lang.ref.WeakReference;

/**
 * Generated file. Do not modify! 
 */
public class PassphraseCouponModel_ extends PassphraseCouponModel
    implements GeneratedModel<PassphraseCouponModel.PassphraseHolder>, PassphraseCouponModelBuilder {
  /**
   * Optional callbacks, null until set through onBind, onUnbind, onVisibilityStateChanged or
   * onVisibilityChanged; only whether each one is null takes part in equals and hashCode.
   */
  private OnModelBoundListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The superclass adds the model first; debug validation then lets the pre-bind and post-bind
    // checks compare the model's state against this point, so a setter call after adding shows up
    // as an error there.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Because of this instanceof check, a plain PassphraseCouponModel never equals this generated
    // model.
    if (!(o instanceof PassphraseCouponModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PassphraseCouponModel_ that = (PassphraseCouponModel_) o;
    // Listeners count only by being set or not, so swapping one non-null listener for another
    // leaves the two models equal.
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
    // Object fields are compared null-safely: both null counts as equal, and one null counts as
    // different.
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
    // WeakReference does not override equals, so this compares reference identity: two models that
    // wrap the same Fragment in separate WeakReference objects are unequal.
    if (mFragmentRef != null ? !mFragmentRef.equals(that.mFragmentRef) : that.mFragmentRef != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals field by field so that equal models hash alike; with superclass hash h and
    // only the bound listener set, result is 31h+1 after this line, and each later null, zero or
    // false field just multiplies by 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (mCoupon != null ? mCoupon.hashCode() : 0);
    result = 31 * result + mItemType;
    result = 31 * result + (mUseable ? 1 : 0);
    result = 31 * result + (mIsSelect ? 1 : 0);
    result = 31 * result + (mUseCoupon != null ? mUseCoupon.hashCode() : 0);
    result = 31 * result + (mFragmentRef != null ? mFragmentRef.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text, and the superclass string is appended after the closing
    // brace.
    return "PassphraseCouponModel_{"
        + "mCoupon=" + mCoupon
        + ", mItemType=" + mItemType
        + ", mUseable=" + mUseable
        + ", mIsSelect=" + mIsSelect
        + ", mUseCoupon=" + mUseCoupon
        + ", mFragmentRef=" + mFragmentRef
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final PassphraseCouponModel.PassphraseHolder object, int position) {
    // Runs after the holder is bound: the bound listener gets the model, holder and adapter
    // position, and the check that follows reports any hashed field changed during bind or by that
    // listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PassphraseCouponModel.PassphraseHolder object,
      final int position) {
    // Before binding, this checks that no hashed field has changed since addTo; a setter called
    // after adding is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PassphraseCouponModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public PassphraseCouponModel_ mCoupon(CouponEntity mCoupon) {
    // onMutation comes before the write, so a change to an already added model is caught before
    // the field is altered; every setter below follows this order.
    onMutation();
    this.mCoupon = mCoupon;
    return this;
  }

  /**
   * Getters skip the mutation check and may be called at any time.
   */
  public CouponEntity mCoupon() {
    return mCoupon;
  }

  @Override
  public PassphraseCouponModel_ mFragmentRef(WeakReference<Fragment> mFragmentRef) {
    onMutation();
    this.mFragmentRef = mFragmentRef;
    return this;
  }

  /**
   * Only a weak reference is held, so get() on the returned value may yield null once the Fragment
   * is collected, and callers must handle that.
   */
  public WeakReference<Fragment> mFragmentRef() {
    return mFragmentRef;
  }

  @Override
  public PassphraseCouponModel_ mIsSelect(boolean mIsSelect) {
    onMutation();
    this.mIsSelect = mIsSelect;
    return this;
  }

  public boolean mIsSelect() {
    return mIsSelect;
  }

  @Override
  public PassphraseCouponModel_ mItemType(int mItemType) {
    onMutation();
    this.mItemType = mItemType;
    return this;
  }

  public int mItemType() {
    return mItemType;
  }

  @Override
  public PassphraseCouponModel_ mUseCoupon(RedeemModel.UseCouponItf mUseCoupon) {
    onMutation();
    this.mUseCoupon = mUseCoupon;
    return this;
  }

  public RedeemModel.UseCouponItf mUseCoupon() {
    return mUseCoupon;
  }

  @Override
  public PassphraseCouponModel_ mUseable(boolean mUseable) {
    onMutation();
    this.mUseable = mUseable;
    return this;
  }

  public boolean mUseable() {
    return mUseable;
  }

  @Override
  public PassphraseCouponModel_ onBind(
      OnModelBoundListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PassphraseCouponModel_ onUnbind(
      OnModelUnboundListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PassphraseCouponModel_ reset() {
    // Clears this class's fields and listeners to Java defaults without calling onMutation, then
    // lets the superclass reset its own state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.mCoupon = null;
    this.mItemType = 0;
    this.mUseable = false;
    this.mIsSelect = false;
    this.mUseCoupon = null;
    this.mFragmentRef = null;
    super.reset();
    return this;
  }

  @Override
  public PassphraseCouponModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public PassphraseCouponModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PassphraseCouponModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(PassphraseCouponModel.PassphraseHolder object) {
    // The superclass unbind runs before the unbound listener, so the listener sees the holder
    // after the model's own cleanup.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PassphraseCouponModel.PassphraseHolder object) {
    // Here the listener runs before the superclass handler, which is the opposite order to unbind.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      PassphraseCouponModel.PassphraseHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PassphraseCouponModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PassphraseCouponModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PassphraseCouponModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PassphraseCouponModel_, PassphraseCouponModel.PassphraseHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id overload only forwards to EpoxyModel and narrows the return type, so chained calls
   * keep the generated type.
   */
  @Override
  public PassphraseCouponModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PassphraseCouponModel_ id(@Nullable Number... idNumbers) {
    super.id(idNumbers);
    return this;
  }

  @Override
  public PassphraseCouponModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PassphraseCouponModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PassphraseCouponModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public PassphraseCouponModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
