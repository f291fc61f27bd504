/*
 * An Epoxy model for a blank spacer row whose height is given in dp and which binds through
 * VoucherSpaceModel.ViewHolder. Chained setters keep height, shadow and background color in the
 * VoucherSpaceModel base class, each calling onMutation first. The four optional listeners are
 * stored in fields here. addTo checks no required values. The pre-bind and post-bind checks make
 * sure the model is not changed once added or during binding. equals and hashCode decide whether
 * two spacers differ, using height, shadow, color and which listeners are set.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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

public class VoucherSpaceModel_ extends VoucherSpaceModel implements GeneratedModel<VoucherSpaceModel.ViewHolder>, VoucherSpaceModelBuilder {
  public OnModelBoundListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public VoucherSpaceModel_() {
    super();
  }


  @Override
  public VoucherSpaceModel.ViewHolder createNewHolder(ViewParent parent) {
    // Returns a fresh holder on each call, and the parent view is not used.
    return new VoucherSpaceModel.ViewHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This model has no required values, so nothing is checked after it is added.
    addWithDebugValidation(controller);
  }


  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof VoucherSpaceModel_)) return false;
    if (!super.equals(o)) return false;
    VoucherSpaceModel_ that = (VoucherSpaceModel_) o;
    // Listeners count only by whether they are set, so swapping one listener instance for another
    // leaves two models equal.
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
    // Height, shadow and color are read through the base getters. A model with heightDp 8 and one
    // with 16 are therefore unequal.
    if (getHeightDp() != that.getHeightDp()) {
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
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Height is added as it is. The two later terms each multiply it by 31, so heightDp 8 and 16
    // give hashes that differ by 961 * 8 = 7688 when everything else matches.
    result = 31 * result + getHeightDp();
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VoucherSpaceModel_{" +
        "heightDp=" + getHeightDp() +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public VoucherSpaceModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Height goes back to 0, shadow to false and color to null before the base reset.
    super.setHeightDp(0);
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final VoucherSpaceModel.ViewHolder holder, final int position) {
    // Fails with this message if the model was mutated between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final VoucherSpaceModel.ViewHolder holder, int position) {
    // The bound listener runs before the recheck, so a listener that mutates the model is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public VoucherSpaceModel_ heightDp(int heightDp) {
    // The height is written through the base setter, after onMutation has been called.
    onMutation();
    super.setHeightDp(heightDp);
    return this;
  }

  public int heightDp() {
    return super.getHeightDp();
  }

  @Override
  public VoucherSpaceModel_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public VoucherSpaceModel_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public VoucherSpaceModel_ onBind(
      OnModelBoundListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(VoucherSpaceModel.ViewHolder holder) {
    super.unbind(holder);
    // The base unbind runs before the unbound listener is told.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public VoucherSpaceModel_ onUnbind(
      OnModelUnboundListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public VoucherSpaceModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VoucherSpaceModel.ViewHolder holder) {
    // The listener hears the new state before the base class handles it. onVisibilityChanged below
    // keeps the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public VoucherSpaceModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VoucherSpaceModel_, VoucherSpaceModel.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VoucherSpaceModel.ViewHolder holder) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public VoucherSpaceModel_ hide() {
    // This and the overrides below only call super and return this class's type to keep chains
    // going.
    super.hide();
    return this;
  }

  @Override
  public VoucherSpaceModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VoucherSpaceModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VoucherSpaceModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public VoucherSpaceModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VoucherSpaceModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VoucherSpaceModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VoucherSpaceModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VoucherSpaceModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2Array) {
    super.id(key1, key2Array);
    return this;
  }

  @Override
  public VoucherSpaceModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public VoucherSpaceModel_ layout(@LayoutRes int layoutRes) {
    // A layout resource is accepted and handed to the base class rather than rejected.
    super.layout(layoutRes);
    return this;
  }
}
