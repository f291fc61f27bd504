/*
 * Concrete Epoxy model for the voucher header row: it extends VoucherHeaderModel, holds the header
 * result, shadow flag, background colour and four optional listeners, and returns itself from
 * every setter so calls chain. Each setter calls onMutation before changing state, and addTo
 * records the model's state when the controller takes it. The pre-bind and post-bind hooks then
 * check that state against the current hashCode. For that reason equals and hashCode include every
 * displayed field and treat each listener only as present or absent.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherHeaderResult;

/**
 * GeneratedModel supplies the hooks Epoxy calls around binding, and the builder interface supplies
 * the chained setters.
 */
public class VoucherHeaderModel_ extends VoucherHeaderModel implements GeneratedModel<VoucherHeaderModel.ViewHolder>, VoucherHeaderModelBuilder {
  /**
   * Optional lifecycle callbacks, null until set; reset returns all four to null.
   */
  public OnModelBoundListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> boundListener;
  public OnModelUnboundListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> visibilityChangedListener;

  public VoucherHeaderModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added by the superclass before its state is recorded for the debug checks at
    // bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public VoucherHeaderModel.ViewHolder createNewHolder(ViewParent parent) {
    // A fresh, empty holder; the parent view is not used here.
    return new VoucherHeaderModel.ViewHolder();
  }

  /**
   * Epoxy compares the old and new model with this method to decide whether the row needs
   * rebinding.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VoucherHeaderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VoucherHeaderModel_ that = (VoucherHeaderModel_) o;
    // Only presence matters for listeners, so replacing one lambda with another instance does not
    // count as a change.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // The header result is compared with its own equals, so it needs a value-based equals for rows
    // to be matched correctly.
    if (mVoucherHeaderResult != null ? !mVoucherHeaderResult.equals(that.mVoucherHeaderResult) : that.mVoucherHeaderResult != null) {
      return false;
    }
    if (getHasShadow() != that.getHasShadow()) {
      return false;
    }
    if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A running value is multiplied by 31 and each field's share is added. A present listener adds
    // 1, so from 5 a set unboundListener gives 31*5+1 = 156 and an absent one gives 155. The
    // fields are the same as in equals.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (mVoucherHeaderResult != null ? mVoucherHeaderResult.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are not printed, and the superclass string follows the closing brace.
    return "VoucherHeaderModel_{" +
        "mVoucherHeaderResult=" + mVoucherHeaderResult +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public VoucherHeaderModel_ backgroundColor(@Nullable String backgroundColor) {
    // onMutation runs before the write so Epoxy can detect the change if the model is already in a
    // controller.
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Override
  public void handlePostBind(final VoucherHeaderModel.ViewHolder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder,
      final VoucherHeaderModel.ViewHolder object, final int position) {
    // Fails if the model changed after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public VoucherHeaderModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  @Override
  public VoucherHeaderModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherHeaderModel_ mVoucherHeaderResult(
      @NonNull VoucherHeaderResult mVoucherHeaderResult) {
    onMutation();
    // The header result is a field assigned directly; shadow and colour go through superclass
    // setters.
    this.mVoucherHeaderResult = mVoucherHeaderResult;
    return this;
  }

  @NonNull
  public VoucherHeaderResult mVoucherHeaderResult() {
    return mVoucherHeaderResult;
  }

  @Override
  public VoucherHeaderModel_ onBind(
      OnModelBoundListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public VoucherHeaderModel_ onUnbind(
      OnModelUnboundListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VoucherHeaderModel.ViewHolder object) {
    // The listener is notified first, then the superclass receives the same figures.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherHeaderModel.ViewHolder object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VoucherHeaderModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    mVoucherHeaderResult = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public VoucherHeaderModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherHeaderModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  /**
   * layout, spanSizeOverride, show and hide forward to the superclass and only narrow the return
   * type for chaining.
   */
  @Override
  public VoucherHeaderModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherHeaderModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public VoucherHeaderModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public VoucherHeaderModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherHeaderModel_, VoucherHeaderModel.ViewHolder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  /**
   * Each id overload forwards to the EpoxyModel overload with the same arguments.
   */
  @Override
  public VoucherHeaderModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherHeaderModel_ id(@Nullable Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public VoucherHeaderModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VoucherHeaderModel_ id(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherHeaderModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VoucherHeaderModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Getters for the shadow flag and colour read the superclass values.
   */
  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public void unbind(VoucherHeaderModel.ViewHolder object) {
    // The unbound listener is called only after the superclass has unbound the holder.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }
}
