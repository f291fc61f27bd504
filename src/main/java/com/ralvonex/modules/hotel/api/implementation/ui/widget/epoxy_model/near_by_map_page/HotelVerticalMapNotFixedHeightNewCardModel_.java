/*
 * Extends the vertical map card model with four optional listeners and Epoxy's validation hooks.
 * addTo records the model with the controller and then runs debug validation; handlePreBind checks
 * the model before its bind, handlePostBind runs the bound listener and checks again, and unbind
 * and the visibility methods pass events on to whichever listeners are set. Equality and hash take
 * in the base fields, nearbyDefine and only whether each listener is present; selected lives in
 * the base class and is left out.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page;

import android.annotation.SuppressLint;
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
import com.dravoro.hotel_external.bean.NearbyDefine;

/**
 * Generated companion of the vertical card without fixed height model that adds listener hooks and
 * chainable setters; every state-changing setter first calls onMutation so changes after adding to
 * a controller are detected.
 */
@SuppressLint("NonConstantResourceId")
public class HotelVerticalMapNotFixedHeightNewCardModel_ extends HotelVerticalMapNotFixedHeightNewCardModel implements GeneratedModel<HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder>, HotelVerticalMapNotFixedHeightNewCardModelBuilder {
  /**
   * The four listener fields stay null until their setters run, and each hook checks for null
   * before calling out.
   */
  public OnModelBoundListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelBound_OnModelBoundListener;
  public OnModelUnboundListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelUnbound_OnModelUnboundListener;
  public OnModelVisibilityStateChangedListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelVisibilityChanged_OnModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo first registers the model with the controller through the base class.
    super.addTo(controller);
    // Runs after super.addTo so the validation sees the model already added.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // A base card model that is not this subclass never equals one of these.
    if (!(o instanceof HotelVerticalMapNotFixedHeightNewCardModel_)) return false;
    // The base comparison runs before the listener and nearbyDefine checks, so differing ids end
    // the check early.
    if (!super.equals(o)) return false;
    HotelVerticalMapNotFixedHeightNewCardModel_ that = (HotelVerticalMapNotFixedHeightNewCardModel_) o;
    // Listeners count only by presence, so recreating a lambda on each build does not make the
    // model unequal.
    if ((onModelBound_OnModelBoundListener == null) != (that.onModelBound_OnModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnbound_OnModelUnboundListener == null) != (that.onModelUnbound_OnModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChanged_OnModelVisibilityChangedListener == null) != (that.onModelVisibilityChanged_OnModelVisibilityChangedListener == null)) {
      return false;
    }
    // nearbyDefine compares by its own equals, two nulls counting as equal; it is the only
    // attribute of this class compared by value.
    if (nearbyDefine != null ? !nearbyDefine.equals(that.nearbyDefine) : that.nearbyDefine != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash so the id and other base fields stay part of it.
    int _result = super.hashCode();
    // Each listener adds 0 or 1, keeping hashCode consistent with presence-only equality.
    _result = 31 * _result + (onModelBound_OnModelBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelUnbound_OnModelUnboundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChanged_OnModelVisibilityChangedListener != null ? 1 : 0);
    // nearbyDefine is folded last, 0 when null; with only the bound listener set, the four
    // listener steps add 1, 0, 0, 0 in that order.
    _result = 31 * _result + (nearbyDefine != null ? nearbyDefine.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Only nearbyDefine is printed here; the base toString follows after the closing brace.
    return "HotelVerticalMapNotFixedHeightNewCardModel_{" +
        "nearbyDefine=" + nearbyDefine +
        "}" + super.toString();
  }

  @Override
  public void unbind(HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder holder) {
    // The base unbind finishes before the user callback sees the holder.
    super.unbind(holder);
    // With no unbound listener set, unbind is just the base unbind.
    if (onModelUnbound_OnModelUnboundListener != null) {
      onModelUnbound_OnModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder createNewHolder(ViewParent parent) {
    // Each call makes a fresh, empty holder; the parent is not used.
    return new HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder();
  }

  /**
   * Runs for each bind with the adapter position, before the base bind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder object, final int position) {
    // Throws if the model changed after being added but before bind, since the diff result would
    // no longer match what is shown.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder object,
      final int position) {
    // The callback runs before the post-bind check, so a mutation made inside it is also reported.
    if (onModelBound_OnModelBoundListener != null) {
      onModelBound_OnModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ hide() {
    // hide, show and layout only delegate to the base and return this so they can be chained with
    // the setters here.
    super.hide();
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ nearbyDefine(@NonNull NearbyDefine nearbyDefine) {
    onMutation();
    // No copy is taken: the model keeps the same NearbyDefine reference the caller passed.
    this.nearbyDefine = nearbyDefine;
    return this;
  }

  /**
   * The selected flag is set through the model like an attribute but, as the model class says, is
   * not part of equals and hashCode.
   */
  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ selected(boolean selected) {
    onMutation();
    // The value goes to the base class's selected property through its setter, so selected() reads
    // it back from there.
    super.setSelected(selected);
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ onBind(
      OnModelBoundListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelBoundListener) {
    onMutation();
    // Replacing a bound listener with another non-null one leaves equality unchanged, since only
    // presence counts.
    this.onModelBound_OnModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ onUnbind(
      OnModelUnboundListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnbound_OnModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ reset() {
    // Fields are cleared directly, without onMutation, and the base reset runs last.
    this.onModelBound_OnModelBoundListener = null;
    this.onModelUnbound_OnModelUnboundListener = null;
    this.onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener = null;
    this.onModelVisibilityChanged_OnModelVisibilityChangedListener = null;
    this.nearbyDefine = null;
    // Only the four listeners and nearbyDefine are cleared before the base reset; selected is not
    // set here.
    super.reset();
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * Annotated non-null but holds null after reset or if never set.
   */
  @NonNull
  public NearbyDefine nearbyDefine() {
    return nearbyDefine;
  }

  public boolean selected() {
    return super.getSelected();
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onVisibilityChanged) {
    onMutation();
    this.onModelVisibilityChanged_OnModelVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelVerticalMapNotFixedHeightNewCardModel_, HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder> onVisibilityStateChanged) {
    // Setting a listener to null after it was non-null flips its presence flag, so equality and
    // hash change.
    onMutation();
    this.onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  /**
   * visibilityState is handed to the listener as the last argument, after the model and holder.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder object) {
    // The user callback is invoked before the base class handles the visibility state.
    if (onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      HotelVerticalMapNotFixedHeightNewCardModel.ViewHolder object) {
    // Passes the four measurements through unchanged, reordered so the holder comes second in the
    // listener call.
    if (onModelVisibilityChanged_OnModelVisibilityChangedListener != null) {
      onModelVisibilityChanged_OnModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    // The base handler runs after the listener, in the same order as for visibility states.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Each id overload hands its arguments to the same-shaped base method and returns this; the
   * overloads differ only in how the id is formed.
   */
  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HotelVerticalMapNotFixedHeightNewCardModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
