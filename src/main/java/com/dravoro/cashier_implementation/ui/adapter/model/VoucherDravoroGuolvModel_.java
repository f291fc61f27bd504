/*
 * Wraps the base voucher model with chainable setters for a voucher item, a voucher listener and
 * four lifecycle callbacks, and keeps Epoxy's change checks in force. A controller adds the model
 * through addTo, which records its hash code. Setters call onMutation before writing, and
 * handlePreBind and handlePostBind compare the current hash code with the recorded one. equals and
 * hashCode set what counts as a change: the voucher item by value, and every listener only by
 * whether it is set. Bind, unbind and visibility events reach the matching callback, if one was
 * given, as well as the base class.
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
import com.dravoro.cashier_implementation.model.bean.CheckoutResultBean;
import com.dravoro.cashier_implementation.ui.adapter.model.listener.OnVoucherModelListener;

/**
 * Fluent subclass of VoucherDravoroGuolvModel that adds optional bind, unbind and visibility
 * callbacks. Every setter returns this model so calls can be chained inside a controller's build.
 */
public class VoucherDravoroGuolvModel_ extends VoucherDravoroGuolvModel
    implements GeneratedModel<VoucherDravoroGuolvModel.Holder>, VoucherDravoroGuolvModelBuilder {
  /**
   * Each of the four callback fields is null until its setter runs and is cleared by reset.
   * Equality and hashing look only at whether a field is null, never at which instance it holds.
   */
  private OnModelBoundListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first so the model is in the controller before addWithDebugValidation
    // records the hash code that the bind hooks check against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only this class and its subclasses pass, so a plain VoucherDravoroGuolvModel never equals
    // one of these.
    if (!(o instanceof VoucherDravoroGuolvModel_)) return false;
    if (!super.equals(o)) return false;
    VoucherDravoroGuolvModel_ that = (VoucherDravoroGuolvModel_) o;
    // Listeners are compared by presence only: replacing one non-null callback with another, such
    // as a fresh lambda on each build, keeps the models equal, so the rebuild does not force a
    // rebind.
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
    // The voucher item is the only field compared by value; a null item equals only another null
    // item.
    if (getVoucherObject() != null ? !getVoucherObject().equals(that.getVoucherObject()) : that.getVoucherObject() != null) {
      return false;
    }
    if ((getListener() == null) != (that.getListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds six terms into the base hash h in the same order and with the same presence flags as
    // equals, so equal models hash alike. With every listener null and a null voucher item the
    // result is 31^6·h, that is 887503681·h in wrapping int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (getVoucherObject() != null ? getVoucherObject().hashCode() : 0);
    result = 31 * result + (getListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // This model's fields come first, and the base class text follows the closing brace.
    return "VoucherDravoroGuolvModel_{"
        + "voucherObject=" + getVoucherObject()
        + ", listener=" + getListener()
        + "}"
        + super.toString();
  }

  @Override
  public Holder createNewHolder(ViewParent parent) {
    // parent is not used; the holder starts empty and receives its views when Epoxy binds it.
    return new Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final VoucherDravoroGuolvModel.Holder object,
      final int position) {
    // Fails if the hash code differs from the one recorded in addTo, which catches a setter called
    // after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final VoucherDravoroGuolvModel.Holder object, int position) {
    // The bound callback runs before the check, so a callback that changes the model is caught
    // during the same bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public VoucherDravoroGuolvModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ listener(@Nullable OnVoucherModelListener listener) {
    // onMutation comes before the write so that Epoxy can reject a change to a model already
    // added; every setter below that stores a value follows this order.
    onMutation();
    super.setListener(listener);
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ onBind(
      OnModelBoundListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ onUnbind(
      OnModelUnboundListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ reset() {
    // Clears the callbacks and both data fields without calling onMutation, then lets the base
    // class reset its own state last.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setVoucherObject(null);
    super.setListener(null);
    super.reset();
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ voucherObject(@Nullable
      CheckoutResultBean.AssetVoucherObjectItem voucherObject) {
    onMutation();
    super.setVoucherObject(voucherObject);
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ layout(@LayoutRes int layoutRes) {
    // The layout, show, hide, span-size and id overrides only call the base method and return
    // this, so chained calls keep this model's type.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(VoucherDravoroGuolvModel.Holder holder) {
    // The base unbind runs first, and the unbound callback runs second.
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
      int totalViewHeight, int totalViewWidth, VoucherDravoroGuolvModel.Holder object) {
    // The callback is told before the base handler and receives the model and holder ahead of the
    // measurements.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherDravoroGuolvModel.Holder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public VoucherDravoroGuolvModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Nullable
  public CheckoutResultBean.AssetVoucherObjectItem voucherObject() {
    return super.getVoucherObject();
  }

  @Override
  public VoucherDravoroGuolvModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherDravoroGuolvModel_, VoucherDravoroGuolvModel.Holder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public VoucherDravoroGuolvModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
