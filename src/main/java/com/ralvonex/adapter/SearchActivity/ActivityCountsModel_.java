/*
 * Concrete activity-count model that adds chainable setters, four optional listeners and Epoxy's
 * change checks on top of ActivityCountsModel. Every setter calls onMutation before it writes, so
 * changing a model after it has been added to a controller is caught. handlePreBind and
 * handlePostBind check that nothing changed between adding and binding, or during bind. equals and
 * hashCode compare counts by value but each listener only by whether it is set. As a result, a
 * changed count makes Epoxy's diffing rebind the row, but swapping one listener for another does
 * not.
 */
package com.ralvonex.adapter.SearchActivity;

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

public class ActivityCountsModel_ extends ActivityCountsModel implements GeneratedModel<ActivityCountsModel.CountsHolder>, ActivityCountsModelBuilder {
  public OnModelBoundListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> boundListener_epoxyGeneratedModel;

  public OnModelUnboundListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> unboundListener_epoxyGeneratedModel;

  public OnModelVisibilityStateChangedListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> visibilityStateListener_epoxyGeneratedModel;

  public OnModelVisibilityChangedListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> visibilityListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model with debug validation, which pairs with the
    // validateStateHasNotChangedSinceAdded checks made at bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ActivityCountsModel_)) return false;
    // ActivityCountsModel fields such as holder are left to the base comparison; this class adds
    // its own fields below.
    if (!super.equals(o)) return false;
    ActivityCountsModel_ that = (ActivityCountsModel_) o;
    // Only null-ness is compared. Two models with different non-null bound listeners, such as
    // lambdas recreated on each build, still count as equal.
    if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityStateListener_epoxyGeneratedModel == null) != (that.visibilityStateListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityListener_epoxyGeneratedModel == null) != (that.visibilityListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // counts is compared by value, and two null values count as equal.
    if (counts != null ? !counts.equals(that.counts) : that.counts != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener contributes 1 or 0, matching equals. For example, with no listeners and a null
    // counts, the result is super.hashCode() multiplied by 31 five times.
    result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (counts != null ? counts.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ActivityCountsModel_{" +
        "counts=" + counts +
        "}" + super.toString();
  }

  @Override
  public ActivityCountsModel_ counts(String counts) {
    // onMutation runs before the write, so an edit made after the model was added is detected
    // rather than silently applied.
    onMutation();
    this.counts = counts;
    return this;
  }

  public String counts() {
    return this.counts;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CountsHolder object, final int position) {
    // Runs before bind and checks the model against its state when it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final CountsHolder object, int position) {
    // The bound listener runs after ActivityCountsModel.bind, so the text is already set and the
    // holder field is already stored. The check after it catches a listener that edits the model.
    if (boundListener_epoxyGeneratedModel != null) {
      boundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ActivityCountsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ActivityCountsModel_ onBind(
      OnModelBoundListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> listener) {
    onMutation();
    this.boundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ActivityCountsModel_ onUnbind(
      OnModelUnboundListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> listener) {
    onMutation();
    this.unboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ActivityCountsModel_ reset() {
    // Clears the listeners and counts before the base reset, so a reused instance starts with no
    // callbacks and no count.
    this.boundListener_epoxyGeneratedModel = null;
    this.unboundListener_epoxyGeneratedModel = null;
    this.visibilityStateListener_epoxyGeneratedModel = null;
    this.visibilityListener_epoxyGeneratedModel = null;
    this.counts = null;
    super.reset();
    return this;
  }

  @Override
  public ActivityCountsModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public ActivityCountsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ActivityCountsModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void unbind(CountsHolder holder) {
    // The base unbind runs first, and the unbound listener is told afterwards.
    super.unbind(holder);
    if (unboundListener_epoxyGeneratedModel != null) {
      unboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ActivityCountsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ActivityCountsModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> listener) {
    onMutation();
    this.visibilityListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CountsHolder holder) {
    // The listener hears about the visibility change first, then the base model handles the same
    // event.
    if (visibilityListener_epoxyGeneratedModel != null) {
      visibilityListener_epoxyGeneratedModel.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public ActivityCountsModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ActivityCountsModel_, ActivityCountsModel.CountsHolder> listener) {
    onMutation();
    this.visibilityStateListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CountsHolder holder) {
    if (visibilityStateListener_epoxyGeneratedModel != null) {
      visibilityStateListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public ActivityCountsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ActivityCountsModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ActivityCountsModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ActivityCountsModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ActivityCountsModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ActivityCountsModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
