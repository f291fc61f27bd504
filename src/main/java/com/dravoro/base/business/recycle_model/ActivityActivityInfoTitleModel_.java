/*
 * Concrete model that a controller instantiates: it adds four listener fields on top of
 * ActivityActivityInfoTitleModel and implements the builder by returning itself from each setter.
 * A row passes through addTo, then handlePreBind, the base bind and handlePostBind, and later
 * unbind, with visibility callbacks in between; each stored listener runs at its step. The
 * listener setters call onMutation first so changes made after adding can be caught. On top of the
 * base comparison, equality and hashing add only whether each listener is set.
 */
package com.dravoro.base.business.recycle_model;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * @see com.dravoro.base.business.recycle_model.ActivityActivityInfoTitleModel
 */
public class ActivityActivityInfoTitleModel_ extends ActivityActivityInfoTitleModel implements GeneratedModel<ActivityActivityInfoTitleModel.ViewHolder>, ActivityActivityInfoTitleModelBuilder {
  /**
   * Optional callbacks; each stays null until its setter runs, and reset clears all four, so every
   * call site checks for null first.
   */
  private OnModelBoundListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  public ActivityActivityInfoTitleModel_(@StringRes int titleResId) {
    super(titleResId);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base call registers the model with the controller; the validation call then records the
    // model's state, when validation is on, so later changes can be caught in handlePreBind and
    // handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ActivityActivityInfoTitleModel_)) return false;
    if (!super.equals(o)) return false;
    ActivityActivityInfoTitleModel_ that = (ActivityActivityInfoTitleModel_) o;
    // Compares only whether a listener is set, not which one, so a new lambda on each rebuild does
    // not count as a change; two models whose bound listeners are different non-null objects still
    // pass this check.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each flag adds 1 or 0 after a multiply by 31, matching equals; with base hash h and only the
    // bound listener set, the steps give 31h+1, then 961h+31, 29791h+961, and finally
    // 923521h+29791, with int overflow wrapping.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Nothing goes between the braces because the listeners are left out; the base description is
    // appended after them.
    return "ActivityActivityInfoTitleModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final ActivityActivityInfoTitleModel.ViewHolder object, int position) {
    // Runs after the base bind has filled the holder, so the listener sees the title already set.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // The check comes after the listener, so a listener that changes this model during the bind is
    // reported together with the position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final ActivityActivityInfoTitleModel.ViewHolder object,
      int position) {
    // Runs before bind and compares the current state with the one recorded in addTo, so a setter
    // called after the model was added fails here instead of the row showing stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ActivityActivityInfoTitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ onBind(
      OnModelBoundListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> onModelBoundListener) {
    // Comes before the assignment so that a model already added to a controller is caught before
    // its state changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ onUnbind(
      OnModelUnboundListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ reset() {
    // Clears the listeners and then lets the base reset its own fields; the title resource id is
    // not touched, so a reset row keeps its title.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.reset();
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ spanSizeOverride(@Nullable
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public void unbind(ActivityActivityInfoTitleModel.ViewHolder object) {
    // The base unbind runs before the listener, which is the reverse of bind, where the listener
    // runs last.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ActivityActivityInfoTitleModel.ViewHolder object) {
    // The listener is told first and the base handler afterwards; visibility state changes below
    // use the same order.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ActivityActivityInfoTitleModel.ViewHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ActivityActivityInfoTitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityActivityInfoTitleModel_, ActivityActivityInfoTitleModel.ViewHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ id(@Nullable CharSequence key,
      @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ActivityActivityInfoTitleModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
