/*
 * Extends the custom-info model with the Epoxy GeneratedModel hooks plus chainable setters. Every
 * setter calls onMutation before it writes, and handlePreBind and handlePostBind check that the
 * state is unchanged since addTo recorded it. Equality therefore matters: equals and hashCode
 * treat each listener only as present or absent, and compare customInfo by value. Bind, unbind and
 * visibility events are sent to any registered listener around the base class behavior.
 */
package com.ralvonex.modules.airport_transfer.view.recycler_model;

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
import com.ralvonex.modules.airport_transfer.model.bean.AirportCustomInfo;

public class AirportTransferCustomInfoModel_ extends AirportTransferCustomInfoModel
    implements GeneratedModel<AirportTransferCustomInfoModel.Holder>,
    AirportTransferCustomInfoModelBuilder {
  public OnModelBoundListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> onBindListener;

  public OnModelUnboundListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> onUnbindListener;

  public OnModelVisibilityStateChangedListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> onVisibilityStateChangedListener;

  public OnModelVisibilityChangedListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> onVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, which the later bind checks compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AirportTransferCustomInfoModel_)) {
      return false;
    }
    // The base comparison, which covers id, layout and shown state, must pass before the fields
    // here are compared.
    if (!super.equals(o)) {
      return false;
    }
    AirportTransferCustomInfoModel_ that = (AirportTransferCustomInfoModel_) o;
    // Listeners count only as present or absent, so replacing one lambda with another does not
    // make the models unequal or force a rebind.
    if ((onBindListener == null) != (that.onBindListener== null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener== null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener== null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener== null)) {
      return false;
    }
    if (customInfo != null ? !customInfo.equals(that.customInfo) : that.customInfo!= null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals by using 1 for a listener that is set and 0 for one that is not. For a base
    // hash h with only onBind set and customInfo null, the result is (((h*31+1)*31)*31*31)*31.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (customInfo != null ? customInfo.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AirportTransferCustomInfoModel_{customInfo=" + customInfo + "}" + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final AirportTransferCustomInfoModel.Holder object, final int position) {
    // The check fails if a setter ran after addTo, since the hash would no longer match what was
    // recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final AirportTransferCustomInfoModel.Holder object, final int position) {
    if (onBindListener != null) {
      // The listener runs before the check, so a listener that changes this model is caught as a
      // change during bind.
      onBindListener.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AirportTransferCustomInfoModel_ reset() {
    // Clears every field, leaving customInfo null until it is set again, and then lets the base
    // class reset its own state.
    onBindListener = null;
    onUnbindListener = null;
    onVisibilityStateChangedListener = null;
    onVisibilityChangedListener = null;
    customInfo = null;
    super.reset();
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ layout(@LayoutRes int layoutRes) {
    // These overrides only narrow the return type, so that chaining keeps the concrete model type.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AirportTransferCustomInfoModel_ customInfo(@NonNull AirportCustomInfo customInfo) {
    // Must come before the write, so that the base class can reject the change once the model has
    // been added.
    onMutation();
    this.customInfo = customInfo;
    return this;
  }

  @NonNull
  public AirportCustomInfo customInfo() {
    return customInfo;
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   */
  @Override
  public AirportTransferCustomInfoModel_ onBind(
      OnModelBoundListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> listener) {
    onMutation();
    this.onBindListener = listener;
    return this;
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   */
  @Override
  public AirportTransferCustomInfoModel_ onUnbind(
      OnModelUnboundListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public void unbind(AirportTransferCustomInfoModel.Holder object) {
    // The base unbind runs first, and then the listener is told.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  /**
   * Register a listener that will be called when the bound view's visibility changes.
   */
  @Override
  public AirportTransferCustomInfoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AirportTransferCustomInfoModel.Holder object) {
    if (onVisibilityChangedListener != null) {
      // The listener is called before the base class's handling, and the same order holds for
      // visibility state changes.
      onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Register a listener that will be called when the bound view's visibility state changes.
   */
  @Override
  public AirportTransferCustomInfoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AirportTransferCustomInfoModel_, AirportTransferCustomInfoModel.Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AirportTransferCustomInfoModel.Holder object) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }
}
