/*
 * Wraps the why-should-try row model with Epoxy's plumbing: chained setters that return this
 * concrete type, four optional lifecycle listeners, and equality and hashing over the description.
 * The description lives in the base model and is reached only through getDescription and
 * setDescription. Every setter calls onMutation before writing, and addTo records the state that
 * handlePreBind and handlePostBind later check, so the model must be fully set before it is added.
 * Unbind and visibility events fire the matching listener, if one is set, and also run the base
 * handling.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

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

public class FnbEventDetailsWhyShouldTryModel_ extends FnbEventDetailsWhyShouldTryModel implements GeneratedModel<FnbEventDetailsWhyShouldTryModel.Holder>, FnbEventDetailsWhyShouldTryModelBuilder {
  /**
   * These are public and null until set through the chained methods; reset nulls all four.
   */
  public OnModelBoundListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> boundListener;
  public OnModelUnboundListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> visibilityChangedListener;

  public FnbEventDetailsWhyShouldTryModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This must come after super.addTo so that the recorded state matches what the controller
    // holds; both bind hooks check against it.
    addWithDebugValidation(controller);
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ onBind(
      OnModelBoundListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> listener) {
    // onMutation comes before the write, so a change made to a model that is already added can be
    // caught.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ onUnbind(
      OnModelUnboundListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsWhyShouldTryModel_, FnbEventDetailsWhyShouldTryModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbEventDetailsWhyShouldTryModel_)) return false;
    if (!super.equals(o)) return false;
    FnbEventDetailsWhyShouldTryModel_ that = (FnbEventDetailsWhyShouldTryModel_) o;
    // Listeners are compared only by presence, so replacing one listener instance with another
    // leaves the models equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    // The description is read through the getter on both sides, and two null descriptions count as
    // equal.
    if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Presence flags of 1 or 0 mirror equals. Example: base hash h, no listeners and description
    // "a" (hash 97) give h*31^5 + 97, that is h*28629151 + 97, with int wraparound possible.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The description is printed through the getter, and the base model's text follows the closing
    // brace.
    return "FnbEventDetailsWhyShouldTryModel_{" +
        "description=" + getDescription() +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
      // Placed after the listener, so a mutation made inside the bound listener is reported
      // together with the position.
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    // Catches any change made after addTo and before binding begins.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    // The description is cleared through the base setter rather than a field, then super.reset
    // clears the base state.
    super.setDescription(null);
    super.reset();
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The listener is called only after the base unbind has completed.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ description(@Nullable String description) {
    // The call order matches the other setters: onMutation first, then the base setter, then this
    // is returned for chaining.
    onMutation();
    super.setDescription(description);
    return this;
  }

  @Nullable
  public String description() {
    // Returns whatever the base getter holds, which is null after reset or when no description was
    // given.
    return super.getDescription();
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ layout(@LayoutRes int layoutRes) {
    // Forwards to the base method and returns this type so the chain keeps its concrete type.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ id(long id) {
    // Each id overload passes its arguments unchanged to the base id method and only narrows the
    // return type.
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbEventDetailsWhyShouldTryModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is ignored; a new, empty Holder is returned on every call.
    return new FnbEventDetailsWhyShouldTryModel.Holder();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FnbEventDetailsWhyShouldTryModel.Holder object) {
    if (visibilityStateChangedListener != null) {
      // The listener sees this model, the holder and the state code before the base handler runs.
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbEventDetailsWhyShouldTryModel.Holder object) {
    if (visibilityChangedListener != null) {
      // Passes the visibility values to the listener in the order received, before calling the
      // base handler.
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
