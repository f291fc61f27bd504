/*
 * Describes one fixed-height nearby-place card as an Epoxy model. It holds the nearby data and the
 * container width, plus optional bind, unbind and visibility hooks. Setters call onMutation before
 * writing, and addTo records the model's state. The pre-bind and post-bind hooks then check that
 * the state has not changed, so a model must be fully configured before it is added. equals and
 * hashCode compare the nearby data by value and the width as an int, but treat listeners only as
 * set or unset.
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
 * Adds hook storage, value-based equality and fluent setters to
 * HotelVerticalMapFixedHeightNewCardModel. The fluent methods return this subtype, which
 * implements the builder interface.
 */
@SuppressLint("NonConstantResourceId")
public class HotelVerticalMapFixedHeightNewCardModel_ extends HotelVerticalMapFixedHeightNewCardModel implements GeneratedModel<HotelVerticalMapFixedHeightNewCardModel.ViewHolder>, HotelVerticalMapFixedHeightNewCardModelBuilder {
  /**
   * Runs after each bind and before the post-bind check. This and the other three hooks count in
   * equality only as present or absent.
   */
  public OnModelBoundListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelBound_OnModelBoundListener;
  public OnModelUnboundListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelUnbound_OnModelUnboundListener;
  public OnModelVisibilityStateChangedListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelVisibilityChanged_OnModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent registers the model, and the recorded state is then used by handlePreBind and
    // handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HotelVerticalMapFixedHeightNewCardModel_)) return false;
    if (!super.equals(o)) return false;
    HotelVerticalMapFixedHeightNewCardModel_ that = (HotelVerticalMapFixedHeightNewCardModel_) o;
    // Listeners compare by presence only. Rebuilding the card with a fresh listener object of the
    // same kind does not mark it as changed.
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
    // Null-safe value comparison: two unset nearby values are equal, and one unset value makes the
    // models differ.
    if (nearbyDefine != null ? !nearbyDefine.equals(that.nearbyDefine) : that.nearbyDefine != null) {
      return false;
    }
    if (getContainerWidth() != that.getContainerWidth()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the parent hash with each term using 31, matching equals. The width is added as is:
    // with every earlier term giving r, a width of 360 yields 31*r+360.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBound_OnModelBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelUnbound_OnModelUnboundListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChanged_OnModelVisibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + (nearbyDefine != null ? nearbyDefine.hashCode() : 0);
    _result = 31 * _result + getContainerWidth();
    return _result;
  }

  @Override
  public String toString() {
    // Lists only the nearby data and the width, followed by the parent's text; the hooks are left
    // out.
    return "HotelVerticalMapFixedHeightNewCardModel_{" +
        "nearbyDefine=" + nearbyDefine +
        ", containerWidth=" + getContainerWidth() +
        "}" + super.toString();
  }

  @Override
  public void unbind(HotelVerticalMapFixedHeightNewCardModel.ViewHolder holder) {
    // The parent's unbind runs before the caller's hook.
    super.unbind(holder);
    if (onModelUnbound_OnModelUnboundListener != null) {
      onModelUnbound_OnModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel.ViewHolder createNewHolder(ViewParent parent) {
    // The parent view is not used. The holder is filled in when Epoxy binds it.
    return new HotelVerticalMapFixedHeightNewCardModel.ViewHolder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HotelVerticalMapFixedHeightNewCardModel.ViewHolder object, final int position) {
    // Epoxy throws if the hash no longer matches the one taken at addTo, which means a setter ran
    // after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HotelVerticalMapFixedHeightNewCardModel.ViewHolder object,
      final int position) {
    // The hook runs before the check below, so a hook that changes the model while binding trips
    // the "changed during the bind call" error.
    if (onModelBound_OnModelBoundListener != null) {
      onModelBound_OnModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ nearbyDefine(@NonNull NearbyDefine nearbyDefine) {
    // onMutation runs before the write, so a change to a model already added is rejected before
    // the field changes.
    onMutation();
    this.nearbyDefine = nearbyDefine;
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ containerWidth(int containerWidth) {
    // Stored through the parent's setter, so the getter, equals and hashCode all read the same
    // value.
    onMutation();
    super.setContainerWidth(containerWidth);
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ onBind(
      OnModelBoundListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelBoundListener) {
    onMutation();
    this.onModelBound_OnModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ onUnbind(
      OnModelUnboundListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnbound_OnModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ reset() {
    // Clears all hooks and the nearby data, sets the width to 0, and then lets the parent reset
    // its own state. No onMutation check is made here.
    this.onModelBound_OnModelBoundListener = null;
    this.onModelUnbound_OnModelUnboundListener = null;
    this.onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener = null;
    this.onModelVisibilityChanged_OnModelVisibilityChangedListener = null;
    this.nearbyDefine = null;
    super.setContainerWidth(0);
    super.reset();
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @NonNull
  public NearbyDefine nearbyDefine() {
    return nearbyDefine;
  }

  /**
   * Reads the width through the parent's getter, the same source that equality uses.
   */
  public int containerWidth() {
    return super.getContainerWidth();
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onVisibilityChanged) {
    onMutation();
    this.onModelVisibilityChanged_OnModelVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelVerticalMapFixedHeightNewCardModel_, HotelVerticalMapFixedHeightNewCardModel.ViewHolder> onVisibilityStateChanged) {
    onMutation();
    this.onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      HotelVerticalMapFixedHeightNewCardModel.ViewHolder object) {
    // The caller's hook is notified before the parent's visibility handling.
    if (onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth,
      HotelVerticalMapFixedHeightNewCardModel.ViewHolder object) {
    // Passes the visible fractions and pixel sizes to the hook unchanged, then to the parent.
    if (onModelVisibilityChanged_OnModelVisibilityChangedListener != null) {
      onModelVisibilityChanged_OnModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Each id overload forwards to the parent and returns this subtype so the chain can continue.
   */
  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HotelVerticalMapFixedHeightNewCardModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
