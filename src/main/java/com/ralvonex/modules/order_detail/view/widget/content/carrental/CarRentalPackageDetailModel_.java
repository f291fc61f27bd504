/*
 * Epoxy model for a car rental package detail row that adds bind, unbind and visibility listeners
 * and a packageInfo setter on top of CarRentalPackageDetailModel. Each setter calls onMutation
 * before it writes. The pre-bind and post-bind hooks call validateStateHasNotChangedSinceAdded, so
 * a change made after the model was added to a controller is caught. equals and hashCode use only
 * packageInfo and whether each listener is set, and Epoxy's diffing compares rows with them.
 * Setters return this, typed as the subclass, so calls can be chained.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;

/**
 * Generated Epoxy model for {@link CarRentalPackageDetailModel}.
 */
public class CarRentalPackageDetailModel_ extends CarRentalPackageDetailModel
    implements GeneratedModel<CarRentalPackageDetailModel.ViewHolder>, CarRentalPackageDetailModelBuilder {
  /**
   * equals and hashCode compare these listeners only as null or non-null, so swapping one listener
   * for another does not count as a model change.
   */
  public OnModelBoundListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> onBindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> onUnbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> onVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // An object that is not a CarRentalPackageDetailModel_, such as a plain
    // CarRentalPackageDetailModel, is never equal to this model.
    if (!(o instanceof CarRentalPackageDetailModel_)) {
      return false;
    }
    // Fields held by the base classes are compared first; only the fields declared here are
    // checked below.
    if (!super.equals(o)) {
      return false;
    }
    CarRentalPackageDetailModel_ that = (CarRentalPackageDetailModel_) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Null-safe: two null packageInfo values count as equal; otherwise packageInfo.equals decides.
    if (packageInfo != null ? !packageInfo.equals(that.packageInfo) : that.packageInfo != null) {
      return false;
    }
    return true;
  }

  @Override
  public CarRentalPackageDetailModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent is not used; the holder starts empty.
    return new CarRentalPackageDetailModel.ViewHolder();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0. Example: if only onBind is set and packageInfo is
    // null, the 1 added here is multiplied by 31 four more times, which adds 923521 compared with
    // no listeners.
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (packageInfo != null ? packageInfo.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only packageInfo is printed here; the base model's text follows from super.toString().
    return "CarRentalPackageDetailModel_{" +
        "packageInfo=" + packageInfo +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final CarRentalPackageDetailModel.ViewHolder object,
      int position) {
    // The listener runs before the check below, so a listener that changes the model during bind
    // is caught by that check.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, CarRentalPackageDetailModel.ViewHolder object,
      final int position) {
    // Catches changes made between addTo and binding, before the holder receives any data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * hide, show, layout and spanSizeOverride only forward to the base model and return this, typed
   * as the subclass, so chained calls keep the generated setters available.
   */
  @Override
  public CarRentalPackageDetailModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ onBind(
      OnModelBoundListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> listener) {
    // onMutation runs before the field is written, so a change made after the model was added to a
    // controller is flagged before the state changes.
    onMutation();
    this.onBindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ onUnbind(
      OnModelUnboundListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> listener) {
    onMutation();
    this.onUnbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ packageInfo(@NonNull CarRentalBean.PackageInfo packageInfo) {
    onMutation();
    this.packageInfo = packageInfo;
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ reset() {
    // Clears every field declared here before super.reset, so no listener or package info carries
    // over into the model's next use.
    this.onBindListener_epoxyGeneratedModel = null;
    this.onUnbindListener_epoxyGeneratedModel = null;
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onVisibilityChangedListener_epoxyGeneratedModel = null;
    this.packageInfo = null;
    super.reset();
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(CarRentalPackageDetailModel.ViewHolder holder) {
    // The base unbind runs before the listener, the reverse of the visibility callbacks, where the
    // listener runs first.
    super.unbind(holder);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CarRentalPackageDetailModel.ViewHolder holder) {
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, holder,  percentVisibleHeight,  percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CarRentalPackageDetailModel.ViewHolder holder) {
    if (onVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder,  visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  public @NonNull CarRentalBean.PackageInfo packageInfo() {
    return packageInfo;
  }

  @Override
  public CarRentalPackageDetailModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CarRentalPackageDetailModel_, CarRentalPackageDetailModel.ViewHolder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The id overloads only forward to the base model and narrow the return type; unlike the
   * listener and packageInfo setters, they do not call onMutation here.
   */
  @Override
  public CarRentalPackageDetailModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ id(long id, long idSecond) {
    super.id(id, idSecond);
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CarRentalPackageDetailModel_ id(@Nullable CharSequence key, long idSecond) {
    super.id(key, idSecond);
    return this;
  }
}
