/*
 * Wraps MapLocationModel as an Epoxy model carrying a MapResult, a shadow flag, a background
 * colour string and a timeTableClick callback, plus four optional lifecycle listeners.
 * Builder-style setters report each change through onMutation and return this, so a controller can
 * configure the model in one chain. equals and hashCode combine these values so Epoxy's diffing
 * can tell when a row must be rebound. Callbacks are compared only by presence, not by instance.
 * During binding, unbinding and visibility updates the model forwards each event to its listener
 * if set and then lets the parent handle it, while reset clears everything for reuse.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.MapResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MapLocationModel_ extends MapLocationModel
    implements GeneratedModel<MapLocationModel.ViewHolder>, MapLocationModelBuilder {
  /**
   * Each listener is null until its builder method sets it, and a null listener simply means that
   * event is not forwarded.
   */
  public OnModelBoundListener<MapLocationModel_, MapLocationModel.ViewHolder> boundListener;
  public OnModelUnboundListener<MapLocationModel_, MapLocationModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<MapLocationModel_, MapLocationModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<MapLocationModel_, MapLocationModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent adds the model to the controller, then addWithDebugValidation stores a snapshot
    // of its state for the later bind-time checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    // Identity short-cuts first, then the type and parent checks, before any field of this class
    // is compared.
    if (o == this) return true;
    if (!(o instanceof MapLocationModel_)) return false;
    if (!super.equals(o)) return false;
    MapLocationModel_ that = (MapLocationModel_) o;
    // Listeners only have to agree on being set or unset, so a new lambda each build does not
    // count as a change.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // The click callback is treated like the listeners: only whether it is present matters, so
    // swapping one callback for another leaves the models equal.
    if ((getTimeTableClick() == null) != (that.getTimeTableClick() == null)) {
      return false;
    }
    // MapResult is compared with its own equals; a null on both sides counts as a match.
    if (mapResult != null ? !mapResult.equals(that.mapResult) : that.mapResult != null) {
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
    // Hashes the same values equals uses, keeping the two consistent, with each listener and the
    // click callback contributing just 1 or 0. Example: with super.hashCode() of 0, the click
    // callback set and everything else null or false, the value becomes 1 after the click step and
    // 31, 961 and 29791 after the three remaining steps.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (getTimeTableClick() != null ? 1 : 0);
    result = 31 * result + (mapResult != null ? mapResult.hashCode() : 0);
    result = 31 * result + (getHasShadow() ? 1 : 0);
    result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
    return result;
  }

  @Override
  public MapLocationModel.ViewHolder createNewHolder(ViewParent parent) {
    return new MapLocationModel.ViewHolder();
  }

  @Override
  public String toString() {
    // Listeners and the click callback are not printed; the parent's description is appended at
    // the end.
    return "MapLocationModel_{" +
        "mapResult=" + mapResult +
        ", hasShadow=" + getHasShadow() +
        ", backgroundColor=" + getBackgroundColor() +
        "}" + super.toString();
  }

  @Override
  public MapLocationModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MapLocationModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MapLocationModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MapLocationModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MapLocationModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2Args) {
    super.id(key1, key2Args);
    return this;
  }

  @Override
  public MapLocationModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MapLocationModel_ layout(@LayoutRes int res) {
    super.layout(res);
    return this;
  }

  @Override
  public MapLocationModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MapLocationModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MapLocationModel_ hide() {
    super.hide();
    return this;
  }

  @Override
    public MapLocationModel_ mapResult(@NonNull MapResult mapResult) {
        // onMutation is called before assignment so Epoxy learns of the change; the MapResult
        // reference is stored as passed.
        onMutation();
        this.mapResult = mapResult;
        return this;
    }

  @NonNull
    public MapResult mapResult() {
      return mapResult;
    }

  @Override
    public MapLocationModel_ hasShadow(boolean hasShadow) {
        // Shadow, colour and click callback are held by the parent and written through its
        // setters, unlike mapResult, which is a field assigned here.
        onMutation();
        super.setHasShadow(hasShadow);
        return this;
    }

  @Override
    public MapLocationModel_ backgroundColor(@Nullable String backgroundColor) {
        onMutation();
        super.setBackgroundColor(backgroundColor);
        return this;
    }

  @Nullable
    public String backgroundColor() {
        return super.getBackgroundColor();
    }

  /**
   * Getter partner of the hasShadow setter, read through the parent.
   */
  public boolean hasShadow() {
        return super.getHasShadow();
    }

  @Override
    public MapLocationModel_ timeTableClick(@Nullable Function0<Unit> data) {
        // A null callback is accepted, and replacing a set callback with another set one does not
        // change equals or hashCode.
        onMutation();
        super.setTimeTableClick(data);
        return this;
    }

  @Nullable
    public Function0<Unit> timeTableClick() {
        return super.getTimeTableClick();
    }

  @Override
  public MapLocationModel_ onBind(
      OnModelBoundListener<MapLocationModel_, MapLocationModel.ViewHolder> listener) {
    // Assigning a listener is a mutation because equals tracks whether it is set.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public MapLocationModel_ onUnbind(
      OnModelUnboundListener<MapLocationModel_, MapLocationModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public MapLocationModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MapLocationModel_, MapLocationModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public MapLocationModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MapLocationModel_, MapLocationModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      final MapLocationModel.ViewHolder object, final int position) {
    // Runs before binding and fails if the state snapshot taken in addTo no longer matches,
    // meaning the model was changed after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MapLocationModel.ViewHolder object, int position) {
    // The bound listener runs before the second check, so changes it makes to the model are caught
    // too.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(MapLocationModel.ViewHolder object) {
    // The parent's unbind runs first, then the unbound listener is told.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public MapLocationModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      MapLocationModel.ViewHolder view) {
    // Listener first, then the parent's handling of the same visibility state.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MapLocationModel.ViewHolder view) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public MapLocationModel_ reset() {
    // Clears the listeners, the click callback, mapResult, the shadow flag and the colour before
    // the parent's reset, leaving a reusable model that is returned for chaining.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.setTimeTableClick(null);
    this.mapResult = null;
    super.setHasShadow(false);
    super.setBackgroundColor(null);
    super.reset();
    return this;
  }
}
