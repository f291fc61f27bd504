/*
 * Extends the how-to-use image model with optional bind, unbind and visibility listeners and with
 * Epoxy's debug checks. Setters change the model only through onMutation, so they fail once the
 * model has been added to a controller. addTo records the model's state, and the pre-bind and
 * post-bind hooks compare the current state with it, so a change made after adding or inside a
 * bind listener is reported. equals and hashCode fold in only whether each listener is set,
 * keeping list diffing stable when listener objects are recreated. The show, hide, layout, span
 * and id overrides call the parent and return this so they can be chained.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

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
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.view.HowToUseImageView;

import java.util.List;

public class HowToUseImageModel_ extends HowToUseImageModel
    implements GeneratedModel<HowToUseImageView>, HowToUseImageModelBuilder {
  /**
   * Listener fields stay null until a setter assigns them, and reset clears them again; only their
   * null or non-null state affects equality.
   */
  public OnModelBoundListener<HowToUseImageModel_, HowToUseImageView> boundListener;
  public OnModelUnboundListener<HowToUseImageModel_, HowToUseImageView> unboundListener;
  public OnModelVisibilityStateChangedListener<HowToUseImageModel_, HowToUseImageView> visibilityStateListener;
  public OnModelVisibilityChangedListener<HowToUseImageModel_, HowToUseImageView> visibilityListener;

  public HowToUseImageModel_(List<SpecifcActivityBean2.ResultBean.ImagesBean> imageBeans,
      HowToUseImageItemModel.OperationListener operationListener) {
    // The image list and the operation listener are handed to the parent unchanged; this class
    // adds no data of its own.
    super(imageBeans, operationListener);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Must follow super.addTo: it records the model's state at add time so the validate calls in
    // the bind hooks have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HowToUseImageModel_)) {
      return false;
    }
    // Base-model fields are compared first; the checks below only add the listener presence flags.
    if (!super.equals(o)) {
      return false;
    }
    HowToUseImageModel_ that = (HowToUseImageModel_) o;
    // Each pair must agree on whether a listener is present, not on which object it is, so two
    // models holding different lambdas for the same role still compare equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals with 1 or 0 per listener; for example, a base hash h with only boundListener
    // set gives 31^4·h + 31^3 = 923521·h + 29791.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Adds no fields of its own and then appends the parent's text.
    return "HowToUseImageModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(final HowToUseImageView object, int position) {
    if (boundListener != null) {
      // The listener runs before validation, so if it changes the model while the view is bound,
      // the next line reports it.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final HowToUseImageView object,
      int position) {
    // Catches changes made after the model was added to the controller but before the view was
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HowToUseImageModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public HowToUseImageModel_ onBind(
      OnModelBoundListener<HowToUseImageModel_, HowToUseImageView> listener) {
    // Called before the field is assigned so a model that has already been added is rejected
    // without being changed.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public HowToUseImageModel_ onUnbind(
      OnModelUnboundListener<HowToUseImageModel_, HowToUseImageView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public HowToUseImageModel_ reset() {
    // Listeners are cleared before super.reset so the model returns to its freshly built state in
    // one call.
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityListener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(HowToUseImageView object) {
    // The parent unbinds first, so the unbound listener sees the view after the model's own
    // cleanup.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public HowToUseImageModel_ layout(@LayoutRes int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, HowToUseImageView view) {
    if (visibilityListener != null) {
      // The visibility listener runs before the parent's handling, with the percentages and pixel
      // sizes passed through unchanged.
      visibilityListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, HowToUseImageView view) {
    if (visibilityStateListener != null) {
      // Same order as above: the listener first, then the parent's handling of the visibility
      // state.
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public HowToUseImageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public HowToUseImageModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public HowToUseImageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public HowToUseImageModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<HowToUseImageModel_, HowToUseImageView> listener) {
    onMutation();
    this.visibilityListener = listener;
    return this;
  }

  @Override
  public HowToUseImageModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<HowToUseImageModel_, HowToUseImageView> listener) {
    onMutation();
    this.visibilityStateListener = listener;
    return this;
  }

  @Override
  public HowToUseImageModel_ id(long id) {
    // Each id overload delegates to the parent and narrows the return type so calls can be chained
    // on HowToUseImageModel_.
    super.id(id);
    return this;
  }

  @Override
  public HowToUseImageModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public HowToUseImageModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public HowToUseImageModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public HowToUseImageModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public HowToUseImageModel_ id(@Nullable CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }
}
