/*
 * Adds to TravelSchedule1Model the chainable setters, listener hooks and value-based equals and
 * hashCode that an Epoxy controller needs to add, diff and bind a row showing an itinerary. Each
 * setter calls onMutation before it changes state. addTo records the model's state so that
 * handlePreBind and handlePostBind can check it has not changed since. equals and hashCode cover
 * the itinerary, top padding, shadow and background color. For each of the four listeners they
 * count only whether it is set. This keeps Epoxy's diffing and its state check consistent with
 * each other.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component;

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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.TravelSchedule1Result;

/**
 * The holder type is TravelSchedule1Model.ViewHolder, so every listener and lifecycle callback in
 * this class receives that holder rather than a view.
 */
public class TravelSchedule1Model_ extends TravelSchedule1Model implements GeneratedModel<TravelSchedule1Model.ViewHolder>, TravelSchedule1ModelBuilder {
  /**
   * Each listener field stays null until its onBind, onUnbind, onVisibilityStateChanged or
   * onVisibilityChanged setter is called, and reset() clears all four again.
   */
  public OnModelBoundListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo attaches the model first. addWithDebugValidation then records its current state,
    // which handlePreBind and handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public TravelSchedule1Model.ViewHolder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder on each call, so holders are not shared between rows.
    return new TravelSchedule1Model.ViewHolder();
  }

  @Override
  public TravelSchedule1Model_ itinerary(
      @NonNull TravelSchedule1Result.Itinerary itinerary) {
    // onMutation comes before the assignment, so a change to a model that is already added to a
    // controller is flagged before any state changes.
    onMutation();
    // No null check is made here. A null itinerary is accepted, and equals and hashCode treat null
    // as its own value.
    this.itinerary = itinerary;
    return this;
  }

  /**
   * @return The current value which was set via {@link TravelSchedule1ModelBuilder#itinerary(TravelSchedule1Result.Itinerary)}.
   */
  @NonNull
  public TravelSchedule1Result.Itinerary itinerary() {
    // Returns null until itinerary(...) has been called, and again after reset().
    return itinerary;
  }

  @Override
  public TravelSchedule1Model_ paddingTopDp(int paddingTopDp) {
    onMutation();
    // The value is stored through the inherited setter, so paddingTopDp(), equals, hashCode and
    // toString all read it back through getPaddingTopDp().
    super.setPaddingTopDp(paddingTopDp);
    return this;
  }

  public int paddingTopDp() {
    return super.getPaddingTopDp();
  }

  @Override
  public TravelSchedule1Model_ hasShadow(boolean hasShadow) {
    onMutation();
    super.setHasShadow(hasShadow);
    return this;
  }

  public boolean hasShadow() {
    return super.getHasShadow();
  }

  @Override
  public TravelSchedule1Model_ backgroundColor(@Nullable String backgroundColor) {
    onMutation();
    // A null background color is allowed, and null is also the value that reset() restores.
    super.setBackgroundColor(backgroundColor);
    return this;
  }

  @Nullable
  public String backgroundColor() {
    return super.getBackgroundColor();
  }

  @Override
  public TravelSchedule1Model_ onBind(
      OnModelBoundListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> listener) {
    onMutation();
    // Only whether this listener is set takes part in equals and hashCode, so swapping one
    // non-null listener for another does not make Epoxy see the model as changed.
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TravelSchedule1Model_ onUnbind(
      OnModelUnboundListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TravelSchedule1Model_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TravelSchedule1Model_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TravelSchedule1Model_, TravelSchedule1Model.ViewHolder> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final TravelSchedule1Model.ViewHolder object,
      final int position) {
    // Runs before the bind. If the state differs from what addTo recorded, Epoxy reports this
    // message together with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final TravelSchedule1Model.ViewHolder object, int position) {
    // The bound listener fires after the bind and before the second state check. A listener that
    // changes this model is therefore caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(TravelSchedule1Model.ViewHolder object) {
    // The inherited unbind runs before the unbound listener is notified. The two visibility
    // callbacks below use the opposite order, notifying the listener before the inherited handler.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TravelSchedule1Model.ViewHolder object) {
    // The listener receives visibilityState unchanged, and then the inherited handler receives it
    // too.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TravelSchedule1Model.ViewHolder object) {
    // The percentages and pixel sizes pass unchanged to the listener first and then to the
    // inherited handler.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TravelSchedule1Model_ reset() {
    // Restores defaults without calling onMutation: all listeners and the itinerary become null,
    // padding 0, no shadow and no background color, and then the inherited reset runs.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    itinerary = null;
    super.setPaddingTopDp(0);
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }

  @Override
  public TravelSchedule1Model_ hide() {
    // hide, show, layout, spanSizeOverride and the id overloads all delegate to the inherited
    // implementation and only narrow the return type to TravelSchedule1Model_ so calls can be
    // chained.
    super.hide();
    return this;
  }

  @Override
  public TravelSchedule1Model_ show() {
    super.show();
    return this;
  }

  @Override
  public TravelSchedule1Model_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TravelSchedule1Model_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TravelSchedule1Model_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public TravelSchedule1Model_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TravelSchedule1Model_ id(@Nullable Number... ids) {
    // Each id overload sets the id that Epoxy uses to match this model with the model for the same
    // row in the previous build.
    super.id(ids);
    return this;
  }

  @Override
  public TravelSchedule1Model_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TravelSchedule1Model_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TravelSchedule1Model_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TravelSchedule1Model_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public String toString() {
    // Lists the itinerary, padding, shadow and background color ahead of the inherited
    // description, and leaves the listeners out.
    return "TravelSchedule1Model_{"
        + "itinerary=" + itinerary
        + ", paddingTopDp=" + getPaddingTopDp()
        + ", hasShadow=" + getHasShadow()
        + ", backgroundColor=" + getBackgroundColor()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The check uses instanceof rather than comparing classes, so an instance of a subclass can
    // pass this check.
    if (!(o instanceof TravelSchedule1Model_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TravelSchedule1Model_ that = (TravelSchedule1Model_) o;
    // Listeners are compared only as set or unset. A model with one onBind lambda equals a model
    // with a different onBind lambda, but not a model with no bound listener.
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
    // Null-safe comparison: two null itineraries are equal, and otherwise the itinerary's own
    // equals decides.
    if (itinerary != null ? !itinerary.equals(that.itinerary) : that.itinerary != null) {
      return false;
    }
    if (getPaddingTopDp() != that.getPaddingTopDp()) {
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
    // Each step multiplies by 31 and adds the next value. For example, from a super hash of 0 with
    // only the bound listener set, the first four steps give 1, 31, 961 and 29791 before the
    // itinerary is folded in. Overflow wraps as normal int arithmetic.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    _result = 31 * _result + (itinerary != null ? itinerary.hashCode() : 0);
    // The padding is added as its raw int, so paddings of 0 and 8 differ by exactly 8 at this
    // step, before the later multiplications.
    _result = 31 * _result + getPaddingTopDp();
    _result = 31 * _result + (getHasShadow() ? 1 : 0);
    _result = 31 * _result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return _result;
  }
}
