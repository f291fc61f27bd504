/*
 * Adds only a voucher listener and four optional lifecycle callbacks to the base model, with no
 * voucher data of its own. addTo records the model's hash code, setters call onMutation before
 * writing, and the pre- and post-bind hooks compare the hash code again, so a change made after
 * adding fails fast. Every listener counts in equals and hashCode by presence only. Two of these
 * models therefore differ only through base class state or through a listener becoming set or
 * unset. Lifecycle events go to the matching callback and to the base class.
 */
package com.dravoro.cashier_implementation.ui.adapter.model;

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
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener;

/**
 * Because it implements VoucherYifunModelBuilder, every builder method here returns
 * VoucherYifunModel_, so callers holding this type keep show, hide and reset available while
 * chaining.
 */
public class VoucherYifunModel_ extends VoucherYifunModel
    implements GeneratedModel<VoucherYifunModel.Holder>, VoucherYifunModelBuilder {
  /**
   * The callback fields default to null, are set only through the matching builder methods and are
   * cleared by reset.
   */
  private OnModelBoundListener<VoucherYifunModel_, VoucherYifunModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<VoucherYifunModel_, VoucherYifunModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<VoucherYifunModel_, VoucherYifunModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<VoucherYifunModel_, VoucherYifunModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This must follow super.addTo, because the hash code recorded here is what handlePreBind and
    // handlePostBind check against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VoucherYifunModel_)) return false;
    // Base equality is checked first, then only the presence of each listener. With no data fields
    // here, swapping one listener instance for another leaves the models equal and avoids a
    // rebind.
    if (!super.equals(o)) return false;
    VoucherYifunModel_ that = (VoucherYifunModel_) o;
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
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Five presence flags are folded into the base hash h. With only the voucher listener set, the
    // four null flags each multiply by 31 and the last step adds 1, giving 28629151·h + 1 in
    // wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the listener is printed before the base class text.
    return "VoucherYifunModel_{"
        + "listener=" + getListener()
        + "}"
        + super.toString();
  }

  @Override
  public Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final VoucherYifunModel.Holder object,
      final int position) {
    // Fails when the state changed after addTo recorded it, for example a setter called outside
    // the controller's build.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final VoucherYifunModel.Holder object, int position) {
    // The callback runs before validation, so any change it makes to the model is caught by the
    // check that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public VoucherYifunModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherYifunModel_ listener(@Nullable OnVoucherModelListener listener) {
    // onMutation precedes every stored write in the setters below, which lets Epoxy refuse changes
    // to a model already added.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public VoucherYifunModel_ onBind(
      OnModelBoundListener<VoucherYifunModel_, VoucherYifunModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherYifunModel_ onUnbind(
      OnModelUnboundListener<VoucherYifunModel_, VoucherYifunModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherYifunModel_ reset() {
    // Clears the callbacks and the listener without onMutation, and calls the base reset last.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public VoucherYifunModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherYifunModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherYifunModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(VoucherYifunModel.Holder holder) {
    // The base unbind runs first, then the unbound callback if one is set.
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Nullable
  public OnVoucherModelListener listener() {
    return super.getListener();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int totalViewHeight, int totalViewWidth, VoucherYifunModel.Holder object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The callback is told first, then the base handler; the callback gets the model and holder
      // before the measurements.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherYifunModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // Visibility state changes follow the same order: callback first, then the base class.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VoucherYifunModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VoucherYifunModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherYifunModel_, VoucherYifunModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherYifunModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherYifunModel_, VoucherYifunModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherYifunModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherYifunModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherYifunModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VoucherYifunModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherYifunModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public VoucherYifunModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
