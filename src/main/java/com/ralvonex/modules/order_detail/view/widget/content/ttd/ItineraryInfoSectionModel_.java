/*
 * Extends ItineraryInfoSectionModel with optional bind, unbind and visibility listeners, and
 * overrides the base setters to return this class, so it also acts as its own builder. Listener
 * setters call onMutation before storing, so the library can refuse changes once the model sits in
 * a controller. addTo enables debug validation, which handlePreBind and handlePostBind then use to
 * check that nothing changed before or during binding. Library callbacks are forwarded to the
 * stored listeners. equals and hashCode add listener presence to the superclass comparison.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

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

public class ItineraryInfoSectionModel_ extends ItineraryInfoSectionModel
    implements GeneratedModel<ItineraryInfoSectionModel.ViewHolder>, ItineraryInfoSectionModelBuilder {
  /**
   * All four listener fields start null, are set only through their setters and are nulled by
   * reset; the callback methods skip any that are null.
   */
  public OnModelBoundListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> bindListener_epoxyGeneratedModel;
  public OnModelUnboundListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> unbindListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> visibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> visibilityChangedListener_epoxyGeneratedModel;

  @Override
  public ItineraryInfoSectionModel.ViewHolder createNewHolder(ViewParent parent) {
    // The holder is built without using the parent view.
    return new ItineraryInfoSectionModel.ViewHolder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // super.addTo must come first: the debug validation records the model as it stands once it has
    // been added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final ItineraryInfoSectionModel.ViewHolder object, final int position) {
    // Compares the current state with the state recorded at addTo and reports the message for this
    // position if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final ItineraryInfoSectionModel.ViewHolder object, int position) {
    if (bindListener_epoxyGeneratedModel != null) {
      // The bind listener is called before the post-bind validation, so any change it makes to the
      // model is caught there.
      bindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ItineraryInfoSectionModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ onBind(
      OnModelBoundListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> listener) {
    // Calling onMutation before storing the listener gives the library a chance to reject the
    // change while the model is still unchanged.
    onMutation();
    this.bindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ onUnbind(
      OnModelUnboundListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> listener) {
    onMutation();
    this.unbindListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ reset() {
    // Clearing the listeners here is needed because super.reset only covers superclass state.
    this.bindListener_epoxyGeneratedModel = null;
    this.unbindListener_epoxyGeneratedModel = null;
    this.visibilityStateChangedListener_epoxyGeneratedModel = null;
    this.visibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(ItineraryInfoSectionModel.ViewHolder object) {
    // The listener is invoked only after the superclass unbind has returned.
    super.unbind(object);
    if (unbindListener_epoxyGeneratedModel != null) {
      unbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ItineraryInfoSectionModel.ViewHolder object) {
    if (visibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener gets the visibility values first, then the superclass receives the same
      // arguments in a different order.
      visibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ItineraryInfoSectionModel.ViewHolder object) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The state listener is notified before the superclass handling, the same order as
      // onVisibilityChanged.
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ItineraryInfoSectionModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> listener) {
    onMutation();
    this.visibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ItineraryInfoSectionModel_, ItineraryInfoSectionModel.ViewHolder> listener) {
    onMutation();
    this.visibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ id(@Nullable CharSequence key1,
      @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ItineraryInfoSectionModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Any object that is not this class fails here before the superclass comparison runs.
    if (!(o instanceof ItineraryInfoSectionModel_)) return false;
    if (!super.equals(o)) return false;
    ItineraryInfoSectionModel_ that = (ItineraryInfoSectionModel_) o;
    // Only whether each listener is null is compared, so swapping one non-null listener for
    // another leaves the models equal.
    if ((bindListener_epoxyGeneratedModel == null) != (that.bindListener_epoxyGeneratedModel == null)) return false;
    if ((unbindListener_epoxyGeneratedModel == null) != (that.unbindListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if present and 0 if not; with super.hashCode() of 0 and only the unbind
    // listener set, the steps give 0, 1, 31, 961.
    result = 31 * result + (bindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The braces hold nothing from this class; the superclass string is appended after them.
    return "ItineraryInfoSectionModel_{"
        + "}" + super.toString();
  }
}
