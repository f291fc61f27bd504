/*
 * Implements the title row builder on top of FnbEventDetailsRecommendRestaurantsTitleModel: the
 * setters store the title and up to four lifecycle listeners, and each calls onMutation first so
 * Epoxy can flag changes made after the model was added to a controller. addTo records the model's
 * state, and handlePreBind and handlePostBind check that this state has not changed. The stored
 * listeners are invoked from the bind, unbind and visibility callbacks. equals and hashCode decide
 * when Epoxy's diffing treats two rows as the same content.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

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

public class FnbEventDetailsRecommendRestaurantsTitleModel_ extends FnbEventDetailsRecommendRestaurantsTitleModel
    implements GeneratedModel<FnbEventDetailsRecommendRestaurantsTitleModel.Holder>, FnbEventDetailsRecommendRestaurantsTitleModelBuilder {
  /**
   * Listener fields are public and null until set; each callback below checks for null before
   * calling one.
   */
  public OnModelBoundListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> boundListener;
  public OnModelUnboundListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> visibilityStateListener;
  public OnModelVisibilityChangedListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is already attached; it captures the model's state while
    // debug validation is on, the baseline that validateStateHasNotChangedSinceAdded compares
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel.Holder createNewHolder(ViewParent parent) {
    // A fresh holder per created view; nothing from the model is passed in, and binding fills it
    // later.
    return new FnbEventDetailsRecommendRestaurantsTitleModel.Holder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbEventDetailsRecommendRestaurantsTitleModel_)) return false;
    if (!super.equals(o)) return false;
    FnbEventDetailsRecommendRestaurantsTitleModel_ that = (FnbEventDetailsRecommendRestaurantsTitleModel_) o;
    // Listeners count only as set or not set: swapping one listener for another keeps two models
    // equal, so that change alone does not make the diff rebind the row.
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
    // The title is compared by value, and two null titles count as equal.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0 and the title adds its own hash, so models that
    // equals treats as the same also hash alike, and the debug validation relies on this hash to
    // spot later changes.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base class's string is appended after this class's title field.
    return "FnbEventDetailsRecommendRestaurantsTitleModel_{" +
        "title=" + title +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(final FnbEventDetailsRecommendRestaurantsTitleModel.Holder object,
      int position) {
    // The bound listener runs before the check, so a listener that changes the model during bind
    // is caught by the validation that follows.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final FnbEventDetailsRecommendRestaurantsTitleModel.Holder object, final int position) {
    // Catches any change made between addTo and binding, before the holder is filled.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ onBind(
      OnModelBoundListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> listener) {
    // As in every setter here, onMutation runs before the field changes, so a model already added
    // to a controller is flagged rather than silently altered.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ onUnbind(
      OnModelUnboundListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ reset() {
    // Clears this class's fields before super.reset clears the shared ones; the title stays null
    // until it is set again.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    this.title = null;
    super.reset();
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ title(@NonNull String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @NonNull
  public String title() {
    return this.title;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ layout(@LayoutRes int layoutRes) {
    // Like show, hide, spanSizeOverride and the id overloads, this delegates to the base class and
    // only narrows the return type so chained calls keep this type.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(FnbEventDetailsRecommendRestaurantsTitleModel.Holder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbEventDetailsRecommendRestaurantsTitleModel.Holder holder) {
    // Here the listener is notified before the base class, the reverse of the order in unbind.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int newState,
      FnbEventDetailsRecommendRestaurantsTitleModel.Holder holder) {
    // Same order as onVisibilityChanged: the listener first, then the base class.
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, holder, newState);
    }
    super.onVisibilityStateChanged(newState, holder);
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsRecommendRestaurantsTitleModel_, FnbEventDetailsRecommendRestaurantsTitleModel.Holder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ id(long id) {
    // Each id overload forwards to the base class; the overload chosen only changes how the long
    // id is computed from its arguments.
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ id(@Nullable java.lang.Number... objects) {
    super.id(objects);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ id(@Nullable java.lang.CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ id(@Nullable java.lang.CharSequence key,
      @Nullable java.lang.CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbEventDetailsRecommendRestaurantsTitleModel_ id(@Nullable java.lang.CharSequence key,
      long id) {
    super.id(key, id);
    return this;
  }
}
