/*
 * Describes one map point-of-interest card as an Epoxy model. Callers chain setters for the POI,
 * hotel name, hotel position, selection state and listeners, then add the model to an
 * EpoxyController; each data and listener setter calls onMutation first so that a change after
 * adding can be caught. equals and hashCode drive Epoxy's diffing: they compare data fields by
 * value but listeners only by whether they are set. When the card is bound, the pre-bind and
 * post-bind hooks check that the state recorded by addTo is unchanged, and the stored bind, unbind
 * and visibility listeners run around the parent's own handling.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.near_by_map_page;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.dravoro.cs_mapkit.bean.Latlng;
import com.dravoro.hotel_external.bean.PoiDefine;

/**
 * Adds listener fields, value-based equality and fluent setters to HotelDetailMapPoiCardModel.
 * Every fluent method returns this subtype, so a chain keeps access to all setters.
 */
@SuppressLint("NonConstantResourceId")
public class HotelDetailMapPoiCardModel_ extends HotelDetailMapPoiCardModel implements GeneratedModel<HotelDetailMapPoiCardModel.Holder>, HotelDetailMapPoiCardModelBuilder {
  /**
   * Runs after each bind and before the post-bind check; null means no hook. Like the other three
   * hooks, it counts in equals and hashCode only as set or unset.
   */
  public OnModelBoundListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> onModelBound_OnModelBoundListener;
  public OnModelUnboundListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> onModelUnbound_OnModelUnboundListener;
  public OnModelVisibilityStateChangedListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> onModelVisibilityChanged_OnModelVisibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The parent registers the model first. addWithDebugValidation then records its current state,
    // which handlePreBind and handlePostBind compare against later.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // The exact-type check stops a parent-class model, which has none of these listener fields,
    // from counting as equal.
    if (!(o instanceof HotelDetailMapPoiCardModel_)) return false;
    if (!super.equals(o)) return false;
    HotelDetailMapPoiCardModel_ that = (HotelDetailMapPoiCardModel_) o;
    // Listeners are compared only by presence. A rebuilt card with a new listener object of the
    // same kind is therefore not seen as changed and is not rebound for that reason.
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
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // Data fields use null-safe value equality, so two unset fields count as equal and only one
    // unset field makes the models differ.
    if (poiDefine != null ? !poiDefine.equals(that.poiDefine) : that.poiDefine != null) {
      return false;
    }
    if (hotelName != null ? !hotelName.equals(that.hotelName) : that.hotelName != null) {
      return false;
    }
    if (latlngHotel != null ? !latlngHotel.equals(that.latlngHotel) : that.latlngHotel != null) {
      return false;
    }
    // Presence only again, so a wrapped typed listener and a plain View listener count the same.
    if ((getClickListener() == null) != (that.getClickListener() == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term by term with the multiplier 31, so equal models hash alike. For example,
    // with h from the parent and only the bound hook set among the four, the first hook steps give
    // 31*h+1 and then (31*h+1)*31 with 0 added, and so on. Swapping one set listener for another
    // leaves the hash unchanged.
    int result = super.hashCode();
    result = 31 * result + (onModelBound_OnModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnbound_OnModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChanged_OnModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (poiDefine != null ? poiDefine.hashCode() : 0);
    result = 31 * result + (hotelName != null ? hotelName.hashCode() : 0);
    result = 31 * result + (latlngHotel != null ? latlngHotel.hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the data fields and the click listener, but not the four lifecycle hooks, followed by
    // the parent's text.
    return "HotelDetailMapPoiCardModel_{" +
        "selected=" + getSelected() +
        ", poiDefine=" + poiDefine +
        ", hotelName=" + hotelName +
        ", latlngHotel=" + latlngHotel +
        ", clickListener=" + getClickListener() +
        "}" + super.toString();
  }

  @Override
  public void unbind(HotelDetailMapPoiCardModel.Holder holder) {
    // The parent's unbind runs before the caller's hook, so the hook sees the holder after that
    // work.
    super.unbind(holder);
    if (onModelUnbound_OnModelUnboundListener != null) {
      onModelUnbound_OnModelUnboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public HotelDetailMapPoiCardModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used here. The holder stays empty until Epoxy binds it to an inflated
    // view.
    return new HotelDetailMapPoiCardModel.Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final HotelDetailMapPoiCardModel.Holder object, final int position) {
    // Epoxy throws here if the hash differs from the one recorded in addTo, that is, if a setter
    // changed the model after it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final HotelDetailMapPoiCardModel.Holder object, final int position) {
    // The caller's bound hook runs before the check below. A hook that changes the model during
    // binding therefore trips the "changed during the bind call" error.
    if (onModelBound_OnModelBoundListener != null) {
      onModelBound_OnModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public HotelDetailMapPoiCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ hotelName(@NonNull String hotelName) {
    // onMutation comes before the write, so Epoxy can reject a change to a model that is already
    // in a controller before any field is altered.
    onMutation();
    this.hotelName = hotelName;
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ latlngHotel(@NonNull Latlng latlngHotel) {
    onMutation();
    this.latlngHotel = latlngHotel;
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ onBind(
      OnModelBoundListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> onModelBoundListener) {
    onMutation();
    this.onModelBound_OnModelBoundListener = onModelBoundListener;
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ onUnbind(
      OnModelUnboundListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> onModelUnboundListener) {
    onMutation();
    this.onModelUnbound_OnModelUnboundListener = onModelUnboundListener;
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ poiDefine(@NonNull PoiDefine poiDefine) {
    onMutation();
    this.poiDefine = poiDefine;
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ reset() {
    // Returns every field to its default: no hooks, selected false, no data and no click listener.
    // It then lets the parent reset its own state. Unlike the setters, reset does not call
    // onMutation.
    onModelBound_OnModelBoundListener = null;
    onModelUnbound_OnModelUnboundListener = null;
    onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener = null;
    onModelVisibilityChanged_OnModelVisibilityChangedListener = null;
    super.setSelected(false);
    this.poiDefine = null;
    this.hotelName = null;
    this.latlngHotel = null;
    super.setClickListener(null);
    super.reset();
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ clickListener(
      @Nullable OnModelClickListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> clickListener) {
    onMutation();
    // Null clears the listener. Otherwise the listener is wrapped so that a click hands it this
    // model and its holder instead of just the view.
    if (clickListener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
    }
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @NonNull
  public String hotelName() {
    return hotelName;
  }

  @NonNull
  public Latlng latlngHotel() {
    return latlngHotel;
  }

  @NonNull
  public PoiDefine poiDefine() {
    return poiDefine;
  }

  /**
   * Reads selection through the parent's getter, the same value that equals and hashCode use.
   */
  public boolean selected() {
    return super.getSelected();
  }

  @Nullable
  public View.OnClickListener clickListener() {
    return super.getClickListener();
  }

  /**
   * This overload stores a plain View listener as given, unlike the typed overload above, which
   * wraps it.
   */
  @Override
  public HotelDetailMapPoiCardModel_ clickListener(
      @Nullable View.OnClickListener clickListener) {
    onMutation();
    super.setClickListener(clickListener);
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> onVisibilityChanged) {
    onMutation();
    this.onModelVisibilityChanged_OnModelVisibilityChangedListener = onVisibilityChanged;
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HotelDetailMapPoiCardModel_, HotelDetailMapPoiCardModel.Holder> onVisibilityStateChanged) {
    onMutation();
    this.onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener = onVisibilityStateChanged;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HotelDetailMapPoiCardModel.Holder object) {
    // The caller's hook is notified before the parent's own visibility handling.
    if (onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChanged_OnModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HotelDetailMapPoiCardModel.Holder object) {
    // Receives the visible fractions and pixel sizes unchanged; the parent handles them after the
    // hook.
    if (onModelVisibilityChanged_OnModelVisibilityChangedListener != null) {
      onModelVisibilityChanged_OnModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Each id overload forwards to the parent's id logic and only narrows the return type for
   * chaining.
   */
  @Override
  public HotelDetailMapPoiCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public HotelDetailMapPoiCardModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }
}
