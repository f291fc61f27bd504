/*
 * Wraps the voucher-description row model with Epoxy's plumbing: chained setters that return this
 * concrete type, four optional lifecycle listeners, and equality and hashing that include the tag
 * content. Each setter calls onMutation before writing. addTo records the model's state through
 * addWithDebugValidation, and handlePreBind and handlePostBind later check the state against that
 * record, so every field must be set before the model is added to a controller. Unbind and
 * visibility events from the holder fire the matching listener, if one is set, and also run the
 * base model's handling.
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
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo;

public class FnbEventDetailsVoucherDescriptionModel_ extends FnbEventDetailsVoucherDescriptionModel implements GeneratedModel<FnbEventDetailsVoucherDescriptionModel.Holder>, FnbEventDetailsVoucherDescriptionModelBuilder {
  /**
   * All four listeners are public and stay null until set through the chained methods; reset puts
   * all four back to null.
   */
  public OnModelBoundListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> boundListener;
  public OnModelUnboundListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> unboundListener;
  public OnModelVisibilityStateChangedListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> visibilityStateChangedListener;
  public OnModelVisibilityChangedListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> visibilityChangedListener;

  public FnbEventDetailsVoucherDescriptionModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // This has to follow super.addTo so that the state it records is the state the controller
    // holds; both bind hooks below compare against that record.
    addWithDebugValidation(controller);
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ onBind(
      OnModelBoundListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> listener) {
    // onMutation runs before the write, so Epoxy can catch a change made to a model already added
    // to a controller; the other setters follow the same order.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ onUnbind(
      OnModelUnboundListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FnbEventDetailsVoucherDescriptionModel_, FnbEventDetailsVoucherDescriptionModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FnbEventDetailsVoucherDescriptionModel_)) return false;
    if (!super.equals(o)) return false;
    FnbEventDetailsVoucherDescriptionModel_ that = (FnbEventDetailsVoucherDescriptionModel_) o;
    // Listeners count only by whether they are set, so two models holding different listener
    // instances, such as a fresh lambda on each build, still compare equal; only a
    // set-versus-unset difference makes them unequal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    // tagContent is compared with its own equals, and two null values count as equal.
    if (tagContent != null ? !tagContent.equals(that.tagContent) : that.tagContent != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching the presence-only test in equals. Example: with base
    // hash h, only boundListener set and tagContent null, the result is h*31^5 + 31^4, that is
    // h*28629151 + 923521, in int arithmetic that may wrap.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (tagContent != null ? tagContent.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only tagContent is printed here, and the base model's own text is appended after the closing
    // brace.
    return "FnbEventDetailsVoucherDescriptionModel_{" +
        "tagContent=" + tagContent +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(Holder object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
      // The check runs after the bound listener, so a listener that changes the model during bind
      // is reported with this message and the position.
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, Holder object, int position) {
    // Runs before the view is bound, so a change made between addTo and binding is caught here
    // rather than during bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ reset() {
    // This model's own fields are cleared before super.reset clears the base state, so the whole
    // object returns to a fresh, reusable state.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    tagContent = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // The base unbind runs first, so the listener is called after the base model has finished
    // unbinding the holder.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ tagContent(@NonNull FnbActivityInfo.ActivityTagContent tagContent) {
    onMutation();
    // Writes the base model's field directly; equals, hashCode, toString and reset read that same
    // field.
    this.tagContent = tagContent;
    return this;
  }

  @NonNull
  public FnbActivityInfo.ActivityTagContent tagContent() {
    return tagContent;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ layout(@LayoutRes int layoutRes) {
    // Forwards to the base method and returns this type so that a chain of calls stays typed as
    // this model.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ id(long id) {
    // Every id overload forwards its arguments unchanged to the base id method; only the return
    // type is narrowed.
    super.id(id);
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ id(@Nullable CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public FnbEventDetailsVoucherDescriptionModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used, and each call yields a new, empty Holder.
    return new FnbEventDetailsVoucherDescriptionModel.Holder();
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      FnbEventDetailsVoucherDescriptionModel.Holder object) {
    // The listener gets this model, the holder and the raw state code before the base handler
    // runs.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FnbEventDetailsVoucherDescriptionModel.Holder object) {
    // The listener receives the four visibility values in the same order as they arrive, before
    // the base handler sees them.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
