/*
 * Extends TransparentDividerModel with chainable setters and four optional listener hooks for use
 * in an Epoxy controller; the model has no data fields of its own. Listener setters call
 * onMutation before storing a value. addTo registers the model with debug validation, so the
 * pre-bind and post-bind checks can catch changes made after it was added. equals and hashCode add
 * only whether each listener is set to the parent's values. Bind, unbind and visibility callbacks
 * forward to those listeners around the parent's handling.
 */
package com.ralvonex.platform.plan.epoxy_model;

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

public class TransparentDividerModel_ extends TransparentDividerModel
    implements GeneratedModel<TransparentDividerModel.ViewHolder>, TransparentDividerModelBuilder {
  /**
   * Optional callbacks; null means no call is made, and reset sets all four back to null.
   */
  public OnModelBoundListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> boundListener;
  public OnModelUnboundListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> unboundListener;
  public OnModelVisibilityStateChangedListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> visibilityStateListener;
  public OnModelVisibilityChangedListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> visibilityListener;

  @Override
  public void addTo(EpoxyController controller) {
    // Adds to the controller first, then sets up the debug-validation bookkeeping that
    // handlePreBind and handlePostBind check against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public TransparentDividerModel.ViewHolder createNewHolder(ViewParent parent) {
    return new TransparentDividerModel.ViewHolder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TransparentDividerModel_)) return false;
    if (!super.equals(o)) return false;
    TransparentDividerModel_ that = (TransparentDividerModel_) o;
    // Listeners count only by presence, so two dividers with different non-null listeners are
    // equal when the parent says so, and a swapped callback is not seen as a change.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 when set and 0 when null. For example, with only
    // boundListener set, the result is ((31·p + 1)·31)·31·31, where p is the parent's hash.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // There are no fields of its own to print, so all details come from the parent's text.
    return "TransparentDividerModel_{" +
        "}" + super.toString();
  }

  @Override
  public void handlePostBind(TransparentDividerModel.ViewHolder object, int position) {
    // The listener runs before the check, so a model change made inside the listener is reported.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TransparentDividerModel.ViewHolder object, final int position) {
    // Checks for changes made between being added to the controller and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public TransparentDividerModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public TransparentDividerModel_ onBind(
      OnModelBoundListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> listener) {
    // onMutation runs before the listener is stored, so setting a listener on an already-added
    // model is caught.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public TransparentDividerModel_ onUnbind(
      OnModelUnboundListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public TransparentDividerModel_ reset() {
    // This class's listeners are cleared first; super.reset then clears the parent's state.
    boundListener = null;
    unboundListener = null;
    visibilityStateListener = null;
    visibilityListener = null;
    super.reset();
    return this;
  }

  @Override
  public TransparentDividerModel_ layout(@LayoutRes int layoutRes) {
    // These delegate to the parent without calling onMutation here and return this typed as this
    // class.
    super.layout(layoutRes);
    return this;
  }

  @Override
  public TransparentDividerModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TransparentDividerModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TransparentDividerModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(TransparentDividerModel.ViewHolder holder) {
    // The parent's unbind runs first, then the listener.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public TransparentDividerModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override public TransparentDividerModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TransparentDividerModel_, TransparentDividerModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, TransparentDividerModel.ViewHolder object) {
    // The listener runs before the parent's handling, the opposite of the unbind order; the
    // visibility-state callback below follows the same order.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TransparentDividerModel.ViewHolder object) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TransparentDividerModel_ id(long id) {
    // The id overloads delegate to the parent and return this as this class, so they can be
    // chained.
    super.id(id);
    return this;
  }

  @Override
  public TransparentDividerModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TransparentDividerModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TransparentDividerModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TransparentDividerModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public TransparentDividerModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
